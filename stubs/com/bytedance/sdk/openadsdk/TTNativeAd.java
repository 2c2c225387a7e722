// Stand-in for the ByteDance ad SDK's native ad (com.bytedance.sdk.openadsdk.TTNativeAd), a vendor
// library that can't be had here; the stand-in loader hands out none.
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
}
