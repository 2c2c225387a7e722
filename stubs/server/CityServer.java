package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the app's two servers: the data server (HttpDataController, paths under /data/)
 * and the auth server (HttpAuthController, .do paths under /auth/). One JDK HttpServer on one port
 * answers both, computing every answer from the request and a small data set.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=server.CityServer -Dexec.classpathScope=compile
 * (port 8090, or the first argument; the data set comes from stubs/data/city.json, or the
 * system property city.data). The app finds it through the system properties xxtuincom.data.url
 * (default http://127.0.0.1:8090/data/) and xxtuincom.auth.url (default http://127.0.0.1:8090/auth/).
 *
 * Wire format: a POST with a JSON body. Data server: {"param": global parameters, "data": query};
 * auth server: {"token", "uuid", "data": query}. Answer: {"status": 2, "message": "", "data": ...};
 * status 2 is success, 3 means a login is needed, 1 is a failure whose message says why.
 * Captcha codes that would go out by SMS are printed to standard output.
 *
 * The data set, stubs/data/city.json (Guangzhou, around 23.12N 113.32E):
 * city: name, code (weather city 59287), adcode, district, lat, lng.
 * stations: bus stops {id, name, lat, lng}; the id is the stop's stationNameId.
 * routes: bus lines {id, name, type, company, price, startTime, endTime, stations: stop ids}.
 *   Direction 0 runs along the list, direction 1 backwards. Derived ids: sub-route = id * 10 +
 *   direction; route station = id * 1000 + direction * 100 + position (1-based).
 * buses: {id, plate, routeId, direction, at: position (0-based) of the last stop passed, progress:
 *   share (0..1) of the way on to the next stop (0 = standing at the stop), speed km/h, type, flow}.
 * plans: departure timetables {routeId, direction, name, hot, list: "HH:mm"}.
 * dispatches: {routeId, direction, busId, departure "HH:mm"}.
 * subway: stations {id, name, lat, lng}; lines {id, gid, name, color, first, last, stations: ids}.
 * water: piers {id, name, lat, lng}; routes {id, name, startTime, endTime, piers: ids} (directions
 *   as for buses); ships {id, routeId, direction, at, progress}.
 * tour: the tour bus loop {routeId 34511, name, startTime, endTime, stations {id, name, lat, lng}
 *   in loop order, buses {id, plate, at, progress, speed, type, flow}}.
 * coachStations: {id, name, address, lat, lng}. places: points of interest {id, name, address,
 *   typecode, district, adcode, lat, lng}.
 * weather: {city, now {text, code, temperature, ...}, future: one entry per day from today}.
 * broadcasts: traffic news {id, time, content}; weibo: {wid, type, time, content, url}.
 * adProviders: {id: ad slot, providerId}; ads: {id, positoinid, sort, title, content, pic, url,
 *   type, isBrowser, countDown, updatetime, oneDayCount, dayCount}.
 * modules: home channels {id, moduleId, moduleNo, description, type, url, pic, isBrowser, isNew,
 *   isValid, needLogin, sort, roles}; authModules: {imgUrl}; appConfigs: {id, key, value}.
 * versions: {versiontype, devtype, versioncode, versionname, softurl, intime, updateinfo,
 *   isMastUpdate, bgdown}.
 * users: data server accounts {id, uname, tel, password, ...}; authUsers: auth server accounts
 *   {uuid, uname, tel, password, nickname, sex, age, career, headimgurl, login_token: given to the
 *   device that last signed in with an SMS code}. The two are one account system: the data server
 *   finds an auth account by phone when it has none of its own, and gives it an id.
 * captchas: codes already sent {tel, code, type}; collections: {id, uid, uuid, type (1 line, 4
 *   stop), routeId, direction, routeStationId, routeStationName, dName, title, content, input_time}.
 * Paths that start with "/" in pic, url, softurl, imgUrl and config values are answered as
 * addresses on this server; of those, it serves only the uploaded pictures.
 */
public class CityServer {
    static final int OK = 2;
    static final int LOGIN = 3;
    static final int FAIL = 1;

    interface Api {
        JsonElement answer(JsonObject query, Call call) throws Failure;
    }

    /**
     * The request around the query: the auth envelope's token and uuid, and this server's address.
     */
    static class Call {
        String token;
        String uuid;
        String base;
    }

    static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final JsonObject city;
    final Map<String, Api> apis = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;

    public CityServer(String dataFile) throws IOException {
        city = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : city.getAsJsonArray("captchas")) {
            JsonObject c = e.getAsJsonObject();
            captchas.put(str(c, "tel") + ":" + str(c, "type"), str(c, "code"));
        }
        new DataApi(this).register("/data/");
        new AuthApi(this).register("/auth/");
    }

    public static void main(String[] args) throws IOException {
        CityServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("city server on " + server.url());
    }

    /**
     * Starts on the port (0: a free one) with the data set named by city.data.
     */
    public static CityServer start(int port) throws IOException {
        CityServer server = new CityServer(System.getProperty("city.data", "stubs/data/city.json"));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] upload = uploads.get(exchange.getRequestURI().getPath());
        if (upload != null) {
            exchange.sendResponseHeaders(200, upload.length);
            exchange.getResponseBody().write(upload);
            exchange.close();
            return;
        }
        JsonObject envelope = new JsonObject();
        int code = 200;
        try {
            JsonElement body = JsonParser.parseString(read(exchange.getRequestBody()));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonElement data = request.get("data");
            Call call = new Call();
            call.token = str(request, "token");
            call.uuid = str(request, "uuid");
            call.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            Api api = apis.get(exchange.getRequestURI().getPath());
            if (api == null) {
                code = 404;
                throw new Failure(FAIL, "没有这个接口: " + exchange.getRequestURI().getPath());
            }
            envelope.add("data", api.answer(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(), call));
            envelope.addProperty("status", OK);
            envelope.addProperty("message", "");
        } catch (Failure f) {
            envelope.addProperty("status", f.status);
            envelope.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            envelope.addProperty("status", FAIL);
            envelope.addProperty("message", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * Sends a new code to the phone (printed here), replacing the one sent before for that type.
     */
    String sendCaptcha(String tel, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(tel + ":" + type, code);
        System.out.println("captcha for " + tel + " (type " + type + "): " + code);
        return code;
    }

    /**
     * A code is used up once it matches.
     */
    void checkCaptcha(String tel, int type, String code) throws Failure {
        if (code == null || !code.equals(captchas.get(tel + ":" + type))) {
            throw new Failure(FAIL, "验证码错误");
        }
        captchas.remove(tel + ":" + type);
    }

    /**
     * Keeps an uploaded picture (Base64 with '-' for '+', as PictureUtil sends it) and gives its
     * path on this server, a new one for each upload.
     */
    String upload(String base64) {
        String path = "/upload/" + uploads.size() + ".jpg";
        uploads.put(path, Base64.getDecoder().decode(base64.replace('-', '+')));
        return path;
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return new JsonPrimitive(((Double) value).longValue());
        }
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static boolean has(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && !s.isEmpty();
    }

    JsonArray list(String key) {
        return city.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Paths of this server ("/img/a.png") become full addresses.
     */
    static String address(String value, Call call) {
        return value != null && value.startsWith("/") ? call.base + value : value;
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double distance(JsonObject a, JsonObject b) {
        return distance(num(a, "lat"), num(a, "lng"), num(b, "lat"), num(b, "lng"));
    }
}
