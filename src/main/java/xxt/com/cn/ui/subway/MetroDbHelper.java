package xxt.com.cn.ui.subway;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 地铁数据库 metro.db：线路表 MetroLine(lineid, lineNum, lineName, color, 首末班时间, hop 每站分钟数) 和
 * 站点表 MetroStation(lineid, seq, name, x, y 示意图位置, lng, lat)。初次打开时由 assets/metro.sql 建立
 */
public class MetroDbHelper extends SQLiteOpenHelper {
	private final Context context;
	private SQLiteDatabase database;

	public MetroDbHelper(Context context) {
		super(context.getApplicationContext(), "metro.db", null, 1);
		this.context = context.getApplicationContext();
	}

	public final void open() {
		database = getReadableDatabase();
	}

	public final SQLiteDatabase getDatabase() {
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("metro.sql"),
					"UTF-8"));
			StringBuilder statement = new StringBuilder();
			for (String line; (line = reader.readLine()) != null;) {
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("assets/metro.sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
