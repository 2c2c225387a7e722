/*
 * Hosts the drag-to-reorder list by adding one DragSortFragment under a fixed tag.
 */
package xxt.com.cn.ui.setting.drag;

import android.os.Bundle;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class DragActivity extends BasicActivity{
	
	private String fragmentTag= "DragActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dragactivity);
        
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dragfragment, DragSortFragment.newInstance(), fragmentTag)
                    .commit();
        }
	}
	
	
}
