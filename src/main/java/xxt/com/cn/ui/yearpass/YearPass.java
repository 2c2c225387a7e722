/*
 * Looks up year-pass records for a car by plate number and plate colour. onCreate wires the two
 * panels, the colour picker and CarInfoQuery, and refills both inputs from PrefStore.
 * queryYearPassInfo validates the input, starts the query with QueryResultCallback, switches to
 * the result panel and saves the inputs under the same keys. showQueryResult fills the result
 * panel from a YearPassInfo with one YearPassItemView per plate; the back key uses hasResult to
 * return to the input panel, or finishes when already there.
 */
package xxt.com.cn.ui.yearpass;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.query.CarInfoQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.model.YearPassInfo;
import xxt.com.cn.ui.ColorPickerDialog;
import xxt.com.cn.ui.ColorSelectListener;
import xxt.com.cn.util.validation.InputValidator;

public class YearPass extends BasicActivity {

	private RelativeLayout inputPanel; // 输入框，查询结果框RelativeLayout
	private RelativeLayout resultPanel;

	private String carNumber; // 车牌号
	private String carColor; // 车牌颜色
	private EditText carIdEdit; // 车牌号码
	EditText colorEdit; // 车牌颜色
	ColorPickerDialog colorDialog; // 车牌颜色选择对话框
	
	LinearLayout resultContainer;
	CarInfoQuery carQuery ;

	private List itemList = new ArrayList();
	private String[] colorNames = new String[] { "蓝", "黄", "黑" };

	private boolean hasResult = false; // 是否有查询结果
	
	/**
	 * Parallel arrays filled by showQueryResult; entry i of each belongs to the same record.
	 */
	String[] plates = new String[0];
	String[] values1 = new String[0];
	String[] values2 = new String[0];
	String[] values3 = new String[0];
	/**
	 * Views created by showQueryResult, kept so the back key can reset them.
	 */
	List itemViews = new ArrayList();
	
	TextView resultText;
	TextView noticeText;
	String carInfoText;

	/**
	 * Example: plates "A,B" and values1 "x" split into two parts and one part, so partAt(values1,
	 * 1) returns an empty string.
	 */
	private static String partAt(String[] parts, int index) {
		return index < parts.length ? parts[index] : "";
	}

