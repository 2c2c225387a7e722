// Stand-in for the Tencent Weibo SDK's sign-in page
// (com.tencent.weibo.webview.OAuthV2AuthorizeWebView), a vendor library that can't be had here.
// Sign-in services are not rebuilt: it signs the user in at once and returns with code 2 and the
// OAuthV2 it was given, now holding an access token.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.util.UUID;

public class OAuthV2AuthorizeWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OAuthV2 oauth = (OAuthV2) getIntent().getSerializableExtra("oauth");
		oauth.setAccessToken(UUID.randomUUID().toString());
		Intent data = new Intent();
		data.putExtra("oauth", oauth);
		setResult(2, data);
		finish();
	}
}
