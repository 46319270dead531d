/*
 * Empty class with no fields or methods, so nothing in it runs.
 */
package com.company.answerapp.wxapi;

public class QQLoginManager {
}
