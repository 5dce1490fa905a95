/*
 * Builds the server request URLs from a configurable host and signs requests with an MD5 of the
 * app id and a time.
 */
package com.milelia.www.recorder.net;

import com.milelia.www.recorder.utils.MD5;

/**
 * 服务器地址与请求签名
 */
public class NetConfig {

    /**
     * 服务器地址，默认为本机，可由系统属性 recorder.server 指定
     */
    public static String host = System.getProperty("recorder.server", "http://localhost:8080");

    private static final String APP_ID = "YOUR_APP_ID";

    /**
     * 请求签名：appId与时间的MD5
     */
    public static String getSecret(long time) {
        // Concatenation puts the decimal time after the id, so a time of 1000 hashes the id
        // followed by 1000.
        return MD5.md5s(APP_ID + time);
    }

    public static class RequestUrl {

        public static String downloadData() {
            return host + "/weight/download";
        }

        public static String uploadData() {
            return host + "/weight/upload";
        }
    }
}
