package weiboserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the Sina and Tencent Weibo servers, which can't be had here: it keeps each post it
 * is sent (its text and the bytes of its picture file), prints it on the standard output, and
 * answers with the post as JSON, as a server answers a new post with it.
 */
public final class WeiboServer {

	/** A post as it arrived */
	public static final class Post {
		public final String text;
		public final byte[] picture;

		Post(String text, byte[] picture) {
			this.text = text;
			this.picture = picture;
		}
	}

	private static final List<Post> posts = new CopyOnWriteArrayList<Post>();

	private WeiboServer() {
	}

	/** Keeps a post of text with the picture at picPath on site; answers the post as JSON */
	public static String post(String site, String text, String picPath) throws IOException {
		byte[] picture = Files.readAllBytes(Paths.get(picPath));
		posts.add(new Post(text, picture));
		System.out.println(site + " 第" + posts.size() + "条：" + text + "（图片 " + picture.length + " 字节）");
		JsonObject answer = new JsonObject();
		answer.addProperty("id", posts.size());
		answer.addProperty("text", text);
		answer.addProperty("pic_size", picture.length);
		return answer.toString();
	}

	public static List<Post> posts() {
		return posts;
	}
}
