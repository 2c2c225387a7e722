/*
 * Takes a trainee's name and ID number and runs a SituationQuery for them. Through
 * showSituationResult, it opens TraineeOrderSituationResult with the situation field as its extra.
 * The query object is created once in onCreate and reused by each button press.
 */
package xxt.com.cn.ui.driving;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.SituationQuery;
import xxt.com.cn.query.model.SituationInfo;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.validation.InputValidator;

public class TraineeOrderSituation extends BasicActivity {
	private EditText nameInput;
	EditText idNumberInput;
	private String name;
	private String idNumber;
	SituationQuery situationQuery;
	SituationInfo situation;
	private TextWatcher idNumberWatcher = new SituationIdNumberWatcher(this);
	private QueryCallback situationListener = new SituationListener(this);

	/**
	 * Static, and takes the activity so that same-package callers can use it. It passes whatever
	 * situation holds; if that is null, the result screen leaves its views unfilled.
	 */
	static void showSituationResult(TraineeOrderSituation activity) {
		Intent intent = new Intent();
		intent.putExtra("situation", activity.situation);
		intent.setClass(activity, TraineeOrderSituationResult.class);
		activity.startActivity(intent);
	}

	// Whether the text consists only of ASCII letters and digits
	static boolean isAlphanumeric(String text) {
		return text.matches("^[A-Za-z0-9]+$");
	}

	/**
	 * Needs onCreate to have created situationQuery first. Both fields must pass validation before
	 * the trimmed values are sent.
	 */
	public void checkTraineeOrderSituation(View view) {
		if (InputValidator.validate(nameInput, this)) {
			if (InputValidator.validate(idNumberInput, this)) {
				name = nameInput.getText().toString().trim();
				idNumber = idNumberInput.getText().toString().trim();
				situationQuery.query(name, idNumber);
				situationQuery.setCallback(situationListener);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driving_school_trainee_order_situation);
		nameInput = (EditText) findViewById(R.id.query_name_input);
		idNumberInput = (EditText) findViewById(R.id.query_id_number_input);
		idNumberInput.addTextChangedListener(idNumberWatcher);
		situationQuery = new SituationQuery(this);
	}
}
