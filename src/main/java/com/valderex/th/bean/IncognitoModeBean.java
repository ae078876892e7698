/*
 * Per-chat incognito flags plus a title; IncognitoStatusSource turns each set flag into a row in
 * the matching list.
 */
package com.valderex.th.bean;

public class IncognitoModeBean {
    public boolean markMessageAsRead;
    public boolean markStoriesAsRead;
    public String title;
}
