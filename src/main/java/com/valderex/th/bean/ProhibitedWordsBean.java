/*
 * Plain holder of a target string, a replacement string and a regex flag.
 */
package com.valderex.th.bean;

public class ProhibitedWordsBean {
    public boolean regex;
    public String target;
    public String replacement;
}
