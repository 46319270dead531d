/*
 * Immutable carrier for one message string set once by the constructor.
 */
package com.company.answerapp.bean;

public class HomeEventss {
    public final String message;

    public HomeEventss(String message) {
        this.message = message;
    }
}
