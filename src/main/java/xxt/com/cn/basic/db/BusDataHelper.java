package xxt.com.cn.basic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.basic.storage.DatabaseHelper;
import xxt.com.cn.model.HistoryRecord;

/**
 * 查询历史（表 history）：类型 10 公交线路、11 公交站点、12 公交换乘、13 航线、14 码头、15 水上换乘，
 * 每种最多 20 条；flag 为 "1" 表示已收藏
 */
public class BusDataHelper {
	static final int MAX_PER_TYPE = 20;
	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public BusDataHelper(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	/** @return 0 已记下（已有的只更新），2 已满，-1 失败 */
	public final int addHistory(int type, String name, String flag, String extra) {
		ContentValues values = new ContentValues();
		values.put("flag", flag);
		values.put("extra", extra);
		String[] args = { String.valueOf(type), name };
		if (db.update("history", values, "type=? and name=?", args) > 0)
			return 0;
		Cursor c = db.query("history", new String[] { "count(*)" }, "type=?", new String[] { args[0] },
				null, null, null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		if (count >= MAX_PER_TYPE)
			return 2;
		values.put("type", type);
		values.put("name", name);
		return db.insert("history", null, values) == -1 ? -1 : 0;
	}

	/** 没有时为 null */
	public final HistoryRecord findHistory(int type, String name) {
		Cursor c = db.query("history", new String[] { "id" }, "type=? and name=?",
				new String[] { String.valueOf(type), name }, null, null, null);
		HistoryRecord record = c.moveToFirst() ? new HistoryRecord(c.getInt(0)) : null;
		c.close();
		return record;
	}

	/** 某类型的历史，后加入的在前；每行 name、extra */
	public final List<HashMap<String, Object>> getHistory(int type) {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		Cursor c = db.query("history", new String[] { "name", "extra" }, "type=?",
				new String[] { String.valueOf(type) }, null, null, "id desc");
		while (c.moveToNext()) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("name", c.getString(0));
			row.put("extra", c.getString(1));
			rows.add(row);
		}
		c.close();
		return rows;
	}

	public final void updateFlag(int id, String flag) {
		ContentValues values = new ContentValues();
		values.put("flag", flag);
		db.update("history", values, "id=?", new String[] { String.valueOf(id) });
	}

	public final void close() {
		helper.close();
	}
}
