package xxt.com.cn.model;

/**
 * 一条收藏：类型（11 公交线路、12 公交站点、13 公交换乘、14 航线、15 码头、16 水上换乘、31 停车场）、
 * 名称和附加的信息
 */
public class FavoriteRecord {
	private final int id;
	private final int type;
	private final String name;
	private final String extra;
	private final String details;
	private final String coords;

	public FavoriteRecord(int id, int type, String name, String extra, String details, String coords) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.extra = extra;
		this.details = details;
		this.coords = coords;
	}

	public final int getId() {
		return id;
	}

	public final int getType() {
		return type;
	}

	public final String getName() {
		return name;
	}

	public final String getExtra() {
		return extra;
	}

	public final String getDetails() {
		return details;
	}

	public final String getCoords() {
		return coords;
	}
}
