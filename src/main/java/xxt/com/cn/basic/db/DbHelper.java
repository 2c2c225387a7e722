package xxt.com.cn.basic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.basic.storage.DatabaseHelper;
import xxt.com.cn.bean.ReminderBean;

/**
 * 到站提醒（表 remind），最多 10 条
 */
public class DbHelper {
	static final int MAX_REMINDS = 10;
	private static final String[] COLUMNS = { "stationName", "lineName", "startTime", "stationsAhead",
			"lineDirection", "routeName", "state", "repeatDays", "vibrateMode", "stationCode", "createDate",
			"enabled", "everyday", "synced", "remark", "stationCount", "stationId" };
	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public DbHelper(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	private static ContentValues values(String... fields) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++)
			values.put(COLUMNS[i], fields[i]);
		return values;
	}

	/** @return 0 已加入，1 同一线路、方向、站点和时间的提醒已经有了，2 已满，-1 失败 */
	public final int addRemind(String stationName, String lineName, String startTime, String stationsAhead,
			String lineDirection, String routeName, String state, String repeatDays, String vibrateMode,
			String stationCode, String createDate, String enabled, String everyday, String synced,
			String remark, String stationCount, String stationId) {
		Cursor c = db.query("remind", new String[] { "count(*)" },
				"lineName=? and lineDirection=? and stationName=? and startTime=?",
				new String[] { String.valueOf(lineName), String.valueOf(lineDirection), String.valueOf(stationName),
						String.valueOf(startTime) }, null, null, null);
		c.moveToFirst();
		int same = c.getInt(0);
		c.close();
		if (same > 0)
			return 1;
		c = db.query("remind", new String[] { "count(*)" }, null, null, null, null, null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		if (count >= MAX_REMINDS)
			return 2;
		return db.insert("remind", null, values(stationName, lineName, startTime, stationsAhead,
				lineDirection, routeName, state, repeatDays, vibrateMode, stationCode, createDate, enabled,
				everyday, synced, remark, stationCount, stationId)) == -1 ? -1 : 0;
	}

	public final void updateRemind(int id, String stationName, String lineName, String startTime,
			String stationsAhead, String lineDirection, String routeName, String state, String repeatDays,
			String vibrateMode, String stationCode, String createDate, String enabled, String everyday,
			String synced, String remark, String stationCount, String stationId) {
		db.update("remind", values(stationName, lineName, startTime, stationsAhead, lineDirection,
				routeName, state, repeatDays, vibrateMode, stationCode, createDate, enabled, everyday, synced,
				remark, stationCount, stationId), "id=?", new String[] { String.valueOf(id) });
	}

	/** 只改提醒的时间 */
	public final void updateRemind(int id, String startTime) {
		ContentValues values = new ContentValues();
		values.put("startTime", startTime);
		db.update("remind", values, "id=?", new String[] { String.valueOf(id) });
	}

	public final void deleteRemind(int id) {
		db.delete("remind", "id=?", new String[] { String.valueOf(id) });
	}

	public final List<ReminderBean> getReminds() {
		List<ReminderBean> reminds = new ArrayList<ReminderBean>();
		Cursor c = db.query("remind", new String[] { "id", "stationName", "lineName", "startTime",
				"stationsAhead", "lineDirection", "routeName", "repeatDays", "vibrateMode", "stationCode",
				"stationCount", "stationId" }, null, null, null, null, "id");
		while (c.moveToNext()) {
			ReminderBean bean = new ReminderBean();
			bean.setFields(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
					c.getString(10), c.getString(11));
			reminds.add(bean);
		}
		c.close();
		return reminds;
	}

	public final void close() {
		helper.close();
	}
}
