/*
 * Requests line prices for a date taken from the launching intent and lists them. onCreate sets up
 * the views, wires the detail image to PriceLineClickListener and starts the request with
 * PriceLineCallback. bindResultList then puts adapterItems into the list.
 */
package xxt.com.cn.ui.logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.service.LinePriceService;
import xxt.com.cn.query.QueryCallback;

public class PriceLineInfoResult extends BasicActivity {
	LinePriceService lineService;
	private String searchDate;
	ListView resultList;
	ImageView actionImage;
	List adapterItems = new ArrayList();
	List detailItems = new ArrayList();

	private QueryCallback lineCallback = new PriceLineCallback(this);
	private View.OnClickListener clickListener = new PriceLineClickListener(this);

	/**
	 * Must run after onCreate, which assigns resultList. Each adapterItems map supplies four keys
	 * that are shown in four row views.
	 */
	public final void bindResultList() {
		SimpleAdapter adapter = new SimpleAdapter(this, adapterItems,
				2130903190, new String[] { "itemCity", "itemCar",
						"itemWeight", "itemLight" }, new int[] {
						R.id.ItemCity, R.id.ItemCar, R.id.ItemWeight,
						R.id.ItemLight });

		resultList.setAdapter(adapter);
		// The list is made neither clickable nor focusable, so its rows only display data.
		resultList.setClickable(false);
		resultList.setFocusable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903192);
		resultList = ((ListView) findViewById(R.id.price_search_listResult));
		actionImage = ((ImageView) findViewById(R.id.price_line_detail));
		actionImage.setOnClickListener(clickListener);
		// A missing extra gives null, which is passed on to the service unchanged.
		this.searchDate = getIntent().getStringExtra("searchDate");
		lineService = new LinePriceService(this);
		lineService.setSearchDate(searchDate);
		lineService.request(lineCallback);
	}
}
