// Stand-in for the Tencent Weibo SDK's request helper (com.tencent.weibo.oauthv2.OAuthV2Request), a
// vendor library that can't be had here.
package com.tencent.weibo.oauthv2;

import com.tencent.weibo.api.RequestAPI;

public class OAuthV2Request implements RequestAPI {
}
