// Stand-in for the MapABC map SDK's map view (com.mapabc.mapapi.map.MapView), a vendor library that
// can't be had here. Rendering a map is outside this build: an empty view that keeps the centre and
// zoom level it is given, and turns a tap into the point under the finger for its tap listener.
package com.mapabc.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapabc.mapapi.core.GeoPoint;

public class MapView extends FrameLayout {
	private GeoPoint center;
	private int zoom;
	private OnTapListener tapListener;

	public interface OnTapListener {
		void onTap(GeoPoint point);
	}

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	public GeoPoint getCenter() {
		return center;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public int getZoom() {
		return zoom;
	}

	public void setOnTapListener(OnTapListener listener) {
		tapListener = listener;
	}

	/**
	 * A tap ends when the finger lifts. The view's middle is the centre; at zoom level z the 360
	 * degrees of longitude span 256 * 2^z pixels, and a degree of latitude spans 1 / cos(latitude)
	 * times as many.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null) {
			double degrees = 360.0 / (256L << zoom);
			double lat = center.getLatitudeE6() / 1E6;
			double lng = center.getLongitudeE6() / 1E6 + (event.getX() - getWidth() / 2.0) * degrees;
			lat += (getHeight() / 2.0 - event.getY()) * degrees * Math.cos(Math.toRadians(lat));
			tapListener.onTap(new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6)));
		}
		return true;
	}
}
