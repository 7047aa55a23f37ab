/*
 * Stand-in for the maker's backend (not a rebuilt backend): a plain JDK-only HTTP/HTTPS server that
 * lets the app's code run on this machine. Started by start.sh; run by hand with
 *   java stubs/backend/Server.java [IP] [DIR]      (IP default 127.0.0.1, DIR default stubs/backend)
 * It listens on IP:80 (HTTP) and IP:443 (HTTPS, key DIR/tls/server.p12, password changeit).
 *
 * Every request, whatever its method, for http(s)://HOST/PATH is answered as follows:
 * - PATH ending in .jpg .jpeg .png .gif .webp: a plain placeholder picture (PNG) in a colour of its own,
 *   taken from a hash of HOST/PATH, so different pictures (a tab's normal and selected icon) differ;
 * - else, when the request's fields (query string, then a form body, x-www-form-urlencoded) hold every
 *   NAME=VALUE of a file DIR/data/HOST/PATH/NAME=VALUE&NAME2=VALUE2.json, that file, the one naming most
 *   fields, the first by name of those that tie
 *   (get_notif_list?category=2&page=1 -> data/HOST/get_notif_list/category=2.json, or category=2&page=2.json
 *   for its next page); else, when a field value, in their order, names a file
 *   DIR/data/HOST/PATH/VALUE.json, that file: the item that was asked for
 *   (read_notif?notifId=501 -> data/HOST/read_notif/501.json);
 * - else the file DIR/data/HOST/PATH.json, read at each request, as application/json; charset=UTF-8,
 *   or as application/pdf / image/png when the file is a PDF / PNG (starts with %PDF / the PNG signature).
 *   PATH is taken without its leading and trailing "/" and ".json" is appended to it as it is:
 *   /a/b -> data/HOST/a/b.json, /a/b/ -> data/HOST/a/b.json, /a/b.do -> data/HOST/a/b.do.json,
 *   /a/b.php -> data/HOST/a/b.php.json, / -> data/HOST/index.json; an item file is answered the same way;
 *   in a JSON answer, {{NAME}} stands for the value of the request's field NAME (a posted reply shows);
 * - a request for a page past the first (PAGES: pageNum above 1, fromIndex or start above 0) that no
 *   field-named file naming its page field answers gets its answer with each list of rows emptied but
 *   the filters in UNPAGED: a list's rows end where its files end (a real second page is a file such as
 *   pageNum=2.json);
 * - a word search (SEARCHES: its path, the field with the word, the names of its lists) with a word
 *   answers, in those lists of its answer, only the rows that hold the word in one of their texts
 *   (any case); a word that no row holds leaves the lists empty; an empty word changes nothing;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
	static Path data;

	/** The word searches: path, then the field with the word and the names of the lists that the word narrows. */
	static final Map<String, List<String>> SEARCHES = Map.of(
			"leader_public/getLeaderList", List.of("wd", "leaderList"),
			"srbuz/servicer_front/pageList/company", List.of("name", "list"),
			"moment/searchPosts", List.of("keyword", "moments"),
			"material/mall/searchMaterials_V2", List.of("key", "merchants", "materials"),
			"material/mall/getSimilarResult", List.of("key", "data"),
			"area/suggest/search", List.of("keywords", "tips"));

	/** The page fields of the lists and the value of their first page. */
	static final Map<String, Integer> PAGES = Map.of("pageNum", 1, "fromIndex", 0, "start", 0);

	/** Lists that a paged answer repeats on each page (a filter that the screen builds again from every page). */
	static final List<String> UNPAGED = List.of("malls");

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
				Path items = data.resolve(host).resolve(path);
				int named = 0;
				try (Stream<Path> list = path.isEmpty() || !Files.isDirectory(items) ? Stream.of() : Files.list(items).sorted()) {
					for (Path item : (Iterable<Path>) list::iterator) {
						String name = item.getFileName().toString();
						String[] pairs = name.replaceFirst("\\.json$", "").split("&");
						boolean all = name.endsWith(".json") && name.contains("=");
						for (String pair : pairs) {
							all &= pair.substring(pair.indexOf('=') + 1).equals(fields.get(pair.substring(0, Math.max(0, pair.indexOf('=')))));
						}
						if (all && pairs.length > named) {
							named = pairs.length;
							file = item;
						}
					}
				}
				for (String value : path.isEmpty() || named > 0 ? List.<String>of() : values) {
					Path item = items.resolve(value + ".json");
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
						String answer = fill(new String(body, StandardCharsets.UTF_8), fields);
						List<String> search = SEARCHES.get(path);
						String chosen = file.getFileName().toString();
						boolean past = PAGES.keySet().stream().noneMatch(page -> chosen.contains(page + "="))
								&& PAGES.entrySet().stream().anyMatch(page -> fields.getOrDefault(page.getKey(), "").matches("\\d{1,9}")
										&& Integer.parseInt(fields.get(page.getKey())) > page.getValue());
						if (past || search != null && fields.containsKey(search.get(0))) {
							Object json = new Json(answer).value();
							if (past) {
								end(json);
							} else {
								narrow(json, search.subList(1, search.size()), fields.get(search.get(0)).toLowerCase(Locale.ROOT));
							}
							answer = Json.write(json, new StringBuilder()).toString();
						}
						body = answer.getBytes(StandardCharsets.UTF_8);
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
			answer = answer.replace("{{" + field.getKey() + "}}", escape(field.getValue()));
		}
		return answer;
	}

	/** A text as JSON string content. */
	static String escape(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}

	/** Keeps, in each list of the given names (at any depth outside such a list), the rows that hold the word in one of their texts. */
	static void narrow(Object json, List<String> lists, String word) {
		if (json instanceof Map<?, ?> map) {
			map.forEach((name, value) -> {
				if (lists.contains(name) && value instanceof List<?> rows) {
					rows.removeIf(row -> !holds(row, word));
				} else {
					narrow(value, lists, word);
				}
			});
		} else if (json instanceof List<?> values) {
			values.forEach(value -> narrow(value, lists, word));
		}
	}

	/** Empties each list of rows (objects) in an answer: a page past the rows that its file holds. */
	static void end(Object json) {
		if (json instanceof Map<?, ?> map) {
			map.forEach((name, value) -> end(UNPAGED.contains(name) ? null : value));
		} else if (json instanceof List<?> values) {
			if (values.stream().anyMatch(value -> value instanceof Map)) {
				values.clear();
			} else {
				values.forEach(Server::end);
			}
		}
	}

	static boolean holds(Object json, String word) {
		if (json instanceof Map<?, ?> map) {
			return holds(new ArrayList<>(map.values()), word);
		}
		if (json instanceof List<?> values) {
			return values.stream().anyMatch(value -> holds(value, word));
		}
		return json instanceof String text && text.toLowerCase(Locale.ROOT).contains(word);
	}

	/** A small JSON reader (objects in their order, numbers, true, false and null kept as written) and writer, for the word searches. */
	static final class Json {
		final String text;
		int at;

		Json(String text) {
			this.text = text;
		}

		Object value() {
			skip();
			char c = text.charAt(at);
			if (c == '{' || c == '[') {
				Map<String, Object> map = new LinkedHashMap<>();
				List<Object> list = new ArrayList<>();
				at++;
				skip();
				if (text.charAt(at) == (c == '{' ? '}' : ']')) {
					at++;
				} else {
					do {
						if (c == '{') {
							String name = (String) value();
							skip();
							at++;
							map.put(name, value());
						} else {
							list.add(value());
						}
						skip();
					} while (text.charAt(at++) == ',');
				}
				return c == '{' ? map : list;
			}
			if (c == '"') {
				StringBuilder string = new StringBuilder();
				for (at++; text.charAt(at) != '"'; at++) {
					char d = text.charAt(at);
					if (d == '\\') {
						d = text.charAt(++at);
						int escaped = "bfnrt".indexOf(d);
						if (d == 'u') {
							d = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
							at += 4;
						} else if (escaped >= 0) {
							d = "\b\f\n\r\t".charAt(escaped);
						}
					}
					string.append(d);
				}
				at++;
				return string.toString();
			}
			int start = at;
			while (at < text.length() && ",]} \t\r\n".indexOf(text.charAt(at)) < 0) {
				at++;
			}
			return new Literal(text.substring(start, at));
		}

		void skip() {
			while (Character.isWhitespace(text.charAt(at))) {
				at++;
			}
		}

		static StringBuilder write(Object json, StringBuilder out) {
			if (json instanceof Map<?, ?> map) {
				out.append('{');
				String comma = "";
				for (Map.Entry<?, ?> entry : map.entrySet()) {
					write(entry.getValue(), write(entry.getKey(), out.append(comma)).append(':'));
					comma = ",";
				}
				return out.append('}');
			}
			if (json instanceof List<?> list) {
				out.append('[');
				for (int i = 0; i < list.size(); i++) {
					write(list.get(i), i > 0 ? out.append(',') : out);
				}
				return out.append(']');
			}
			return json instanceof String text ? out.append('"').append(escape(text)).append('"') : out.append(json);
		}
	}

	/** A number, true, false or null as the answer writes it. */
	record Literal(String text) {
		@Override
		public String toString() {
			return text;
		}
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
