package xxt.com.cn.service.data;

/**
 * 公证备案的记录（IndexRecord 中留有它的字段，记录本身由 RecordService 读出）
 */
public class RecordHelper {
}
