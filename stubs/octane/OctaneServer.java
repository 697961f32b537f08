/*
 * Keeps sessions, result ids, runs and defects in memory only for the life of the server, unlike
 * the real server, whose data persists. No user, password, client id or secret is ever checked
 * against an account.
 */
package octane;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Octane REST server, which can't be had here; not the real server. It answers
 * only the calls this library makes: client-credential sign-in (any non-empty id and secret)
 * giving a session cookie, and under /api/shared_spaces/{s}/workspaces/{w}/ (one store for all),
 * with Basic auth (any user and password) or that cookie: POST test-results (each test_run of the
 * XML is stored as an automated run), GET test-results/{id}, GET automated_runs filtered on the
 * name and status of the query (in id order, or newest first with order_by=-id), and POST
 * defects. Ids are 1001, 1002, ... It prints what it stores.
 */
public class OctaneServer {

	private static final String SESSION_COOKIE = "LWSSO_COOKIE_KEY";
	private static final Pattern API_PATH = Pattern.compile("/api/shared_spaces/[^/]+/workspaces/[^/]+/([\\w-]+)/?(\\d+)?");
	private static final Pattern QUERY_NAME = Pattern.compile("name EQ \\^(.*?)\\^");
	private static final Pattern QUERY_STATUS = Pattern.compile("status EQ \\{id EQ \\^(.*?)\\^\\}");

	private final HttpServer server;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final Set<String> results = ConcurrentHashMap.newKeySet();
	private final List<Map<String, String>> runs = new CopyOnWriteArrayList<>();
	private final List<JsonObject> defects = new CopyOnWriteArrayList<>();
	private int lastId = 1000;

	public static void main(String[] args) throws IOException {
		OctaneServer octane = start(Integer.parseInt(args[0]));
		System.out.println("Octane stand-in on http://localhost:" + octane.port());
	}

	/** Port 0 takes a free port. */
	public static OctaneServer start(int port) throws IOException {
		return new OctaneServer(port);
	}

	private OctaneServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The stored automated runs: id, name, class, package and status. */
	public List<Map<String, String>> runs() {
		return runs;
	}

	/** The stored defects, each with its id. */
	public List<JsonObject> defects() {
		return defects;
	}

	private synchronized int nextId() {
		return ++lastId;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			Matcher api = API_PATH.matcher(path);
			if (path.equals("/authentication/sign_in") && method.equals("POST")) {
				signIn(exchange);
			} else if (!api.matches()) {
				send(exchange, 404, "");
			} else if (!signedIn(exchange)) {
				// The challenge makes a client using challenged Basic auth send its credentials.
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"octane\"");
				send(exchange, 401, "");
			} else if (method.equals("POST") && api.group(1).equals("test-results") && api.group(2) == null) {
				storeResults(exchange);
			} else if (method.equals("GET") && api.group(1).equals("test-results") && results.contains(String.valueOf(api.group(2)))) {
				// A known result id always reports success at once. The real server processes
				// posted results asynchronously and can still report them as queued or running.
				send(exchange, 200, "{\"id\": " + api.group(2) + ", \"status\": \"success\"}");
			} else if (method.equals("GET") && api.group(1).equals("automated_runs") && api.group(2) == null) {
				findRuns(exchange);
			} else if (method.equals("POST") && api.group(1).equals("defects") && api.group(2) == null) {
				storeDefects(exchange);
			} else {
				send(exchange, 404, "");
			}
		} catch (Exception e) {
			send(exchange, 400, String.valueOf(e));
		}
	}

	private void signIn(HttpExchange exchange) throws IOException {
		JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		if (!body.has("client_id") || !body.has("client_secret") || body.get("client_id").getAsString().isEmpty()
				|| body.get("client_secret").getAsString().isEmpty()) {
			send(exchange, 401, "");
			return;
		}
		String session = UUID.randomUUID().toString();
		sessions.add(session);
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
		System.out.println("Signed in client " + body.get("client_id").getAsString());
		send(exchange, 200, "");
	}

	/** Basic auth with a user name, or the cookie of a client-credential sign-in. */
	private boolean signedIn(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization != null && authorization.startsWith("Basic ")) {
			return new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).indexOf(':') > 0;
		}
		String cookies = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
		for (String cookie : cookies.split(";")) {
			String[] parts = cookie.trim().split("=", 2);
			if (parts[0].equals(SESSION_COOKIE) && parts.length > 1 && sessions.contains(parts[1])) {
				return true;
			}
		}
		return false;
	}

	private void storeResults(HttpExchange exchange) throws Exception {
		NodeList testRuns = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody())
				.getElementsByTagName("test_run");
		for (int i = 0; i < testRuns.getLength(); i++) {
			Element testRun = (Element) testRuns.item(i);
			Map<String, String> run = new LinkedHashMap<>();
			run.put("id", String.valueOf(nextId()));
			for (String attribute : new String[] {"name", "class", "package"}) {
				run.put(attribute, testRun.getAttribute(attribute));
			}
			run.put("status", "list_node.run_status." + testRun.getAttribute("status").toLowerCase());
			runs.add(run);
			System.out.println("Stored automated run " + run);
		}
		String id = String.valueOf(nextId());
		results.add(id);
		send(exchange, 201, "{\"id\": " + id + ", \"status\": \"queued\"}");
	}

	private void findRuns(HttpExchange exchange) throws IOException {
		String query = "";
		String orderBy = "";
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (pair.startsWith("query=")) {
				query = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
			} else if (pair.startsWith("order_by=")) {
				orderBy = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
			}
		}
		Matcher name = QUERY_NAME.matcher(query);
		Matcher status = QUERY_STATUS.matcher(query);
		String wantedName = name.find() ? name.group(1) : null;
		String wantedStatus = status.find() ? status.group(1) : null;
		JsonArray data = new JsonArray();
		// Runs are held in id order; "-id" asks for the newest first.
		List<Map<String, String>> ordered = new ArrayList<>(runs);
		if (orderBy.equals("-id")) {
			Collections.reverse(ordered);
		}
		for (Map<String, String> run : ordered) {
			if ((wantedName == null || wantedName.equals(run.get("name"))) && (wantedStatus == null || wantedStatus.equals(run.get("status")))) {
				JsonObject found = new JsonObject();
				found.addProperty("type", "run_automated");
				found.addProperty("id", Integer.parseInt(run.get("id")));
				found.addProperty("name", run.get("name"));
				data.add(found);
			}
		}
		send(exchange, 200, page(data).toString());
	}

	private void storeDefects(HttpExchange exchange) throws IOException {
		JsonArray data = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonArray("data");
		for (JsonElement defect : data) {
			defect.getAsJsonObject().addProperty("id", nextId());
			defects.add(defect.getAsJsonObject());
			System.out.println("Stored defect " + defect);
		}
		send(exchange, 201, page(data).toString());
	}

	private static JsonObject page(JsonArray data) {
		JsonObject page = new JsonObject();
		page.addProperty("total_count", data.size());
		page.add("data", data);
		return page;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
