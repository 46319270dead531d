/*
 * An empty class with no members, so it currently does nothing.
 */
package com.company.answerapp.http;

public class CustomProgressDialog {

}
