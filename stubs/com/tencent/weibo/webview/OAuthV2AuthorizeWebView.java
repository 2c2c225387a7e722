// Stand-in for the Tencent Weibo SDK's sign-in page
// (com.tencent.weibo.webview.OAuthV2AuthorizeWebView), a vendor library that can't be had here.
// Sign-in services are not rebuilt: it signs nobody in and returns at once with RESULT_CANCELED and
// the OAuthV2 it was given.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class OAuthV2AuthorizeWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("oauth", getIntent().getSerializableExtra("oauth"));
		setResult(RESULT_CANCELED, data);
		finish();
	}
}
