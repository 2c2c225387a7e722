/*
 * Shows and toggles the data-sharing switch and offers a clear-data action. On creation the switch
 * image is picked from the static PrefStore.dataShareEnabled flag, and each tap flips the image
 * and the flag together. Clearing data is handed to DataManager with action code 5.
 */
package xxt.com.cn.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.BasicActivity;

public class SettingState extends BasicActivity {
	private ImageButton switchButton;
	private DataManager dataManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingstate);
		switchButton = (ImageButton) findViewById(R.id.dataswitch);
		dataManager = new DataManager(this);
		// 初始化和判断
		  if(PrefStore.dataShareEnabled)
		  setSwitchBackground(R.drawable.data_sharing_check);
		  else setSwitchBackground(R.drawable.data_sharing_uncheck);
	}
	public void datashareOpenClick(View v) {
		// The image and the flag always change together, so the button keeps matching the flag.
		if (PrefStore.dataShareEnabled) {
			setSwitchBackground(R.drawable.data_sharing_uncheck);
			PrefStore.dataShareEnabled = false;
		} else {
			setSwitchBackground(R.drawable.data_sharing_check);
			PrefStore.dataShareEnabled = true;
		}
	}

	// 设置按钮
	private void setSwitchBackground(int drawableId) {
		switchButton.setBackgroundDrawable(getResources().getDrawable(
				drawableId));
	}
	public void clearData(View v){
		dataManager.performAction(5);
	}
	
}
