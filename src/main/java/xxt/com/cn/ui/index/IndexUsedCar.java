/*
 * Checks a car from two inputs and shows the service's reply in a dialog. CheckCarUsedInfo hides
 * both keyboards, then validates carNumberInput and then carNameInput, stopping at the first
 * failure. Only after both pass does it set the used-car query on the ReviewService instance and
 * request with CarResultCallback. showCarResult creates the dialog once, with its title and close
 * button, and on later calls only replaces the message.
 */
package xxt.com.cn.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.ReviewService;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.util.validation.InputValidator;

public class IndexUsedCar extends BasicActivity {
	MessageDialog resultDialog;
	private EditText carNumberInput;
	private EditText carNameInput;
	private String carFirstValue;
	private String carSecondValue;
	ReviewService usedCarService;

	static void showCarResult(IndexUsedCar car, String s) {
		if (car.resultDialog == null) {
			car.resultDialog = new MessageDialog(car, "二手车备案", "");
			car.resultDialog.setNeutralButton("关闭窗口", car.resultDialog.closeListener);
		}
		// Unlike the review screen, an empty reply is shown as it is.
		car.resultDialog.setMessage(s);
		car.resultDialog.show();
	}

	public void CheckCarUsedInfo(View v) {
		hideKeyboard(carNumberInput.getWindowToken());
		hideKeyboard(carNameInput.getWindowToken());
		if (!(InputValidator.validate(carNumberInput, IndexUsedCar.this))) {
			return;
		}
		if (!(InputValidator.validate(carNameInput, IndexUsedCar.this))) {
			return;
		}
		carFirstValue = carNumberInput.getText().toString();
		carSecondValue = carNameInput.getText().toString();
		usedCarService.setUsedCarQuery(carFirstValue, carSecondValue);
		usedCarService.request(carCallback);
	}

	private QueryCallback carCallback = new CarResultCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903135);
		usedCarService = new ReviewService(this);
		carNumberInput = (EditText) this.findViewById(R.id.car_number_value);
		carNameInput = (EditText) this.findViewById(R.id.car_name_value);
	}
}
