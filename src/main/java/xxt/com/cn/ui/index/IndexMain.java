/*
 * Builds a grid of four image buttons for the index menu and hands cell clicks to
 * IndexItemClickListener, which is given this activity.
 */
package xxt.com.cn.ui.index;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class IndexMain extends BasicActivity {
	private GridView gridView;
	/**
	 * Drawable ids in grid order, so grid position i shows itemImages[i].
	 */
	private int[] itemImages = new int[] { 2130837721, 2130837724,
			2130837725, 2130837723 };
	private List<HashMap<String, Integer>> items = new ArrayList<HashMap<String, Integer>>();
	AdapterView.OnItemClickListener itemClickListener = new IndexItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903132);
		gridView = (GridView) this.findViewById(R.id.index_main_grid);
		// Each row map holds one entry under the key itemImage, which the adapter below binds to
		// the grid_item_button view of its cell.
		for (int i = 0; i < itemImages.length; i++) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("itemImage", itemImages[i]);
			items.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				2130903154, new String[] { "itemImage" },
				new int[] { R.id.grid_item_button });
		gridView.setAdapter(adapter);
		// ColorDrawable(0) is fully transparent, so a pressed or selected cell shows no highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(itemClickListener);
	}

}
