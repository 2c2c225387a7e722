package xxt.com.cn.ui.logistics;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.InfoService;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.util.validation.InputValidator;

/**
 * 物流各标签页的查询：按页上的条件查一个接口，结果为"项目：内容"的行。
 * 页上有结果列表（logistics_result_list）时结果在页内显示，返回键回到查询；否则在对话框中列出
 */
abstract class QueryPage implements QueryCallback {
	/** 结果正在页内显示 */
	boolean resultShown = false;

	final BasicActivity activity;
	private final String name;
	private InfoService service;

	QueryPage(BasicActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	final EditText input(int id) {
		return (EditText) activity.findViewById(id);
	}

	/** 各输入框都填了时，以其内容查询；keys 与 inputs 一一对应 */
	final void search(String[] keys, EditText... inputs) {
		String[] values = new String[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			activity.hideKeyboard(inputs[i].getWindowToken());
			if (!InputValidator.validate(inputs[i], activity))
				return;
			values[i] = inputs[i].getText().toString().trim();
		}
		search(keys, values);
	}

	final void search(String[] keys, String[] values) {
		service = new InfoService(activity, name);
		for (int i = 0; i < keys.length; i++)
			service.put(keys[i], values[i]);
		activity.showLoading("查询", "正在查询，请稍等...", null);
		service.request(this);
	}

	@Override
	public void onQueryComplete(int result, String message) {
		activity.hideLoading();
		if (result == 1)
			showItems(service.getItems());
		else
			activity.showMessage("提示信息", message);
	}

	private void showItems(List items) {
		ListView list = (ListView) activity.findViewById(R.id.logistics_result_list);
		if (list == null) {
			MessageDialog dialog = new MessageDialog(activity, "查询结果", "");
			dialog.setItems(items);
			dialog.setNeutralButton("关闭窗口", dialog.closeListener);
			dialog.show();
			return;
		}
		list.setAdapter(new SimpleAdapter(activity, items, android.R.layout.simple_list_item_2,
				new String[] { "itemLeft", "itemRight" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		activity.findViewById(R.id.logistics_query_panel).setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);
		resultShown = true;
	}

	/** 从页内的结果回到查询 */
	final void returnToQuery() {
		activity.findViewById(R.id.logistics_result_list).setVisibility(View.GONE);
		activity.findViewById(R.id.logistics_query_panel).setVisibility(View.VISIBLE);
		resultShown = false;
	}
}
