/*
 * Donor record; anonymous swaps the title for a shared label, and usdt chooses which format string
 * wraps summary.
 */
package com.valderex.th.bean;

public class DonateBean {
    public long id;
    public int level;
    public String summary;
    public String title;
    public boolean anonymous;
    public boolean usdt;
}
