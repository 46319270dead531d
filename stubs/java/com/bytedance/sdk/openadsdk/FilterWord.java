/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. One reason for not wanting an ad.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
