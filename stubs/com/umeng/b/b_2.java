// Stand-in for Umeng's SDK under the shrunk name the older app's home screen calls it by
// (com.umeng.b.b_2): a() sets it up and a(context) checks for a new version of the app. Umeng's
// servers are not reached here: it finds no new version.
package com.umeng.b;

import android.content.Context;

public final class b_2 {

	private b_2() {
	}

	public static void a() {
	}

	public static void a(Context context) {
	}
}
