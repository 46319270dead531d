/*
 * Checks text against a fixed mainland China mobile number pattern.
 */
package com.company.answerapp.utils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile number check: 11 digits, starting with 1 and then 3 to 9.
 */
public class TelNumMatch {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhoneNumber(String phone) {
        // Null returns false instead of throwing. matches() needs the whole string to fit, so
        // spaces or a country prefix fail.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
