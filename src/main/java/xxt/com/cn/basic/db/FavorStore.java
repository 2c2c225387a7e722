package xxt.com.cn.basic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.basic.storage.DatabaseHelper;
import xxt.com.cn.model.FavoriteRecord;

/**
 * 收藏（表 favorite），每种类型最多 50 条
 */
public class FavorStore {
	static final int MAX_PER_TYPE = 50;
	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public FavorStore(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	/** @return 0 已加入，1 已经有了，2 已满，-1 失败 */
	public final int addFavorite(int type, String name, String extra, String details, String coords) {
		String[] args = { String.valueOf(type), name };
		if (count("type=? and name=?", args) > 0)
			return 1;
		if (count("type=?", new String[] { args[0] }) >= MAX_PER_TYPE)
			return 2;
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("name", name);
		values.put("extra", extra);
		values.put("details", details);
		values.put("coords", coords);
		return db.insert("favorite", null, values) == -1 ? -1 : 0;
	}

	private int count(String selection, String[] args) {
		Cursor c = db.query("favorite", new String[] { "count(*)" }, selection, args, null, null, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	public final List<FavoriteRecord> getFavorites() {
		return query(null, null);
	}

	public final List<FavoriteRecord> getFavorites(int type) {
		return query("type=?", new String[] { String.valueOf(type) });
	}

	private List<FavoriteRecord> query(String selection, String[] args) {
		List<FavoriteRecord> records = new ArrayList<FavoriteRecord>();
		Cursor c = db.query("favorite", new String[] { "id", "type", "name", "extra", "details", "coords" },
				selection, args, null, null, "id desc");
		while (c.moveToNext())
			records.add(new FavoriteRecord(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3),
					c.getString(4), c.getString(5)));
		c.close();
		return records;
	}

	public final void deleteFavorite(int id) {
		db.delete("favorite", "id=?", new String[] { String.valueOf(id) });
	}

	public final void close() {
		helper.close();
	}
}
