// Stand-in for the MapABC map SDK's activity base (com.mapabc.mapapi.map.MapActivity), a vendor
// library that can't be had here. Rendering a map is outside this build: a plain Activity.
package com.mapabc.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
