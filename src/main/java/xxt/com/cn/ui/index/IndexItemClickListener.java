package xxt.com.cn.ui.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import xxt.com.cn.basic.BasicTabManager;

/**
 * 指标主页的格子：增量指标（个人、单位两个标签）、公证备案、审核结果、二手车备案
 */
class IndexItemClickListener implements AdapterView.OnItemClickListener {
	private final IndexMain main;

	IndexItemClickListener(IndexMain main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			main.startActivityWithExtra(BasicTabManager.class, "flag", "30");
			break;
		case 1:
			main.startActivity(new Intent(main, IndexRecord.class));
			break;
		case 2:
			main.startActivity(new Intent(main, IndexReview.class));
			break;
		case 3:
			main.startActivity(new Intent(main, IndexUsedCar.class));
			break;
		}
	}
}
