/*
 * Lists news titles under four tabs. Three are news categories loaded through NewsTitleRequest and
 * TitleCallback; the weibo tab uses WeiboRequest with WeiboCallback. onTitleClick sets
 * currentCategory, marks the tab, updates the header and calls loadData, and setupAdapter binds
 * the list that matches the category with its own row layout. News queries are filtered by
 * suspensionContent, the region chosen in SuspensionService's floating picker. That service is
 * bound from a worker thread in onResume, unbound in onPause, and its view is removed while the
 * weibo tab is active.
 */
package xxt.com.cn.ui.news;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

import com.umeng.a.a_2;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.request.NewsTitleRequest;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.request.WeiboRequest;

/**
 * 
 * 车主信息平台-新闻资讯标题子页面
 * 
 *
 */
public class NewsTitle extends BasicActivity implements Runnable {
	
	private final String categoryAll = "交通新闻";
	private final String categoryPublic = "公共交通";
	private final String categoryCity = "城际出行";
	private final String categoryWeibo = "交委微博";
	/**
	 * Its value chooses the request, callback, list, adapter columns and row layout. Only an exact
	 * match with categoryWeibo selects the weibo branch.
	 */
	String currentCategory = "";
	
	private Button tabAll;
	private Button tabPublic;
	private Button tabCity;
	private Button tabWeibo;
	private TextView titleView;
	private ListView listView;
	
	@SuppressWarnings("unchecked")
	List newsList;
	
	@SuppressWarnings("unchecked")
	List weiboList;
	
	/*
	 * newsCallback为交委微博时数据接口回调；
	 * titleCallback为除交委微博外，其他所有类别数据接口回调
	 * */
	private QueryCallback newsCallback = new WeiboCallback(this);
	private QueryCallback titleCallback = new TitleCallback(this);
	
	/**
	 * 列表项点击事件
	 */
	@SuppressWarnings("unchecked")
	private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener(this);
	private ServiceConnection serviceConnection = new SuspensionConnection(this);
	SuspensionService suspensionService;
	/**
	 * Takes exactly four flags in tab order: all, public, city, weibo. Passing fewer throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void setTabSelected(boolean ...selected){
		tabAll.setSelected(selected[0]);
		tabPublic.setSelected(selected[1]);
		tabCity.setSelected(selected[2]);
		tabWeibo.setSelected(selected[3]);
	}
	
	/**
	 * Weibo rows map the logo and content keys to two views; news rows map showid, title, status
	 * and time to four columns. The chosen list has to be filled before this runs.
	 */
	public final void setupAdapter(){
		@SuppressWarnings("unchecked")
		String[] from = currentCategory.equals(categoryWeibo) ? 
				new String[] {"logo","content"} :
					new String[] {"showid","title","status","time"};
		int[] to = currentCategory.equals(categoryWeibo) ?
				new int[]{R.id.weibo_logo,R.id.weibo_content} :
					new int[] { R.id.title_left, R.id.title_mid, R.id.title_status, R.id.title_right };
		@SuppressWarnings("unchecked")
		List data = currentCategory.equals(categoryWeibo)?weiboList:newsList;
		int res = currentCategory.equals(categoryWeibo) ? 
				R.layout.my_weibo_list_item : R.layout.title_row;
		SimpleAdapter adapter = new SimpleAdapter(NewsTitle.this, data, res, from, to);
		listView.setAdapter(adapter);
	}
	
	public final void loadData(){
		// Each load puts a new request object into settingsStore.
		settingsStore = currentCategory.equals(categoryWeibo) ? 
				new WeiboRequest(this) : new NewsTitleRequest(NewsTitle.this);
		
		//交委微博查询使用的标签名称
		String tmpCategory = currentCategory.equals(categoryWeibo) ? "广州交通" : currentCategory;
		
		QueryCallback callback = currentCategory.equals(categoryWeibo) ? newsCallback : titleCallback;
		
		if(currentCategory.equals(categoryWeibo))
			((WeiboRequest)settingsStore).setKeyword(tmpCategory);
		else
			((NewsTitleRequest) settingsStore).setCategory(currentCategory, suspensionContent.equals("全部") ? "" : suspensionContent);
		
		settingsStore.query(callback);
	}
	
	/**
	 * RefreshTitlesTask is posted through handler rather than run directly, and the loading
	 * indicator is hidden straight away.
	 */
	public final void refreshTitles(){
		handler.post(new RefreshTitlesTask(this));
		hideLoading();
	}
	
	SuspensionListener suspensionListener = new SuspensionSelectListener(this);  
		
	String suspensionContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_list);
		a_2.a(this, "111");
		
		listView = (ListView) findViewById(R.id.title_list);
		tabAll = (Button) findViewById(R.id.tab_all);
		tabPublic = (Button) findViewById(R.id.tab_public);
		tabCity = (Button) findViewById(R.id.tab_city);
		tabWeibo = (Button) findViewById(R.id.tab_weibo);
		titleView = (TextView) findViewById(R.id.currentTitle);
		
		// A cache colour hint of 0 stops the list from drawing a solid colour behind its rows
		// while scrolling.
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(itemClickListener);
		
		// Must be read before onTitleClick, because loadData uses it.
		suspensionContent = PrefStore.get("xxt.com.cn.ui.news.SuspensionContent");
		
		// Selecting the first tab here triggers the first data load.
		onTitleClick(tabAll);
		tabAll.requestFocus();
	}
	
	@Override
	public void onPause() {
		super.onPause();	
		// Unbinds on every pause, which pairs with the bind that onResume starts each time.
		unbindService(serviceConnection);
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		// The bind happens in run() on a new thread. suspensionService may still be null
		// afterwards, which is why onTitleClick checks it.
		new Thread(this).start();
	}

	public void onTitleClick(View v) {
		int clickId = v.getId();
		switch (clickId) {
			case R.id.tab_all:
				currentCategory = categoryAll;
				setTabSelected(true,false,false,false);
				break;
			case R.id.tab_public:
				currentCategory = categoryPublic;
				setTabSelected(false,true,false,false);
				break;
			case R.id.tab_city:
				currentCategory = categoryCity;
				setTabSelected(false,false,true,false);
				break;
			case R.id.tab_weibo:
				currentCategory = categoryWeibo;
				// Weibo has no region filter, so the floating picker is collapsed and removed from
				// the screen.
				if(suspensionService!=null){
					suspensionService.collapse();
					suspensionService.removeOverlayView();
				}
				setTabSelected(false,false,false,true);
				break;
			default:
				currentCategory = categoryAll;
				setTabSelected(true,false,false,false);
				break;
		}
		titleView.setText(currentCategory);
		loadData();
		
		// Any news tab restores the picker; addOverlayView does nothing if the view is already
		// shown.
		if(!currentCategory.equals(categoryWeibo)){
			if(suspensionService!=null)
				suspensionService.addOverlayView();
		}
	}

	@Override
	public void run() {
		Intent bindIntent = new Intent(NewsTitle.this, SuspensionService.class);
		bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
}
