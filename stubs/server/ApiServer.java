// Stands in for the app's API server (https://app.lovers.example/lpcp): an in-memory replacement on loopback.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ixbenex.lovers.data.entity.AppConfig;
import com.ixbenex.lovers.data.entity.AppShareInfo;
import com.ixbenex.lovers.data.entity.Goods;
import com.ixbenex.lovers.data.entity.LatlngPoint;
import com.ixbenex.lovers.data.entity.LoginRespData;
import com.ixbenex.lovers.data.entity.Msg;
import com.ixbenex.lovers.data.entity.ObserverObserved;
import com.ixbenex.lovers.data.entity.OrderData;
import com.ixbenex.lovers.data.entity.UserInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every endpoint the app calls, answered from memory. Requests carry their parameters as a JSON
 * body, a form body or a query string (all three are read); after login the {@code token} header
 * names the user. Answers are {@code {"code":0,"msg":"success","data":...}} or an error code with
 * its msg. Nothing here can pay, and no user is VIP unless {@link #makeVip} is called.
 */
public class ApiServer {
    public static final String PREFIX = "/lpcp";

    /** Missing or malformed parameter (phone, code, ids). */
    public static final int ERR_BAD_REQUEST = 400;
    /** Unknown or expired token. */
    public static final int ERR_TOKEN = 401;
    /** VIP needed (adding a friend). */
    public static final int ERR_NOT_VIP = 402;
    /** Not allowed: another user's track without observing them. */
    public static final int ERR_FORBIDDEN = 403;
    /** Unknown order, goods, bond or friend request. */
    public static final int ERR_NOT_FOUND = 404;
    /** A failure switched on by {@link #failPath}. */
    public static final int ERR_SERVER = 500;
    /** Friend request for a number that has no account: msg "对方未注册". */
    public static final int ERR_NOT_REGISTERED = 1001;
    /** Friend request for one's own number. */
    public static final int ERR_SELF = 1002;
    /** Friend request for someone already observed. */
    public static final int ERR_ALREADY_BONDED = 1003;
    /** A friend request answered a second time. */
    public static final int ERR_ANSWERED = 315;

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String NO_SUCH_PATH = "no such path";
    /** The paths that need the token header. */
    private static final Set<String> GUARDED = new HashSet<>(Arrays.asList(
            "/user/info", "/pay/order/randompay", "/pay/order/status", "/order/cancel", "/pay/exception/alarm",
            "/friend/share/add", "/friend/share/locreqcallback", "/friend/share/observed/list",
            "/friend/share/delete", "/msg/unread/list", "/msg/mark/read", "/location/record/list",
            "/location/upload"));

    private static final class User {
        final String id;
        final String phone;
        boolean vip;
        long vipExpireTime;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private static final class Order {
        String orderId;
        String payId;
        String userId;
        int goodsId;
        int payMethod;
        String status = "unpaid";
    }

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private HttpServer http;

    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<ObserverObserved> bonds = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Set<Integer> answeredRequests = new HashSet<>();
    private final Map<String, List<LatlngPoint>> records = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private final List<Goods> goods = new ArrayList<>();
    private final AppConfig config = new AppConfig();
    private final AppShareInfo shareInfo = new AppShareInfo();
    private int nextId = 1;

    public ApiServer() {
        config.setShowAd(true);
        config.setDeprecated(false);
        config.setFeatureEnabled(false);
        config.setVipRequired(true);
        config.setAliPayEnabled(true);
        config.setWxPayEnabled(true);
        config.setServiceEmail("service@lovers.example");
        config.setAgreementUrl("https://app.lovers.example/agreement.html");
        config.setPrivacyUrl("https://app.lovers.example/privacy.html");
        config.setSmsSignature("Lovers");
        config.setMobTechApp(new AppConfig.MobTechApp("stub-mob-key", "stub-mob-secret"));
        shareInfo.setUrl("https://app.lovers.example/download");
        shareInfo.setTitle("Lovers");
        shareInfo.setDescription("下载后注册，即可互相查看位置");
        goods.add(goods(1, "VIP会员 1个月", 18.0));
        goods.add(goods(2, "VIP会员 12个月", 98.0));
    }

    private static Goods goods(int id, String title, double price) {
        Goods g = new Goods();
        g.setId(id);
        g.setTitle(title);
        g.setPrice(price);
        return g;
    }

    // ---------------------------------------------------------------- life cycle

    public synchronized ApiServer start() {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("API server cannot listen on loopback", e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(PREFIX + "/", this::handle);
        http.start();
        return this;
    }

    public synchronized int getPort() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:PORT/lpcp, the value for the app's base URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    // ---------------------------------------------------------------- tests' own calls

    /** Makes the user (as a first login would, without a token) and answers the user id. */
    public synchronized String register(String phone) {
        return userOf(phone, true).id;
    }

    /** Logs the user in (making them if new) and answers the new token. */
    public synchronized String login(String phone) {
        return issueToken(userOf(phone, true));
    }

    public synchronized String userIdOf(String phone) {
        User u = usersByPhone.get(phone);
        return u == null ? null : u.id;
    }

    /** The one way to make a user VIP (for a year); makes the user if new. */
    public synchronized void makeVip(String phone) {
        User u = userOf(phone, true);
        u.vip = true;
        u.vipExpireTime = System.currentTimeMillis() + 365 * DAY;
    }

    public synchronized boolean isVip(String phone) {
        User u = usersByPhone.get(phone);
        return u != null && vipNow(u);
    }

    /** Every token of the user is refused from now on. */
    public synchronized void expireToken(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) return;
        usersByToken.values().removeIf(x -> x == u);
    }

    /** Lets observerPhone see observedPhone (both made if new); answers the bond id. */
    public synchronized int addObserved(String observerPhone, String observedPhone) {
        return bond(userOf(observerPhone, true), userOf(observedPhone, true)).getId();
    }

    /** The bonds whose observer is the user, as /friend/share/observed/list answers them. */
    public synchronized List<ObserverObserved> observedOf(String phone) {
        User u = usersByPhone.get(phone);
        List<ObserverObserved> out = new ArrayList<>();
        if (u != null) for (ObserverObserved b : bonds) if (b.getObserverId().equals(u.id)) out.add(b);
        return out;
    }

    public synchronized void addRecords(String userId, List<LatlngPoint> points) {
        for (LatlngPoint p : points) {
            LatlngPoint copy = new LatlngPoint(userId, p.getLatitude(), p.getLongitude(), p.getTime());
            List<LatlngPoint> list = records.computeIfAbsent(userId, k -> new ArrayList<>());
            if (!list.contains(copy)) list.add(copy);
        }
    }

    /** The user's location records, oldest first. */
    public synchronized List<LatlngPoint> recordsOf(String userId) {
        List<LatlngPoint> list = new ArrayList<>(records.getOrDefault(userId, new ArrayList<>()));
        list.sort(Comparator.comparingLong(LatlngPoint::getTime));
        return list;
    }

    /** All messages (read or not) for the user. */
    public synchronized List<Msg> messagesOf(String phone) {
        User u = usersByPhone.get(phone);
        List<Msg> out = new ArrayList<>();
        if (u != null) for (Msg m : messages) if (m.getUserId().equals(u.id)) out.add(m);
        return out;
    }

    /** The user's orders: orderId, payId, goodsId, payMethod, status. */
    public synchronized List<JSONObject> ordersOf(String phone) {
        User u = usersByPhone.get(phone);
        List<JSONObject> out = new ArrayList<>();
        if (u == null) return out;
        for (Order o : orders.values()) {
            if (!o.userId.equals(u.id)) continue;
            JSONObject j = new JSONObject(true);
            j.put("orderId", o.orderId);
            j.put("payId", o.payId);
            j.put("goodsId", o.goodsId);
            j.put("payMethod", o.payMethod);
            j.put("status", o.status);
            out.add(j);
        }
        return out;
    }

    /** The configuration /app/config serves; a test may change it. */
    public AppConfig appConfig() {
        return config;
    }

    /** The share info /app/share/info serves; a test may change it. */
    public AppShareInfo shareInfo() {
        return shareInfo;
    }

    /** How many requests reached the path (e.g. "/app/config"). */
    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** While on, the path answers code 500 "服务器繁忙" and does nothing. */
    public synchronized void failPath(String path, boolean fail) {
        if (fail) failing.add(path);
        else failing.remove(path);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
            JSONObject params = params(ex);
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
                if (failing.contains(path)) throw new Failure(ERR_SERVER, "服务器繁忙");
                Object data = route(path, params, token);
                answer = new JSONObject(true);
                answer.put("code", 0);
                answer.put("msg", "success");
                if (data != null) answer.put("data", data);
            }
        } catch (Failure f) {
            answer = error(f.code, f.getMessage());
            if (NO_SUCH_PATH.equals(f.getMessage())) status = 404;
        } catch (RuntimeException e) {
            status = 500;
            answer = error(ERR_SERVER, String.valueOf(e));
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** Query string, then the body (a JSON object or a form), merged. */
    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject p = new JSONObject();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = readAll(ex.getRequestBody()).trim();
        if (body.startsWith("{")) p.putAll(JSON.parseObject(body));
        else if (!body.isEmpty()) parseForm(body, p);
        return p;
    }

    private static void parseForm(String form, JSONObject into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- endpoints

    private Object route(String path, JSONObject p, String token) {
        switch (path) {
            case "/ad/config": {
                JSONObject ad = new JSONObject(true);
                ad.put("canShow", true);
                return ad;
            }
            case "/app/config":
                return config;
            case "/app/share/info":
                return shareInfo;
            case "/goods/app/list":
                return goods;
            case "/login/app/phone":
                return loginByPhone(p);
            case "/login/app/token": {
                String t = token != null && !token.isEmpty() ? token : p.getString("fullAddress");
                User u = t == null ? null : usersByToken.get(t);
                if (u == null) throw new Failure(ERR_TOKEN, "登录已失效，请重新登录");
                return loginData(u, t, false);
            }
            case "/check/token/valid":
                caller(token);
                return null;
            default:
                if (!GUARDED.contains(path)) throw new Failure(ERR_NOT_FOUND, NO_SUCH_PATH);
                return guarded(path, p, caller(token));
        }
    }

    private Object guarded(String path, JSONObject p, User me) {
        switch (path) {
            case "/user/info":
                return info(me);
            case "/pay/order/randompay":
                return createOrder(me, p);
            case "/pay/order/status":
                return orderOf(me, p.getString("orderId")).status;
            case "/order/cancel": {
                Order o = orderOf(me, p.getString("orderId"));
                if ("unpaid".equals(o.status)) o.status = "closed";
                return null;
            }
            case "/pay/exception/alarm": // taken, as nothing here can pay
                return null;
            case "/friend/share/add":
                requestFriend(me, p.getString("username"));
                return null;
            case "/friend/share/locreqcallback":
                answerRequest(me, p.getString("observerId"), p.getBooleanValue("agree"));
                return null;
            case "/friend/share/observed/list": {
                List<ObserverObserved> out = new ArrayList<>();
                for (ObserverObserved b : bonds) if (b.getObserverId().equals(me.id)) out.add(b);
                return out;
            }
            case "/friend/share/delete": {
                int id = p.getIntValue("id");
                boolean removed = bonds.removeIf(b -> b.getId() == id
                        && (b.getObserverId().equals(me.id) || b.getObservedId().equals(me.id)));
                if (!removed) throw new Failure(ERR_NOT_FOUND, "关系不存在");
                return null;
            }
            case "/msg/unread/list": {
                int size = p.getIntValue("size") > 0 ? p.getIntValue("size") : 20;
                List<Msg> out = new ArrayList<>();
                for (Msg m : messages) {
                    if (out.size() < size && m.getUserId().equals(me.id) && !m.isRead()) out.add(m);
                }
                return page(out);
            }
            case "/msg/mark/read": {
                JSONArray ids = p.getJSONArray("ids");
                if (ids == null) throw new Failure(ERR_BAD_REQUEST, "ids不能为空");
                for (Msg m : messages) {
                    if (m.getUserId().equals(me.id) && ids.contains(m.getId())) m.setRead(true);
                }
                return null;
            }
            case "/location/record/list":
                return page(trackOf(me, p));
            case "/location/upload": {
                JSONArray points = p.getJSONArray("points");
                if (points == null) throw new Failure(ERR_BAD_REQUEST, "points不能为空");
                List<LatlngPoint> list = new ArrayList<>();
                for (int i = 0; i < points.size(); i++) {
                    JSONObject o = points.getJSONObject(i);
                    long time = o.getLongValue("time");
                    list.add(new LatlngPoint(me.id, o.getDoubleValue("latitude"), o.getDoubleValue("longitude"),
                            time > 0 ? time : System.currentTimeMillis()));
                }
                addRecords(me.id, list);
                return null;
            }
            default:
                throw new Failure(ERR_NOT_FOUND, NO_SUCH_PATH);
        }
    }

    private LoginRespData loginByPhone(JSONObject p) {
        String phone = p.getString("username");
        String code = p.getString("code");
        if (phone == null || !phone.matches("\\d{11}")) throw new Failure(ERR_BAD_REQUEST, "手机号错误");
        if (code == null || !code.matches("\\d{4,6}")) throw new Failure(ERR_BAD_REQUEST, "验证码错误");
        boolean isNew = !usersByPhone.containsKey(phone);
        User u = userOf(phone, true);
        return loginData(u, issueToken(u), isNew);
    }

    private OrderData createOrder(User me, JSONObject p) {
        int goodsId = p.getIntValue("goodsId");
        Goods g = null;
        for (Goods x : goods) if (x.getId() == goodsId) g = x;
        if (g == null) throw new Failure(ERR_NOT_FOUND, "商品不存在");
        Order o = new Order();
        int n = nextId++;
        o.orderId = "O" + System.currentTimeMillis() + n;
        o.payId = "P" + n;
        o.userId = me.id;
        o.goodsId = goodsId;
        String body;
        if (p.getBooleanValue("supportAli")) {
            o.payMethod = 0;
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", o.orderId);
            biz.put("total_amount", g.getPrice());
            biz.put("subject", g.getTitle());
            // The order string carries app_id "stub" and the fixed sign "stub", not an RSA
            // signature made with a merchant's private key, so Alipay's app-pay flow rejects it
            // and no Alipay payment can start from this order.
            body = "app_id=stub&method=alipay.trade.app.pay&biz_content="
                    + URLEncoder.encode(biz.toJSONString(), StandardCharsets.UTF_8) + "&sign=stub";
        } else if (p.getBooleanValue("supportWx")) {
            o.payMethod = 1;
            JSONObject wx = new JSONObject(true);
            // These are fixed values. The prepayid is not one issued by WeChat Pay's unified order
            // API, and the sign is not computed with a merchant key, so the WeChat SDK cannot
            // complete a payment with them.
            wx.put("appid", "wx-stub-app");
            wx.put("partnerid", "stub-partner");
            wx.put("prepayid", "prepay-" + o.orderId);
            wx.put("package", "Sign=WXPay");
            wx.put("packageValue", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "stub");
            body = wx.toJSONString();
        } else {
            throw new Failure(ERR_BAD_REQUEST, "没有可用的支付方式");
        }
        orders.put(o.orderId, o);
        OrderData d = new OrderData();
        d.setOrderId(o.orderId);
        d.setPayId(o.payId);
        d.setPayMethod(o.payMethod);
        d.setPaymentBody(body);
        return d;
    }

    private Order orderOf(User me, String orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !o.userId.equals(me.id)) throw new Failure(ERR_NOT_FOUND, "订单不存在");
        return o;
    }

    private void requestFriend(User me, String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new Failure(ERR_BAD_REQUEST, "手机号错误");
        if (phone.equals(me.phone)) throw new Failure(ERR_SELF, "自己无需额外定位");
        if (!vipNow(me)) throw new Failure(ERR_NOT_VIP, "开通会员后才能添加好友");
        User other = usersByPhone.get(phone);
        if (other == null) throw new Failure(ERR_NOT_REGISTERED, "对方未注册");
        if (findBond(me, other) != null) throw new Failure(ERR_ALREADY_BONDED, "对方已是你的好友");
        if (pendingRequest(other, me.id) != null) return; // already waiting for an answer
        JSONObject extras = new JSONObject(true);
        extras.put("observerId", me.id);
        extras.put("observerUsername", me.phone);
        Msg m = new Msg();
        m.setId(nextId++);
        m.setType(1);
        m.setUserId(other.id);
        m.setContent(me.phone + "请求查看你的位置");
        m.setExtras(extras.toJSONString());
        m.setCreateTime(System.currentTimeMillis());
        messages.add(m);
    }

    private void answerRequest(User me, String observerId, boolean agree) {
        if (observerId == null) throw new Failure(ERR_BAD_REQUEST, "observerId不能为空");
        Msg request = pendingRequest(me, observerId);
        if (request == null) {
            for (Msg m : messages) {
                if (isRequest(m, me, observerId)) throw new Failure(ERR_ANSWERED, "该请求已处理");
            }
            throw new Failure(ERR_NOT_FOUND, "请求不存在");
        }
        answeredRequests.add(request.getId());
        request.setRead(true);
        User observer = null;
        for (User u : usersByPhone.values()) if (u.id.equals(observerId)) observer = u;
        if (agree && observer != null && findBond(observer, me) == null) bond(observer, me);
    }

    private static boolean isRequest(Msg m, User receiver, String observerId) {
        if (m.getType() != 1 || !m.getUserId().equals(receiver.id)) return false;
        return observerId.equals(JSON.parseObject(m.getExtras()).getString("observerId"));
    }

    private Msg pendingRequest(User receiver, String observerId) {
        for (Msg m : messages) {
            if (isRequest(m, receiver, observerId) && !answeredRequests.contains(m.getId())) return m;
        }
        return null;
    }

    private List<LatlngPoint> trackOf(User me, JSONObject p) {
        String target = p.getString("targetUserId");
        if (target == null || target.isEmpty()) target = me.id;
        if (!target.equals(me.id)) {
            boolean observes = false;
            for (ObserverObserved b : bonds) {
                observes |= b.getObserverId().equals(me.id) && b.getObservedId().equals(target);
            }
            if (!observes) throw new Failure(ERR_FORBIDDEN, "无权查看对方的位置");
        }
        long start = p.getLongValue("startTime");
        long end = p.containsKey("endTime") ? p.getLongValue("endTime") : Long.MAX_VALUE;
        int size = p.getIntValue("size") > 0 ? p.getIntValue("size") : 2000;
        List<LatlngPoint> out = new ArrayList<>();
        for (LatlngPoint pt : recordsOf(target)) {
            if (out.size() < size && pt.getTime() >= start && pt.getTime() <= end) out.add(pt);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private User caller(String token) {
        User u = token == null ? null : usersByToken.get(token);
        if (u == null) throw new Failure(ERR_TOKEN, "登录已失效，请重新登录");
        return u;
    }

    private User userOf(String phone, boolean create) {
        User u = usersByPhone.get(phone);
        if (u == null && create) {
            u = new User(String.valueOf(10000 + nextId++), phone);
            usersByPhone.put(phone, u);
        }
        return u;
    }

    private String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(t, u);
        return t;
    }

    private static boolean vipNow(User u) {
        return u.vip && u.vipExpireTime > System.currentTimeMillis();
    }

    private static UserInfo info(User u) {
        UserInfo i = new UserInfo();
        i.setId(u.id);
        i.setUsername(u.phone);
        i.setVip(vipNow(u));
        i.setVipExpireTime(u.vipExpireTime);
        return i;
    }

    private static LoginRespData loginData(User u, String token, boolean register) {
        LoginRespData d = new LoginRespData();
        d.setToken(token);
        d.setRegister(register);
        d.setUserInfo(info(u));
        return d;
    }

    private ObserverObserved findBond(User observer, User observed) {
        for (ObserverObserved b : bonds) {
            if (b.getObserverId().equals(observer.id) && b.getObservedId().equals(observed.id)) return b;
        }
        return null;
    }

    private ObserverObserved bond(User observer, User observed) {
        ObserverObserved b = findBond(observer, observed);
        if (b != null) return b;
        b = new ObserverObserved();
        b.setId(nextId++);
        b.setObserverId(observer.id);
        b.setObserverUsername(observer.phone);
        b.setObservedId(observed.id);
        b.setObservedUsername(observed.phone);
        b.setCreateTime(System.currentTimeMillis());
        bonds.add(b);
        return b;
    }

    private static JSONObject page(List<?> records) {
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("total", records.size());
        return o;
    }
}
