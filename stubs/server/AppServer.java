/*
 * Stand-in for the app's own server, which can't be had. It answers the app's requests on this
 * machine from its data file (stubs/server/data.json) by the request's parameters, in the JSON
 * shapes of the app's beans. "${server}" in the data becomes this server's own address, so the
 * images it names point here (it serves none: they fail to load and the app's placeholders show).
 *
 * On its own: java -cp target/classes:<gson jar> server.AppServer [port] [data file]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final JsonObject data;
    /** session id -> the phone that signed in with it */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final HttpServer http;

    private AppServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public static AppServer start(int port, String dataFile) throws IOException {
        return new AppServer(port, dataFile);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("AppServer listening on http://127.0.0.1:" + port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject answer = answer(exchange.getRequestURI().getPath(), params);
        byte[] body = answer == null ? new byte[0] : answer.toString()
                .replace("${server}", "http://" + exchange.getRequestHeaders().getFirst("Host"))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/version":
                return ok("version", data.get("version"));
            case "/login":
                if (p.getOrDefault("phone", "").isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                    return fail("手机号和密码不能为空");
                }
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, p.get("phone"));
                JsonObject login = ok();
                login.addProperty("phone", p.get("phone"));
                login.addProperty("session_id", sessionId);
                return login;
            case "/home":
                return with(ok(), data.getAsJsonObject("home"));
            case "/departments":
                return ok("departList", data.get("departList"));
            case "/health":
                return with(ok(), data.getAsJsonObject("health"));
            case "/health_detail":
                JsonObject health = byId(data.getAsJsonArray("healthDetails"), "id", p.get("health_id"));
                return health == null ? fail("该服务不存在") : ok("health", health);
            case "/studio_detail":
                JsonObject studio = byId(data.getAsJsonArray("studios"), "id", p.get("id"));
                return studio == null ? fail("该工作室不存在") : ok("studio", studio);
            case "/doctors":
                JsonArray doctors = new JsonArray();
                for (JsonElement doctor : data.getAsJsonArray("doctors")) {
                    if (doctor.getAsJsonObject().get("depart_id").getAsString().equals(p.get("depart_id"))) {
                        doctors.add(doctor);
                    }
                }
                return ok("doctorList", doctors);
            case "/orders":
                return ofSession(p, "orders", "orderList");
            case "/appoints":
                return ofSession(p, "appoints", "appointList");
            case "/appoint_apply":
                JsonObject visit = byId(data.getAsJsonArray("visits"), "visit_id", p.get("visit_id"));
                String timeDesc = "m".equals(p.get("visit_time")) ? "上午" : "a".equals(p.get("visit_time")) ? "下午"
                        : "n".equals(p.get("visit_time")) ? "晚上" : null;
                if (visit == null || timeDesc == null) {
                    return fail("该出诊不可预约");
                }
                JsonObject apply = with(ok(), visit);
                JsonObject visitInfo = apply.getAsJsonObject("visitInfo");
                visitInfo.addProperty("visit_date", p.get("visit_date"));
                visitInfo.addProperty("visit_time", p.get("visit_time"));
                visitInfo.addProperty("visit_time_desc", timeDesc);
                return apply;
            default:
                return null;
        }
    }

    /** The list under {@code key} of the phone signed in with the request's session_id. */
    private JsonObject ofSession(Map<String, String> p, String key, String listName) {
        String phone = p.get("session_id") == null ? null : sessions.get(p.get("session_id"));
        if (phone == null) {
            return fail("请先登录");
        }
        JsonElement list = data.getAsJsonObject(key).get(phone);
        return ok(listName, list == null ? new JsonArray() : list);
    }

    private static JsonObject byId(JsonArray items, String idName, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(idName).getAsString().equals(id)) {
                return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", "");
        return answer;
    }

    private static JsonObject ok(String name, JsonElement value) {
        JsonObject answer = ok();
        answer.add(name, value);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject with(JsonObject answer, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.deepCopy().entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    private static void parse(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
