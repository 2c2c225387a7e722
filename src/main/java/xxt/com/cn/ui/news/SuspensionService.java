/*
 * Keeps a floating region picker as a TYPE_PHONE window above other screens. onCreate inflates the
 * view, builds two region lists that share one adapter, and sets window parameters positioned from
 * the saved SuspensionX and SuspensionY preferences. onBind adds the view and returns
 * SuspensionBinder. viewAdded guards every addView and removeView, so the view is added at most
 * once and removed only when present. toggleRegionList opens one side's list according to the
 * saved vertical position, and collapse closes the side that was opened.
 */
package xxt.com.cn.ui.news;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.AppInitializer;

public class SuspensionService extends Service {

	List listData = new ArrayList();
	/**
	 * expandedLeft records which list is open, so collapse knows which one to hide.
	 */
	boolean touchMoved,expanded = false,expandedLeft = false;
	SuspensionTouchHelper touchHelper;
	SuspensionListener listener;
	int screenWidth,screenHeight;
	String content;
	
	WindowManager windowManager;
	private LinearLayout background;
	ListView leftListView,rightListView;
	View rootView;
	WindowManager.LayoutParams layoutParams;
	LayoutInflater inflater;
	TextView contentTextView;
	
	private boolean viewAdded;
	/**
	 * This order sets the row order in both lists, and "全部" is the text shown when no region is
	 * saved.
	 */
	private final String[] regionNames = {"全部","市区","花都","从化","增城","南沙","番禺","萝岗"};

	/**
	 * 展开或收起区域列表，列表展开方向取决于悬浮窗所在的纵向位置
	 */
	static void toggleRegionList(SuspensionService service) {
		// With no saved Y, the position defaults to screen height minus 200, as in onCreate. On an
		// 800 px screen that gives 600, which is not above the midpoint of 400, so the left list
		// opens.
		String strY = PrefStore.get("xxt.com.cn.ui.news.SuspensionY");
		int posY = Integer.valueOf(strY.equals("") ? String.valueOf(AppInitializer.getScreenHeight() - 200) : strY);
		if (!service.expanded) {
			service.expanded = true;
			if (posY < service.screenHeight / 2) {
				service.rightListView.setVisibility(View.VISIBLE);
			} else {
				service.leftListView.setVisibility(View.VISIBLE);
				service.expandedLeft = true;
			}
		} else {
			service.collapse();
		}
	}

	/**
	 * Calling this again while the view is on screen does nothing.
	 */
	public final void addOverlayView(){
		if(!viewAdded){
			windowManager.addView(rootView, layoutParams);
			viewAdded = true;
		}
	}
	
	public final void setListener(SuspensionListener l){
		this.listener = l;
	}
	
	public final void removeOverlayView(){
		if(viewAdded){
			windowManager.removeView(rootView);
			viewAdded = false;
		}
	}
	
	/**
	 * Hides only the side recorded as open; when expandedLeft is false the right list is hidden,
	 * even if no list was open.
	 */
	public final void collapse(){
		expanded = false;
		if(expandedLeft){
			leftListView.setVisibility(View.GONE);
			expandedLeft = false;
		}else{
			rightListView.setVisibility(View.GONE);
		}
	}
	
	private View.OnTouchListener touchListener = new SuspensionTouchListener(this);

	@Override
	public IBinder onBind(Intent arg0) {
		// The overlay appears when a client binds; onDestroy or removeOverlayView takes it away.
		if(!viewAdded){
			windowManager.addView(rootView, layoutParams);
			viewAdded = true;
		}
		return binder ;
	}

	/**
	 * 绑定服务时返回的IBinder对象。
	 */
	private final IBinder binder = new SuspensionBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		screenWidth = AppInitializer.getScreenWidth();
		screenHeight = AppInitializer.getScreenHeight();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each region becomes a one-entry map stored under the key "content".
		for(int i=0;i<regionNames.length;i++){
			HashMap itemMap = new HashMap();
			itemMap.put("content", regionNames[i]);
			listData.add(itemMap);
		}
		
		content = PrefStore.get("xxt.com.cn.ui.news.SuspensionContent");

		windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);  
		layoutParams = new WindowManager.LayoutParams();
		rootView = inflater.inflate(R.layout.drop, null);
		background = (LinearLayout) rootView.findViewById(R.id.background);
		background.setBackgroundResource(R.drawable.suspension_background_transparent);
        background.setOnTouchListener(touchListener);
        
        touchHelper = new SuspensionTouchHelper(this, (byte) 0);
        
        contentTextView = (TextView) rootView.findViewById(R.id.suspension_content);
        // An empty saved region is shown as "全部".
        contentTextView.setText(content.equals("") ? "全部" : content);
        contentTextView.setOnTouchListener(touchListener);

        leftListView = (ListView) rootView.findViewById(R.id.left_list);
        // A single adapter feeds both lists, so both show the same rows.
        RegionListAdapter adapter = new RegionListAdapter(this, (byte) 0);
        leftListView.setAdapter(adapter);

        rightListView = (ListView) rootView.findViewById(R.id.right_list);
        rightListView.setAdapter(adapter);
        
		// TYPE_PHONE places the view above application windows and needs the system alert window
		// permission. FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and
		// FLAG_NOT_TOUCH_MODAL passes touches outside the view to the windows behind it.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;  
        layoutParams.format = PixelFormat.RGBA_8888;  
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        String strX = PrefStore.get("xxt.com.cn.ui.news.SuspensionX");
        String strY = PrefStore.get("xxt.com.cn.ui.news.SuspensionY");
        // The default position is 100 px left of the right edge and 200 px above the bottom,
        // measured from the top-left corner that the gravity sets; a 480x800 screen gives (380,
        // 600).
        layoutParams.x = strX.equals("") ? AppInitializer.getScreenWidth()-100 : Integer.valueOf(strX);
        layoutParams.y = strY.equals("") ? AppInitializer.getScreenHeight()-200 : Integer.valueOf(strY);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the overlay only if it is still attached, so the window manager is never asked
		// to remove a missing view.
		if(viewAdded){
			windowManager.removeView(rootView);
			viewAdded = false;
		}
	}
	
}
