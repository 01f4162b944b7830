/*
 * Fixed values shared across the app: a service key, the server host and two event names.
 */
package com.ralverel.tool.utils;

public class Constant {
    public static final String umengAppkey = "YOUR_UMENG_APPKEY";
    /** Host of the app's own server: requests to it carry the common and signed parameters. */
    public static final String HOST = "203.0.113.10";
    public static final String UMENG_EVENT_MARKET = "market";
    public static final String UMENG_EVENT_SHARE_APP = "share_app";
}
