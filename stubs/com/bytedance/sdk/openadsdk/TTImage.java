// Stand-in for the ByteDance ad SDK's ad image (com.bytedance.sdk.openadsdk.TTImage), a vendor
// library that can't be had here.
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();
}
