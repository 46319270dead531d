/*
 * Stand-in for the unserved ad SDK (com.bytedance.sdk.openadsdk), an ad service: a plain local
 * stand-in with no network. A feed ad (the app uses it only as
 * a type).
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
