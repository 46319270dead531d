/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. The reasons a user may give for
 * not wanting an ad.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
