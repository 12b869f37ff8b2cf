/*
 * Serializable holder for one event: a client id, a Body payload and a response type string, each
 * set and read through plain getters and setters with no validation, defaults or copying.
 */
package com.example.apolloyun.chat.model.bean;

import java.io.Serializable;

public class MessageEvent implements Serializable {

    private String client_id;
    private Body body;
    private String response_type;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getResponse_type() {
        return response_type;
    }

    public void setResponse_type(String response_type) {
        this.response_type = response_type;
    }
}
