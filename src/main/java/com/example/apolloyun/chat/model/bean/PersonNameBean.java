package com.example.apolloyun.chat.model.bean;

/**
 * Answer to changing the nickname: the user with the new name.
 */
public class PersonNameBean {

    private String name;
    private String response_code;

    public String getName() {
        return name;
    }

    public String getResponse_code() {
        return response_code;
    }
}
