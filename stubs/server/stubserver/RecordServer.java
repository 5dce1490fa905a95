// Stand-in for the app's server: keeps the weight records uploaded for each user and returns them on
// download. Answers are JSON: {"code":0} for an upload, {"code":0,"data":[records]} for a download,
// {"code":1,"msg":...} for a refused request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RecordServer {

    /** user id -> sys_date -> record */
    private final Map<String, TreeMap<String, JsonObject>> records = new HashMap<>();
    private HttpServer server;

    /** Starts on the port, or on a free one for 0. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weight/upload", exchange -> answer(exchange, true));
        server.createContext("/weight/download", exchange -> answer(exchange, false));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The weights kept for the user, by date. */
    public synchronized Map<String, String> weights(String userId) {
        Map<String, String> weights = new TreeMap<>();
        for (JsonObject record : records.getOrDefault(userId, new TreeMap<>()).values()) {
            weights.put(record.get("sys_date").getAsString(), record.get("sys_data").getAsString());
        }
        return weights;
    }

    private void answer(HttpExchange exchange, boolean upload) throws IOException {
        Map<String, String> params = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        JsonObject answer = new JsonObject();
        if (params.get("appId") == null || params.get("secret") == null || params.get("user_id") == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "appId, secret and user_id are required");
        } else if (upload) {
            upload(params.get("user_id"), JsonParser.parseString(params.get("syn")).getAsJsonArray());
            answer.addProperty("code", 0);
        } else {
            answer.addProperty("code", 0);
            answer.add("data", download(params.get("user_id"), params.get("date"),
                    Integer.parseInt(params.get("pagesize"))));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized void upload(String userId, JsonArray syn) {
        TreeMap<String, JsonObject> kept = records.computeIfAbsent(userId, id -> new TreeMap<>());
        for (JsonElement element : syn) {
            JsonObject record = element.getAsJsonObject();
            record.addProperty("user_id", userId);
            record.remove("state");
            kept.put(record.get("sys_date").getAsString(), record);
        }
    }

    /** The user's records dated up to date, newest first, at most pageSize. */
    private synchronized JsonArray download(String userId, String date, int pageSize) {
        JsonArray data = new JsonArray();
        for (JsonObject record : records.getOrDefault(userId, new TreeMap<>()).headMap(date, true).descendingMap().values()) {
            if (data.size() == pageSize) {
                break;
            }
            data.add(record);
        }
        return data;
    }
}
