/*
 * A ScrollView subclass that adds no behaviour of its own. Its three constructors only forward to
 * the matching ScrollView constructors, so it can be created in code or inflated from a layout.
 */
package xxt.com.cn.base.ui.scrollre;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TryPullToRefreshScrollView extends ScrollView {
	public TryPullToRefreshScrollView(Context context) {
		super(context);
	}

	public TryPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TryPullToRefreshScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
