/*
 * Shows the water-bus transfer plans between a start and an end point given in the launching
 * intent, and lets the user save the route as a favorite or share it. onCreate reads the names and
 * coordinates, builds the route key and coordinate key, and opens the favorite and history stores.
 * It records a type-15 history entry whose flag says whether a type-16 favorite with the same name
 * exists, then starts a BusQueryHelper query unless one is already running. The list is bound to
 * the shared `results` list, and a tapped plan opens WaterTransferDetail with that plan's
 * description and line sections. Both stores are closed in onDestroy.
 */
package xxt.com.cn.ui.waterbus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.query.BusQueryHelper;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.BusQueryListener;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.share.ShareByWeibo;

public class RealtimeWaterBusTransfer extends BasicActivity  implements AdapterView.OnItemClickListener{

	private SimpleAdapter adapter;
	private BusDataHelper historyDb;
	private ListView resultList;
	private Drawable selector; 
	private TextView startLabel,endLabel;
	private ImageButton favButton;
	/**
	 * Built in onCreate as start name + "--" + end name; the same string is the favorite's name
	 * and the history key, so onCreate and the favorite handler only match when both use this
	 * format.
	 */
	private String routeKey;									//站站结合（简化版）
	/**
	 * Format is "startX,startY;endX,endY", e.g. 113.2/23.1 to 113.3/23.2 gives
	 * "113.2,23.1;113.3,23.2".
	 */
	private String coordKey;									//收藏所要用到的坐标
	 BusQueryHelper busQuery;
	/**
	 * Each entry is a map; the adapter reads "lefttitle", "description" and "timedistance", and
	 * onItemClick reads "transDepict" by list position.
	 */
	List results = new ArrayList();
	MessageDialog infoDialog;
	private FavorStore favoriteDb;
     TextView lineLabel;
     private String startX,startY,endX,endY;  //接到的经纬度字符串
     private String endName,startName;
   
	//显示数据
	final void refreshResults()
	{
		// A new adapter is built over the same results list on each call, so the list shows
		// whatever results holds at that moment; the key array and id array pair up by order.
		adapter = new SimpleAdapter(this,
				results,
				R.layout.waterbustypelist,
				new String[]{"lefttitle","description","timedistance"},
				new int[]{R.id.lefttitle, R.id.description,R.id.timedistance});
		adapter.notifyDataSetChanged();					//刷新视图
		resultList.setAdapter(adapter);
		resultList.setSelector(selector); 
		resultList.setCacheColorHint(0);				//避免背景闪烁效果
		// With the activity as listener, the pos passed to onItemClick indexes straight into
		// results.
		resultList.setOnItemClickListener(this);
	}
	
	//保存历史记录
	private void addHistory(String status)
	{
	   int cnt = 0;
	   // Type 15 is the history type looked up again by findHistory in the favorite handler. A
	   // return of 2 means the history is full; other return values are not checked.
	   cnt = historyDb.addHistory (15,routeKey , status, coordKey);
	   if (cnt== 2)
	   {
		   Toast.makeText (this,"历史记录已满,请删除",Toast.LENGTH_SHORT).show();
	   }
	}
		
	public void BusTransferFavClick(View v)
	{
	    com.umeng.a.a_2.a(this,"12013");	
		// Uses the station count of the last query, e.g. 12 stations gives "共有12站", stored as the
		// favorite's title.
		String tipTitle = "共有" + busQuery.getStationCount() + "站";
		String qrKey = routeKey;
		int id = 16;										//公交类型ID
		String data1 = coordKey;										//X,Y坐标
		String data2 = "";
		// The empty data2 goes before the coordinates in the argument order; 0 means added, 1
		// means already stored, and any other value is handled as failure below.
		int rst = favoriteDb.addFavorite(id, qrKey, tipTitle, data2,data1);
		if (rst == 0)
		{
			showLoadingMessage("新增收藏记录");
			favButton.setBackgroundResource(R.drawable.fav_on);
			// Only a newly added favorite flags the matching history entry "1", keeping it in step
			// with the flag that onCreate wrote.
			HistoryRecord bh = historyDb.findHistory (15,routeKey);
			if (bh != null)
			{
				 historyDb.updateFlag (bh.getId(), "1");
			}
		}
		else if (rst == 1)
		{
			showLoadingMessage("收藏记录已存在...");
			favButton.setBackgroundResource(R.drawable.fav_on);
		}
		else
		{
		    showLoadingMessage("操作失败，请查看日志");
		    favButton.setBackgroundResource(R.drawable.fav_off);
		}
	}
	private BusQueryListener busListener = new BusTransferCallbackImpl(this);
	QueryCallback queryListener = new TransferQueryListenerImpl(this);;

