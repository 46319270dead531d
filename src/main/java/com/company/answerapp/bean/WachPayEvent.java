/*
 * Immutable carrier of one message string, fixed at construction and exposed as a final field.
 */
package com.company.answerapp.bean;

public class WachPayEvent {
    public final  String message;

    public WachPayEvent(String message) {
        this.message = message;
    }

}
