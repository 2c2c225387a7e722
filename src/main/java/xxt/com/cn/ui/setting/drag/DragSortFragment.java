/*
 * Lets the user reorder the items stored in HomeDatabase by dragging them. onCreateView builds the
 * DragSortListView and its touch controller. onActivityCreated loads the items into a
 * DragSortAdapter. onPause writes the adapter's current order back and flags HomeActivity to
 * refresh.
 */
package xxt.com.cn.ui.setting.drag;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import xxt.com.cn.R;
import xxt.com.cn.base.ui.dslv.DragSortController;
import xxt.com.cn.base.ui.dslv.DragSortListView;
import xxt.com.cn.base.ui.dslv.DragSortListener;
import xxt.com.cn.basic.storage.HomeDatabase;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.main.HomeActivity;

public class DragSortFragment extends ListFragment{
   
	protected DragSortAdapter adapter; //丛ListFragment列表项的适配器
    private DragSortListView listView;
    private DragSortController touchController;
    
    private ArrayList items;//本类中的items为所有要显示的所有的item
    
    /**
     * Created together with this fragment so the listener can reach it. It is registered on the
     * list in onActivityCreated.
     */
    private DragSortListener itemListener = new DragListenerImpl(this);

	public static DragSortFragment newInstance() {
		return new DragSortFragment();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	
		listView = (DragSortListView) getListView();
		listView.a(itemListener);//添加列表项监听器
		HomeDatabase itemStore = new HomeDatabase(getActivity());
		items = itemStore.loadItems();
		// The database is closed right after loading, and the loaded list goes to the adapter.
		itemStore.close();
		adapter = new DragSortAdapter(getActivity(),items);
		setListAdapter(adapter);

	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        listView = (DragSortListView) inflater.inflate(R.layout.drag_list_view, container, false);
        listView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        DragSortController controller = new DragSortController(listView);
        controller.b();
        controller.b(false);
        controller.a(true);
        controller.a();
        touchController= controller;
        // The same controller is given to the list and also installed as its touch listener, so
        // touches reach it for dragging.
        listView.a(touchController);    
        listView.setOnTouchListener(touchController);
        listView.c();
        return listView;
    }
	public void onPause(){
		super.onPause();
		PrefStore.put("HasLoad", "hasload");
		ArrayList newItems = adapter.getItems();
		HomeDatabase update = new HomeDatabase(getActivity());
		 // Rows are cleared before saving, so the table holds only the new order with no stale
		 // rows mixed in. This runs on every pause.
		 update.clearItems();
		 update.saveItems(newItems);
		 update.close();
		 // Set after the save so that HomeActivity sees the order has changed.
		 HomeActivity.needRefresh = true; 
	}
}
