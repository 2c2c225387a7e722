/*
 * Loads the list of areas for post office lookup and shows them in a spinner. On search it opens
 * PostalOutletsInfo with the chosen area, the typed condition and page "0". onCreate binds the
 * views, creates an OutletLoader and starts it with loadListener. showAreas fills areaSpinner from
 * areaNames and records the default area.
 */
package xxt.com.cn.ui.postaldelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.data.OutletLoader;
import xxt.com.cn.query.QueryCallback;

/**
 * 邮政网点查询<br>
 * 
 * @extends BasicActivity<br>
 */
public class PostalOutlets extends BasicActivity {

	/** 地区名称 */
	String[] areaNames = {};

	/** 地区下拉框 */
	Spinner areaSpinner;

	/** 输入的查询条件 */
	private EditText conditionInput;

	/** 选定的地区 */
	String selectedArea;

	/** 监听Spinner */
	private OnTouchListener touchListener = new OutletTouchListener(this);

	/** 数据加载 */
	OutletLoader outletLoader;

	/** 数据加载监听 */
	private QueryCallback loadListener = new OutletLoadListener(this);

	/** 监听地区是否被选中 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new OutletItemSelectedListener(
			this);

	/** 加载数据 */
	final void initData() {
		outletLoader.load();
		outletLoader.setCallback(loadListener);
	}

	/** 显示地区下拉框，默认选中第一个地区 */
	static void showAreas(PostalOutlets outlets) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(outlets,
				android.R.layout.simple_spinner_item, outlets.areaNames);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		outlets.areaSpinner.setAdapter(adapter);
		outlets.areaSpinner.setSelection(0);
		// Index 0 is read directly, so areaNames must hold at least one name before this is
		// called. selectedArea then matches the spinner's first row even before any selection
		// event.
		outlets.selectedArea = outlets.areaNames[0];
		outlets.areaSpinner.setOnItemSelectedListener(outlets.itemSelectedListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903186);

		conditionInput = (EditText) findViewById(R.id.conditionInput);

		areaSpinner = (Spinner) this.findViewById(R.id.areaSpinner);
		areaSpinner.setOnTouchListener(touchListener);

		outletLoader = new OutletLoader(this);

		initData();
	}

	/** 网点查询 */
	public void postOutletsSearch(View v) {
		// areaNames stays the empty initial array until it is replaced, so zero length stops the
		// search with a message instead of starting a query with no area.
		if (areaNames.length == 0) {
			this.showLoadingWithTitle("提示信息", "区域不能为空");
		} else {
			Intent intent = new Intent(this, PostalOutletsInfo.class);
			Bundle bundle = new Bundle();
			bundle.putString("area", this.selectedArea);
			bundle.putString("condition", this.conditionInput.getText()
					.toString());
			// Passed as a string because PostalOutletsInfo parses it with Integer.valueOf.
			bundle.putString("page", "0");
			intent.putExtras(bundle);
			this.startActivity(intent);
		}
	}

}
