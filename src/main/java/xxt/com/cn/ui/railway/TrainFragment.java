package xxt.com.cn.ui.railway;

import android.content.Intent;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.RailwayQuery;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 车次查询标签页：查一个车次今天的停靠站
 */
class TrainFragment implements QueryCallback {
	private final Railway railway;
	private final EditText trainInput;
	private final RailwayQuery railwayQuery;

	TrainFragment(Railway railway) {
		this.railway = railway;
		trainInput = (EditText) railway.findViewById(R.id.railway_train_input);
		railwayQuery = new RailwayQuery(railway);
	}

	final void doTrainSearch() {
		if (!InputValidator.validate(trainInput, railway, "请输入车次"))
			return;
		if (railwayQuery.isRunning()) {
			railway.showLoadingMessage("正在查询中，请稍等...");
			return;
		}
		railway.showLoading("车次查询", "正在查询，请稍等...", null);
		railwayQuery.setTrainQuery(trainInput.getText().toString().trim().toUpperCase(),
				new SimpleDateFormat("yyyyMMdd").format(new Date()));
		railwayQuery.start(this);
	}

	@Override
	public void onQueryComplete(int result, String message) {
		// 结果页从 start 读车次
		Intent intent = new Intent(railway, RailwayDetail.class);
		intent.putExtra("isTypeName", false);
		intent.putExtra("start", trainInput.getText().toString().trim().toUpperCase());
		StationFragment.showTrains(railway, intent, railwayQuery, result, message);
	}
}
