/*
 * Immutable event carrying one message string, fixed at construction.
 */
package com.company.answerapp.bean;

public class HomeEvent {
    public final String message;

    public HomeEvent(String message) {
        this.message = message;
    }
}
