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
import java.util.Set;
import java.util.UUID;

/**
 * Requests reach serve, which parses the form fields and the token and runs the Handler that
 * routes holds for the exact path; the route groups below register those Handlers once, from the
 * constructor. Every handler runs under this instance's lock and reads and changes the same state
 * and tokens maps, so what one call changes is what the next call sees; nothing is written back to
 * the seed file.
 */
public class StubServer {
    /** A call of the app: its path, form fields (query and body) and the driver of its token. */
    public static class Call {
        /**
         * The request path without its query string, the key that picked the handler.
         */
        public final String path;
        /**
         * Query fields first, then form-body fields; a body field replaces a query field of the
         * same name.
         */
        public final Map<String, String> form;
        /**
         * The same map object as the driver's entry in state's drivers list, so a handler that
         * puts into it changes the state itself; null on an open path called without a known
         * token.
         */
        public final Map<String, Object> driver;
        /**
         * The whole request body; only the upload route reads it, as multipart.
         */
        public final byte[] body;

        Call(String path, Map<String, String> form, Map<String, Object> driver, byte[] body) {
            this.path = path;
            this.form = form;
            this.driver = driver;
            this.body = body;
        }

        /**
         * A field that was not sent gives null, so checks such as "1".equals(c.get("type")) treat
         * it as not matching.
         */
        public String get(String name) {
            return form.get(name);
        }
    }

    /**
     * The reply is a Map or List written as JSON, or a byte[] sent as HTML; an exception becomes a
     * 500 answer in serve.
     */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private final HttpServer http;
    /**
     * Keyed by the exact request path; a path with no entry gets a 404.
     */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** The seeded state: "drivers", "orders" and the rest of seed.json, changed by the calls. */
    public final Map<String, Object> state;
    /**
     * Token to driver map: each login adds an entry and logout removes one; all of them live only
     * in memory, so after a restart every closed path answers EXPIRED until the driver logs in
     * again.
     */
    private final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    /** Logs each call; on when started by its own command, off inside the tests. */
    private boolean verbose;

