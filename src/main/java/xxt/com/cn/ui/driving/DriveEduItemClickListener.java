package xxt.com.cn.ui.driving;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点一所驾校：显示它的详细信息
 */
class DriveEduItemClickListener implements AdapterView.OnItemClickListener {
	private final DriveEdu edu;

	DriveEduItemClickListener(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		edu.showDetail(position);
	}
}
