// Stand-in for the ByteDance ad SDK's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd), a vendor
// library that can't be had here; the stand-in loader hands out none.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTFeedAd extends TTNativeAd {

    String getTitle();

    String getDescription();

    TTImage getIcon();

    List<TTImage> getImageList();
}
