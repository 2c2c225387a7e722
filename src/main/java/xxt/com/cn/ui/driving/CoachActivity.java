/*
 * Looks up coach records by name and pages through the results one at a time. checkCoachInfo
 * validates the input, then sends a CoachLoader request whose result goes to the CoachCallback
 * built in onCreate. showCoach, fillCoachNames and markDetailShown are package-private, so other
 * classes in this package can fill the detail views, build the name list for the picker dialog and
 * set the detail flag. The left and right handlers move currentIndex within coachList, and Back
 * leaves the detail view before it closes the activity.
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
import xxt.com.cn.loader.CoachLoader;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.loader.model.CoachInfo;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.validation.InputValidator;
import xxt.com.cn.ui.ColorPickerDialog;

/**
 * 教练信息查询
 */
public class CoachActivity extends BasicActivity {
	private EditText nameInput;
	private TextView coachNameView;
	private TextView genderView;
	private TextView phoneView;
	private TextView ageView;
	// 回调函数-获取教练信息
	private QueryCallback coachCallback;
	//教练信息加载器
	CoachLoader coachLoader;
	// 查询界面
	RelativeLayout queryPanel;
	// 标题栏
	TextView titleView;
	// 教练信息布局
	ScrollView resultScroll;
	// 按钮面板
	LinearLayout resultPanel;
	// 教练信息当前访问索引
	int currentIndex;
	//返回钮
	Button backButton;
	// 姓名选择对话框
	private ColorPickerDialog pickerDialog;
    //是否进入详细界面
	boolean detailShown = false;

	// 教练信息列表
	List coachList = new ArrayList();
	// 教练姓名列表（用于姓名选择对话框）
	String[] coachNames = new String[0];

	/**
	 * 在布局中显示教练的各个信息
	 * 
	 * @param coach
	 */
	void showCoach(CoachInfo coach) {
		// 在布局中显示教练相关字段
		coachNameView.setText(coach.getName());
		genderView.setText(coach.getGender());
		phoneView.setText(coach.getPhone());
		ageView.setText(coach.getAge());
	}

	/**
	 * 由教练信息列表生成姓名列表
	 * 
	 * @param list
	 */
	void fillCoachNames(List list) {
		// A null or empty list leaves coachNames unchanged, so the picker keeps the previous
		// names, or none at first. Otherwise the array is rebuilt in list order, so name i matches
		// entry i of the same list.
		if (list != null && list.size() > 0) {
			coachNames = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				coachNames[i] = ((CoachInfo) list.get(i)).getName();
			}
		}
	}

	/**
	 * 标记已进入详细界面
	 */
	void markDetailShown() {
		// onKeyDown reads this flag: while it is true, Back returns to the query view instead of
		// closing the activity.
		detailShown = true;
	}

	/**
	 * 获取教练信息
	 * 
	 * @param view
	 */
	public void checkCoachInfo(View view) {
		// A new loader is made on every click, even when validation fails and no request is sent.
		coachLoader = new CoachLoader(this);
		// 检查输入的有效性
		if (InputValidator.validate(nameInput, this)) {
			// 调用动态下载以查询教练
			coachLoader.setCoachName(nameInput.getText().toString().trim());

			// 为动态下载注册回调函数
			coachLoader.request(coachCallback);
		}
	}

	/**
	 * 点击查询列表，显示教练姓名选择对话框
	 * 
	 * @param view
	 */
	public void checkListClick(View view) {
		// 建立姓名选择对话框
		pickerDialog = new ColorPickerDialog(this, "请选择", coachNames,
				new CoachPickListener(this));
		// The dialog uses coachNames as they are at click time, which is an empty array before any
		// result has filled it.
		pickerDialog.show();
	}

	/**
	 * 教练左移动
	 * 
	 * @param view
	 */
	public void coachLeftClick(View view) {
		// Does nothing on an empty list; otherwise it relies on currentIndex already being inside
		// coachList.
		if (coachList != null && coachList.size() > 0) {
			// 已经是第一个时给出提示
			if (currentIndex == 0)
			{
               showLoadingMessage("已经是第一个了");
               return;
			}
			// Example: with three coaches at index 1, left shows entry 0. A second left shows the
			// message and keeps index 0.
			--currentIndex;
			showCoach((CoachInfo) coachList.get(currentIndex));
		}
	}

    /**
     * 下一个教练
     * @param view
     */
	public void coachRightClick(View view) {
		// Example: with three coaches at index 1, right shows entry 2. A further right shows the
		// message and leaves the index at 2.
		if (coachList != null && coachList.size() > 0) {
			//最后一个时给出提示，否则索引加1
			if (currentIndex == coachList.size() - 1)
			{
				showLoadingMessage("已经是最后一个了");
				return;
			}
			++currentIndex;
			showCoach((CoachInfo) coachList.get(currentIndex));
		}

	}

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach);
        // The callback is created once per activity and reused for every query.
        coachCallback = new CoachCallback(this);
		nameInput = (EditText) findViewById(R.id.coach_name);

		queryPanel = (RelativeLayout) findViewById(R.id.coach_query_panel);
		// 初始化标题栏
		titleView = (TextView) findViewById(R.id.frame_title);

		resultScroll = (ScrollView) findViewById(R.id.carNumInfoLayout);
		//教练信息详细布局
		coachNameView = (TextView) findViewById(R.id.coach_name_info);
		genderView = (TextView) findViewById(R.id.coach_gender_info);
		phoneView = (TextView) findViewById(R.id.coach_phone_info);
		ageView = (TextView) findViewById(R.id.coach_age_info);


		// 返回钮初始化
		backButton = (Button) findViewById(R.id.frame_menu_button);
	    // 按钮面板
		resultPanel = (LinearLayout) findViewById(R.id.coach_buttons);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key other than Back goes to the default handling.
		switch (keyCode) {
		// 退出处理
		case KeyEvent.KEYCODE_BACK:
			if (detailShown) {
				// Restores the query screen: the query panel is shown, the results are hidden, the
				// title is reset and the back button is hidden. Clearing the flag then makes the
				// next Back close the activity.
				queryPanel.setVisibility(View.VISIBLE);
				resultScroll.setVisibility(View.GONE);
				titleView.setText("教练员信息查询");
				backButton.setVisibility(View.GONE);

				detailShown = false;
			} else
				this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
