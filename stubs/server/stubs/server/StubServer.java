// Stands in for the app's servers: app.example (/api/upgrade, /api/document, /api/suggestion, the
// APK and the document pages) and weather.service.example (/api/weather). Requests are the app's
// form posts; each sign is the md5 the app builds, and a refusal is {"result": "fail", "msg": ...}
// (result false for the upgrade, whose result is a boolean).
package stubs.server;

import app.ads.Md5Utils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    static final Path DIR = Paths.get("stubs", "server");
    static final String SECRET = "YOUR_SIGN_SECRET";
    static final Map<String, String> DOCUMENTS = new LinkedHashMap<>();
    static final String[] CONDITIONS = {"晴", "多云", "阴", "小雨", "中雨", "雷阵雨", "小雪", "雾"};
    // Each condition's icon number (an index of MyLocalApp.weatherIcons, 0..31), numbered as the
    // national weather phenomenon codes number them.
    static final int[] ICONS = {0, 1, 2, 7, 8, 4, 14, 18};
    static final String[] WIND_CODES = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    static final String[] WIND_TEXTS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    static {
        DOCUMENTS.put("yszc", "隐私政策");
        DOCUMENTS.put("yhxy", "用户协议");
        DOCUMENTS.put("ysxy", "隐私协议");
        DOCUMENTS.put("personal_infolist", "个人信息收集清单");
        DOCUMENTS.put("permission_list", "应用权限清单");
        DOCUMENTS.put("personal_infolist_third", "第三方信息共享清单");
    }

    static StubServer running;

    public final HttpServer http;
    // Every accepted suggestion text, in arrival order.
    public final List<String> suggestions = Collections.synchronizedList(new ArrayList<>());

    StubServer(HttpServer http) {
        this.http = http;
    }

    /**
     * Starts the server (once; later calls return the running one) and points the app's hosts at
     * it. A second Robolectric sandbox has its own copy of this class, starts its own server and
     * moves the hosts to it.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer server = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            server.route("/api/upgrade", false, SECRET, server::upgrade, "packname", "vername", "vercode", "timestamp");
            server.route("/api/document", "fail", "YOUR_SIGN_KEY", server::document, "packname", "appname", "timestamp");
            server.route("/api/suggestion", "fail", SECRET, server::suggestion, "packname", "vername", "vercode", "suggestion", "timestamp");
            server.route("/api/weather", "fail", SECRET, server::weather, "packname", "lat", "lon", "flags", "timestamp");
            server.http.createContext("/apk/", server::apk);
            server.http.createContext("/doc/", server::page);
            server.http.start();
            StubHosts.install(server.http.getAddress().getPort());
            running = server;
        }
        return running;
    }

    // A POST whose sign is the md5 of the named fields joined in order with the secret, as the app
    // builds it (a missing field joins as "null", as in the app's concatenation).
    void route(String path, Object refused, String secret, Function<Map<String, String>, JSONObject> answer, String... signed) {
        http.createContext(path, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            StringBuilder joined = new StringBuilder();
            for (String field : signed) {
                joined.append(form.get(field));
            }
            JSONObject body;
            try {
                body = Md5Utils.md5(joined + secret).equals(form.get("sign")) ? answer.apply(form) : refusal(refused, "签名错误");
            } catch (RuntimeException e) {
                body = refusal(refused, "请求参数错误");
            }
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    static JSONObject refusal(Object result, String msg) {
        return json("result", result, "msg", msg);
    }

    static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(json, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    static void put(JSONObject into, String key, Object value) {
        try {
            into.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The latest release, read on every request so the file can be changed while the server runs;
    // a system property stubs.server.upgrade.KEY (a test's setting) overrides the file's KEY.
    static Properties latest() {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(DIR.resolve("upgrade.properties"))) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String key : properties.stringPropertyNames()) {
            properties.setProperty(key, System.getProperty("stubs.server.upgrade." + key, properties.getProperty(key)));
        }
        return properties;
    }

    // result: a newer release exists; ver_exist: the sent version is one the server has released.
    JSONObject upgrade(Map<String, String> form) {
        Properties latest = latest();
        int sent = Integer.parseInt(form.get("vercode"));
        int newest = Integer.parseInt(latest.getProperty("versionCode"));
        String apk = latest.getProperty("apk");
        return json("result", newest > sent, "ver_exist", sent <= newest, "appurl", "https://app.example/apk/" + apk,
                "filename", apk, "vername", latest.getProperty("versionName"), "comment", latest.getProperty("notes"));
    }

    JSONObject document(Map<String, String> form) {
        JSONObject answer = json("result", "success");
        for (String key : DOCUMENTS.keySet()) {
            put(answer, key, json("url", "https://app.example/doc/" + key + ".html"));
        }
        return answer;
    }

    JSONObject suggestion(Map<String, String> form) {
        String text = form.get("suggestion");
        if (text.isEmpty()) {
            return refusal("fail", "反馈的内容不能为空");
        }
        suggestions.add(text);
        return json("result", "success", "msg", "提交成功，感谢您的反馈");
    }

    void apk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        if (!name.equals(latest().getProperty("apk"))) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(DIR.resolve(name)));
    }

    void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.endsWith(".html") ? DOCUMENTS.get(path.substring("/doc/".length(), path.length() - 5)) : null;
        if (title == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>本页由本地服务器提供。</p></body></html>";
        send(exchange, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    // Weather worked out from lat/lon and the date: a temperature falling with latitude and
    // following the season, a condition, wind and humidity picked by the place and day, the day's
    // sunset from the sun's declination.
    JSONObject weather(Map<String, String> form) {
        double lat = Double.parseDouble(form.get("lat"));
        double lon = Double.parseDouble(form.get("lon"));
        int place = (int) Math.floor(Math.abs(lat * 13 + lon * 7));
        Calendar now = Calendar.getInstance();
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        double offsetHours = now.getTimeZone().getOffset(now.getTimeInMillis()) / 3600000.0;
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray days = new JSONArray();
        int[][] todayDay = null, tomorrowDay = null;
        for (int d = -1; d < 14; d++) {
            LocalDate date = today.plusDays(d);
            int[][] day = day(lat, place, date);
            if (d == 0) {
                todayDay = day;
            } else if (d == 1) {
                tomorrowDay = day;
            }
            // Sunset: local noon plus the hour angle where the sun meets the horizon.
            double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365);
            double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(lat)) * Math.tan(declination))))) / 15;
            double noon = 12 + offsetHours - lon / 15;
            Calendar at = Calendar.getInstance();
            at.clear();
            at.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            long midnight = at.getTimeInMillis();
            days.put(json("predictDate", date.toString(), "tempDay", String.valueOf(day[0][0]), "tempNight", String.valueOf(day[0][1]),
                    "conditionDay", CONDITIONS[day[1][0]], "conditionIdDay", String.valueOf(ICONS[day[1][0]]),
                    "conditionNight", CONDITIONS[day[1][1]], "conditionIdNight", String.valueOf(ICONS[day[1][1]]),
                    "sunset", dateTime.format(midnight + (long) ((noon + halfDay) * 3600000))));
        }
        JSONArray hours = new JSONArray();
        int hourNow = now.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            int h = (hourNow + i) % 24;
            int[][] day = hourNow + i < 24 ? todayDay : tomorrowDay;
            int condition = day[1][h >= 7 && h <= 17 ? 0 : 1];
            hours.put(json("hour", String.valueOf(h), "temp", String.valueOf(hourTemp(day, h)), "condition", CONDITIONS[condition],
                    "windDir", WIND_CODES[wind(day, h)], "windlevel", String.valueOf(day[2][1]),
                    "iconDay", String.valueOf(ICONS[day[1][0]]), "iconNight", String.valueOf(ICONS[day[1][1]])));
        }
        int condition = todayDay[1][hourNow >= 7 && hourNow <= 17 ? 0 : 1];
        int temp = hourTemp(todayDay, hourNow);
        boolean wet = condition >= 3 && condition <= 6;
        int humidity = Math.min(98, 35 + place % 30 + (wet ? 30 : 0) + (condition == 7 ? 25 : 0));
        String tips = temp < 5 ? "天气寒冷，注意保暖" : temp < 15 ? "早晚较凉，适当添衣" : temp < 28 ? "温度适宜，适合出行" : "天气炎热，注意防暑";
        int wind = todayDay[2][1];
        JSONArray live = new JSONArray();
        String[][] index = {
                {"感冒", temp < 8 || todayDay[0][0] - todayDay[0][1] > 10 ? "易发" : temp < 15 ? "较易发" : "少发"},
                {"穿衣", temp < 5 ? "寒冷" : temp < 15 ? "较冷" : temp < 22 ? "舒适" : temp < 28 ? "较热" : "炎热"},
                {"紫外线", condition == 0 ? (Math.abs(lat) < 30 ? "强" : "中等") : condition <= 2 ? "弱" : "最弱"},
                {"洗车", wet || tomorrowDay[1][0] >= 3 ? "不宜" : "适宜"},
                {"运动", wet || temp < 0 || temp > 32 ? "较不宜" : "适宜"},
                {"钓鱼", !wet && wind <= 3 ? "适宜" : "不宜"},
                {"晾晒", wet || condition == 7 ? "不宜" : humidity < 60 ? "适宜" : "基本适宜"},
                {"旅游", wet || temp < 0 ? "一般" : "适宜"},
                {"空气污染扩散", wind >= 3 && condition != 7 ? "良" : "较差"}};
        for (String[] item : index) {
            live.put(json("name", item[0], "status", item[1]));
        }
        JSONObject current = json("temp", String.valueOf(temp), "tips", wet ? tips + "，出门记得带伞" : tips, "condition", CONDITIONS[condition],
                "windDir", WIND_TEXTS[wind(todayDay, hourNow)], "windLevel", String.valueOf(wind), "humidity", String.valueOf(humidity),
                "icon", String.valueOf(ICONS[condition]));
        return json("result", "success",
                "condition", json("data", json("condition", current)),
                "forecast24hours", json("data", json("hourly", hours)),
                "forecast15days", json("data", json("forecast", days)),
                "index", json("data", json("liveIndex", json(today.toString(), live))));
    }

    // One day at a place: {{day high, night low}, {day condition, night condition}, {wind code, wind level}}.
    static int[][] day(double lat, int place, LocalDate date) {
        long epochDay = date.toEpochDay();
        double season = -lat / 3 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365);
        int mean = (int) Math.round(28 - 0.4 * Math.abs(lat) + season + (place + epochDay) % 5 - 2);
        int[] conditions = new int[2];
        for (int part = 0; part < 2; part++) {
            int c = (int) ((place + epochDay * 5 + part * 3) % CONDITIONS.length);
            conditions[part] = c == 6 && mean > 2 ? 3 : c;
        }
        int cooler = conditions[0] >= 3 && conditions[0] <= 6 ? 2 : 0;
        return new int[][]{{mean + 5 - cooler, mean - 4}, conditions, {(int) ((place / 10 + epochDay) % 8), 1 + (int) ((place + epochDay) % 4)}};
    }

    // The wind turns one step every eight hours through the day.
    static int wind(int[][] day, int hour) {
        return (day[2][0] + hour / 8) % 8;
    }

    // The hour's temperature on a curve from the night low at 3:00 to the day high at 15:00.
    static int hourTemp(int[][] day, int hour) {
        return (int) Math.round(day[0][1] + (day[0][0] - day[0][1]) * (1 - Math.cos(2 * Math.PI * (hour - 3) / 24)) / 2);
    }
}
