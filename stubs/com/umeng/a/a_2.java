// Stand-in for Umeng's analytics SDK under the shrunk name the older app calls it by
// (com.umeng.a.a_2): a() sets the SDK up, a(context, id) counts an event, a(context) and b(context)
// mark a screen paused and resumed. Analytics are not rebuilt: it records nothing.
package com.umeng.a;

import android.content.Context;

public final class a_2 {

	private a_2() {
	}

	public static void a() {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(Context context, String eventId) {
	}
}
