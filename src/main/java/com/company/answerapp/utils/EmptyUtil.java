/*
 * Gives one static null-or-empty test that treats null and zero-length text, collections and maps
 * as empty.
 */
package com.company.answerapp.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null or empty check for any object.
 */
public class EmptyUtil {

    /**
     * True for null, an empty CharSequence, an empty Collection or an empty Map; false for any
     * other object.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Every other type counts as non-empty, including zero-length arrays. Text of a single
        // space also counts as non-empty, since its length is 1.
        return false;
    }
}
