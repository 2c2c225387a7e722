package xxt.com.cn.ui.logistics;

import android.view.View;
import android.widget.AdapterView;

import xxt.com.cn.basic.BasicTabManager;

/**
 * 物流主页的格子：物流信息、价格指数、行业信息、电子口岸，各以 BasicTabManager 的标签打开
 */
class LogisticsItemClickListener implements AdapterView.OnItemClickListener {
	private final LogisticsMain main;

	LogisticsItemClickListener(LogisticsMain main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		main.startActivityWithExtra(BasicTabManager.class, "flag", String.valueOf(10 + position));
	}
}
