package xxt.com.cn.ui.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 天气预报的各天：日期和星期，下面一行天气和气温
 */
class ForecastAdapter extends BaseAdapter {
	private final Weather weather;
	private final List forecasts;

	ForecastAdapter(Weather weather, List forecasts) {
		this.weather = weather;
		this.forecasts = forecasts;
	}

	@Override
	public int getCount() {
		return forecasts.size();
	}

	@Override
	public Object getItem(int position) {
		return forecasts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(weather).inflate(android.R.layout.simple_list_item_2, parent, false);
		HashMap day = (HashMap) forecasts.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(day.get("date") + " " + day.get("week"));
		((TextView) view.findViewById(android.R.id.text2)).setText(day.get("weather") + "  " + day.get("temperature"));
		return view;
	}
}
