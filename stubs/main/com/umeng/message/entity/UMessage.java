// Stand-in for the Umeng push SDK: a pushed message, with the text a notification shows.
package com.umeng.message.entity;

public class UMessage {
    public String text;

    public UMessage(String text) {
        this.text = text;
    }
}
