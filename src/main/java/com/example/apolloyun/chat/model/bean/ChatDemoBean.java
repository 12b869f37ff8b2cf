package com.example.apolloyun.chat.model.bean;

/**
 * Answer to sending a message; response_code is set only when it was refused.
 */
public class ChatDemoBean {

    private Body body;
    private String response_type;
    private String response_code;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setResponse_type(String response_type) {
        this.response_type = response_type;
    }

    public String getResponse_code() {
        return response_code;
    }
}
