// Stand-in for the MapABC map SDK's map item (com.mapabc.mapapi.core.OverlayItem), a vendor library
// that can't be had here: a point with a title and a text.
package com.mapabc.mapapi.core;

public class OverlayItem {
	protected final GeoPoint point;
	protected final String title;
	protected final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
