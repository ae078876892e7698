/*
 * Plain data holder for two longs, a string array, and arrays of contributors and donors.
 */
package com.valderex.th.bean;

public class AppBean {
    public long time;
    public long maxVersion;
    public String[] empty;
    public ContributorBean[] contributor;
    public DonateBean[] donate;
}
