/*
 * A text view that draws its text black and in fake bold by setting both on its own Paint when it
 * is built from layout attributes.
 */
package xxt.com.cn.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{
	public MyTextView (Context context , AttributeSet attrs)
	{
		super(context , attrs);
		
		Paint paint = this.getPaint();
		paint.setFakeBoldText(true);
		paint.setColor(Color.BLACK);
	}
}
