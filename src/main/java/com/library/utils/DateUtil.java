package com.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String parseToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Formats a server date string (or milliseconds as text) in pattern. null gives ""; a string
     * that cannot be read is shown as it is.
     */
    public static String parseToString(String date, String pattern) {
        if (StringUtil.isEmpty(date)) {
            return "";
        }
        if (date.matches("\\d{10,}")) {
            return parseToString(new Date(Long.parseLong(date)), pattern);
        }
        for (String inputPattern : INPUT_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(inputPattern, Locale.CHINA);
                format.setLenient(false);
                return parseToString(format.parse(date), pattern);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return date;
    }
}
