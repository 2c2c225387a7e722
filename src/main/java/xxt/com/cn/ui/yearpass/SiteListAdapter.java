package xxt.com.cn.ui.yearpass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 年票网点：每个网点一组，展开后是地址、电话和营业时间
 */
class SiteListAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	private final List sites;

	SiteListAdapter(Context context, List sites) {
		this.inflater = LayoutInflater.from(context);
		this.sites = sites;
	}

	@Override
	public int getGroupCount() {
		return sites.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return sites.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Map site = (Map) sites.get(groupPosition);
		return site.get("address") + "\n电话：" + site.get("phone") + "\n营业时间：" + site.get("hours");
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return text(convertView, parent, (String) ((Map) getGroup(groupPosition)).get("name"));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return text(convertView, parent, (String) getChild(groupPosition, childPosition));
	}

	private View text(View convertView, ViewGroup parent, String text) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
