/*
 * Lets the user pick an express company and enter a tracking number, then runs a query for that
 * pair. onCreate binds the views, creates an ExpressLoader and starts it with loadListener. The
 * static helpers fill the parallel companyNames/companyCodes arrays, show them in the spinner,
 * store query results in companyItems and bind them to resultList through ExpressResultAdapter. A
 * search runs only once the input passes InputValidator and expressCompany has been set.
 */
package xxt.com.cn.ui.postaldelivery;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.data.ExpressLoader;
import xxt.com.cn.data.ExpressQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.data.entity.ExpressCompany;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 快递单号查询<br>
 * 
 * @extends BasicActivity<br>
 */
public class ExpressActivity extends BasicActivity {

	/** 快递公司下拉框 */
	Spinner provinceSpinner;

	/** 快递公司简称 */
	String[] companyNames = {};

	/** 快递公司编码 */
	String[] companyCodes = {};

	/** 查询结果列表数据 */
	List companyItems = new ArrayList();

	/** 快递号输入框 */
	private EditText numberInput;

	/** 查询条件 */
	private String expressNumber;

	/** 选中的快递公司 */
	String expressCompany;

	/** 监听Spinner */
	private OnTouchListener touchListener = new ExpressTouchListener(this);

	/** 数据加载 */
	ExpressLoader expressLoader;

	/** 数据加载监听 */
	private QueryCallback loadListener = new ExpressLoadListener(this);

	/** 快递公司点击事件 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new ExpressItemSelectedListener(
			this);

	/** 快递查询 */
	ExpressQuery expressQuery;

	/** 显示查询结果 */
	ListView resultList;

	/** 监听查询结果 */
	private QueryCallback queryListener = new ExpressQueryListener(this);

	/** 从加载的快递公司中取出简称和编码 */
	static void fillCompanies(ExpressActivity activity, List companies) {
		// Both arrays take the list's size, and index i of each holds the same company's name and
		// code, so one spinner position can index either array. An empty list leaves two empty
		// arrays, and an element that is not an ExpressCompany throws ClassCastException.
		activity.companyNames = new String[companies.size()];
		activity.companyCodes = new String[companies.size()];
		for (int i = 0; i < companies.size(); i++) {
			activity.companyNames[i] = ((ExpressCompany) companies.get(i)).getName();
			activity.companyCodes[i] = ((ExpressCompany) companies.get(i)).getCode();
		}
	}

	/** 保存查询结果 */
	static void setResults(ExpressActivity activity, List results) {
		// The old list is emptied in place before the field moves, so anything still holding it
		// sees it empty. A null result leaves companyItems as that emptied list.
		activity.companyItems.clear();
		if (results != null) {
			activity.companyItems = results;
		}
	}

	final void initData() {
		expressLoader.load();
		expressLoader.setCallback(loadListener);
	}

	/** 显示快递公司下拉框 */
	static void showCompanies(ExpressActivity activity) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, activity.companyNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.provinceSpinner.setAdapter(adapter);
		// Position 0 is selected before the listener is attached.
		activity.provinceSpinner.setSelection(0);
		activity.provinceSpinner.setOnItemSelectedListener(activity.itemSelectedListener);
	}

	/** 显示查询结果 */
	static void showResults(ExpressActivity activity) {
		ExpressResultAdapter resultAdapter = new ExpressResultAdapter(activity, activity);
		activity.resultList.setAdapter(resultAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903111);

		provinceSpinner = (Spinner) this.findViewById(R.id.expressSpinner);
		provinceSpinner.setOnTouchListener(touchListener);

		expressLoader = new ExpressLoader(this);

		numberInput = (EditText) this.findViewById(R.id.expressNumberInput);
		resultList = (ListView) this.findViewById(R.id.expressInfo);

		initData();
	}

	/** 快递号查询 */
	public void searchExpressClick(View v) {
		expressQuery = new ExpressQuery(this);
		if (InputValidator.validate(numberInput, this)) {
			expressNumber = numberInput.getText().toString().trim();
			// trim() on toString() yields a non-null string, so the check that matters is
			// expressCompany, which starts null. Without a company the click sends no query.
			if (expressNumber != null && expressCompany != null) {
				expressQuery.query(expressCompany, expressNumber);
				expressQuery.setCallback(queryListener);
			}
		}
	}

}
