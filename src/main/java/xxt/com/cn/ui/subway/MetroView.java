package xxt.com.cn.ui.subway;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.model.StationInfo;
import xxt.com.cn.model.SubwayLine;

/**
 * 地铁示意图：画出各线路和站点，突出 HighlightHelper 中的线路，标出换乘的起点和终点。点一个站：
 * 查站时填入查站框，查换乘时填入正在选的出发或到达框
 */
public class MetroView extends View {
	static final int STATION_MODE = 0, TRANSFER_MODE = 1, LINE_MODE = 2;
	private Subway activity;
	private List<SubwayLine> lines = new ArrayList<SubwayLine>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float scale = 0.8f;
	private float offsetX, offsetY;
	private boolean showAllLines = true;
	private int mode = TRANSFER_MODE;
	/** 换乘时点站填入哪个框：1 出发，2 到达 */
	private int target = 1;
	private String startName, endName;

	public MetroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(14);
	}

	final void setActivity(Subway activity) {
		this.activity = activity;
	}

	final void setMapData(List<SubwayLine> lines) {
		this.lines = lines;
		invalidate();
	}

	final void setScale(float scale) {
		this.scale = scale;
		invalidate();
	}

	/** 把示意图上的 (x, y) 移到视图中间 */
	final void centerOn(float x, float y) {
		offsetX = x - getWidth() / 2f / scale;
		offsetY = y - getHeight() / 2f / scale;
		invalidate();
	}

	final void refresh() {
		invalidate();
	}

	final void setShowAllLines(boolean showAllLines) {
		this.showAllLines = showAllLines;
		invalidate();
	}

	final void clearRoute() {
		invalidate();
	}

	final void clearHighlight() {
		startName = null;
		endName = null;
		invalidate();
	}

	final void exchangeStations() {
		String name = startName;
		startName = endName;
		endName = name;
		invalidate();
	}

	final void showStationMode() {
		mode = STATION_MODE;
	}

	final void showTransferMode() {
		mode = TRANSFER_MODE;
	}

	final void showLineMode() {
		mode = LINE_MODE;
	}

	/** 换乘时下一次点站填入出发（1）或到达（2）框 */
	final void pickFor(int target) {
		this.target = target;
	}

	final void release() {
		activity = null;
		lines = new ArrayList<SubwayLine>();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(scale, scale);
		canvas.translate(-offsetX, -offsetY);
		for (SubwayLine line : lines) {
			boolean strong = showAllLines || activity == null || activity.getHighlighter().isHighlighted(line);
			paint.setColor(strong ? line.getColor() : Color.LTGRAY);
			paint.setStrokeWidth(6);
			List<StationInfo> stations = line.getStations();
			for (int i = 1; i < stations.size(); i++)
				canvas.drawLine(stations.get(i - 1).getX(), stations.get(i - 1).getY(), stations.get(i).getX(),
						stations.get(i).getY(), paint);
			for (StationInfo station : stations) {
				paint.setColor(station.getName().equals(startName) ? Color.GREEN
						: station.getName().equals(endName) ? Color.RED : Color.WHITE);
				canvas.drawCircle(station.getX(), station.getY(), 6, paint);
				paint.setColor(strong ? Color.BLACK : Color.GRAY);
				canvas.drawText(station.getName(), station.getX() + 8, station.getY() - 8, paint);
			}
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP || activity == null)
			return true;
		StationInfo picked = stationAt(event.getX() / scale + offsetX, event.getY() / scale + offsetY);
		if (picked == null || mode == LINE_MODE)
			return true;
		if (mode == STATION_MODE) {
			activity.fillInput(0, picked.getName());
		} else {
			activity.fillInput(target, picked.getName());
			if (target == 1)
				startName = picked.getName();
			else
				endName = picked.getName();
			target = target == 1 ? 2 : 1;
		}
		invalidate();
		return true;
	}

	/** 离 (x, y) 30 以内最近的站 */
	private StationInfo stationAt(float x, float y) {
		StationInfo nearest = null;
		double best = 30;
		for (SubwayLine line : lines)
			for (StationInfo station : line.getStations()) {
				double d = Math.hypot(station.getX() - x, station.getY() - y);
				if (d < best) {
					best = d;
					nearest = station;
				}
			}
		return nearest;
	}
}
