/*
 * Checks one input value with ReviewService and shows the result text in a dialog that is built on
 * first use and reused after that. CheckReviewInfo validates the input, sets the query and
 * requests with ReviewResultCallback, and showReviewResult is the display step.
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

public class IndexReview extends BasicActivity {
	private EditText reviewInput;
	private String reviewText;
	ReviewService reviewService;
	MessageDialog resultDialog;

	// An empty result means the review was passed.
	static void showReviewResult(IndexReview review, String s) {
		// A null result would throw here, because equals is called on s.
		if (s.equals("")) {
			s = "恭喜，已通过审核";
		}
		if (review.resultDialog == null) {
			review.resultDialog = new MessageDialog(review, "审核结果", "");
			review.resultDialog.setNeutralButton("关闭窗口", review.resultDialog.closeListener);
		}
		review.resultDialog.setMessage(s);
		review.resultDialog.show();
	}

	public void CheckReviewInfo(View v) {
		hideKeyboard(reviewInput.getWindowToken());
		// When validation fails the method returns before the query is set, so no request is sent.
		if (InputValidator.validate(reviewInput, IndexReview.this)) {
			reviewText = reviewInput.getText().toString();
		} else {
			return;
		}
		reviewService.setReviewQuery(reviewText);
		reviewService.request(reviewCallback);
	}

	private QueryCallback reviewCallback = new ReviewResultCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903134);
		reviewService = new ReviewService(this);
		reviewInput = (EditText) this.findViewById(R.id.review_input_value);
	}
}
