// Stand-in for the Tencent Weibo SDK's sign-in state (com.tencent.weibo.oauthv2.OAuthV2), a vendor
// library that can't be had here: the access token the sign-in page gives, null until then.
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
