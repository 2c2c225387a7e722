package xxt.com.cn.ui.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯效果的TextView
 *
 */
public class MarqueeTextView extends TextView {

	
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
	
		super(context, attrs, defStyle);
		
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
	}

	public MarqueeTextView(Context context) {
		
		super(context);
		
	}
	
	/**
	 * Always reports focus so marquee scrolling runs even when the view does not actually hold
	 * focus.
	 */
	public boolean isFocused(){
		
		return true;
		
	}
	
}
