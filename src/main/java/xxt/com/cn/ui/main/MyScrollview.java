/*
 * A ScrollView that gives up a gesture once it turns mostly horizontal. It adds up the absolute
 * movement on each axis since ACTION_DOWN, and returns false as soon as horizontal travel exceeds
 * vertical travel, so the touch goes to the child. In every other case ScrollView's own
 * interception decides.
 */
package xxt.com.cn.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView{

	private float verticalDistance;
	private float horizontalDistance;
	private float lastX;
	private float lastY;

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override   
    public boolean onInterceptTouchEvent(MotionEvent ev) {   
        switch (ev.getAction()) {  
        case MotionEvent.ACTION_DOWN: {  
        	// Totals reset on each new touch, so only the current gesture counts.
        	verticalDistance = 0;  
        	horizontalDistance = 0;  
            lastX = ev.getX();  
            lastY = ev.getY();  
            break;  
        }  
        case MotionEvent.ACTION_MOVE: {  
            float currentX = ev.getX();  
            float currentY = ev.getY();  
            horizontalDistance += Math.abs(currentX - lastX);  
            verticalDistance += Math.abs(currentY - lastY);  
            lastX = currentX;  
            lastY = currentY;  
            // For example, moves of (5,2) and then (6,1) total 11 horizontal against 3 vertical,
            // so the child keeps the touch.
            if (horizontalDistance > verticalDistance) {  
                return false;  
            }  
        }  
        }  
        return super.onInterceptTouchEvent(ev);  
    } 

}
