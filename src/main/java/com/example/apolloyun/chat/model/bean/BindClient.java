package com.example.apolloyun.chat.model.bean;

/**
 * Answer to binding the push connection.
 */
public class BindClient {

    private String client_id;
}
