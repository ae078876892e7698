/*
 * Plain mutable holder of a chat screen's state: the screen object, topic fields, several ids, the
 * account number, a click listener and a linked HistoryBean.
 */
package com.valderex.th.bean;

import android.view.View;

import java.util.ArrayList;

public class ChatActivityBean {
    public Object chatActivity;
    public boolean isTopic;
    public long topicMessageId;
    public Object topicMessageObject;
    public ArrayList<Object> listTopics;
    public long dialogId;
    public int encId;
    public boolean isMy;
    public int classGuid;
    public long userId;
    public long chatId;

    public View.OnClickListener bottomOverlayChatTextListener;
    public int currentAccount;
    public HistoryBean historyBean;
}
