package xxt.com.cn.ui.postaldelivery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

/**
 * 邮政快递<br>
 * 
 * @extends BasicActivity<br>
 */
public class PostalDelivery extends BasicActivity {

	/** 邮政功能图标 */
	private final int itemIcons[] = new int[] { 2130837922,
			2130837923, 2130837924 };

	/** 适配器使用的键 */
	private final String fromKeys[] = new String[] { "itemImage" };

	/** 显示图标的控件ID */
	private final int toIds[] = new int[] { R.id.grid_item_button };

	/** 全部邮政功能 */
	private List items = new ArrayList();

	/** 显示图标的九宫格 */
	private GridView gridView;

	/** 点击监听 */
	private AdapterView.OnItemClickListener itemClickListener = new PostalClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903185);

		gridView = (GridView) this.findViewById(R.id.gridList); // 获取显示图标的对象

		// Each icon gets one map under the key "itemImage". That key must match fromKeys so
		// SimpleAdapter binds it to R.id.grid_item_button, and grid order follows itemIcons.
		for (int i = 0; i < this.itemIcons.length; i++) { // 生成多张图片
			HashMap map = new HashMap();
			map.put("itemImage", this.itemIcons[i]);
			this.items.add(map);
		}
		// 生成适配器，数组===》ImageItem组件
		ListAdapter listAdapter = new SimpleAdapter(this, this.items,
				2130903154, this.fromKeys, this.toIds);
		gridView.setAdapter(listAdapter); // 为九宫格添加数据

		// A transparent selector hides the default highlight on pressed or focused cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(itemClickListener); // 添加点击监听

	}
}
