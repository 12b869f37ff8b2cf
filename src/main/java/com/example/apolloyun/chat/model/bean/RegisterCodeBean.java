package com.example.apolloyun.chat.model.bean;

/**
 * Answer to asking for an SMS code.
 */
public class RegisterCodeBean {

    private String response_code;
    private String response_msg;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_msg() {
        return response_msg;
    }
}
