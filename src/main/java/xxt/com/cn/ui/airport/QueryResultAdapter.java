package xxt.com.cn.ui.airport;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 查询结果列表的适配器：每行的字段按顺序填到行布局的各个视图
 */
public class QueryResultAdapter extends SimpleAdapter {

	public QueryResultAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
