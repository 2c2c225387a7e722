package xxt.com.cn.ui.skin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.SkinManager;

/**
 * 换皮肤：选中的皮肤（从 1 起）存入 xxt.com.cn.ui.SkinType，各界面回到前台时换上
 */
public class SkinChange extends BasicActivity implements AdapterView.OnItemClickListener {
	private static final String[] NAMES = { "天空蓝", "清新绿", "中国红", "炫酷黑", "简约白" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, NAMES));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setItemChecked(SkinManager.currentSkin - 1, true);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PrefStore.put("xxt.com.cn.ui.SkinType", String.valueOf(position + 1));
		SkinManager.currentSkin = position + 1;
		finish();
	}
}
