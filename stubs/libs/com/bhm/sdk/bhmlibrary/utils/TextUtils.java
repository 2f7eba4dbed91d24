// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.utils;

/**
 * Null-safe text helpers. A "null string" is null, blank, or the text "null". The Object
 * overloads take the non-String values some entity getters return (numbers, raw JSON values).
 */
public class TextUtils {

    public static boolean isNullString(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text.trim());
    }

    public static boolean isNullString(Object value) {
        return value == null || isNullString(value.toString());
    }

    /**
     * @return the text, or "" for a null string
     */
    public static String stringIfNull(String text) {
        return stringIfNull(text, "");
    }

    public static String stringIfNull(Object value) {
        return stringIfNull(value, "");
    }

    /**
     * @return the text, or defaultText for a null string
     */
    public static String stringIfNull(String text, String defaultText) {
        return isNullString(text) ? defaultText : text;
    }

    public static String stringIfNull(Object value, String defaultText) {
        return isNullString(value) ? defaultText : value.toString();
    }
}
