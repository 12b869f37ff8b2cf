package com.example.apolloyun.chat.model.bean;

/**
 * A plain answer: SUCCESS or FAIL with a message.
 */
public class RegisterBean {

    private String response_code;
    private String response_msg;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_msg() {
        return response_msg;
    }
}
