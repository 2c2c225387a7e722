/*
 * Collects three inputs, sends them to RecordService and shows the reply as label/value rows in a
 * dialog that is reused. CheckRecordInfo validates the inputs, sets the query and requests with
 * RecordResultCallback. fillRecordItems turns the records array into recordItems, and
 * showRecordDialog displays recordItems. For that reason records must be filled before these two
 * run, and they must run in that order.
 */
package xxt.com.cn.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.RecordService;
import xxt.com.cn.service.data.RecordHelper;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.util.validation.InputValidator;

public class IndexRecord extends BasicActivity {
	private EditText firstInput;
	private EditText secondInput;
	private EditText thirdInput;
	private String firstValue;
	private String secondValue;
	private String thirdValue;
	RecordService recordService;
	RecordHelper recordHelper;
	MessageDialog dialog;

	// Splits each record at the full-width colon into a label and a value.
	static void fillRecordItems(IndexRecord record) {
		record.recordItems.clear();
		for (int i = 0; i < record.records.length; i++) {
			HashMap map = new HashMap();
			// Uses the first full-width colon, so "a：b：c" gives itemLeft "a" and itemRight "b：c".
			// A record without that colon makes indexOf return -1, and substring(0, -1) then
			// throws StringIndexOutOfBoundsException.
			map.put("itemLeft", record.records[i].substring(0, record.records[i].indexOf("：")).toString().trim());
			map.put("itemRight", record.records[i].substring(record.records[i].indexOf("：") + 1).toString().trim());
			record.recordItems.add(map);
		}
	}

	static void showRecordDialog(IndexRecord record) {
		// The dialog is built once and reused; its title and close button are set only on that
		// first call.
		if (record.dialog == null) {
			record.dialog = new MessageDialog(record, "公正备案", "");
			record.dialog.setNeutralButton("关闭窗口", record.dialog.closeListener);
		}
		record.dialog.setMessage(null);
		record.dialog.setItems(record.recordItems);
		record.dialog.show();
	}

	public void CheckRecordInfo(View v) {
		// hideKeyboard is called for all three fields before validation, so the keyboard closes
		// even when the input is rejected.
		hideKeyboard(firstInput.getWindowToken());
		hideKeyboard(secondInput.getWindowToken());
		hideKeyboard(thirdInput.getWindowToken());
		// Validation stops at the first failing field, and later fields are not checked.
		if (!(InputValidator.validate(firstInput, IndexRecord.this))) {
			return;
		}
		if (!(InputValidator.validate(secondInput, IndexRecord.this))) {
			return;
		}
		if (!(InputValidator.validate(thirdInput, IndexRecord.this))) {
			return;
		}
		firstValue = firstInput.getText().toString();
		secondValue = secondInput.getText().toString();
		thirdValue = thirdInput.getText().toString();
		recordService.setRecordQuery(firstValue, secondValue, thirdValue);
		recordService.request(resultCallback);
	}

	private QueryCallback resultCallback = new RecordResultCallback(this);

	String[] records = new String[] {};
	List recordItems = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903133);
		recordService = new RecordService(this);
		firstInput = (EditText) this.findViewById(R.id.record_first_value);
		secondInput = (EditText) this.findViewById(R.id.record_second_value);
		thirdInput = (EditText) this.findViewById(R.id.record_third_value);
	}
}
