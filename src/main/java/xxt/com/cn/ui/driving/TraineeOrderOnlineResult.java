/*
 * Collects a trainee's name, ID number and phone for the order passed in the launching intent,
 * requests a verification code, and then submits the order with that code. onCreate reads the
 * OrderItem extra, fills the class labels and keeps its order id, which both button handlers send
 * along. Requesting a code disables the code button and starts a fixed-rate timer that runs a
 * CountdownTask. resetCountdown cancels that timer and runs when the activity is destroyed.
 */
package xxt.com.cn.ui.driving;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

import xxt.com.cn.R;
import xxt.com.cn.query.IdentifyingCodeTask;
import xxt.com.cn.query.LineStopAdapter;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.model.OrderItem;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.validation.InputValidator;

public class TraineeOrderOnlineResult extends BasicActivity {
	private TimerTask countdownTask = null;
	/**
	 * Restored to 60 by resetCountdown. It is package-private, so same-package classes that are
	 * given this activity can reach it.
	 */
	int countdown = 60;
	private TextView classTimeView;
	private TextView classPlaceView;
	private TextView enrolledCountView;
	private TextView fullCountView;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText codeInput;
	EditText idNumberInput;
	Button identifyButton;

	private String orderId;
	private String name;
	private String idNumber;
	private String phone;
	private String verifyCode;
	private Timer countdownTimer;
	IdentifyingCodeTask identifyingCodeTask;
	LineStopAdapter orderTask;
	private TextWatcher idNumberWatcher = new IdNumberWatcher(this);
	private QueryCallback identifyingCodeListener = new IdentifyingCodeListener(
			this);
	private QueryCallback orderListener = new OrderListener(this);

	final Handler handler5 = new CountdownHandler(this);

	/**
	 * Cancels the timer and its task if they exist and puts the counter back to 60. Both null
	 * checks matter because no timer exists until the code button has passed validation.
	 */
	final void resetCountdown() {
		countdown = 60;
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (countdownTask != null) {
			countdownTask.cancel();
		}
	}

	// Whether the text consists only of ASCII letters and digits
	static boolean isAlphanumeric(String text) {
		return text.matches("^[A-Za-z0-9]+$");
	}

	/**
	 * Checks name, then ID number, then phone, and stops at the first field that fails with that
	 * field's prompt. The code is requested only when all three pass.
	 */
	public void clickIdentifyingCode(View view) {
		if (InputValidator.validate(nameInput, this, "请输入姓名")) {
			if (InputValidator.validate(idNumberInput, this, "请输入身份证号码")) {
				if (InputValidator.validate(phoneInput, this, "请输入手机号码")) {
					identifyingCodeTask = new IdentifyingCodeTask(this);
					name = nameInput.getText().toString().trim();
					idNumber = idNumberInput.getText().toString().trim();
					phone = phoneInput.getText().toString().trim();
					identifyingCodeTask.start(name, idNumber, phone, orderId);
					identifyingCodeTask.setCallback(identifyingCodeListener);
					// The button stays disabled and greyed from here on; nothing in this class
					// turns it back on.
					identifyButton.setClickable(false);
					identifyButton.setTextColor(getResources().getColor(R.color.Sliver));
					countdownTimer = new Timer(true);
					countdownTask = new CountdownTask(this);
					// The timer thread is a daemon. The task first runs after 200 ms and then
					// every 1000 ms until resetCountdown cancels it.
					countdownTimer.scheduleAtFixedRate(countdownTask, 200L,
							1000L);
				}
			}
		}
	}

	/**
	 * Requires all four fields, including the code, in that order. The order id sent is whatever
	 * onCreate stored, which stays null when the intent had no order extra.
	 */
	public void clidkOrder(View view) {
		if (InputValidator.validate(nameInput, this, "请输入姓名")) {
			if (InputValidator.validate(idNumberInput, this, "请输入身份证号码")) {
				if (InputValidator.validate(phoneInput, this, "请输入手机号码")) {
					if (InputValidator.validate(codeInput, this, "请输入验证码")) {
						name = nameInput.getText().toString().trim();
						idNumber = idNumberInput.getText().toString().trim();
						phone = phoneInput.getText().toString().trim();
						verifyCode = codeInput.getText().toString().trim();
						orderTask = new LineStopAdapter(this);
						orderTask.submit(name, idNumber, phone, orderId,
								verifyCode);
						orderTask.setCallback(orderListener);
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driving_trainee_order_online_result);
		identifyButton = (Button) findViewById(R.id.get_identifying_code);
		classTimeView = (TextView) findViewById(R.id.online_time_line);
		classPlaceView = (TextView) findViewById(R.id.online_place);
		enrolledCountView = (TextView) findViewById(R.id.enrolled_count);
		fullCountView = (TextView) findViewById(R.id.full_count);
		Intent intent = getIntent();
		// The labels and orderId are set only when an OrderItem arrives under "orderonline";
		// otherwise the labels keep their layout text.
		if (intent != null) {
			OrderItem onlineOrder = (OrderItem) intent
					.getSerializableExtra("orderonline");
			if (onlineOrder != null) {
				classTimeView.setText("上课时间：" + onlineOrder.getClassTime());
				classPlaceView.setText("上课地点：" + onlineOrder.getPlace());
				enrolledCountView.setText("已经预约人数：" + onlineOrder.getEnrolledCount());
				fullCountView.setText("满员：" + onlineOrder.getFullCount());
				orderId = onlineOrder.getOrderId();
			}
		}
		nameInput = ((EditText) findViewById(R.id.name_input));
		idNumberInput = ((EditText) findViewById(R.id.id_number_input));
		phoneInput = ((EditText) findViewById(R.id.tel_input));
		codeInput = ((EditText) findViewById(R.id.identifying_code_input));
		idNumberInput.addTextChangedListener(idNumberWatcher);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resetCountdown();
	}
}
