/*
 * Saved position of one chat: identity fields, a deleted flag, the offset, message id and time,
 * plus per-topic positions keyed by a long id.
 */
package com.valderex.th.bean;

import java.util.HashMap;

public class HistoryBean {
    public long id;
    public String name;
    public boolean deleted;

    public String title;
    public String url;

    public int offset;
    public int messageId;
    public long time;

    public HashMap<Long, TopicOffsetBean> topicOffsets;

    public static class TopicOffsetBean {
        public int offset;
        public int messageId;
        public long time;
        public String title;
    }
}
