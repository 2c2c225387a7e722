package xxt.com.cn.ui.index;

import xxt.com.cn.query.QueryCallback;

/**
 * 公证备案的结果：列出各条记录
 */
class RecordResultCallback implements QueryCallback {
	private final IndexRecord record;

	RecordResultCallback(IndexRecord record) {
		this.record = record;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			record.showMessage("公正备案", message);
			return;
		}
		record.records = record.recordService.getRecords();
		IndexRecord.fillRecordItems(record);
		IndexRecord.showRecordDialog(record);
	}
}
