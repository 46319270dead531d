package com.company.answerapp.cofig;

/**
 * Fixed numbers.
 */
public class Constants {

    /** Seconds before an SMS code can be sent again (BaseActivity.countDown takes seconds). */
    public static final int COUNT_DOWN = 60;
}
