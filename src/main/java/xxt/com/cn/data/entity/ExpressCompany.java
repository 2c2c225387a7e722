package xxt.com.cn.data.entity;

/**
 * 快递公司：名称和查询用的编码
 */
public class ExpressCompany {
	private final String name;
	private final String code;

	public ExpressCompany(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
