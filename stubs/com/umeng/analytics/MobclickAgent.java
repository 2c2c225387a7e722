// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent). Analytics are not
// rebuilt, and the real SDK sends its records to Umeng's servers, which this build never reaches:
// it records nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
