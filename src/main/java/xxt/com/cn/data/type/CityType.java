package xxt.com.cn.data.type;

/**
 * 从广州坐客运班车可到的城市
 */
public class CityType {
	public static final String[] STATIONS = { "深圳", "珠海", "佛山", "东莞", "中山", "江门", "肇庆", "惠州", "清远", "韶关",
			"汕头", "湛江" };
}
