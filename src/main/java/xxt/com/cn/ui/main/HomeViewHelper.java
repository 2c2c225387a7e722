package xxt.com.cn.ui.main;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.GridView;

import xxt.com.cn.R;
import xxt.com.cn.base.ui.vpi.CirclePageIndicator;

/**
 * 主页的视图：分页的 ViewPager、页码指示和每页的功能格子
 */
public class HomeViewHelper {
	private final HomeActivity home;

	public HomeViewHelper(HomeActivity home) {
		this.home = home;
	}

	public final ViewPager getViewPager() {
		return (ViewPager) home.findViewById(R.id.home_pager);
	}

	public final CirclePageIndicator getPageIndicator() {
		return (CirclePageIndicator) home.findViewById(R.id.home_indicator);
	}

	/** 每次新建一页的格子 */
	public final GridView getGridView() {
		return (GridView) LayoutInflater.from(home).inflate(R.layout.home_grid, null);
	}
}
