package xxt.com.cn.ui.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.bean.ReminderBean;
import xxt.com.cn.ui.bus.BusAlarmClock;

/**
 * 到站提醒的列表：每行线路、站点、提前站数和重复；点时间改时间，点删除删掉该提醒，点其他地方打开修改
 */
class RemindAdapter extends BaseAdapter {
	private EverydayRemind activity;
	private List reminders;

	RemindAdapter(EverydayRemind activity, List reminders) {
		this.activity = activity;
		this.reminders = reminders;
	}

	final void release() {
		activity = null;
		reminders = null;
	}

	@Override
	public int getCount() {
		return reminders == null ? 0 : reminders.size();
	}

	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((ReminderBean) reminders.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.busremind_item, parent, false);
		final ReminderBean bean = (ReminderBean) reminders.get(position);
		((TextView) view.findViewById(R.id.remind_line)).setText(bean.getLineName() + "  " + bean.getStationName()
				+ "\n提前" + bean.getStationsAhead() + "站  " + bean.getRepeatDays());
		TextView time = (TextView) view.findViewById(R.id.remind_time);
		time.setText(bean.getStartTime());
		time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTime(bean);
			}
		});
		view.findViewById(R.id.remind_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reminders.remove(bean);
				activity.removeRemind(bean.getId());
			}
		});
		view.findViewById(R.id.remind_line).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, BusAlarmClock.class);
				intent.putExtra("flag", "edit");
				intent.putExtra("remindBean", bean);
				activity.startActivity(intent);
			}
		});
		return view;
	}

	private void changeTime(final ReminderBean bean) {
		String[] hm = bean.getStartTime().split(":");
		new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String time = hourOfDay + ":" + minute;
				bean.setFields(bean.getId(), bean.getStationName(), bean.getLineName(), time, bean.getStationsAhead(),
						bean.getLineDirection(), bean.getRouteName(), bean.getRepeatDays(), bean.getVibrateMode(),
						bean.getStationCode(), bean.getStationCount(), bean.getStationId());
				activity.updateRemind(bean.getId(), time);
			}
		}, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
	}
}
