package xxt.com.cn.ui.index;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.InfoService;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 个人增量指标页：按申请编码查某一期（月）指标配置的结果
 */
class PersonInfoPage implements QueryCallback, DatePickerDialog.OnDateSetListener {
	private final IndexIncrement activity;
	private final String type;
	private final EditText codeInput;
	private final TextView monthView;
	private final Calendar month = Calendar.getInstance();
	private InfoService service;

	PersonInfoPage(IndexIncrement activity) {
		this(activity, "person");
	}

	PersonInfoPage(IndexIncrement activity, String type) {
		this.activity = activity;
		this.type = type;
		codeInput = (EditText) activity.findViewById(R.id.quota_code_input);
		monthView = (TextView) activity.findViewById(R.id.quota_month);
		showMonth();
	}

	private void showMonth() {
		monthView.setText(String.format("%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
	}

	final void CheckInPersonInfo() {
		activity.hideKeyboard(codeInput.getWindowToken());
		if (!InputValidator.validate(codeInput, activity, "请输入申请编码"))
			return;
		service = new InfoService(activity, "quotaIncrement");
		service.put("type", type);
		service.put("code", codeInput.getText().toString().trim());
		service.put("month", String.format("%d%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
		activity.showLoading("增量指标", "正在查询，请稍等...", null);
		service.request(this);
	}

	final void PersonDateClick() {
		new DatePickerDialog(activity, this, month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		month.set(year, monthOfYear, 1);
		showMonth();
	}

	@Override
	public void onQueryComplete(int result, String message) {
		activity.hideLoading();
		if (result != 1) {
			activity.showMessage("提示信息", message);
			return;
		}
		MessageDialog dialog = new MessageDialog(activity, "指标配置结果", "");
		dialog.setItems(service.getItems());
		dialog.setNeutralButton("关闭窗口", dialog.closeListener);
		dialog.show();
	}
}
