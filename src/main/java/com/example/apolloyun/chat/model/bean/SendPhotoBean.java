package com.example.apolloyun.chat.model.bean;

/**
 * Answer to uploading a chat photo.
 */
public class SendPhotoBean {

    private String response_code;
    private String url;

    public String getResponse_code() {
        return response_code;
    }

    public String getUrl() {
        return url;
    }
}
