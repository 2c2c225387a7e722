package xxt.com.cn.util.validation;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入框的检查：不通过时提示用户并把焦点放到该输入框
 */
public class InputValidator {

	/** 不能为空 */
	public static boolean validate(EditText input, Context context) {
		return validate(input, context, "请输入查询内容");
	}

	/** 不能为空，为空时提示 emptyMessage */
	public static boolean validate(EditText input, Context context, String emptyMessage) {
		if (input.getText().toString().trim().length() > 0)
			return true;
		return reject(input, context, emptyMessage);
	}

	/** 车牌号：只有省份简称时视为未输入，交给调用者提示；否则为汉字加字母和数字 */
	public static boolean isValidCarId(EditText input, Context context) {
		String id = input.getText().toString().trim();
		if (id.length() <= 1 || id.matches("[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{4,5}"))
			return true;
		return reject(input, context, "车牌号码格式不正确");
	}

	private static boolean reject(EditText input, Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		input.requestFocus();
		return false;
	}
}
