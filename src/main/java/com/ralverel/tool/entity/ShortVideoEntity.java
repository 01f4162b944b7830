/*
 * Gson target for a short-video parse answer; data and url stay null when the answer lacks them.
 */
package com.ralverel.tool.entity;

/**
 * A short video as a parse answer gives it (Gson fields): data.url is the video's direct address,
 * which the result buttons copy and download.
 */
public class ShortVideoEntity {
    public Data data;

    public static class Data {
        public String url;
    }
}
