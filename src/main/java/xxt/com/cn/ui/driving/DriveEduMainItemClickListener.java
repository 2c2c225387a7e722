package xxt.com.cn.ui.driving;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 驾培主页的格子：前三格（驾培、驾校、诚信）打开驾校查询，其后为网上预约、学员查询
 */
class DriveEduMainItemClickListener implements AdapterView.OnItemClickListener {
	private final DriveEduMain main;

	DriveEduMainItemClickListener(DriveEduMain main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> screen = position == 3 ? TraineeOrder.class : position == 4 ? Trainee.class : DriveEdu.class;
		main.startActivity(new Intent(main, screen));
	}
}