	/**
	 * 显示查询结果：逗号分隔的各字段拆分后，每一组生成一个条目视图
	 */
	static void showQueryResult(YearPass pass, YearPassInfo info) {
		pass.carInfoText = info.getCarInfo();
		String platesText = info.getPlates();
		String values1Text = info.getValues1();
		String values2Text = info.getValues2();
		String values3Text = info.getValues3();
		// With no comma in any field there is a single record. Otherwise every field is split, and
		// the arrays are read in step by plates index; a field with fewer parts than plates shows
		// the missing ones as empty. split drops trailing empties, so "A," yields one part.
		if (platesText.indexOf(",") == -1 && values1Text.indexOf(",") == -1 && values2Text.indexOf(",") == -1
				&& values3Text.indexOf(",") == -1) {
			pass.plates = new String[1];
			pass.plates[0] = platesText;
			pass.values1 = new String[1];
			pass.values1[0] = values1Text;
			pass.values2 = new String[1];
			pass.values2[0] = values2Text;
			pass.values3 = new String[1];
			pass.values3[0] = values3Text;
		} else {
			pass.plates = platesText.split(",");
			pass.values1 = values1Text.split(",");
			pass.values2 = values2Text.split(",");
			pass.values3 = values3Text.split(",");
		}
		pass.noticeText.setVisibility(View.VISIBLE);
		pass.resultText.setVisibility(View.VISIBLE);
		pass.resultText.setText(pass.carInfoText.toString());
		// The loop follows plates, so extra parts in the other fields are never shown; item
		// numbers start at 1.
		for (int index = 0; index < pass.plates.length; index++) {
			String[] values = { pass.plates[index], partAt(pass.values1, index), partAt(pass.values2, index),
					partAt(pass.values3, index) };
			YearPassItemView itemView = new YearPassItemView(pass);
			itemView.setIndex(index + 1);
			itemView.setValues(values);
			itemView.showValues();
			// Views are appended; resultContainer is not cleared here.
			pass.resultContainer.addView(itemView);
			pass.itemViews.add(itemView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.yearpass_query);		
		
		inputPanel = (RelativeLayout) findViewById(R.id.yearpass_query_condition_panel);
		resultPanel = (RelativeLayout) findViewById(R.id.yearpass_query_result_panel);

		resultContainer = (LinearLayout) findViewById(R.id.yearpass_card_list);
		
		carIdEdit = (EditText) findViewById(R.id.carId);
		colorEdit = (EditText) findViewById(R.id.color);
		
		resultText = (TextView) findViewById(R.id.yearpass_card_result_text);
		noticeText = (TextView) findViewById(R.id.yearpass_card_notice_text);
		
		colorEdit.setOnTouchListener(colorTouchListener);

		colorDialog = new ColorPickerDialog(this, "车牌颜色选择", colorNames, colorSelectListener);
		
		carQuery = new CarInfoQuery(this);
		
		// 读取上次输入的信息
		carIdEdit.setText(PrefStore.get("xxt.com.cn.ui.yearpass.YearPassCarID").toString().trim());
		// Both keys must match the PrefStore.put calls in queryYearPassInfo.
		colorEdit.setText(PrefStore.get("xxt.com.cn.ui.yearpass.YearPassCarColor").toString().trim());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key repeats are ignored. The back key is consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// On the result panel, back returns to the input panel instead of closing the screen.
			if (hasResult) {
				inputPanel.setVisibility(View.VISIBLE);
				resultPanel.setVisibility(View.GONE);
				hasResult = false;
			} else {
				finish();
			}
			
			// Item views and both result texts are reset on every back press, including the one
			// that finishes the activity.
			if (itemViews.size() > 0) {
				for (YearPassItemView view : (List<YearPassItemView>) itemViews) {
					view.reset();
				}
			}
			
			noticeText.setVisibility(View.GONE);
			resultText.setVisibility(View.GONE);
			
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * 车牌颜色选择点击触摸事件
	 */
	private OnTouchListener colorTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Only the finger lift opens the dialog; returning true for every event stops the
			// field's own touch handling from running.
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				colorDialog.show();
				break;
			}
			return true;
		}

	};

	/**
	 * 选择车牌颜色
	 */
	private ColorSelectListener colorSelectListener = new ColorSelectListener() {

		@Override
		public void onSelected(String color) {
			// The chosen name from colorNames becomes the colour sent with the next query.
			colorEdit.setText(color);
		}

	};
	
	private QueryCallback queryCallback = new QueryResultCallback(this); // 查询结果回调

	/**
	 * 查询车辆信息
	 * 
	 * @param view
	 *            界面视图
	 */
	public void queryYearPassInfo(View view) {

		// When validation fails, nothing else happens here; any message is left to InputValidator.
		if (InputValidator.isValidCarId(carIdEdit, YearPass.this)) {
			carNumber = carIdEdit.getText().toString().trim();
			carColor = colorEdit.getText().toString().trim();
	
			// An entry equal to the single character "粤" counts as no plate number, and the user
			// is prompted for one.
			if (carNumber.equals("粤")) {
				showLoadingWithTitle("提示", "请输入车牌号码");
			} else if (carColor.equals("")) {
				showLoadingWithTitle("提示", "请选择车牌颜色");
			} else {
	
				carQuery.setCondition(carNumber, carColor); // 车辆信息查询条件
	
				carQuery.query(queryCallback); // 查询结果回调
	
				// The panels switch and hasResult is set as soon as the query starts, without
				// waiting for the callback.
				inputPanel.setVisibility(View.GONE);
				resultPanel.setVisibility(View.VISIBLE);
	
				hasResult = true; // 有查询结果
	
				if (itemList.size() > 0 || itemList != null) {
					itemList.clear();
				}
	
				// Saved only after a query is sent, so onCreate restores the last submitted
				// inputs.
				PrefStore.put("xxt.com.cn.ui.yearpass.YearPassCarID", carNumber);
				PrefStore.put("xxt.com.cn.ui.yearpass.YearPassCarColor", carColor);
			}
		}
	}

}
