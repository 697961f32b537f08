/*
 * Keeps every entity in memory only: the store is refilled from the seed file at each construction
 * and lost on stop, unlike the real server, whose data persists. A sign-in passes with any Basic
 * header whose decoded text has a non-empty user before a colon, and no password is ever verified.
 */
package alm;

import com.google.gson.Gson;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ALM REST server, which can't be had here; not the real server. It answers only
 * the calls this library makes: sign-in with Basic auth (any user and password) giving a session
 * cookie, sign-out, and under /rest/domains/{domain}/projects/{project}/ a store of entities per
 * collection (one store for every domain and project): POST creates with a new id, GET by id (with
 * ?fields=), PUT merges fields, GET of a collection filtered by query={name['X']} or {test.id[=X]}.
 * It starts from seed.json beside it, whose entities get the ids 1001, 1002, ... in file order.
 */
public class AlmServer {

	private static final String SESSION_COOKIE = "QCSession";
	private static final Pattern REST_PATH = Pattern.compile("/rest/domains/[^/]+/projects/[^/]+/([^/]+)(?:/([^/]+))?");
	private static final Pattern QUERY = Pattern.compile("\\{([\\w.-]+)\\[=?'?(.*?)'?\\]\\}");

	private final HttpServer server;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	/** collection, then id, then field name and value. */
	private final Map<String, Map<String, Map<String, String>>> store = new ConcurrentHashMap<>();
	private int lastId = 1000;

	public static void main(String[] args) throws IOException {
		AlmServer alm = start(Integer.parseInt(args[0]));
		System.out.println("ALM stand-in on http://localhost:" + alm.port());
	}

	/** Port 0 takes a free port. */
	public static AlmServer start(int port) throws IOException {
		return new AlmServer(port);
	}

	private AlmServer(int port) throws IOException {
		JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs", "alm", "seed.json"))).getAsJsonObject();
		for (String collection : seed.keySet()) {
			for (JsonElement entity : seed.getAsJsonArray(collection)) {
				Map<String, String> fields = new LinkedHashMap<>();
				entity.getAsJsonObject().entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
				create(collection, fields);
			}
		}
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

	/** The stored fields of one entity, or null. */
	public Map<String, String> entity(String collection, String id) {
		return store.getOrDefault(collection, Map.of()).get(id);
	}

	private synchronized Map<String, String> create(String collection, Map<String, String> fields) {
		fields.put("id", String.valueOf(++lastId));
		store.computeIfAbsent(collection, c -> new LinkedHashMap<>()).put(fields.get("id"), fields);
		return fields;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			String session = cookie(exchange);
			Matcher rest = REST_PATH.matcher(path);
			if (path.equals("/api/authentication/sign-in") && method.equals("POST")) {
				signIn(exchange);
			} else if (path.equals("/api/authentication/sign-out") && method.equals("POST")) {
				sessions.remove(session);
				send(exchange, 200, "");
			} else if (!rest.matches()) {
				send(exchange, 404, "");
			} else if (!sessions.contains(session)) {
				send(exchange, 401, "");
			} else {
				rest(exchange, method, rest.group(1), rest.group(2));
			}
		} catch (RuntimeException e) {
			send(exchange, 400, String.valueOf(e));
		}
	}

	private void signIn(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		String credentials = authorization == null || !authorization.startsWith("Basic ") ? ""
				: new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
		if (credentials.indexOf(':') < 1) {
			send(exchange, 401, "");
			return;
		}
		String session = UUID.randomUUID().toString();
		sessions.add(session);
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
		send(exchange, 200, "");
	}

	private void rest(HttpExchange exchange, String method, String collection, String id) throws IOException {
		Map<String, String> params = params(exchange);
		Map<String, String> stored = id == null ? null : entity(collection, id);
		if (id == null && method.equals("POST")) {
			send(exchange, 201, toJson(collection, create(collection, fields(exchange)), null));
		} else if (id == null && method.equals("GET")) {
			Matcher query = QUERY.matcher(params.getOrDefault("query", ""));
			String field = query.matches() ? query.group(1).replace('.', '-') : null;
			JsonArray entities = new JsonArray();
			for (Map<String, String> entity : store.getOrDefault(collection, Map.of()).values()) {
				// A query that doesn't fit the pattern is ignored, and the whole collection comes
				// back. Only one exact equality on one field is ever tested, while the real query
				// language also offers wildcards, ranges and OR.
				if (field == null || query.group(2).equals(entity.get(field))) {
					entities.add(JsonParser.parseString(toJson(collection, entity, null)));
				}
			}
			JsonObject answer = new JsonObject();
			answer.add("entities", entities);
			answer.addProperty("TotalResults", entities.size());
			send(exchange, 200, answer.toString());
		} else if (stored == null) {
			send(exchange, 404, "");
		} else if (method.equals("GET")) {
			send(exchange, 200, toJson(collection, stored, params.get("fields")));
		} else if (method.equals("PUT")) {
			Map<String, String> changes = fields(exchange);
			changes.remove("id");
			stored.putAll(changes);
			send(exchange, 200, toJson(collection, stored, null));
		} else {
			send(exchange, 405, "");
		}
	}

	/** The fields of the entity in the request body; a field without a value is kept empty. */
	private static Map<String, String> fields(HttpExchange exchange) throws IOException {
		JsonObject entity = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		Map<String, String> fields = new LinkedHashMap<>();
		for (JsonElement field : entity.getAsJsonArray("Fields")) {
			JsonObject value = field.getAsJsonObject().getAsJsonArray("values").get(0).getAsJsonObject();
			fields.put(field.getAsJsonObject().get("Name").getAsString(), value.has("value") ? value.get("value").getAsString() : "");
		}
		return fields;
	}

	/** The entity in ALM's JSON form, with only the named fields when fieldList is given. */
	private static String toJson(String collection, Map<String, String> fields, String fieldList) {
		List<String> wanted = fieldList == null ? new ArrayList<>(fields.keySet()) : Arrays.asList(fieldList.split(","));
		JsonArray jsonFields = new JsonArray();
		for (String name : wanted) {
			JsonObject value = new JsonObject();
			value.addProperty("value", fields.get(name));
			JsonArray values = new JsonArray();
			values.add(value);
			JsonObject field = new JsonObject();
			field.addProperty("Name", name);
			field.add("values", values);
			jsonFields.add(field);
		}
		JsonObject entity = new JsonObject();
		// test-sets holds entities of type test-set, and so on.
		entity.addProperty("Type", collection.substring(0, collection.length() - 1));
		entity.add("Fields", jsonFields);
		return new Gson().toJson(entity);
	}

	private static Map<String, String> params(HttpExchange exchange) {
		Map<String, String> params = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	private static String cookie(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Cookie");
		for (String cookie : header == null ? new String[0] : header.split(";")) {
			String[] parts = cookie.trim().split("=", 2);
			if (parts[0].equals(SESSION_COOKIE) && parts.length > 1) {
				return parts[1];
			}
		}
		return "";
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
