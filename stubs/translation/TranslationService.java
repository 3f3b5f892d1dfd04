/** Stand-in for the translation service: on loopback, it answers with the text marked by its target language. */
package translation;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class TranslationService {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] parts = pair.split("=");
				query.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
			}
			String text = query.get("sl").equals(query.get("tl")) ? query.get("text") : "[" + query.get("tl") + "] " + query.get("text");
			// The reply always has exactly one sentence entry, whereas the real service splits
			// longer text into several.
			byte[] reply = new Gson().toJson(new String[][][] {{{text, query.get("text")}}}).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/?");
		return server;
	}
}
