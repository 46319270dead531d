/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. The personalised-ads prompt of the
 * dislike dialog (the app uses it only as a parameter type).
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
