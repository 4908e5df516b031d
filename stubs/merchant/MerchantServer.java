/*
 * Stand-in (stubs/) for the merchant's server: a small HTTP server on loopback. Each call's path
 * ("/cityList", "/config", ...) is answered with the JSON file of that name ("cityList.json") from
 * the folder it is given; a path with no file answers 404. It keeps the last body posted to each
 * path. Start: java -cp target/classes merchant.MerchantServer PORT FOLDER
 */
package merchant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MerchantServer {
	private final HttpServer server;
	private final File folder;
	private final Map<String, String> lastRequests = new ConcurrentHashMap<String, String>();

	public MerchantServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The body last posted to the call's path, or null. */
	public String lastRequest(String call) {
		return lastRequests.get(call);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring(1);
		lastRequests.put(call, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
		File file = new File(folder, call + ".json");
		byte[] body = file.isFile() && !call.contains("/") ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		MerchantServer server = new MerchantServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("merchant server on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
	}
}
