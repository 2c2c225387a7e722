/*
 * Grid menu screen: onCreate turns each drawable in imageIds into a map under the key "image".
 * SimpleAdapter binds that key to the imgItem view of each cell, and taps go to a
 * GridItemClickListener built with this activity and byte 0.
 */
package xxt.com.cn.ui.yearpass;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class TicketMainActivity extends BasicActivity {
	private GridView gridView;
	private int[] imageIds = new int[] { R.drawable.icon_query, R.drawable.icon_myticket };
	/**
	 * Filled in onCreate with one map per image, in imageIds order, so grid positions match the
	 * array.
	 */
	private List items = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_main_page);
		
		for (int i = 0; i < imageIds.length; i++) {
			HashMap item = new HashMap();
			item.put("image", imageIds[i]);
			items.add(item);
		}
		gridView = (GridView) findViewById(R.id.ticketMainGrid);
		SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.monitor_main_page_cell, new String[] { "image" },
				new int[] { R.id.imgItem });
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this, (byte) 0));
	}
}
