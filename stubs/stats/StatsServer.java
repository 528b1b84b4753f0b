// Stand-in for the game's stats server that analytics2 uploads to (its address is handed to the app by the
// login call). A small HTTP server on 127.0.0.1: it answers the uploader's session request (GET) with the last
// sequence number and each event batch (POST) with the highest sequence it got and no errors, and records every
// request so that the start and the tests can show what arrived. The field names are the stand-in's own.
package stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatsServer {
    /** One request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query != null ? "?" + query : "") + (body.isEmpty() ? "" : " " + body);
        }
    }

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final HttpServer server;
    private long sequence = 0;

    public StatsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the login call hands to the app. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), body);
        requests.add(request);
        System.out.println("stats server: " + request);
        JSONObject data = new JSONObject();
        try {
            if ("POST".equals(request.method)) {
                sequence = Math.max(sequence, highestSequence(body));
                data.put("androidId", new JSONObject(body).optString("androidId"));
                data.put("errors", new JSONArray());
            }
            data.put("seq", sequence);
        } catch (Exception e) {
            // a body that is not JSON is recorded and answered all the same
        }
        byte[] answer;
        try {
            answer = new JSONObject().put("code", 0).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            answer = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private long highestSequence(String body) {
        long highest = sequence;
        try {
            JSONArray events = new JSONArray(new JSONObject(body).optString("datas", "[]"));
            for (int i = 0; i < events.length(); i++) {
                highest = Math.max(highest, events.getJSONObject(i).optLong("seq"));
            }
        } catch (Exception e) {
            // no batch in the body
        }
        return highest;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
