/*
 * Keeps one background connection that reads newline-separated JSON and posts each parsed
 * MessageEvent to the default EventBus. startClient first closes any socket still recorded. It
 * then starts a thread that connects, records its socket in the shared static field and reads
 * until the stream ends or an error occurs. startClient and the reader thread both take the class
 * lock for that field.
 */
package com.example.apolloyun.chat.widget;

import com.example.apolloyun.chat.model.bean.MessageEvent;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the socket to the push server: each line it reads is a JSON MessageEvent, posted on
 * EventBus. The setting chat.push (host:port) replaces the address given.
 */
public class TcpClient {

    private static Socket socket;

    public static synchronized void startClient(String host, int port) {
        String push = System.getProperty("chat.push");
        if (push != null) {
            host = push.substring(0, push.lastIndexOf(':'));
            port = Integer.parseInt(push.substring(push.lastIndexOf(':') + 1));
        }
        final String address = host;
        final int portNumber = port;
        // Only a socket that an earlier thread has already recorded can be closed here; closing it
        // makes that thread's readLine fail, which ends its loop.
        close();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // try-with-resources closes the socket when the loop ends or anything throws,
                // including a line that fails to parse.
                try (Socket s = new Socket(address, portNumber)) {
                    synchronized (TcpClient.class) {
                        socket = s;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty()) {
                            // This runs on the reader thread, so subscribers run there too unless
                            // they ask EventBus for another thread mode.
                            EventBus.getDefault().post(gson.fromJson(line, MessageEvent.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "TcpClient").start();
    }

    private static void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
