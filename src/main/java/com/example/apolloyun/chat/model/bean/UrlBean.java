package com.example.apolloyun.chat.model.bean;

/**
 * Where the new version can be downloaded.
 */
public class UrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
