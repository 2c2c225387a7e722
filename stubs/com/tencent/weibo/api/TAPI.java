// Stand-in for the Tencent Weibo SDK's posting API (com.tencent.weibo.api.TAPI), a vendor library
// that can't be had here. Weibo's servers are not reached: a post fails with an IOException.
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.io.IOException;

public class TAPI {
	private final String oauthVersion;

	public TAPI(String oauthVersion) {
		this.oauthVersion = oauthVersion;
	}

	/**
	 * Posts content with the picture at picPath for the signed-in user; answers in format.
	 */
	public String addPic(OAuthV2 oauth, String format, String content, String clientIp, String picPath) throws IOException {
		throw new IOException("腾讯微博无法连接");
	}
}
