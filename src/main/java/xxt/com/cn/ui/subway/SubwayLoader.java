package xxt.com.cn.ui.subway;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.model.StationInfo;
import xxt.com.cn.model.SubwayLine;

/**
 * 从地铁数据库读出线路和站点（读一次后留在内存）；各站的首末班时间由线路的首末班时间和站序推算
 */
class SubwayLoader {
	private static List<SubwayLine> lines;

	/** 各线路，站点按顺序 */
	static synchronized List<SubwayLine> loadLines(Context context) {
		if (lines != null)
			return lines;
		List<SubwayLine> loaded = new ArrayList<SubwayLine>();
		MetroDbHelper helper = new MetroDbHelper(context);
		helper.open();
		SQLiteDatabase db = helper.getDatabase();
		Cursor c = db.rawQuery("select lineid, lineNum, lineName, color, forwardFirst, forwardLast, backwardFirst,"
				+ " backwardLast, hop from MetroLine order by lineid", null);
		while (c.moveToNext()) {
			SubwayLine line = new SubwayLine(c.getString(1), c.getString(2), Color.parseColor(c.getString(3)));
			Cursor s = db.rawQuery("select seq, name, x, y, lng, lat from MetroStation where lineid=? order by seq",
					new String[] { c.getString(0) });
			int count = s.getCount(), hop = c.getInt(8);
			while (s.moveToNext()) {
				int seq = s.getInt(0);
				String[] times = { shift(c.getString(4), seq * hop), shift(c.getString(5), seq * hop),
						shift(c.getString(6), (count - 1 - seq) * hop), shift(c.getString(7), (count - 1 - seq) * hop) };
				line.getStations().add(new StationInfo(line, seq, s.getString(1), s.getFloat(2), s.getFloat(3),
						s.getDouble(4), s.getDouble(5), times));
			}
			s.close();
			loaded.add(line);
		}
		c.close();
		helper.close();
		lines = loaded;
		return lines;
	}

	/** "HH:mm" 加上若干分钟 */
	private static String shift(String time, int minutes) {
		int total = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3)) + minutes;
		return String.format("%02d:%02d", total / 60 % 24, total % 60);
	}

	/** 所有线路上的站（换乘站每条线路一个） */
	static List<StationInfo> loadStations(Context context) {
		List<StationInfo> stations = new ArrayList<StationInfo>();
		for (SubwayLine line : loadLines(context))
			stations.addAll(line.getStations());
		return stations;
	}

	/** 换乘站的名称 */
	static List<String> loadTransfers(Context context) {
		List<String> seen = new ArrayList<String>(), transfers = new ArrayList<String>();
		for (StationInfo station : loadStations(context)) {
			if (seen.contains(station.getName()) && !transfers.contains(station.getName()))
				transfers.add(station.getName());
			seen.add(station.getName());
		}
		return transfers;
	}

	static List<String> loadLineNames(Context context) {
		List<String> names = new ArrayList<String>();
		for (SubwayLine line : loadLines(context))
			names.add(line.getName());
		return names;
	}

	/** 各站名称，不重复 */
	static List<String> loadStationNames(Context context) {
		List<String> names = new ArrayList<String>();
		for (StationInfo station : loadStations(context))
			if (!names.contains(station.getName()))
				names.add(station.getName());
		return names;
	}
}
