/*
 * Loads the available stamp years and shows them in a spinner. On search it opens StampInfo with
 * the chosen year and page "0". onCreate binds the spinner, creates a StampLoader and starts it
 * with loadListener. showYears fills yearSpinner from yearNames and records the default year.
 */
package xxt.com.cn.ui.postaldelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.data.StampLoader;

/**
 * 邮票查询<br>
 * 
 * @extends BasicActivity<br>
 */
public class Stamp extends BasicActivity {

	/** 年份 */
	String[] yearNames = {};

	/** 年份下拉框 */
	Spinner yearSpinner;

	/** 选定的年份 */
	String selectedYear;

	/** 监听Spinner */
	private OnTouchListener touchListener = new StampTouchListener(this);

	/** 数据加载 */
	StampLoader stampLoader;

	/** 数据加载监听 */
	private QueryCallback loadListener = new StampLoadListener(this);

	/** 监听年份是否被选中 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new StampItemSelectedListener(
			this);

	/** 加载数据 */
	final void initData() {
		stampLoader.load();
		stampLoader.setCallback(loadListener);
	}

	/** 显示年份下拉框，默认选中第一个年份 */
	static void showYears(Stamp stamp) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(stamp,
				android.R.layout.simple_spinner_item, stamp.yearNames);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		stamp.yearSpinner.setAdapter(adapter);
		stamp.yearSpinner.setSelection(0);
		// Index 0 is read directly, so yearNames must be non-empty here. selectedYear then holds
		// the first year before any selection event.
		stamp.selectedYear = stamp.yearNames[0];
		stamp.yearSpinner.setOnItemSelectedListener(stamp.itemSelectedListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903213);

		yearSpinner = (Spinner) this.findViewById(R.id.yearSpinner);
		yearSpinner.setOnTouchListener(touchListener);

		stampLoader = new StampLoader(this);

		initData();
	}

	/** 邮票查询 */
	public void stampSearch(View v) {
		// yearNames is empty until it is replaced, so the search stops with a message rather than
		// opening StampInfo without a year.
		if (yearNames.length == 0) {
			this.showLoadingWithTitle("提示信息", "年份不能为空");
		} else {
			Intent intent = new Intent(this, StampInfo.class);
			Bundle bundle = new Bundle();
			bundle.putString("year", this.selectedYear);
			// StampInfo parses this string with Integer.valueOf, so it must stay numeric.
			bundle.putString("page", "0");
			intent.putExtras(bundle);
			this.startActivity(intent);
		}
	}

}