	@Override
    protected void onDestroy() {
	  	
	  super.onDestroy();
	    if(favoriteDb != null) {
			favoriteDb.close();
			favoriteDb = null;
		}
	    if(historyDb != null) {
	    	historyDb.close();
	    	historyDb = null;
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realtimewatertransfer); 
		startLabel = (TextView) findViewById(R.id.wTransferStart);
		endLabel  = (TextView) findViewById(R.id.wTransferEnd);
		lineLabel = (TextView) findViewById(R.id.wTransferLine);
		resultList = (ListView)                         //实时公交变乘页面公交查询结果列表
				findViewById(R.id.wTransferResultList);
		selector = getResources().getDrawable(R.drawable.list_selector);
		favButton  = (ImageButton)                     //收藏按钮
				findViewById(R.id.wTransferFav);
		startName  = getExtra("start");
	   endName= getExtra("end");
	   startX= getExtra("startX");
	   startY=getExtra("startY");
	   endX=getExtra("endX");
	   endY=getExtra("endY");
	   // Both keys are derived before the favorite check and history writes below, which depend on
	   // them.
	   routeKey = startName +"--"+endName;
	   coordKey =  startX+","+startY+";"+
	   endX+","+endY;
		startLabel.setText(startName);
		endLabel.setText(endName);
		// Binds the still-empty list and click listener before the query starts.
		refreshResults();
		infoDialog = new MessageDialog(this,"提示信息","抱歉，没有公交换乘方案。");
		infoDialog.setNeutralButton("关闭窗口",new CloseDialogListener(this));	
		
		busQuery = new BusQueryHelper(this,busListener);
		favoriteDb = new FavorStore(this);
	//收藏记录的初始化
		historyDb=new BusDataHelper(this);
		  // The type-16 favorites decide the star icon and the history flag for this route.
		  List records = 
		   	  	    favoriteDb.getFavorites(16);
		 // With no favorites the route is recorded as not favorited.
		 if (records == null || records.size() == 0)
	   	 {
    	    addHistory ("0");
	   	 }
		     // The first record whose name equals routeKey turns the star on, records "1" and
		     // stops the loop; each non-matching record visited before that sets the star off and
		     // records "0".
		     for(Object ro:records)
		     {
		    	 FavoriteRecord r = (FavoriteRecord) ro;
		    	 if (r.getName().equals(routeKey))
		    	   {
		    		   favButton.setBackgroundResource(R.drawable.fav_on);
		    	    	addHistory("1");
		    		   break;
		    	   }
		    	   else
		    	    {
		    		   favButton.setBackgroundResource(R.drawable.fav_off);
		    	    	addHistory ("0");
		    	    }
		     }
		 if(busQuery.isQuerying())
			{
				showLoadingMessage("正在查询中，请稍等...");
			}
	    else
			{
			    // Coordinates are passed as "x,y" strings for start and end, and queryListener
			    // receives the outcome.
			    busQuery.setPoints(startX+","+startY,endX+","+endY);
		    	busQuery.query(queryListener);
			}
	

		}
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) 
	{
		com.umeng.a.a_2.a(this,"12019");	
		Intent it = new Intent();
		// Serial is 1-based: position 0 becomes "1".
		it.putExtra("serial", (pos + 1) + "");		//编号
		HashMap rel = (HashMap) results.get(pos);	//列表项内容
		it.putExtra("transDepict", (String) rel.get("transDepict"));  //描述
		it.putExtra("title", routeKey);			//标题
		// Line sections are fetched by the same position used for results, so both lists must be
		// in the same order.
		it.putParcelableArrayListExtra("lineSects", busQuery.getLineSects(pos));	
		it.setClass(this, WaterTransferDetail.class);
		startActivity(it);
		
	}

	//分享微博
public void shareOnWeibo(View v)
	{
	    com.umeng.a.a_2.a(this,"12014");	
			NetworkChecker nc = new NetworkChecker(this);
			
			// When not connected nothing happens and no message is shown.
			if(nc.isConnected())
			{
				startActivityWithExtra(ShareByWeibo.class,"content",
						"分享[水巴接驳]方案信息");
			}
	
		
}
}
