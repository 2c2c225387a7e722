package xxt.com.cn.ui.bus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.LoadingDialog;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.SearchQuery;

/**
 * 换乘查询页：输入起点和终点，各自从找到的站点中选定后打开换乘方案（历史类型 12，名称
 * "起点--终点"，附加 "x1,y1;x2,y2"）。输入页列出历史，结果页列出候选站点
 */
public class TransferQueryPanel implements QueryCallback, AdapterView.OnItemClickListener {
	private final BasicActivity activity;
	private final LoadingDialog loading;
	private final BusDataHelper busDb;
	private final int historyType;
	private final Class<?> screen;
	private final SearchQuery search;
	private final EditText startInput, endInput;
	private final ListView list;
	private final List<HashMap<String, Object>> history = new ArrayList<HashMap<String, Object>>();
	private final SimpleAdapter historyAdapter;
	public final ResultPanel resultPanel;
	public boolean onInputPage = true;
	public boolean startChosen = false, endChosen = false;
	private String startX, startY, endX, endY;

	public TransferQueryPanel(RealBusMain main, LoadingDialog loading, BusDataHelper busDb, TabHost tabHost) {
		this(main, loading, busDb, "bus", 12, RealtimeBusTransfer.class, R.id.transfer_reativelayout,
				R.id.transfer_datalist);
	}

	/** 其他交通方式（水巴接驳）的换乘查询页 */
	protected TransferQueryPanel(BasicActivity activity, LoadingDialog loading, BusDataHelper busDb, String kind,
			int historyType, Class<?> screen, int layoutId, int listId) {
		this.activity = activity;
		this.loading = loading;
		this.busDb = busDb;
		this.historyType = historyType;
		this.screen = screen;
		search = new SearchQuery(true, kind);
		View layout = activity.findViewById(layoutId);
		startInput = (EditText) layout.findViewById(R.id.transfer_start_input);
		endInput = (EditText) layout.findViewById(R.id.transfer_end_input);
		list = (ListView) activity.findViewById(listId);
		historyAdapter = new SimpleAdapter(activity, history, android.R.layout.simple_list_item_2,
				new String[] { "name", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 });
		resultPanel = new ResultPanel(activity);
		list.setOnItemClickListener(this);
		showInputPage();
	}

	/** 输入页：列出换乘历史 */
	public final void showInputPage() {
		onInputPage = true;
		list.setAdapter(historyAdapter);
		refresh();
	}

	public final void refresh() {
		if (!onInputPage)
			return;
		history.clear();
		for (HashMap<String, Object> row : busDb.getHistory(historyType)) {
			row.put("detail", "查询历史");
			history.add(row);
		}
		historyAdapter.notifyDataSetChanged();
	}

	public final void busTransferClear() {
		startInput.setText("");
		endInput.setText("");
		startChosen = false;
		endChosen = false;
		resultPanel.reset();
		showInputPage();
	}

	/** 起点和终点对调，已选定的站点一起对调 */
	public final void exchangeStation() {
		String text = startInput.getText().toString();
		startInput.setText(endInput.getText().toString());
		endInput.setText(text);
		boolean chosen = startChosen;
		startChosen = endChosen;
		endChosen = chosen;
		String x = startX, y = startY;
		startX = endX;
		startY = endY;
		endX = x;
		endY = y;
	}

	/** 先选定起点，再选定终点，都选定后查询换乘方案 */
	public final void submitTransfer() {
		String start = startInput.getText().toString().trim(), end = endInput.getText().toString().trim();
		if (start.equals("") || end.equals("")) {
			activity.showLoadingMessage("请输入起点和终点");
		} else if (!startChosen || !endChosen) {
			search.setKeyword(startChosen ? end : start);
			loading.show("提示信息", startChosen ? "正在查找终点..." : "正在查找起点...", null);
			search.query(this);
		} else {
			Intent intent = new Intent(activity, screen);
			intent.putExtra("start", start);
			intent.putExtra("end", end);
			intent.putExtra("startX", startX);
			intent.putExtra("startY", startY);
			intent.putExtra("endX", endX);
			intent.putExtra("endY", endY);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onQueryComplete(int result, String message) {
		loading.dismiss();
		if (result != 1) {
			activity.showLoadingMessage(message);
			return;
		}
		resultPanel.reset();
		for (HashMap<String, Object> row : search.getRows()) {
			row.put("detail", (startChosen ? "选为终点，途经：" : "选为起点，途经：") + row.get("lines"));
			resultPanel.rows.add(row);
		}
		onInputPage = false;
		list.setAdapter(resultPanel.adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onInputPage) {
			// 历史："起点--终点" 和 "x1,y1;x2,y2"
			HashMap<String, Object> row = history.get(position);
			String[] names = ((String) row.get("name")).split("--");
			String[] points = ((String) row.get("extra")).split(";");
			startInput.setText(names[0]);
			endInput.setText(names[1]);
			startX = points[0].split(",")[0];
			startY = points[0].split(",")[1];
			endX = points[1].split(",")[0];
			endY = points[1].split(",")[1];
			startChosen = true;
			endChosen = true;
		} else {
			HashMap<String, Object> row = resultPanel.rows.get(position);
			if (!startChosen) {
				startInput.setText((String) row.get("name"));
				startX = (String) row.get("x");
				startY = (String) row.get("y");
				startChosen = true;
			} else {
				endInput.setText((String) row.get("name"));
				endX = (String) row.get("x");
				endY = (String) row.get("y");
				endChosen = true;
			}
			resultPanel.reset();
			showInputPage();
		}
		submitTransfer();
	}
}
