/*
 * Shows a favourites screen: onCreate inflates the layout, fills two in-memory lists of four
 * hard-coded strings each, one of category names and one of routes, and binds them to the ListView
 * through FavorAdapter.
 */
package xxt.com.cn.ui.setting.favorite;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class Favor extends BasicActivity{

	private ArrayList categories, routes;
	private FavorAdapter adapter;
	
	@Override
	public void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		this.setContentView(R.layout.setting_favorite);
		
		ListView list = (ListView)this.findViewById(R.id.setting_favorite_item);
		categories = new ArrayList();
		categories.add("路况简图");
		categories.add("公交换乘");
		categories.add("出行规划");
		categories.add("客运信息");
		routes = new ArrayList();
		routes.add("天目南路");
		routes.add("员村遗址花园--广州东站");
		routes.add("正佳--电视塔");
		routes.add("广州--杭州");
		// Routes are passed before categories, and nothing here saves or reloads either list.
		adapter = new FavorAdapter(this, routes, categories);
		list.setAdapter(adapter);
	}
	
}
