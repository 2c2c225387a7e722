/*
 * A row layout whose third child is a CheckBox. It keeps a checked flag in step with that box and
 * hands clicks on the box to a CheckClickListener that holds this layout.
 */
package xxt.com.cn.ui.setting.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout{
	CheckBox checkBox;
	boolean checked;
	CheckListener checkListener;
	
	public CheckableLinearLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	public final void setCheckListener(CheckListener checkListener) {
		this.checkListener = checkListener;
	}
	
	public final void setChecked(boolean checked) {
		this.checked = checked;
		checkBox.setChecked(checked);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The CheckBox must sit at child index 2. Calling setChecked or setVisibility before
		// inflation finishes would find checkBox null.
		checkBox = (CheckBox) getChildAt(2);
		checkBox.setOnClickListener(new CheckClickListener(this));
	}
	
	@Override
	public void setVisibility(int visibility) {
		checkBox.setVisibility(visibility);
	}
	
}
