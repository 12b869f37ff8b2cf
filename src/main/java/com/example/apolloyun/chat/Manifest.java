/*
 * Holds one permission name as a string constant so code can refer to it without repeating the
 * literal.
 */
package com.example.apolloyun.chat;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.apolloyun.chat.permission.JPUSH_MESSAGE";
  }
}
