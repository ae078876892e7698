/*
 * Plain data holder: a version number, one string map, and a string-keyed map of string maps.
 */
package com.valderex.th.bean;

import java.util.HashMap;

public class AbnormalBean {
    public long version;
    public HashMap<String, String> globalException;
    public HashMap<String, HashMap<String, String>> functionException;
}
