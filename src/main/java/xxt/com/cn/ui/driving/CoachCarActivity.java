/*
 * Looks up coach cars by plate number and pages through the results one at a time, following the
 * same pattern as the coach lookup. checkCoachCarInfo validates the plate input, then sends a
 * CoachCarLoader request answered through carCallback. The package-private helpers fill the detail
 * views, build the name list for the picker dialog and set the flag that decides whether Back
 * returns to the query view or closes the activity.
 */
package xxt.com.cn.ui.driving;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.loader.CoachCarLoader;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.loader.model.CoachCarInfo;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.validation.InputValidator;
import xxt.com.cn.ui.ColorPickerDialog;

/**
 * 教练车信息查询
 */
public class CoachCarActivity extends BasicActivity {
	//查询界面
	RelativeLayout queryPanel;
	//标题栏
	TextView titleView;
	//教练车信息布局
	ScrollView resultScroll;
	// 车辆名称列表
	String[] carNames = new String[0];
	// 名称选择对话框
	private ColorPickerDialog pickerDialog;
	//教练车信息列表
	List carList = new ArrayList();
	//教练车牌照号编辑窗
	private EditText plateInput;
	private TextView carNameView; //车主名称
	private TextView carPhoneView; //联系电话
	private TextView carModelView; //车型
	private TextView carStatusView; //车辆状态
	// 回调函数-获取车辆信息
	private QueryCallback carCallback = new CoachCarCallback(this);
	// 教练车信息当前访问索引
	int currentIndex;
	// 教练车信息加载器
	CoachCarLoader coachCarLoader;
	//返回钮
	Button backButton;
	// 按钮面板
	LinearLayout resultPanel;
    //是否进入详细界面
	boolean detailShown = false;

	/**
	 * 在布局中显示车辆的各个信息
	 * 
	 * @param car
	 */
	void showCar(CoachCarInfo car) {
		// 在布局中显示车辆相关字段
		carNameView.setText(car.getName());
		carModelView.setText(car.getModel());
		carPhoneView.setText(car.getPhone());
		carStatusView.setText(car.getStatus());
	}

	/**
	 * 由车辆信息列表生成名称列表
	 * 
	 * @param list
	 */
	void fillCarNames(List list) {
		// Null or empty input keeps the previous carNames. Otherwise the names are rebuilt in list
		// order, so picker index i matches entry i of the same list.
		if (list != null && list.size() > 0) {
			carNames = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				carNames[i] = ((CoachCarInfo) list.get(i)).getName();
			}
		}
	}

	/**
	 * 标记已进入详细界面
	 */
	void markDetailShown() {
		// onKeyDown reads this flag to decide whether Back restores the query view or closes the
		// activity.
		detailShown = true;
	}

	/**
	 * 获取车辆信息
	 * 
	 * @param view
	 */
	public void checkCoachCarInfo(View view) {
		// A new loader is made per click; nothing is sent unless InputValidator accepts
		// plateInput.
		coachCarLoader = new CoachCarLoader(this);
		// 检查输入的有效性
		if (InputValidator.validate(plateInput, this)) {
			// 调用动态下载以查询教练车
			coachCarLoader.setPlateNumber(plateInput.getText().toString().trim());

			// 为动态下载注册回调函数
			coachCarLoader.request(carCallback);
		}
	}

	/**
	 * 点击查询列表，显示名称选择对话框
	 * 
	 * @param view
	 */
	public void checkListClick(View view) {
		// 建立名称选择对话框
		pickerDialog = new ColorPickerDialog(this, "请选择", carNames,
				new CoachCarPickListener(this));
		// carNames is read at click time, so the dialog stays empty until a result list has filled
		// it.
		pickerDialog.show();
	}

	// 教练左移动
	public void coachLeftClick(View view) {
		// On an empty list nothing happens. At index 0 a message is shown and the index stays;
		// otherwise the previous car is shown.
		if (carList != null && carList.size() > 0) {
			// 已经是第一个时给出提示
			if (currentIndex == 0)
			{
               showLoadingMessage("已经是第一个了");
               return;
			}
			--currentIndex;
			showCar((CoachCarInfo) carList.get(currentIndex));
		}
	}

	//教练右移动
	public void coachRightClick(View view) {
		// Example: with two cars at index 1, right shows the message and keeps index 1. From index
		// 0 it moves to 1 and shows that car.
		if (carList != null && carList.size() > 0) {
			//最后一个时给出提示，否则索引加1
			if (currentIndex == carList.size() - 1)
			{
				showLoadingMessage("已经是最后一个了");
				return;
			}
			++currentIndex;
			showCar((CoachCarInfo) carList.get(currentIndex));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_car);
		// 初始化标题栏
		titleView = (TextView) findViewById(2131099889);

		//查询界面
		queryPanel = (RelativeLayout) findViewById(R.id.car_query_panel);

		resultScroll = (ScrollView) findViewById(R.id.car_info_layout);

		// plateInput has to be found here, because checkCoachCarInfo reads it on every query.
		plateInput = (EditText) findViewById(R.id.car_id_input);

		carNameView = (TextView) findViewById(R.id.coach_car_name);
		carPhoneView = (TextView) findViewById(R.id.car_phone);
		carModelView = (TextView) findViewById(R.id.car_model);
		carStatusView = (TextView) findViewById(R.id.car_status);

		backButton = (Button) findViewById(R.id.frame_menu_button);

		resultPanel = (LinearLayout) findViewById(R.id.coach_buttons);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true and is consumed here; every other key goes to the default handling.
		switch (keyCode) {
		// 退出处理
		case KeyEvent.KEYCODE_BACK:
			// While a detail is shown, Back restores the query view, resets the title, hides the
			// back button and clears the flag. Otherwise it closes the activity.
			if (detailShown) {
				queryPanel.setVisibility(View.VISIBLE);
				resultScroll.setVisibility(View.GONE);
				titleView.setText("教练车信息查询");
				backButton.setVisibility(View.GONE);

				detailShown = false;
			} else
				this.finish();
			break;
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
