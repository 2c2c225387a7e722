/*
 * Base map activity that applies the saved skin theme in onCreate and, once a subclass calls
 * initMapView after setting a layout that contains R.id.map, exposes a MapController for that
 * view.
 */
package xxt.com.cn.map;

import android.os.Bundle;

import com.mapabc.mapapi.map.MapActivity;
import com.mapabc.mapapi.map.MapView;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.SkinManager;

public class NmapActivity extends MapActivity {

	protected MapController mapController;
	protected int skinType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkinManager.currentSkin=PrefStore.getInt("xxt.com.cn.ui.SkinType",5);
		
		skinType=SkinManager.currentSkin;
		// Skin numbers start at 1, so skin n uses themes[n-1]; the default of 5 picks themes[4].
		setTheme(SkinManager.themes[SkinManager.currentSkin-1]);
		
	}

	
	
	protected void initMapView() {
		MapView mapView = (MapView) findViewById(R.id.map);
		this.mapController = new MapController(mapView);
	}
	
	

	public final MapController getMapController() {
		return this.mapController;
	}

}
