// Stand-in for the MapABC map SDK's map view (com.mapabc.mapapi.map.MapView), a vendor library that
// can't be had here. Rendering a map is outside this build: a plain, empty view.
package com.mapabc.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
