/*
 * Stand-in for the maker's backend (not a rebuilt backend): a plain JDK-only HTTP/HTTPS server that
 * lets the app's code run on this machine. Started by start.sh; run by hand with
 *   java stubs/backend/Server.java [IP] [DIR]      (IP default 127.0.0.1, DIR default stubs/backend)
 * It listens on IP:80 (HTTP) and IP:443 (HTTPS, key DIR/tls/server.p12, password changeit).
 *
 * Every request, whatever its method, for http(s)://HOST/PATH is answered as follows:
 * - PATH ending in .jpg .jpeg .png .gif .webp: a plain placeholder picture (PNG) in a colour of its own,
 *   taken from a hash of HOST/PATH, so different pictures (a tab's normal and selected icon) differ;
 * - else, when a field value of the request (query string, then a form body, x-www-form-urlencoded,
 *   in their order) names a file DIR/data/HOST/PATH/VALUE.json, that file: the item that was asked for
 *   (read_notif?notifId=501 -> data/HOST/read_notif/501.json);
 * - else the file DIR/data/HOST/PATH.json, read at each request, as application/json; charset=UTF-8,
 *   or as application/pdf / image/png when the file is a PDF / PNG (starts with %PDF / the PNG signature).
 *   PATH is taken without its leading and trailing "/" and ".json" is appended to it as it is:
 *   /a/b -> data/HOST/a/b.json, /a/b/ -> data/HOST/a/b.json, /a/b.do -> data/HOST/a/b.do.json,
 *   /a/b.php -> data/HOST/a/b.php.json, / -> data/HOST/index.json; an item file is answered the same way;
 *   in a JSON answer, {{NAME}} stands for the value of the request's field NAME (a posted reply shows);
 * - no such file (or a path with ".."): 404. A value with "/" or ".." names no item file.
 * Each request is logged on standard output.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
	static Path data;

	public static void main(String[] args) throws Exception {
		String ip = args.length > 0 ? args[0] : "127.0.0.1";
		Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/backend").toAbsolutePath();
		data = dir.resolve("data");

		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(dir.resolve("tls/server.p12").toFile())) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);

		HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", Server::answer);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		System.out.println("stand-in backend on " + ip + ":80 and :443, data " + data);
	}

	static void answer(HttpExchange exchange) throws IOException {
		try (exchange) {
			byte[] request = exchange.getRequestBody().readAllBytes();
			String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			Map<String, String> fields = fields(exchange.getRequestURI().getRawQuery());
			if (contentType.startsWith("application/x-www-form-urlencoded")) {
				fields.putAll(fields(new String(request, StandardCharsets.UTF_8)));
			}
			Collection<String> values = fields.values();
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
					.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
			String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			int status = 404;
			String type = "application/json; charset=UTF-8";
			byte[] body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
			if (path.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
				status = 200;
				type = "image/png";
				body = placeholder(host + "/" + path);
			} else if (!(host + "/" + path).contains("..")) {
				Path file = data.resolve(host).resolve((path.isEmpty() ? "index" : path) + ".json");
				for (String value : path.isEmpty() ? List.<String>of() : values) {
					Path item = data.resolve(host).resolve(path).resolve(value + ".json");
					if (!value.contains("/") && !value.contains("..") && Files.isRegularFile(item)) {
						file = item;
						break;
					}
				}
				if (Files.isRegularFile(file)) {
					status = 200;
					body = Files.readAllBytes(file);
					if (startsWith(body, "%PDF".getBytes(StandardCharsets.US_ASCII))) {
						type = "application/pdf";
					} else if (startsWith(body, new byte[] { (byte) 0x89, 'P', 'N', 'G' })) {
						type = "image/png";
					} else {
						body = fill(new String(body, StandardCharsets.UTF_8), fields).getBytes(StandardCharsets.UTF_8);
					}
				}
			}
			System.out.println(exchange.getRequestMethod() + " " + host + "/" + path + " " + values + " -> " + status);
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/** The fields of a query string or form body (a=1&b=2 -> a: 1, b: 2), decoded, in their order, empty ones left out. */
	static Map<String, String> fields(String text) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String field : text == null ? new String[0] : text.split("&")) {
			String value = URLDecoder.decode(field.substring(field.indexOf('=') + 1), StandardCharsets.UTF_8);
			if (field.contains("=") && !value.isEmpty()) {
				fields.put(URLDecoder.decode(field.substring(0, field.indexOf('=')), StandardCharsets.UTF_8), value);
			}
		}
		return fields;
	}

	/** Puts the request's field values, as JSON string content, in place of {{name}} in an answer (a posted reply shows). */
	static String fill(String answer, Map<String, String> fields) {
		for (Map.Entry<String, String> field : fields.entrySet()) {
			String json = field.getValue().replace("\\", "\\\\").replace("\"", "\\\"")
					.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
			answer = answer.replace("{{" + field.getKey() + "}}", json);
		}
		return answer;
	}

	static boolean startsWith(byte[] body, byte[] head) {
		return body.length >= head.length && Arrays.equals(Arrays.copyOf(body, head.length), head);
	}

	/** A plain 200x150 picture in a colour taken from a hash of the name (hue and brightness), with a darker frame. */
	static byte[] placeholder(String name) throws IOException {
		int hash = name.hashCode();
		Color fill = Color.getHSBColor((hash & 0xFFFF) / 65536f, 0.55f, 0.6f + 0.35f * ((hash >>> 16) & 0xFF) / 255f);
		BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(fill.darker());
		g.fillRect(0, 0, 200, 150);
		g.setColor(fill);
		g.fillRect(6, 6, 188, 138);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
