/*
 * A road video list screen. onCreate starts a RoadInfoService query with a RoadListCallback.
 * showRoadList then puts roadNames into an ArrayAdapter and connects the IndexLayout, calling
 * initViews before setIndexAdapter as that class needs, with an IndexSelectHandler as the index
 * listener. A tap on a row finds the road in roadUrls by its display name and opens PlayVideo with
 * "roadname" and "url" extras.
 */
package xxt.com.cn.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Hashtable;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.data.RoadInfoService;

public class TrafficVideo extends BasicActivity implements AdapterView.OnItemClickListener{
	RoadInfoService roadService;
	String[] roadNames;
	/**
	 * Maps each road name to its RoadVideoInfo; onItemClick looks entries up by the text shown in
	 * the list.
	 */
	Hashtable roadUrls=new Hashtable();
	private QueryCallback roadListener=new RoadListCallback(this);
	IndexPositionListener indexListener=new IndexSelectHandler(this);
	IndexLayout indexLayout;

	/**
	 * roadNames must already be filled when this runs, because the ArrayAdapter reads it as given.
	 */
	static void showRoadList(TrafficVideo video) {
		ArrayAdapter adapter = new ArrayAdapter<>(video, 2130903147, video.roadNames);
		video.indexLayout = (IndexLayout) video.findViewById(2131100640);
		video.indexLayout.initViews(video.roadService.getIndexItems(), video);
		video.indexLayout.setIndexAdapter(adapter, video.indexListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_video);
		com.umeng.a.a_2.a(this, "122");
		roadService=new RoadInfoService(this);
		roadService.query(roadListener);
		
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		String roadName = ((Adapter)adapterView.getAdapter()).getItem(position).toString();
		// If no entry has this name, the tap does nothing.
		RoadVideoInfo road = (RoadVideoInfo)this.roadUrls.get(roadName);
		if (road != null)
			startActivityWithArrays(PlayVideo.class, new String[]{"roadname","url"},new String[]{roadName, road.getUrl()});
	
	}
	
}
