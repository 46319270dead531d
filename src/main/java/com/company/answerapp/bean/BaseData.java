package com.company.answerapp.bean;

/**
 * Base of the app's reply beans: the basemodule BaseData, so every bean is Serializable and
 * carries code, timestamp and msg (as info).
 */
public class BaseData extends com.wellanix.basemodule.BaseData {
}
