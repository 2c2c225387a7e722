/*
 * Shows a two-entry menu that opens either the order situation screen or the online booking
 * screen.
 */
package xxt.com.cn.ui.driving;

import android.os.Bundle;
import android.view.View;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class TraineeOrder extends BasicActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.order_trainee_main);
    }

    public void onTraineeOrderItemClick(View view) {
        // Taps on views with any other id do nothing.
        switch (view.getId()) {
            case R.id.order_trainee_situation_layout:
                startActivityClearTop(TraineeOrderSituation.class);
                break;
            case R.id.order_trainee_order_layout:
                startActivityClearTop(TraineeOrderOnline.class);
                break;
        }
    }
}
