package xxt.com.cn.ui.index;

import xxt.com.cn.query.QueryCallback;

/**
 * 审核结果
 */
class ReviewResultCallback implements QueryCallback {
	private final IndexReview review;

	ReviewResultCallback(IndexReview review) {
		this.review = review;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result == 1)
			IndexReview.showReviewResult(review, review.reviewService.getText());
		else
			review.showMessage("审核结果", message);
	}
}
