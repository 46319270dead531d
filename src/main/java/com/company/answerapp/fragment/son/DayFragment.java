/*
 * An empty class with no fields or methods, so it has no behaviour.
 */
package com.company.answerapp.fragment.son;

public class DayFragment {

}
