// Stand-in for the Tencent Weibo SDK's posting API (com.tencent.weibo.api.TAPI), a vendor library
// that can't be had here. Weibo's servers are not reached: a signed-in user's post goes to the
// replacement weiboserver.WeiboServer, whose answer it returns.
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.io.IOException;

import weiboserver.WeiboServer;

public class TAPI {
	private final String oauthVersion;

	public TAPI(String oauthVersion) {
		this.oauthVersion = oauthVersion;
	}

	/**
	 * Posts content with the picture at picPath for the signed-in user; answers in format.
	 */
	public String addPic(OAuthV2 oauth, String format, String content, String clientIp, String picPath) throws IOException {
		if (oauth == null || oauth.getAccessToken() == null)
			throw new IOException("腾讯微博未登录");
		return WeiboServer.post("腾讯微博", content, picPath);
	}
}
