/*
 * Daily statistics record keyed by a date string. It holds first and last online times as longs, a
 * run of int counters for opens and sends, and the total message length as a long.
 */
package com.valderex.th.bean;

public class StatusBean {
    public String date;
    public long firstOnline;
    public long lastOnline;
    public int launcherApp;
    public int openAppCount;
    public int openChannelCount;
    public int openGroupCount;
    public int openBotCount;
    public int openUserCount;
    public int openDialogCount;
    public int openEncryptedCount;
    public int sendCommandCount;
    public int sendMessageCount;
    public int sendVoiceCount;
    public int sendVideoStickerCount;
    public int sendStickerCount;
    public int sendGifCount;
    public int sendRecordVideoCount;
    public int openModuleSetting;
    public int openHistoryRecordCount;
    public long sendMessageLength;
}
