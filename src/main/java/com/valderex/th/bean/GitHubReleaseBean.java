/*
 * The field names match the JSON keys of a GitHub release, such as tag_name and
 * browser_download_url, so a name-based mapper can fill them. AssetBean is an inner, non-static
 * class.
 */
package com.valderex.th.bean;

import java.util.ArrayList;

public class GitHubReleaseBean {
    public String tag_name;
    public String name;
    public String created_at;
    public String published_at;
    public String body;

    public AuthorBean author;
    public ArrayList<AssetBean> assets;

    public static class AuthorBean {
        public long id;
    }

    public class AssetBean {
        public String name;
        public long size;
        public int download_count;
        public String content_type;
        public String browser_download_url;
    }
}
