/*
 * Declares a class with no fields or methods.
 */
package com.company.answerapp.adapter;

public class PaiHangWeekAdaptyer {
}
