/*
 * Lays out every view an adapter produces as a plain child of a LinearLayout, with no scrolling or
 * view recycling; setAdapter stores the adapter and builds the children at once.
 */
package com.alnevex.xxtuincom.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout
{
	// 为LinearLayout的子view绑定点击事件
	private View.OnClickListener itemClickListener = null;
	
	private BaseAdapter adapter;
	
	public LinearLayoutForListView(Context context)
	{
		super(context);
	}
	
	public LinearLayoutForListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 给LinearLayout设置适配器
	 */
	public void setAdapter(BaseAdapter adapter)
	{
		// 保存适配器到成员变量内
		this.adapter = adapter;
		// 刷新LinearLayout内部的View
		refreshChildViews();
	}

	/**
	 * Rebuilds all children from scratch and needs an adapter to have been set. Adapter changes
	 * appear only when this is called again, since no data observer is registered.
	 */
	public void refreshChildViews()
	{
		int count = adapter.getCount();

		removeAllViews();
		
		for (int i = 0; i < count; i++) 
		{
			View itemView = adapter.getView(i, null, null); 
			itemView.setOnClickListener(itemClickListener);
			addView(itemView, i);
		}
	}
}
