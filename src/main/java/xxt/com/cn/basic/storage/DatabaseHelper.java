package xxt.com.cn.basic.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 程序的数据库 xxt.db：主页功能、收藏、查询历史和到站提醒。
 * 初次创建时由 assets/functions.txt 填入主页功能（每行：名称、图标、界面类名、参数名、参数值，以 tab 分隔）
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context.getApplicationContext(), "xxt.db", null, 1);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table function (id integer primary key autoincrement, name text, icon text,"
				+ " className text, typeKey text, typeValue text, visibility integer, functionOrder integer)");
		db.execSQL("create table favorite (id integer primary key autoincrement, type integer, name text,"
				+ " extra text, details text, coords text)");
		db.execSQL("create table history (id integer primary key autoincrement, type integer, name text,"
				+ " flag text, extra text)");
		db.execSQL("create table remind (id integer primary key autoincrement, stationName text,"
				+ " lineName text, startTime text, stationsAhead text, lineDirection text, routeName text,"
				+ " state text, repeatDays text, vibrateMode text, stationCode text, createDate text,"
				+ " enabled text, everyday text, synced text, remark text, stationCount text, stationId text)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("functions.txt"), "UTF-8"));
			FunctionItem item = new FunctionItem();
			item.visible = true;
			String line;
			for (int order = 0; (line = reader.readLine()) != null; order++) {
				String[] fields = line.split("\t");
				item.name = fields[0];
				item.icon = fields[1];
				item.className = fields[2];
				item.typeKey = fields[3];
				item.typeValue = fields[4];
				insertFunction(db, item, order);
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("assets/functions.txt", e);
		}
	}

	static void insertFunction(SQLiteDatabase db, FunctionItem item, int order) {
		ContentValues values = new ContentValues();
		values.put("name", item.name);
		values.put("icon", item.icon);
		values.put("className", item.className);
		values.put("typeKey", item.typeKey);
		values.put("typeValue", item.typeValue);
		values.put("visibility", item.visible ? 1 : 0);
		values.put("functionOrder", order);
		db.insert("function", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
