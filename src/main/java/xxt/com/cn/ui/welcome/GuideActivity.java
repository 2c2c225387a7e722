package xxt.com.cn.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.main.HomeActivity;

/**
 * 导航引导页
 *
 */
public class GuideActivity extends Activity implements GuideListener{


	/**
	 * Finishes after starting HomeActivity so Back does not return to the guide.
	 */
	@Override
	public final void goHome() {
		//跳转到HomeActivity
        Intent intent = new Intent(GuideActivity.this,HomeActivity.class);
        intent.putExtra("showDialog", true);
        this.startActivity(intent);
        
        //关闭当前this
        GuideActivity.this.finish();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(2130903118);
		ViewPager vp = (ViewPager)findViewById(R.id.guide_viewpager);
		// The adapter calls goHome from the last page's button through this listener.
		GuideAdapter adapter = new GuideAdapter(this);
		adapter.setListener(this);
		vp.setAdapter(adapter);	
		
		// 记录引导页版本
		PrefStore.put("xxt.com.cn.welcome.Navigation", "2.4.0");
	}

}
