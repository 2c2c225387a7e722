package xxt.com.cn.task.model;

/**
 * 服务器的一条通知
 */
public class NotificationSource {
	private final String id;
	private final String title;
	private final String content;
	private final String url;

	public NotificationSource(String id, String title, String content, String url) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.url = url;
	}

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	/** 点通知时打开的网址，没有时为 "" */
	public final String getUrl() {
		return url;
	}
}
