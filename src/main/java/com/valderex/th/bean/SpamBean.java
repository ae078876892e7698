/*
 * Invite entry; HistoryBean2 deduplicates these by summary alone, so title plays no part in
 * matching.
 */
package com.valderex.th.bean;

public class SpamBean {
    public String title;
    public String summary;
}
