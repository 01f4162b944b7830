/*
 * One shared blank-text check; trim counts every character up to and including space as blank.
 */
package com.ralverel.tool.utils;

public class StringUtils {
    /** True for null, "" and text of spaces only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
