package xxt.com.cn.ui.driving;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学员信息标签：查到的各项（最多五项）以"项目：内容"显示
 */
class InfoTab {
	private final MyRelative view;
	private List items = new ArrayList();

	InfoTab(Trainee trainee) {
		this(trainee, trainee.infoContent);
	}

	InfoTab(Trainee trainee, LinearLayout content) {
		view = new MyRelative(trainee, null);
		content.addView(view);
	}

	final void setItems(List items) {
		this.items = items;
	}

	final void show() {
		String[] labels = new String[5], values = new String[5];
		for (int i = 0; i < 5 && i < items.size(); i++) {
			labels[i] = (String) ((Map) items.get(i)).get("itemLeft");
			values[i] = (String) ((Map) items.get(i)).get("itemRight");
		}
		view.removeAllViews();
		view.setLabels(labels);
		view.setValues(values);
		view.populate();
		view.setVisibility(View.VISIBLE);
	}

	final void hide() {
		view.setVisibility(View.GONE);
	}
}
