package com.example.apolloyun.chat.model.bean;

/**
 * Answer to changing the avatar: its url.
 */
public class PersonPhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
