// Stand-in for the Tencent Weibo SDK's sign-in state (com.tencent.weibo.oauthv2.OAuthV2), a vendor
// library that can't be had here. The stand-in sign-in page signs nobody in, so it holds nothing.
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {
	private static final long serialVersionUID = 1L;
}