    /**
     * Reads the seed whole before binding, so a bad seed fails here with nothing listening; the
     * server listens on the loopback address only and answers nothing until start is called. With
     * port 0 the system picks a free port, which url reports.
     */
    public StubServer(int port, Path seed) throws IOException {
        state = obj(Json.parse(Files.readString(seed)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context on "/" sends every path to serve, which does its own route lookup and
        // 404.
        http.createContext("/", this::serve);
        routes();
    }

    public static void main(String[] args) throws IOException {
        // Port and seed path come from the first two arguments, else 8080 and a seed path relative
        // to the working directory.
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

    /**
     * A delay of 0 closes the listener at once, without waiting for exchanges still running to
     * finish.
     */
    public void stop() {
        http.stop(0);
    }

    public String url() {
        // Reads the port actually bound, so it is right for port 0 too.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- the paths the app calls ----

    private void routes() {
        // A path put by two groups would keep the later group's handler.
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
        // The password field must carry the md5 hex that passwordMd5 gives (compared ignoring
        // case), which prefers a changed md5 over the seeded plain password. Each login makes a
        // new 32-character token, and earlier tokens of the same driver stay valid.
        routes.put("/driver/login", c -> {
            Map<String, Object> d = find(list("drivers"), "userName", c.get("userName"));
            if (d == null || !passwordMd5(d).equalsIgnoreCase(String.valueOf(c.get("password")))) {
                return fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, d);
            // A copy, so removing the password from the reply leaves the driver in state
            // untouched.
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
            // Both sides are compared as numbers: a seeded 12 (read as 12.0) against vercode "11"
            // gives 12 > 11 and the update data below, while vercode "12" or higher gives the
            // up-to-date answer. A missing vercode makes parseDouble throw, which serve turns into
            // a 500.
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
        // The tab comes from the "a" field; takeaway pages go under "list", errand pages under
        // "order".
        routes.put("/shopper/index", c -> orderPage(c, "waimai", "list"));
        routes.put("/shopper/paotuiindex", c -> orderPage(c, "paotui", "order"));
        routes.put("/driver/loadstatrders", c -> orderCounts(c, "waimai"));
        routes.put("/shopper/paotuicount", c -> orderCounts(c, "paotui"));
        routes.put("/driver/waimai", c -> {
            Map<String, Object> r = orderCounts(c, "waimai");
            // waimaicont sums allrow_1 to allrow_4 only; tab counts 3, 1, 0 and 2 with 5
            // reservations give 6.
            r.put("waimaicont", activeCount(r));
            return r;
        });
        routes.put("/driver/paotui", c -> {
            Map<String, Object> r = orderCounts(c, "paotui");
            r.put("all", activeCount(r));
            return r;
        });
        // The kind comes from the "kind" field; anything but "paotui" is listed under "list".
        routes.put("/driver/orders", c -> orderPage(c, c.get("kind"), "paotui".equals(c.get("kind")) ? "order" : "list"));
        routes.put("/driver/dealorder", c -> dealOrder(c, c.get("type")));
        routes.put("/driver/ordergoods", c -> dealOrder(c, c.get("type")));
        routes.put("/driver/iscancelorder", this::answerCancel);
        routes.put("/driver/waimaiordermsg", this::waimaiDetail);
        routes.put("/driver/paotuiordermsg", this::paotuiDetail);
        routes.put("/driver/changeworking", c -> {
            String working = c.get("working");
            // Only "1" and "0" are stored, as text, which is what turnorderdrivers compares with
            // "1".
            if (!"1".equals(working) && !"0".equals(working)) {
                return failError("工作状态无效");
            }
            c.driver.put("working", working);
            return ok(working.equals("1") ? "已上班" : "已下班");
        });
        routes.put("/driver/workingstate", c -> {
            Map<String, Object> r = ok("");
            r.put("wrkin", c.driver.get("working"));
            return r;
        });
        routes.put("/driver/uplocation", c -> {
            // The raw field text is kept, null when not sent; meters later gives "" for such a
            // missing point.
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
        // Picks the STEPS row whose first column is the type; an unknown type leaves step null and
        // is answered as a missing order.
        String[] step = null;
        for (String[] s : STEPS) {
            if (s[0].equals(type)) {
                step = s;
            }
        }
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        // The order must exist and be of the step's kind, so a takeaway step on an errand order
        // fails the same way.
        if (step == null || o == null || !step[1].equals(o.get("kind"))) {
            return fail("订单不存在");
        }
        boolean waimai = step[1].equals("waimai");
        if (step[2].equals("1")) {
            // A grab starts from tab "1": the order must still be in this driver's tab-1 list,
            // that is untaken, not booked and of the driver's agent, before the driver is written
            // in.
            if (!orders(step[1], "1", c.driver).contains(o)) {
                return fail("该订单已被其他骑手抢走");
            }
            o.put("driverId", c.driver.get("id"));
        } else if (!step[2].equals(o.get("tab")) || !str(o.get("driverId")).equals(str(c.driver.get("id")))) {
            return fail("订单状态已改变，请刷新");
        }
        // The tab is set from the step row for every type; no STEPS row leads to tab "4", so only
        // seeded orders are ever in it.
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
                // The finish time is stored as local "yyyy-MM-dd HH:mm:ss", whose first ten
                // characters finishedOn reads as the day; takeaway keeps it in distime, errands in
                // timeCompleted.
                o.put(waimai ? "distime" : "timeCompleted",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        return ok(step[4]);
    }

    private static void setStatus(Map<String, Object> o, boolean waimai, int status, String statstr, String paotuiStatus) {
        // Takeaway orders carry a numeric status with its text, errands a status word; the Integer
        // is written as a bare JSON number.
        if (waimai) {
            o.put("status", status);
            o.put("statstr", statstr);
        } else {
            o.put("status", paotuiStatus);
        }
    }

    /**
     * The driver's answer to a customer's cancel request: type 2 agrees (the order is cancelled), 3 refuses.
     * The order keeps the answer's type as its cancel state; 1 is a request that waits.
     */
    private Object answerCancel(Call c) {
        // Only the holding driver may answer, and only while the order is in tab "2", "3" or "4".
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (o == null || !List.of("2", "3", "4").contains(str(o.get("tab")))
                || !str(o.get("driverId")).equals(str(c.driver.get("id")))) {
            return fail("订单不存在或已处理");
        }
        boolean waimai = "waimai".equals(o.get("kind"));
        if ("2".equals(c.get("type"))) {
            // Agreeing moves the order to tab "cancelled", which no list, count or map in this
            // server asks for, so it drops out of all of them.
            o.put("tab", "cancelled");
            setStatus(o, waimai, 7, "已取消", "CANCELED");
            // The cancel flag is "iscancel" on takeaway orders and "isCancel" on errands.
            o.put(waimai ? "iscancel" : "isCancel", 2);
            o.put("canceled", "true");
            return ok("已同意退款，订单已取消");
        }
        if ("3".equals(c.get("type"))) {
            // Refusing leaves the order in its tab with its driver and records only the answer.
            o.put(waimai ? "iscancel" : "isCancel", 3);
            o.put("canceled", "false");
            return ok("已拒绝退款");
        }
        return fail("操作类型无效");
    }

    /** A takeaway order's detail: the order, its goods and the distance from the driver to the shop. */
    private Object waimaiDetail(Call c) {
        // Found by id alone, whatever its tab or driver.
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (o == null || !"waimai".equals(o.get("kind"))) {
            return fail("订单不存在");
        }
        Map<String, Object> r = ok("");
        r.put("waimaiordermsg", o);
        r.put("GoodsSellRecordChildren", o.get("goods"));
        r.put("waimaiorderactivity", new ArrayList<>());
        // Distance from the point the app sends to the shop; "" when either point is missing.
        r.put("shopbdis", meters(c.get("Latitude"), c.get("Longitude"), o.get("businessaddresslat"), o.get("businessaddresslng")));
        return r;
    }

    /** An errand order's detail with the delivery settings of its agent; a failure is read from errorMsg. */
    private Object paotuiDetail(Call c) {
        Map<String, Object> o = find(list("orders"), "id", c.get("id"));
        if (o == null || !"paotui".equals(o.get("kind"))) {
            return failError("订单不存在");
        }
        Map<String, Object> r = ok("");
        r.put("order", o);
        // The delivery settings row of the order's agent, written as JSON null when there is none.
        r.put("paotuicost", find(list("paotuicost"), "agentId", agent(o)));
        return r;
    }

    /** A refusal whose text the caller reads from errorMsg. */
    static Map<String, Object> failError(String msg) {
        // Unlike failMsg, the reply has no msg at all, only success false and errorMsg.
        Map<String, Object> r = fail("");
        r.remove("msg");
        r.put("errorMsg", msg);
        return r;
    }

    /** History, statistics, commission and reservations. */
    private void recordRoutes() {
        // type "1" takeaway, "2" errands: the driver's finished orders, newest first, and their number
        routes.put("/driver/historyorders", c -> {
            // Any type other than "1" means errands.
            boolean waimai = "1".equals(c.get("type"));
            List<Map<String, Object>> done = orders(waimai ? "waimai" : "paotui", "done", c.driver);
            String created = waimai ? "createtime" : "createTime";
            // Newest first by the creation time compared as text; takeaway keeps it as createtime,
            // errands as createTime.
            done.sort((a, b) -> str(b.get(created)).compareTo(str(a.get(created))));
            Map<String, Object> r = ok("");
            // The total of finished orders, while the list below holds only the asked page.
            r.put(waimai ? "waimai" : "paotui", done.size());
            r.put(waimai ? "list" : "order", page(done, c.get("page"), c.get("pageSize")));
            return r;
        });
        // type "2" takeaway: orders per shop; "1" errands: the orders and their count; between two days
        routes.put("/driver/orderstatistics", c -> {
            // Here type "2" is takeaway and anything else errands, the other way round from
            // historyorders.
            boolean waimai = "2".equals(c.get("type"));
            List<Map<String, Object>> done = finished(waimai ? "waimai" : "paotui", c.driver, c.get("startTime"), c.get("endTime"));
            Map<String, Object> r = ok("");
            if (!waimai) {
                r.put("count", done.size());
                r.put("order", page(done, c.get("page"), c.get("pageSize")));
                return r;
            }
            Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
            for (Map<String, Object> o : done) {
                // Orders are grouped by shop id text, in the order each shop first appears among
                // the oldest-first orders; three orders of shop 7 and one of shop 9 give two rows
                // with businessCount 3 and 1.
                Map<String, Object> shop = shops.computeIfAbsent(str(o.get("businessid")), k -> new LinkedHashMap<>());
                shop.put("id", o.get("businessid"));
                shop.put("name", o.get("businessname"));
                shop.put("address", o.get("businessaddr"));
                // A shop's first order starts from 0, so each row ends with the number of its
                // orders.
                shop.put("businessCount", ((Number) shop.getOrDefault("businessCount", 0)).intValue() + 1);
            }
            r.put("list", page(new ArrayList<>(shops.values()), c.get("page"), c.get("pageSize")));
            return r;
        });
        routes.put("/driver/commission", c -> commission(c, "waimai"));
        routes.put("/driver/paotuicommission", c -> commission(c, "paotui"));
        // the reserved takeaway orders of the driver's agent that nobody has taken, by booked time
        routes.put("/driver/reservationorders", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : list("orders")) {
                // Booked, untaken takeaway orders whose agent matches the driver's, compared as
                // text.
                if ("waimai".equals(o.get("kind")) && booked(o) && o.get("driverId") == null
                        && str(agent(o)).equals(str(c.driver.get("agentId")))) {
                    // A copy, so the returnTime added below stays out of state.
                    Map<String, Object> row = new LinkedHashMap<>(o);
                    java.time.LocalDateTime at = java.time.LocalDateTime.parse(str(o.get("bookTime")).replace(' ', 'T'));
                    // Minutes from now until bookTime, after the space becomes the "T" that
                    // LocalDateTime.parse expects; bookTime at 10:30 with the clock at 10:00 gives
                    // "30", and a time already past gives a negative number.
                    row.put("returnTime", String.valueOf(java.time.Duration.between(java.time.LocalDateTime.now(), at).toMinutes()));
                    rows.add(row);
                }
            }
            // Earliest booked time first, compared as text.
            rows.sort((a, b) -> str(a.get("bookTime")).compareTo(str(b.get("bookTime"))));
            Map<String, Object> r = ok("");
            r.put("list", page(rows, c.get("page"), c.get("pageSize")));
            return r;
        });
    }

    // ---- records ----

    /** The day an order was finished: distime for takeaway, timeCompleted for errands. */
    static String finishedOn(Map<String, Object> o) {
        // A takeaway order is recognised by the distime key, even when its value is null; a time
        // shorter than ten characters gives "", which falls outside any range of days a caller
        // asks for.
        String at = str(o.containsKey("distime") ? o.get("distime") : o.get("timeCompleted"));
        return at.length() < 10 ? "" : at.substring(0, 10);
    }

    /** The driver's finished orders of a kind from day "from" to day "to" (yyyy-MM-dd, both in), oldest first. */
    private List<Map<String, Object>> finished(String kind, Map<String, Object> driver, String from, String to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders(kind, "done", driver)) {
            String day = finishedOn(o);
            // Days are compared as text, which follows date order for "yyyy-MM-dd"; both ends are
            // inclusive because the day carries no time part.
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                out.add(o);
            }
        }
        out.sort((a, b) -> finishedOn(a).compareTo(finishedOn(b)));
        return out;
    }

    /**
     * A year's months ("yyyyMM") with the orders finished in each and the driver's money for them:
     * shoppermoney (yuan) of takeaway, driverIncome (cents, as the app's history shows it) of errands.
     */
    private Object commission(Call c, String kind) {
        String year = str(c.get("year"));
        // Sorted by "yyyyMM" text, so the months come out in calendar order.
        Map<String, Map<String, Object>> months = new java.util.TreeMap<>();
        // The year bounds the range as text; a missing year gives "-01-01" to "-12-31", which no
        // day starting with a digit falls in, so the list comes back empty.
        for (Map<String, Object> o : finished(kind, c.driver, year + "-01-01", year + "-12-31")) {
            String month = finishedOn(o).substring(0, 7).replace("-", "");
            Map<String, Object> m = months.computeIfAbsent(month, k -> new LinkedHashMap<>());
            // shoppermoney is taken as it is; driverIncome moves two places left, so 1250 becomes
            // 12.50. A missing amount makes BigDecimal("") throw, answered as a 500.
            java.math.BigDecimal money = kind.equals("waimai") ? new java.math.BigDecimal(str(o.get("shoppermoney")))
                    : new java.math.BigDecimal(str(o.get("driverIncome"))).movePointLeft(2);
            m.put("months", month);
            // The count is kept as text and reparsed for each order of the month.
            m.put("orderCount", String.valueOf(Integer.parseInt(str(m.getOrDefault("orderCount", "0"))) + 1));
            // moneyAll stays a BigDecimal, which Json.write prints as a bare number keeping its
            // scale, such as 12.50.
            m.put("moneyAll", ((java.math.BigDecimal) m.getOrDefault("moneyAll", java.math.BigDecimal.ZERO)).add(money));
        }
        Map<String, Object> r = ok("");
        r.put("list", new ArrayList<>(months.values()));
        return r;
    }

    // ---- end of records ----

    /** Settings: password, mobile, logout. */
    private void accountRoutes() {
        // the passwords come as md5; a changed one is kept as md5 under "passwordMd5" (driver id -> md5)
        routes.put("/driver/changepassword", c -> {
            // Both sides are md5 hex, compared ignoring case.
            if (!passwordMd5(c.driver).equalsIgnoreCase(str(c.get("oldPassword")))) {
                return fail("原密码错误");
            }
            // The new md5 is stored as sent, keyed by the driver id text, and the current token
            // stays valid. A missing newPassword stores null, and passwordMd5 then falls back to
            // the seeded password again.
            obj(state.computeIfAbsent("passwordMd5", k -> new LinkedHashMap<>())).put(str(c.driver.get("id")), c.get("newPassword"));
            return ok("密码修改成功，请重新登录");
        });
        // forgotten password: a code for the driver's mobile, which (no SMS here) goes to the log
        routes.put("/driver/checkcode", c -> {
            Map<String, Object> d = find(list("drivers"), "userName", c.get("userName"));
            if (d == null) {
                return failMsg("该手机号未注册");
            }
            // Six digits with leading zeros, so 4821 becomes "004821"; a new request replaces the
            // user's earlier code.
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            obj(state.computeIfAbsent("checkCodes", k -> new LinkedHashMap<>())).put(str(d.get("userName")), code);
            System.out.println("stub server: check code for " + d.get("userName") + ": " + code);
            return ok("验证码已发送");
        });
        // the right code resets the password to a new one, sent (to the log) in place of an SMS
        routes.put("/driver/forgetpassword", c -> {
            Map<String, Object> codes = obj(state.computeIfAbsent("checkCodes", k -> new LinkedHashMap<>()));
            Map<String, Object> d = find(list("drivers"), "userName", c.get("userName"));
            // The code must equal the one stored for this user name; it is removed on success, so
            // it works once.
            if (d == null || c.get("code") == null || !c.get("code").equals(codes.get(str(d.get("userName"))))) {
                return fail("验证码错误");
            }
            codes.remove(str(d.get("userName")));
            String password = String.format("%06d", new java.util.Random().nextInt(1000000));
            // The new plain password replaces the seeded one, and the changed md5 is dropped just
            // after; without that removal passwordMd5 would still return the older changed
            // password.
            d.put("password", password);
            obj(state.computeIfAbsent("passwordMd5", k -> new LinkedHashMap<>())).remove(str(d.get("id")));
            System.out.println("stub server: new password for " + d.get("userName") + ": " + password);
            return ok("新密码已通过短信发送，请查收");
        });
        // the driver's bound mobile ("munber"); a number bound to another driver is refused
        routes.put("/driver/bindmobile", c -> {
            Map<String, Object> other = find(list("drivers"), "munber", c.get("mobile"));
            // A number already held by this same driver may be bound again; find compares as text
            // and never matches a missing mobile.
            if (other != null && other != c.driver) {
                return fail("该手机号已被绑定");
            }
            c.driver.put("munber", c.get("mobile"));
            return ok("绑定成功");
        });
        routes.put("/driver/logout", c -> {
            // Removes only a token sent as a form field.
            tokens.remove(c.get("token"));
            return ok("退出成功");
        });
    }

    // ---- account ----

    /** The md5 of the driver's password: the changed one, else that of the seeded plain one. */
    String passwordMd5(Map<String, Object> driver) throws Exception {
        // getOrDefault leaves state without a "passwordMd5" entry while no password was ever
        // changed.
        Object changed = obj(state.getOrDefault("passwordMd5", new LinkedHashMap<>())).get(str(driver.get("id")));
        // A driver with no password field gives the md5 of "".
        return changed != null ? str(changed) : md5(str(driver.get("password")));
    }

    // ---- end of account ----

    /** Transfers of an order to another driver. */
    private void transferRoutes() {
        // The drivers of the same agent who are on duty, nearest to the asking driver first;
        // oid "1": only those with no order in hand.
        routes.put("/driver/turnorderdrivers", c -> {
            // The order is optional: without it disShop and disUser are "".
            Map<String, Object> o = find(list("orders"), "ordercode", c.get("orderCode"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : list("drivers")) {
                int busy = 0;
                // Orders in hand are tabs "2" to "4" of both kinds held by that driver.
                for (String tab : new String[] {"2", "3", "4"}) {
                    busy += orders("waimai", tab, d).size() + orders("paotui", tab, d).size();
                }
                // Skips the asking driver, drivers of another agent, drivers off duty and, when
                // oid is "1", drivers with any order in hand.
                if (d == c.driver || !str(d.get("agentId")).equals(str(c.driver.get("agentId")))
                        || !"1".equals(str(d.get("working"))) || ("1".equals(c.get("oid")) && busy > 0)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(d.get("id")));
                row.put("number", d.get("munber"));
                row.put("name", d.get("name"));
                row.put("add", d.get("address"));
                row.put("disMine", meters(d.get("lat"), d.get("lng"), c.get("Latitude"), c.get("Longitude")));
                row.put("disShop", o == null ? "" : meters(d.get("lat"), d.get("lng"),
                        o.get("businessaddresslat"), o.get("businessaddresslng")));
                row.put("disUser", o == null ? "" : meters(d.get("lat"), d.get("lng"),
                        o.get("useraddresslat"), o.get("useraddresslng")));
                row.put("orderCount", busy);
                rows.add(row);
            }
            // Nearest first by disMine parsed as a whole number; a driver or request without a
            // location gives "" there, which parseLong rejects, and serve answers 500 once two
            // rows must be compared.
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(a.get("disMine"))), Long.parseLong(str(b.get("disMine")))));
            Map<String, Object> r = ok("");
            r.put("list", rows);
            return r;
        });
        // A transfer request is kept until the other driver answers it.
        routes.put("/driver/confirmturn", c -> {
            Map<String, Object> o = find(list("orders"), "ordercode", c.get("orderCode"));
            Map<String, Object> to = find(list("drivers"), "id", c.get("driverId"));
            // Only the holding driver may ask, and not for a finished order.
            if (o == null || !str(o.get("driverId")).equals(str(c.driver.get("id"))) || "done".equals(o.get("tab"))) {
                return fail("这不是你配送中的订单");
            }
            if (to == null || to == c.driver) {
                return fail("请选择其他骑手");
            }
            // At most one pending transfer per order code at a time.
            if (pendingTransfer(c.get("orderCode")) != null) {
                return fail("该订单正在转单中，请等待对方处理");
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("orderCode", o.get("ordercode"));
            t.put("fromId", c.driver.get("id"));
            t.put("toId", to.get("id"));
            t.put("takeType", c.get("isComeToMe"));
            t.put("remark", c.get("remark"));
            // "0" marks a pending request; dealturn turns it into "1" or "2".
            t.put("status", "0");
            list("transfers").add(t);
            return ok("转单申请已发送，等待" + str(to.get("name")) + "确认");
        });
        routes.put("/driver/turnorderdetail", c -> {
            Map<String, Object> t = pendingTransfer(c.get("orderCode"));
            // Only the driver asked may see the transfer.
            if (t == null || !str(t.get("toId")).equals(str(c.driver.get("id")))) {
                return fail("转单已失效");
            }
            Map<String, Object> from = find(list("drivers"), "id", t.get("fromId"));
            // A copy of the order, so the holding driver's fields added below stay out of state.
            Map<String, Object> record = new LinkedHashMap<>(find(list("orders"), "ordercode", t.get("orderCode")));
            record.put("shopper", from.get("name"));
            record.put("shopperid", str(from.get("id")));
            record.put("shoppermobile", from.get("munber"));
            Map<String, Object> r = ok("");
            r.put("GoodsSellRecord", record);
            r.put("gsc", record.get("goods"));
            r.put("name", from.get("name"));
            r.put("phone", from.get("munber"));
            r.put("comment", t.get("remark"));
            r.put("takeType", t.get("takeType"));
            r.put("latitude", from.get("lat"));
            r.put("longitude", from.get("lng"));
            return r;
        });
        // "1" accepts (the order becomes this driver's), "2" refuses (it stays with the first).
        routes.put("/driver/dealturn", c -> {
            Map<String, Object> t = pendingTransfer(c.get("orderCode"));
            if (t == null || !str(t.get("toId")).equals(str(c.driver.get("id")))) {
                return fail("转单已失效");
            }
            if (!"1".equals(c.get("type")) && !"2".equals(c.get("type"))) {
                return fail("操作类型错误");
            }
            // Storing the answer ends the pending state either way, so after a refusal the first
            // driver may ask again.
            t.put("status", c.get("type"));
            if ("1".equals(c.get("type"))) {
                // Accepting hands the order over in its current tab, so it shows in the new
                // driver's lists at the same step.
                find(list("orders"), "ordercode", t.get("orderCode")).put("driverId", c.driver.get("id"));
                return ok("已接受转单");
            }
            return ok("已拒绝转单");
        });
        // Grabs of the route screen's new-order popup: takeaway and errand orders.
        routes.put("/driver/orderfight", c -> grab(c, "waimai"));
        routes.put("/shopper/orderfight", c -> grab(c, "paotui"));
    }

    // ---- transfers ----

    /** The transfer of an order that waits for an answer, or null. */
    private Map<String, Object> pendingTransfer(String orderCode) {
        for (Map<String, Object> t : list("transfers")) {
            // Codes are compared as text, and the first pending one wins.
            if (str(t.get("orderCode")).equals(orderCode) && "0".equals(t.get("status"))) {
                return t;
            }
        }
        return null;
    }

    /** Distance in whole meters between two points, or "" if one is unknown. */
    static String meters(Object lat1, Object lng1, Object lat2, Object lng2) {
        // Haversine distance on a sphere of 6371 km, rounded to whole meters; one degree of
        // latitude apart at the same longitude gives 111195. A missing coordinate becomes "",
        // which parseDouble rejects, giving "".
        try {
            double a1 = Math.toRadians(Double.parseDouble(str(lat1)));
            double a2 = Math.toRadians(Double.parseDouble(str(lat2)));
            double dLng = Math.toRadians(Double.parseDouble(str(lng2)) - Double.parseDouble(str(lng1)));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLng / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The grab of the route screen's new-order popup: dealOrder's grab step, whose refusal is read
     * from errormsg there.
     */
    private Object grab(Call c, String kind) {
        // Runs the grab step of the kind, so all of dealOrder's checks apply.
        Map<String, Object> r = obj(dealOrder(c, kind.equals("waimai") ? "orderfight" : "paotuifight"));
        if (Boolean.TRUE.equals(r.get("success"))) {
            return r;
        }
        // Any refusal is replaced by one fixed text, copied under "errormsg" (lower case, unlike
        // failMsg's "errorMsg").
        r = fail("订单已被抢或不存在");
        r.put("errormsg", r.get("msg"));
        return r;
    }

    /** Mission map, completion photos, ID documents. */
    private void missionRoutes() {
        // The driver's orders to fetch (tab "2") and to deliver (tab "3"), with their numbered points:
        // "取n" at the shop and "送n" at the customer for an order to fetch, "送n" for one on its way.
        routes.put("/driver/indexmap", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> points = new ArrayList<>();
            // The loops visit tab "2" then "3", takeaway before errands within each, and that
            // order fixes the numbers.
            for (String tab : new String[] {"2", "3"}) {
                for (String kind : new String[] {"waimai", "paotui"}) {
                    for (Map<String, Object> o : orders(kind, tab, c.driver)) {
                        boolean waimai = kind.equals("waimai");
                        // n counts rows across all tabs and kinds, so numbers run on: one takeaway
                        // to fetch and one errand on its way give row "取1" with points "取1" at the
                        // shop and "送1" at the customer, then row "送2" with the single point "送2".
                        int n = rows.size() + 1;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", o.get("id"));
                        row.put("orderType", waimai ? 0 : 1);
                        row.put("orderCategory", Integer.parseInt(tab));
                        row.put("status", str(o.get("status")));
                        row.put("quSongStatus", tab.equals("2") ? 1 : 2);
                        row.put("quSongNum", (tab.equals("2") ? "取" : "送") + n);
                        // Due 45 minutes after a takeaway's createtime, or deliveryDuration
                        // minutes (fraction dropped) after an errand's createTime; created at
                        // 12:00 with 30 minutes and the clock at 12:10 gives 20.
                        row.put("returnTime", minutesLeft(str(waimai ? o.get("createtime") : o.get("createTime")),
                                waimai ? 45 : (int) Double.parseDouble(str(o.get("deliveryDuration")))));
                        row.put("useraddress", waimai ? o.get("useraddress") : o.get("toAddress"));
                        Object[] user = {waimai ? o.get("useraddresslat") : o.get("userLat"), waimai ? o.get("useraddresslng") : o.get("userLng")};
                        // The customer point must be present and numeric, and so must the shop
                        // point of a tab-"2" order: parseDouble of a missing value throws and
                        // serve answers 500.
                        row.put("addresslat", Double.parseDouble(str(user[0])));
                        row.put("addresslng", Double.parseDouble(str(user[1])));
                        rows.add(row);
                        if (tab.equals("2")) {
                            // The shop point copies the row, including its "取n" label, and only
                            // replaces the coordinates.
                            Map<String, Object> shop = new LinkedHashMap<>(row);
                            shop.put("addresslat", Double.parseDouble(str(waimai ? o.get("businessaddresslat") : o.get("fromLat"))));
                            shop.put("addresslng", Double.parseDouble(str(waimai ? o.get("businessaddresslng") : o.get("fromLng"))));
                            points.add(shop);
                        }
                        Map<String, Object> give = new LinkedHashMap<>(row);
                        give.put("quSongStatus", 2);
                        give.put("quSongNum", "送" + n);
                        points.add(give);
                    }
                }
            }
            Map<String, Object> r = ok("");
            // The rows are paged, but listQuSong holds the points of every row.
            r.put("list", page(rows, c.get("page"), c.get("pageSize")));
            r.put("listQuSong", points);
            return r;
        });
        // Temporary upload credentials for the storage bucket, valid for 30 minutes; scene "52":
        // completion photos, "62": ID documents.
        routes.put("/driver/costoken", c -> {
            // Only the two scenes give a folder; any other scene is refused together with the app
            // id check.
            String folder = "52".equals(c.get("scene")) ? "complete" : "62".equals(c.get("scene")) ? "idcard" : null;
            if (!"300003".equals(c.get("appId")) || folder == null) {
                return failMsg("不支持的上传场景");
            }
            // Seconds since the epoch; keyTime is "start;end" thirty minutes apart, so a now of
            // 1000 gives "1000;2800".
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> data = new LinkedHashMap<>();
            // Fresh random values on each call.
            data.put("secretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
            data.put("secretKey", UUID.randomUUID().toString().replace("-", ""));
            data.put("token", UUID.randomUUID().toString().replace("-", ""));
            data.put("keyTime", now + ";" + (now + 1800));
            data.put("bucketArea", "ap-chengdu");
            data.put("bucketName", "driver-1300000000");
            data.put("fileUrl", "driver/" + str(c.driver.get("id")) + "/" + folder);
            Map<String, Object> r = ok("");
            r.put("data", data);
            return r;
        });
        // The delivery photos of an order of the driver's, kept on the order.
        routes.put("/driver/completeimg", c -> {
            // The order comes from the orderId field, not id.
            Map<String, Object> o = find(list("orders"), "id", c.get("orderId"));
            if (o == null || !str(o.get("driverId")).equals(str(c.driver.get("id")))) {
                return failMsg("订单不存在");
            }
            if (c.get("imgPaths") == null || c.get("imgPaths").isEmpty()) {
                return failMsg("请上传照片");
            }
            // Comma-separated paths replace any earlier list, so "a.jpg,b.jpg" gives two entries;
            // split drops trailing empty pieces.
            o.put("completeImgs", new ArrayList<Object>(List.of(c.get("imgPaths").split(","))));
            return ok("上传成功");
        });
        routes.put("/driver/info", c -> {
            Map<String, Object> r = ok("");
            // Reading the info creates an empty document record on first use, so this call can add
            // to state.
            r.put("data", document(c.driver));
            return r;
        });
        // The OCR stand-in reads the driver's card from its records ("idCards"): the front
        // (type 3) gives the number and name, the back (type 2) the validity.
        routes.put("/driver/ocr", c -> {
            Map<String, Object> card = find(list("idCards"), "driverId", c.driver.get("id"));
            // The url only has to be non-empty; no image is read.
            if (c.get("url") == null || c.get("url").isEmpty() || card == null) {
                return failMsg("未识别到身份证，请重新拍摄");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if ("3".equals(c.get("type"))) {
                data.put("number", card.get("number"));
                data.put("name", card.get("name"));
            } else if ("2".equals(c.get("type"))) {
                data.put("timelimit", card.get("timelimit"));
            } else {
                return failMsg("证件类型错误");
            }
            Map<String, Object> r = ok("");
            r.put("data", data);
            return r;
        });
        routes.put("/driver/submitinfo", c -> {
            String[][] fields = {{"idNumber", "身份证号"}, {"name", "姓名"}, {"idCardImageFront", "身份证正面照"},
                    {"idCardImageBack", "身份证反面照"}, {"idCardExpire", "身份证有效期"}, {"halfPhoto", "半身照"}};
            // The first empty field in this order is the one named in the refusal, and nothing is
            // stored until all six are filled.
            for (String[] f : fields) {
                if (c.get(f[0]) == null || c.get(f[0]).isEmpty()) {
                    return failMsg("请完善" + f[1]);
                }
            }
            Map<String, Object> d = document(c.driver);
            for (String[] f : fields) {
                // Overwrites any earlier values in the same record.
                d.put(f[0], c.get(f[0]));
            }
            return ok("提交成功");
        });
    }

    // ---- mission map, photos, documents ----

    /** A refusal that the newer screens read under "errorMsg". */
    static Map<String, Object> failMsg(String msg) {
        // Keeps msg and puts the same text under errorMsg as well.
        Map<String, Object> r = fail(msg);
        r.put("errorMsg", msg);
        return r;
    }

    /** The driver's ID document record ("documents"), made empty when there is none. */
    private Map<String, Object> document(Map<String, Object> driver) {
        // Found by driver id as text; a new record is appended to "documents", which list creates
        // when the seed has none.
        Map<String, Object> d = find(list("documents"), "driverId", driver.get("id"));
        if (d == null) {
            d = new LinkedHashMap<>();
            d.put("driverId", driver.get("id"));
            list("documents").add(d);
        }
        return d;
    }

    /** Minutes left until the order is due (negative when late). */
    static int minutesLeft(String created, int minutes) {
        // The text gets a "T" in place of its space for LocalDateTime.parse; toMinutes drops
        // partial minutes, so 90 seconds left gives 1 and 90 seconds late gives -1.
        java.time.LocalDateTime due = java.time.LocalDateTime.parse(created.replace(' ', 'T')).plusMinutes(minutes);
        return (int) java.time.Duration.between(java.time.LocalDateTime.now(), due).toMinutes();
    }

    /** Crash reports and the download page. */
    private void backgroundRoutes() {
        // A crash report file (multipart part "file"), kept under "crashReports" with its text; a
        // report may come before any login, so no token is needed.
        routes.put("/driver/upload", c -> {
            Map<String, String> parts = multipart(c.body);
            // A body that is not multipart gives no parts and this refusal.
            if (!parts.containsKey("file")) {
                return fail("没有上传文件");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            // "file.filename" is the key under which multipart keeps the file part's name.
            report.put("name", parts.get("file.filename"));
            report.put("text", parts.get("file"));
            report.put("userName", parts.get("userName"));
            // null when no known token came, since this path is open.
            report.put("driverId", c.driver == null ? null : c.driver.get("id"));
            list("crashReports").add(report);
            return ok("上传成功");
        });
        // The download page of the current version (state "version").
        routes.put("/DL/DL.html", c -> {
            Map<String, Object> v = obj(state.get("version"));
            // The reply is a byte[], which serve sends as HTML instead of JSON; the version's
            // values go in as they are.
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>版本更新</title></head><body>"
                    + "<h3>配送骑手 版本 " + str(v.get("versionCode")) + "</h3><p>" + str(v.get("description")) + "</p>"
                    + "<a id=\"download\" href=\"" + str(v.get("url")) + "\">下载安装包</a></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The parts of a multipart body by field name (text in UTF-8), a file's name under "name.filename". */
    static Map<String, String> multipart(byte[] body) {
        Map<String, String> out = new LinkedHashMap<>();
        // ISO-8859-1 maps each byte to one char, so string indexes are byte offsets and no byte is
        // lost before a part is decoded as UTF-8 below.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (!s.startsWith("--") || eol < 0) {
            return out;
        }
        // The first line is the boundary line; with the CRLF before it, it marks each part's end,
        // so a part's text never includes the line break before the next boundary.
        String delimiter = "\r\n" + s.substring(0, eol);
        // After each boundary two chars are skipped: the CRLF before the next part, or the "--" of
        // the closing boundary, after which no delimiter is found and the loop ends. Parts named
        // "file" (with a filename) and "userName" give the keys "file", "file.filename" and
        // "userName".
        for (int from = eol + 2, end; (end = s.indexOf(delimiter, from)) >= 0; from = end + delimiter.length() + 2) {
            String part = s.substring(from, end);
            // Headers end at the first blank line; a part without one is skipped.
            int head = part.indexOf("\r\n\r\n");
            // The leading space keeps "filename=\"" from being read as the name.
            String name = head < 0 ? null : headerValue(part.substring(0, head), " name=\"");
            if (name != null) {
                // Back to the original bytes, then decoded as UTF-8.
                out.put(name, new String(part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                String file = headerValue(part.substring(0, head), "filename=\"");
                if (file != null) {
                    out.put(name + ".filename", file);
                }
            }
        }
        return out;
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(key);
        // The text between the key and the next quote; null when the key is absent.
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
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
            // Tab "1" is the agent's shared pool rather than the driver's own orders, matched as
            // text through agent(); every other tab needs driverId equal to the driver's id as
            // text.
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
        // Matches "1" and also a seeded 1, which str writes as "1".
        return str(o.get("booked")).equals("1");
    }

    static Object agent(Map<String, Object> o) {
        // Takes agentid when that key exists, even with a null value, else agentId.
        return o.containsKey("agentid") ? o.get("agentid") : o.get("agentId");
    }

    /** One page (from 0) of a list, pageSize rows long. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String page, String pageSize) {
        // Page numbers start at 0 and default to 0, page size to 10; page 2 of 25 rows gives rows
        // 20 to 24, a page past the end gives an empty list, and a negative page gives the first
        // page.
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        int from = Math.max(0, (page == null ? 0 : Integer.parseInt(page)) * size);
        // A new list, so later changes to it do not reach rows; the row maps themselves are still
        // the state's.
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private Object orderPage(Call c, String kind, String key) {
        Map<String, Object> r = ok("");
        r.put(key, page(orders(kind, c.get("a"), c.driver), c.get("page"), c.get("pageSize")));
        // "transOrder" is always empty here.
        r.put("worked", c.driver.get("working"));
        r.put("transOrder", new ArrayList<>());
        return r;
    }

    /** allrow_1..4: the orders under each tab; allrow_5: the reservations of the driver's agent. */
    private Map<String, Object> orderCounts(Call c, String kind) {
        Map<String, Object> r = ok("");
        for (int tab = 1; tab <= 4; tab++) {
            r.put("allrow_" + tab, orders(kind, String.valueOf(tab), c.driver).size());
        }
        int reserved = 0;
        for (Map<String, Object> o : list("orders")) {
            // allrow_5 counts booked, untaken orders of the kind of any agent.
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
            // The cast needs the counts orderCounts put, which are Integers.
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

    /** The paths answered without a login; the others answer EXPIRED to a missing or unknown token. */
    static final Set<String> OPEN = Set.of("/driver/login", "/driver/checkVersion", "/driver/checkcode",
            "/driver/forgetpassword", "/driver/upload", "/DL/DL.html");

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
        // A list missing from the seed is created empty and kept in state, so transfers, documents
        // and crash reports need no seed entry; a seeded value that is not an array throws
        // ClassCastException here.
        return (List<Map<String, Object>>) (List<?>) state.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            // Compared as text through str, so a seeded 5.0 matches "5"; a null value never
            // matches, and the first match wins.
            if (value != null && str(row.get(key)).equals(str(value))) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        // A value that is not a Map throws ClassCastException here; null passes through.
        return (Map<String, Object>) o;
    }

    /** Text of a value, with whole numbers written without ".0". */
    static String str(Object o) {
        // Json reads every number as a Double, so 5.0 becomes "5" while 5.5 stays "5.5"; null
        // gives "".
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Lower-case hex, two digits per byte, 32 characters in all.
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            // b & 0xff turns the signed byte into 0 to 255, so -1 prints as "ff".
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
            // The body is read in full first, so the upload route can parse it later.
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            // Multipart and octet-stream bodies stay out of the form; a missing Content-Type reads
            // as the text "null", and the body is then parsed as a form.
            if (!contentType.startsWith("multipart/") && !contentType.startsWith("application/octet-stream")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            // A token header wins over a token form field.
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = form.get("token");
            }
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            Object reply = null;
            // One lock per server: the handlers change plain LinkedHashMaps, so the driver lookup
            // and the handler run together, one request at a time.
            synchronized (this) {
                Map<String, Object> driver = tokens.get(token);
                if (h != null) {
                    // A closed path without a known token answers EXPIRED with status 200; an open
                    // path runs with driver null unless a known token came.
                    reply = driver == null && !OPEN.contains(path) ? fail(EXPIRED) : h.handle(new Call(path, form, driver, body));
                }
            }
            // An unknown path gets 404 before any token check.
            if (h == null) {
                status = 404;
                reply = fail("no such path: " + path);
            }
            if (verbose || h == null) {
                System.out.println("stub server: " + path + " " + form.keySet());
            }
            // A byte[] reply is sent as it is, as HTML.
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
        // The length is known in advance, so the body is sent with a fixed length.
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
            // Pairs without "=" or with an empty name are skipped; URLDecoder also turns "+" into
            // a space.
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
        /**
         * Index of the next unread character, moved forward by every reader method.
         */
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.space();
            // Only whitespace may follow the value.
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
            // Input that ends early makes charAt throw StringIndexOutOfBoundsException instead of
            // the IllegalArgumentException of check.
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                // After each key and value the next char is consumed: a comma continues, anything
                // else must be the closing brace, checked after the loop.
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
            // Words are matched as prefixes, so "nullx" reads null and the next check fails on the
            // "x".
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            // Only characters a number can use are collected; Double.valueOf then rejects
            // malformed ones such as "1-2" with NumberFormatException. Integers come back as
            // Doubles too.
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
                        // Other escapes, such as \" \\ and \/, give the character after the
                        // backslash.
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
                    // Keys go through the string branch, so they are quoted and escaped.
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
                // Whole Doubles are written without ".0", as str does.
                sb.append(str(v));
            } else {
                // Integers, Longs, Booleans and BigDecimals are written by their toString, and
                // null as null.
                sb.append(v);
            }
        }
    }
}
