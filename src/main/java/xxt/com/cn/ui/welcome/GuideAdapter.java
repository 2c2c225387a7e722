package xxt.com.cn.ui.welcome;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;

/**
 * 导航引导页
 *
 */
public class GuideAdapter extends PagerAdapter{

	/**导航页集合*/
	private List pages;
	
	/**activity*/
	private Activity activity;
	
	/**监听器*/
	GuideListener listener;
	
	/**
	 * All three pages are inflated once and reused. They are added in order 1, 3, 2, so
	 * guideView2, which holds the button, is the last page. The button does nothing until
	 * setListener has been called.
	 */
	public GuideAdapter(Activity activity){
		this.activity = activity;
		//创建视图
		LinearLayout guideView1 = (LinearLayout)LayoutInflater.from(this.activity).inflate(2130903119, null);
		LinearLayout guideView2 = (LinearLayout)LayoutInflater.from(this.activity).inflate(2130903120, null);
		LinearLayout guideView3 = (LinearLayout)LayoutInflater.from(this.activity).inflate(2130903121, null);
		
		pages = new ArrayList();
		pages.add(guideView1);
		pages.add(guideView3);
		pages.add(guideView2);
		//找到最后一页的按钮，赋予它事件
		guideView2.findViewById(R.id.guide_view_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				
				//前往主页
				if( listener != null){
					listener.goHome();
				}
			}});
		
	}
	
	public final void setListener(GuideListener listener) {
   		this.listener = listener;
   	}

	
	/**
	 * 销毁项
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		// Removes the same instance that instantiateItem added, because each position always maps
		// to one fixed view.
		container.removeView((View)pages.get(position));
		
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// Returning the view itself is what lets isViewFromObject match by identity.
		container.addView((View)pages.get(position),0);
		return pages.get(position); 
			
	}





	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}



}
