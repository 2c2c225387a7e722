package xxt.com.cn.basic.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 主页功能表 function：主页按 functionOrder 显示 visibility=1 的功能，设置里可排序和隐藏
 */
public class HomeDatabase {
	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public HomeDatabase(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	public final ArrayList<FunctionItem> query(String selection, String[] args, String orderBy) {
		ArrayList<FunctionItem> items = new ArrayList<FunctionItem>();
		Cursor c = db.query("function", new String[] { "name", "icon", "className", "typeKey",
				"typeValue", "visibility" }, selection, args, null, null, orderBy);
		while (c.moveToNext()) {
			FunctionItem item = new FunctionItem();
			item.name = c.getString(0);
			item.icon = c.getString(1);
			item.className = c.getString(2);
			item.typeKey = c.getString(3);
			item.typeValue = c.getString(4);
			item.visible = c.getInt(5) == 1;
			items.add(item);
		}
		c.close();
		return items;
	}

	/** 全部功能，按主页上的顺序 */
	public final ArrayList<FunctionItem> loadItems() {
		return query(null, null, "functionOrder asc");
	}

	public final void clearItems() {
		db.delete("function", null, null);
	}

	/** 按列表的顺序保存 */
	public final void saveItems(ArrayList<FunctionItem> items) {
		for (int i = 0; i < items.size(); i++)
			DatabaseHelper.insertFunction(db, items.get(i), i);
	}

	public final void close() {
		helper.close();
	}
}
