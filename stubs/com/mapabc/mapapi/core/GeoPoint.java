// Stand-in for the MapABC map SDK's point (com.mapabc.mapapi.core.GeoPoint), a vendor library that
// can't be had here: a latitude and a longitude in millionths of a degree.
package com.mapabc.mapapi.core;

public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
