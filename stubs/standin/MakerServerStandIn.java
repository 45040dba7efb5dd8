// Stand-in for the maker's server (gamehub.example, moreapps.example, apps.example, forum.example):
// answers the app list, update check and ad endpoints and the app icons from one data file
// (stubs/server/apps.json), on 127.0.0.1 ports 80 (http) and 443 (https, a self-signed keystore).
// The JVM reaching it maps those hosts to 127.0.0.1 (jdk.net.hosts.file) and trusts the certificate.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Both servers share one handler that rereads the data file on every request, so edits show
 * without a restart, and start() first stops any running pair. Unknown paths get 404, and any
 * exception gets 500 with the exception text, such as a malformed file or an empty app list on the
 * ad path. The update check matches only a query exactly equal to packageName=<package>; the last
 * matching app wins, and with no match the answer is success 0.
 */
public class MakerServerStandIn {
	private static HttpServer sHttp;
	private static HttpsServer sHttps;
	private static File sData;

	public static synchronized void start(File data, File keyStore, String password) throws Exception {
		stop();
		sData = data;
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			ks.load(in, password.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		sHttp = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		sHttps = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		sHttps.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[]{sHttp, sHttps}) {
			server.createContext("/", MakerServerStandIn::answer);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (sHttp != null) {
			sHttp.stop(0);
			sHttps.stop(0);
			sHttp = null;
			sHttps = null;
		}
	}

	/** Closes the http port, as a network that lets only https through does. */
	public static synchronized void stopCleartext() {
		if (sHttp != null) {
			sHttp.stop(0);
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		try {
			JSONArray apps = new JSONObject(new String(Files.readAllBytes(sData.toPath()), StandardCharsets.UTF_8)).getJSONArray("apps");
			URI uri = exchange.getRequestURI();
			String path = uri.getPath();
			if (path.equals("/qlapp/api/get_all_app.php")) {
				JSONArray data = new JSONArray();
				for (int i = 0; i < apps.length(); i++) {
					JSONObject app = apps.getJSONObject(i);
					data.put(new JSONObject().put("name", app.getString("name")).put("url_image", app.getString("icon"))
							.put("packagename", app.getString("package")).put("url_click", app.getString("link")));
				}
				send(exchange, 200, "application/json", new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.equals("/app/check_update.php")) {
				String query = uri.getQuery() == null ? "" : uri.getQuery();
				JSONObject answer = new JSONObject().put("success", 0);
				for (int i = 0; i < apps.length(); i++) {
					JSONObject app = apps.getJSONObject(i);
					if (query.equals("packageName=" + app.getString("package"))) {
						answer = new JSONObject().put("versionCode", app.getInt("versionCode")).put("isdie", app.getInt("isdie"))
								.put("linkupdate", app.getString("linkupdate"));
					}
				}
				send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.equals("/qlapp/api_ads/get_all_ads.php")) {
				// the ad is the first app of the list
				JSONObject app = apps.getJSONObject(0);
				JSONObject ad = new JSONObject().put("success", 1).put("LINK_CLICK", app.getString("link")).put("NAME", app.getString("name"))
						.put("LINK_ICON", app.getString("icon")).put("PACKAGE", app.getString("package"));
				send(exchange, 200, "application/json", ad.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			// an icon the data names: a file of that path beside the data file
			for (int i = 0; i < apps.length(); i++) {
				if (URI.create(apps.getJSONObject(i).getString("icon")).getPath().equals(path)) {
					send(exchange, 200, "image/png", Files.readAllBytes(new File(sData.getParentFile(), path).toPath()));
					return;
				}
			}
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
