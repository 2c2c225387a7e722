// Stand-in for the MapABC SDK's place search, an online service: this replacement finds by name
// the places of a small Guangzhou data set, the "places" of stubs/data/city.json and the "roads" of
// stubs/data/places.json (the AMap replacement's files, folder -Damap.data). Each place comes back
// as an item with its point, its name as title and its address as text.
package com.mapabc.mapapi.poisearch;

import com.google.gson.Gson;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.core.OverlayItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private static List<OverlayItem> places;

	/** The places whose name holds the keyword, in the order of the data set */
	public static synchronized List<OverlayItem> search(String keyword) {
		if (places == null) {
			places = new ArrayList<OverlayItem>();
			read("city.json");
			read("places.json");
		}
		List<OverlayItem> found = new ArrayList<OverlayItem>();
		for (OverlayItem place : places)
			if (place.getTitle().contains(keyword))
				found.add(place);
		return found;
	}

	private static void read(String name) {
		File file = new File(System.getProperty("amap.data", "stubs/data"), name);
		try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Data data = new Gson().fromJson(reader, Data.class);
			for (Place place : data.places != null ? data.places : data.roads)
				places.add(new OverlayItem(new GeoPoint((int) Math.round(place.lat * 1E6),
						(int) Math.round(place.lng * 1E6)), place.name, place.address));
		} catch (IOException e) {
			throw new IllegalStateException("MapABC stand-in data not found: " + file.getAbsolutePath(), e);
		}
	}

	/** city.json holds places, places.json roads */
	private static class Data {
		List<Place> places;
		List<Place> roads;
	}

	private static class Place {
		String name;
		String address;
		double lat;
		double lng;
	}
}
