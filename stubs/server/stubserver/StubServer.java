/*
 * Stand-in for the driver app's backend, which is not to be had here: a small HTTP server on
 * 127.0.0.1 (JDK only) whose state lives in memory, seeded at start from seed.json beside this
 * folder. It answers every path that the app calls, with the JSON fields that the app reads, and
 * does the real work of each call on its state. A driver is known by the token that login hands
 * out, sent back by the app as the "token" header or form field.
 *
 * Start: java stubs/server/stubserver/StubServer.java [port] [seed file]   (default 8080)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** A call of the app: its path, form fields (query and body) and the driver of its token. */
    public static class Call {
        public final String path;
        public final Map<String, String> form;
        public final Map<String, Object> driver;
        public final byte[] body;

        Call(String path, Map<String, String> form, Map<String, Object> driver, byte[] body) {
            this.path = path;
            this.form = form;
            this.driver = driver;
            this.body = body;
        }

        public String get(String name) {
            return form.get(name);
        }
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** The seeded state: "drivers", "orders" and the rest of seed.json, changed by the calls. */
    public final Map<String, Object> state;
    private final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    /** Logs each call; on when started by its own command, off inside the tests. */
    private boolean verbose;

    public StubServer(int port, Path seed) throws IOException {
        state = obj(Json.parse(Files.readString(seed)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/seed.json");
        StubServer server = new StubServer(port, seed).start();
        server.verbose = true;
        System.out.println("stub server on " + server.url());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- the paths the app calls ----

    private void routes() {
        loginRoutes();
        orderRoutes();
        recordRoutes();
        accountRoutes();
        transferRoutes();
        missionRoutes();
        backgroundRoutes();
    }

    /** Log in, and the version check. */
    private void loginRoutes() {
        routes.put("/driver/login", c -> {
            Map<String, Object> d = find(list("drivers"), "userName", c.get("userName"));
            if (d == null || !md5(str(d.get("password"))).equalsIgnoreCase(String.valueOf(c.get("password")))) {
                return fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, d);
            Map<String, Object> user = new LinkedHashMap<>(d);
            user.remove("password");
            user.put("token", token);
            Map<String, Object> r = ok("登录成功");
            r.put("appuser", user);
            r.put("token", token);
            return r;
        });
        routes.put("/driver/checkVersion", c -> {
            Map<String, Object> v = obj(state.get("version"));
            if (Double.parseDouble(str(v.get("versionCode"))) <= Double.parseDouble(c.get("vercode"))) {
                return ok("已是最新版本");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("serverVersion", str(v.get("versionCode")));
            data.put("serverUrl", v.get("url"));
            data.put("serverDescription", v.get("description"));
            data.put("checkVersionRegion", true);
            Map<String, Object> r = ok("有新版本");
            r.put("data", data);
            return r;
        });
    }

    /** The main screen: order lists of each tab and kind, their counts, and the order steps. */
    private void orderRoutes() {
        routes.put("/shopper/index", c -> orderPage(c, "waimai", "list"));
        routes.put("/shopper/paotuiindex", c -> orderPage(c, "paotui", "order"));
        routes.put("/driver/loadstatrders", c -> orderCounts(c, "waimai"));
        routes.put("/shopper/paotuicount", c -> orderCounts(c, "paotui"));
        routes.put("/driver/waimai", c -> {
            Map<String, Object> r = orderCounts(c, "waimai");
            r.put("waimaicont", activeCount(r));
            return r;
        });
        routes.put("/driver/paotui", c -> {
            Map<String, Object> r = orderCounts(c, "paotui");
            r.put("all", activeCount(r));
            return r;
        });
        routes.put("/driver/orders", c -> orderPage(c, c.get("kind"), "paotui".equals(c.get("kind")) ? "order" : "list"));
        routes.put("/driver/dealorder", c -> dealOrder(c, c.get("type")));
        routes.put("/driver/ordergoods", c -> dealOrder(c, c.get("type")));
        routes.put("/driver/iscancelorder", this::answerCancel);
        routes.put("/driver/waimaiordermsg", this::waimaiDetail);
        routes.put("/driver/paotuiordermsg", this::paotuiDetail);
        routes.put("/driver/changeworking", c -> {
            if (c.driver == null) {
                return fail(EXPIRED);
            }
            String working = c.get("working");
            if (!"1".equals(working) && !"0".equals(working)) {
                return failError("工作状态无效");
            }
            c.driver.put("working", working);
            return ok(working.equals("1") ? "已上班" : "已下班");
        });
        routes.put("/driver/workingstate", c -> {
            if (c.driver == null) {
                return fail(EXPIRED);
            }
            Map<String, Object> r = ok("");
            r.put("wrkin", c.driver.get("working"));
            return r;
        });
        routes.put("/driver/uplocation", c -> {
            if (c.driver == null) {
                return fail(EXPIRED);
            }
            c.driver.put("lat", c.get("Latitude"));
            c.driver.put("lng", c.get("Longitude"));
            return ok("");
        });
    }

    // ---- the main screen's order steps, details, duty and location ----

    /** One step of each dealOrder type: the order kind, the tab it must be in, the tab it moves to, its reply. */
    private static final String[][] STEPS = {
        {"orderfight", "waimai", "1", "2", "抢单成功"},
        {"paotuifight", "paotui", "1", "2", "抢单成功"},
        {"shoppersign", "waimai", "2", "2", "签到成功!"},
        {"waimaitake", "waimai", "2", "3", "取货成功"},
        {"paotuitake", "paotui", "2", "3", "取货成功"},
        {"orderarrived", "waimai", "3", "done", "配送成功!"},
        {"paotuiarrived", "paotui", "3", "done", "配送成功!"},
    };

    /** Grabs, signs in at the shop, picks up or delivers an order: the order moves to its next tab. */
    private Object dealOrder(Call c, String type) {
        if (c.driver == null) {
            return fail(EXPIRED);
        }
        String[] step = null;
        for (String[] s : STEPS) {
            if (s[0].equals(type)) {
                step = s;
            }
        }
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (step == null || o == null || !step[1].equals(o.get("kind"))) {
            return fail("订单不存在");
        }
        boolean waimai = step[1].equals("waimai");
        if (step[2].equals("1")) {
            if (!orders(step[1], "1", c.driver).contains(o)) {
                return fail("该订单已被其他骑手抢走");
            }
            o.put("driverId", c.driver.get("id"));
        } else if (!step[2].equals(o.get("tab")) || !str(o.get("driverId")).equals(str(c.driver.get("id")))) {
            return fail("订单状态已改变，请刷新");
        }
        o.put("tab", step[3]);
        switch (step[0]) {
            case "orderfight":
            case "paotuifight":
                setStatus(o, waimai, 3, "待取货", "TAKEN");
                break;
            case "shoppersign":
                o.put("shoppersign", "1");
                break;
            case "waimaitake":
            case "paotuitake":
                setStatus(o, waimai, 5, "配送中", "DELIVERING");
                break;
            default:
                setStatus(o, waimai, 6, "已完成", "COMPLETED");
                o.put(waimai ? "distime" : "timeCompleted",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        return ok(step[4]);
    }

    private static void setStatus(Map<String, Object> o, boolean waimai, int status, String statstr, String paotuiStatus) {
        if (waimai) {
            o.put("status", status);
            o.put("statstr", statstr);
        } else {
            o.put("status", paotuiStatus);
        }
    }

    /** The driver's answer to a customer's cancel request: type 2 agrees (the order is cancelled), 3 refuses. */
    private Object answerCancel(Call c) {
        if (c.driver == null) {
            return fail(EXPIRED);
        }
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (o == null || !List.of("2", "3", "4").contains(str(o.get("tab")))
                || !str(o.get("driverId")).equals(str(c.driver.get("id")))) {
            return fail("订单不存在或已处理");
        }
        boolean waimai = "waimai".equals(o.get("kind"));
        if ("2".equals(c.get("type"))) {
            o.put("tab", "cancelled");
            setStatus(o, waimai, 7, "已取消", "CANCELED");
            o.put(waimai ? "iscancel" : "isCancel", 2);
            o.put("canceled", "true");
            return ok("已同意退款，订单已取消");
        }
        if ("3".equals(c.get("type"))) {
            o.put(waimai ? "iscancel" : "isCancel", 0);
            o.put("canceled", "false");
            return ok("已拒绝退款");
        }
        return fail("操作类型无效");
    }

    /** A takeaway order's detail: the order, its goods and the distance from the driver to the shop. */
    private Object waimaiDetail(Call c) {
        if (c.driver == null) {
            return fail(EXPIRED);
        }
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (o == null || !"waimai".equals(o.get("kind"))) {
            return fail("订单不存在");
        }
        Map<String, Object> r = ok("");
        r.put("waimaiordermsg", o);
        r.put("GoodsSellRecordChildren", o.get("goods"));
        r.put("waimaiorderactivity", new ArrayList<>());
        r.put("shopbdis", String.valueOf(meters(c.get("Latitude"), c.get("Longitude"),
                str(o.get("businessaddresslat")), str(o.get("businessaddresslng")))));
        return r;
    }

    /** An errand order's detail with the delivery settings of its agent; a failure is read from errorMsg. */
    private Object paotuiDetail(Call c) {
        if (c.driver == null) {
            return fail(EXPIRED);
        }
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (o == null || !"paotui".equals(o.get("kind"))) {
            return failError("订单不存在");
        }
        Map<String, Object> r = ok("");
        r.put("order", o);
        r.put("paotuicost", find(list("paotuicost"), "agentId", agent(o)));
        return r;
    }

    /** A refusal whose text the caller reads from errorMsg. */
    static Map<String, Object> failError(String msg) {
        Map<String, Object> r = fail("");
        r.remove("msg");
        r.put("errorMsg", msg);
        return r;
    }

    /** Whole meters between two points given as text, 0 when one is missing. */
    static long meters(String lat1, String lng1, String lat2, String lng2) {
        try {
            double p1 = Math.toRadians(Double.parseDouble(lat1));
            double p2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** History, statistics, commission and reservations. */
    private void recordRoutes() {
    }

    /** Settings: password, mobile, logout. */
    private void accountRoutes() {
    }

    /** Transfers of an order to another driver. */
    private void transferRoutes() {
    }

    /** Mission map, completion photos, ID documents. */
    private void missionRoutes() {
    }

    /** Crash reports and the download page. */
    private void backgroundRoutes() {
    }

    // ---- orders ----

    /**
     * The orders of a kind ("waimai" or "paotui") under a tab of the main screen: "1" the new
     * orders of the driver's agent that nobody has taken (reservations aside), "2" to pick up,
     * "3" delivering, "4" unusual, "done" finished: the driver's own.
     */
    List<Map<String, Object>> orders(String kind, String tab, Map<String, Object> driver) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : list("orders")) {
            if (!kind.equals(o.get("kind")) || !tab.equals(o.get("tab"))) {
                continue;
            }
            boolean mine = tab.equals("1")
                    ? o.get("driverId") == null && !booked(o) && str(agent(o)).equals(str(driver.get("agentId")))
                    : str(o.get("driverId")).equals(str(driver.get("id")));
            if (mine) {
                out.add(o);
            }
        }
        return out;
    }

    static boolean booked(Map<String, Object> o) {
        return str(o.get("booked")).equals("1");
    }

    static Object agent(Map<String, Object> o) {
        return o.containsKey("agentid") ? o.get("agentid") : o.get("agentId");
    }

    /** One page (from 0) of a list, pageSize rows long. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String page, String pageSize) {
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        int from = Math.max(0, (page == null ? 0 : Integer.parseInt(page)) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private Object orderPage(Call c, String kind, String key) {
        if (c.driver == null) {
            return fail(EXPIRED);
        }
        Map<String, Object> r = ok("");
        r.put(key, page(orders(kind, c.get("a"), c.driver), c.get("page"), c.get("pageSize")));
        r.put("worked", c.driver.get("working"));
        r.put("transOrder", new ArrayList<>());
        return r;
    }

    /** allrow_1..4: the orders under each tab; allrow_5: the reservations of the driver's agent. */
    private Map<String, Object> orderCounts(Call c, String kind) {
        if (c.driver == null) {
            return fail(EXPIRED);
        }
        Map<String, Object> r = ok("");
        for (int tab = 1; tab <= 4; tab++) {
            r.put("allrow_" + tab, orders(kind, String.valueOf(tab), c.driver).size());
        }
        int reserved = 0;
        for (Map<String, Object> o : list("orders")) {
            if (kind.equals(o.get("kind")) && booked(o) && o.get("driverId") == null) {
                reserved++;
            }
        }
        r.put("allrow_5", reserved);
        r.put("worked", c.driver.get("working"));
        return r;
    }

    private static int activeCount(Map<String, Object> counts) {
        int all = 0;
        for (int tab = 1; tab <= 4; tab++) {
            all += (Integer) counts.get("allrow_" + tab);
        }
        return all;
    }

    // ---- helpers for the handlers ----

    static Map<String, Object> ok(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", true);
        r.put("msg", msg);
        return r;
    }

    /** The app's network layer turns this text into a "log in again" error. */
    static final String EXPIRED = "登陆已过期，请重新登录";

    static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", false);
        r.put("msg", msg);
        return r;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) (List<?>) state.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (value != null && str(row.get(key)).equals(str(value))) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    /** Text of a value, with whole numbers written without ".0". */
    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!contentType.startsWith("multipart/") && !contentType.startsWith("application/octet-stream")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = form.get("token");
            }
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            Object reply;
            synchronized (this) {
                reply = h == null ? null : h.handle(new Call(path, form, tokens.get(token), body));
            }
            if (h == null) {
                status = 404;
                reply = fail("no such path: " + path);
            }
            if (verbose || h == null) {
                System.out.println("stub server: " + path + " " + form.keySet());
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = "text/html; charset=utf-8";
            } else {
                out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.write(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Doubles. */
    static class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.space();
            if (j.i != s.length()) {
                throw new IllegalArgumentException("JSON: trailing text at " + j.i);
            }
            return v;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    space();
                    String k = string();
                    space();
                    expect(':');
                    m.put(k, value());
                    space();
                } while (s.charAt(i++) == ',');
                check(s.charAt(i - 1) == '}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                check(s.charAt(i - 1) == ']');
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            check(i > start);
            return Double.valueOf(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        private void expect(char c) {
            check(s.charAt(i++) == c);
        }

        private void check(boolean ok) {
            if (!ok) {
                throw new IllegalArgumentException("JSON: bad text at " + i);
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    sb.append(sep);
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    sb.append(sep);
                    write(o, sb);
                    sep = ",";
                }
                sb.append(']');
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else if (v instanceof Double) {
                sb.append(str(v));
            } else {
                sb.append(v);
            }
        }
    }
}
