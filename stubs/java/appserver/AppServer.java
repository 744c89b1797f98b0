// Stand-in for the app's server, which can't be had here: a small working replacement of its three
// calls, on this machine at the port of URLs.BASE_URL. It takes the form posts that AsyncHttpClient
// sends: the day's levels come from daily_tasks.json beside this file, each reported task is kept
// in memory, and today's totals are counted from those records.
package appserver;

import com.ant.smasher.utils.URLs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    private final HttpServer server;
    private final List<Map<String, String>> records = new ArrayList<>();

    private AppServer() throws IOException {
        URI base = URI.create(URLs.BASE_URL);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(URI.create(URLs.URL_DAILY_TASK_LIST_SPLASH).getPath(), this::dailyTaskList);
        server.createContext(URI.create(URLs.URL_PENDING_TASK).getPath(), this::pendingTask);
        server.createContext(URI.create(URLs.URL_DAILY_TODAY_TASK).getPath(), this::todayTask);
    }

    public static AppServer start() throws IOException {
        AppServer appServer = new AppServer();
        appServer.server.start();
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void dailyTaskList(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try (InputStream data = AppServer.class.getResourceAsStream("daily_tasks.json")) {
            reply.add("adSettingData", JsonParser.parseReader(new InputStreamReader(data, StandardCharsets.UTF_8)));
        }
        reply.addProperty("result", true);
        answer(exchange, reply);
    }

    private void pendingTask(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        Map<String, String> record = new HashMap<>();
        record.put("task_type", form.get("task_type"));
        record.put("ads_id", form.get("ads_id"));
        record.put("user_imei", form.get("user_imei"));
        record.put("date", LocalDate.now().toString());
        synchronized (records) {
            records.add(record);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        reply.addProperty("responseMsg", "Task added");
        answer(exchange, reply);
    }

    /** Today's records of the posting user, counted by task: total = success + reject. */
    private void todayTask(HttpExchange exchange) throws IOException {
        String user = form(exchange).get("user_imei");
        String today = LocalDate.now().toString();
        Map<String, Integer> counts = new HashMap<>();
        synchronized (records) {
            for (Map<String, String> record : records) {
                if (today.equals(record.get("date")) && String.valueOf(user).equals(record.get("user_imei"))) {
                    counts.merge(record.get("task_type"), 1, Integer::sum);
                }
            }
        }
        JsonObject data = new JsonObject();
        String[][] tasks = {{"views", "view"}, {"click", "click"}, {"install", "install"}};
        for (String[] task : tasks) {
            int success = counts.getOrDefault("success_" + task[1], 0);
            int reject = counts.getOrDefault("reject_" + task[1], 0);
            data.addProperty("success_" + task[0], String.valueOf(success));
            data.addProperty("reject_" + task[0], String.valueOf(reject));
            data.addProperty("today_" + task[0], String.valueOf(success + reject));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        reply.addProperty("responseMsg", "Today's tasks");
        reply.add("resultData", data);
        answer(exchange, reply);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
