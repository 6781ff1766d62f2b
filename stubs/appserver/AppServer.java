// Stand-in for the app's own server, which can't be had here. It answers what the app asks of
// api.aspx (purchase check, exam post, ad settings, school messages), serves the files of
// SystemFile/ from a folder, and the pages the app's web views open. Purchases: never paid.
package appserver;

import com.jalberen.obj.TDSchoolMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppServer {
	// every exam posted with method=postExam, its query fields in order
	public final List<Map<String, String>> mPostedExams = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final Map<String, String> mAdSettings;
	private final List<TDSchoolMessage> mMessages;
	private final File mFileDir;
	private final HttpServer mServer;

	public AppServer(int port, Map<String, String> adSettings, List<TDSchoolMessage> messages, File fileDir) throws Exception {
		mAdSettings = adSettings;
		mMessages = messages;
		mFileDir = fileDir;
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::Handle);
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void Handle(HttpExchange ex) throws java.io.IOException {
		Map<String, String> q = Query(ex.getRequestURI().getRawQuery());
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type = "text/html; charset=utf-8";
		int status = 200;
		if (path.equals("/api.aspx")) {
			body = Api(q).getBytes("UTF-8");
			type = "text/plain; charset=utf-8";
		} else if (path.startsWith("/SystemFile/")) {
			File f = new File(mFileDir, new File(path.substring("/SystemFile/".length())).getName());
			if (f.isFile()) {
				body = Files.readAllBytes(f.toPath());
				type = "application/octet-stream";
			} else {
				body = new byte[0];
				status = 404;
			}
		} else if (path.equals("/dschoolintro.aspx")) {
			body = Page("联系我们", "驾校编号 " + q.get("code"));
		} else if (path.equals("/ad.aspx")) {
			body = Page("消息通知", "暂无新消息");
		} else if (path.equals("/zhifubao/defaultPage2.aspx")) {
			body = Page("支付宝购买", "手机号码 " + q.get("phone"));
		} else {
			body = new byte[0];
			status = 404;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private String Api(Map<String, String> q) {
		String method = String.valueOf(q.get("method"));
		if (method.equals("checkIsCharge")) {
			return Reply(new JSONObject(Collections.singletonMap("resCode", "0")));
		} else if (method.equals("postExam")) {
			mPostedExams.add(q);
			return Reply(new JSONObject(Collections.singletonMap("resCode", "1")));
		} else if (method.equals("isShowAd")) {
			return Reply(new JSONObject(mAdSettings));
		} else if (method.equals("getMsg")) {
			return new XStream(new DomDriver()).toXML(new ArrayList<TDSchoolMessage>(mMessages));
		}
		return "";
	}

	private static String Reply(JSONObject value) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("status", 1);
		r.put("value", value.toString());
		return new JSONObject(r).toString();
	}

	private static byte[] Page(String title, String text) throws java.io.IOException {
		return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text + "</p></body></html>").getBytes("UTF-8");
	}

	private static Map<String, String> Query(String raw) throws java.io.IOException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}
}
