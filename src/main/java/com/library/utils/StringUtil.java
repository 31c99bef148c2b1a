/*
 * Null-tolerant string helpers; unlike CheckUtil.isNull, isEmpty counts a string of blanks as not
 * empty.
 */
package com.library.utils;

public class StringUtil {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null gives "".
     */
    public static String toString(String str) {
        return str == null ? "" : str;
    }
}
