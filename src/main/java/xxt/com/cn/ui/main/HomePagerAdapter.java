/*
 * Loads the functions marked visible from HomeDatabase, ordered by functionOrder, and splits them
 * into pages of 12. Each page gets a GridView with its own FunctionGridAdapter and
 * FunctionItemClickListener over that page's slice of the list. All page views are built once in
 * the constructor; instantiateItem attaches the cached view and destroyItem detaches it.
 */
package xxt.com.cn.ui.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.basic.storage.HomeDatabase;

public class HomePagerAdapter extends PagerAdapter {
	private Context context;
	private HomeViewHelper pagerHelper;
	private ArrayList functionList;
	private int pageCount = 0;
	private int itemCount = 0;
	private ArrayList pageViews;
	HomeActivity homeActivity;
	public HomePagerAdapter(HomeActivity homeActivity) {
		context = homeActivity;
		this.homeActivity = homeActivity;
		// HomeActivity must already hold its pager helper, as it does in onCreate before
		// updatePager runs.
		pagerHelper = homeActivity.getPagerHelper();
		HomeDatabase sqliteHome = new HomeDatabase(context);
		functionList = sqliteHome.query("visibility=?",
				new String[] { "1" },"functionOrder asc");
		sqliteHome.close();
		itemCount = functionList.size();
		// This is ceiling division: 25 items give 3 pages, 24 give 2, and 0 give no pages.
		if(itemCount%12==0){
			pageCount = itemCount/12;
		}else{
			pageCount = itemCount/12+1;
		}
		pageViews = new ArrayList();
		for(int i=0;i<pageCount;i++){
			List subList = null;
			// The test is the same as itemCount >= (i+1)*12. Full pages take 12 items and the last
			// page takes the rest; page 2 of 25 items is subList(24,25).
			if(itemCount>(i+1)*12-1){
				subList = functionList.subList(i*12,(i+1)*12);
			}else{
				subList = functionList.subList(i*12,itemCount);
			}
			GridView view = pagerHelper.getGridView();
			FunctionGridAdapter gridViewAdapter = new FunctionGridAdapter(homeActivity,subList);
			view.setAdapter(gridViewAdapter);
			FunctionItemClickListener itemListener = new FunctionItemClickListener(this,subList);
			view.setOnItemClickListener(itemListener);
			pageViews.add(view);
		}
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so comparing the view and the
		// key is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pageViews.get(position));
	}

	

}
