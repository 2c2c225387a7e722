/*
 * Shows the SituationInfo passed under the "situation" extra, one field per text view. If the
 * extra is absent, the views keep their layout content.
 */
package xxt.com.cn.ui.driving;

import android.os.Bundle;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.query.model.SituationInfo;
import xxt.com.cn.basic.BasicActivity;

public class TraineeOrderSituationResult extends BasicActivity {
	private TextView nameView;
	private TextView phoneView;
	private TextView idNumberView;
	private TextView statusView;
	private TextView dateView;
	private TextView placeView;
	private SituationInfo situation = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driving_school_trainee_order_situation_result);
		// The name goes into the view with id online_time_line and the ID number into
		// online_place, ids that TraineeOrderOnlineResult also uses for its class time and place.
		nameView = (TextView) findViewById(R.id.online_time_line);
		idNumberView = (TextView) findViewById(R.id.online_place);
		statusView = (TextView) findViewById(R.id.status);
		dateView = (TextView) findViewById(R.id.date);
		placeView = (TextView) findViewById(R.id.place);
		phoneView = (TextView) findViewById(R.id.phone);
		situation = (SituationInfo) getIntent().getSerializableExtra(
				"situation");
		if (situation != null) {
			nameView.setText(situation.getName());
			phoneView.setText(situation.getPhone());
			idNumberView.setText(situation.getIdNumber());
			statusView.setText(situation.getStatus());
			dateView.setText(situation.getDate());
			placeView.setText(situation.getPlace());
		}
	}
}
