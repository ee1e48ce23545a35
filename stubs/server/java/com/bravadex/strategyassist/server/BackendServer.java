// Stand-in for the app's backend server, with its state kept in memory and its content in data.json.
// It answers the app's signed form POSTs under /v1/ (SMS login and account, real name, home
// products, notices and law articles, query, authorization, share and pay flows, report records,
// the tax-invoice authorization and QR login, version check and ad status) with JSON
// {code, message, info}, takes Qiniu-style uploads at /upload, and serves the pages, files and
// images those answers link to (/files, /img, /apk, /doc, /pay, /report, /qr).
package com.bravadex.strategyassist.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {
    public static final class User {
        public String id, phone, nickname, realname = "", idcard = "", status = "", remark = "";
        public long consentAt;
    }

    public static final class Order {
        /** status: created (unpaid), paid (unused credit), consumed. */
        public String nid, userId, goodsId, planWay, price, status;
    }

    /** Field names are the JSON keys of the app's ReportRecordItemInfo. */
    public static final class Rec {
        public String id, nid, query_realname = "", query_idcard = "", query_phone = "", query_company = "",
                query_credit_code = "", goods_id, goods_name, result_count = "0", status, pay_way, created_at, updated_at;
        public transient String userId;
        public transient long at, due;
        public transient boolean deleted;
        transient List<String> items;
    }

    public static final class TaxOrder {
        /** state: created, account_ok, sms_sent, authorized. */
        public String id, userId, channel, creditCode, state = "created";
        String qr, scanned;
        long qrExp;
    }

    record AuthFile(String userId, String goodsId, String realname, String idcard, String spic, String authfile) {}

    record UpToken(String prefix, long deadline) {}

    static final class Sms {
        String code;
        long exp;
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    private static final String[] MARKETS = {"AppStore", "tencentMarket", "vivoMarket", "oppoMarket", "huaweiMarket", "honorMarket", "xiaomiMarket"};
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final String pageKey = hex(16);
    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> phoneVerified = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Rec> records = new ArrayList<>();
    private final Map<String, TaxOrder> taxOrders = new HashMap<>();
    private final List<AuthFile> authFiles = new ArrayList<>();
    private final Map<String, UpToken> upTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;
    private String offeredVersion, versionPublish;
    /** How long an e-tax QR code stays valid, and how long a goods-6 query takes. */
    public volatile long qrTtlMillis = 120_000, taxDelayMillis = 3_000;
    /** genad's ad status ("1" = show an ad; the ad SDK stand-in still has none). */
    public volatile String adStatus = "0";
    /** An endpoint whose next call fails with a server error. */
    public volatile String failNext;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        }
        offeredVersion = string(data, "version");
        versionPublish = string(data, "version_publish");
        http.createContext("/", this::exchange);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).baseUrl());
    }

    // ---- test hooks ----

    /** The last code sent to a phone, or to an e-tax order id; null if none. */
    public synchronized String lastSmsCode(String phoneOrOrderId) {
        return lastSms.get(phoneOrOrderId);
    }

    /** The version document 8 offers. */
    public synchronized void setOfferedVersion(String version) {
        offeredVersion = version;
    }

    /** version-check's version_publish ("1" = read mode). */
    public synchronized void setVersionPublish(String value) {
        versionPublish = value;
    }

    public synchronized User user(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    public synchronized List<Rec> records(String phone) {
        User u = user(phone);
        List<Rec> out = new ArrayList<>();
        for (Rec r : records) if (u != null && r.userId.equals(u.id)) out.add(tick(r));
        return out;
    }

    public synchronized Order order(String nid) {
        return orders.get(nid);
    }

    public synchronized TaxOrder taxOrder(String orderId) {
        return taxOrders.get(orderId);
    }

    /** A product of the data file; tests may change its fields (price, need_auth, query_pay_type, ...). */
    public synchronized JsonObject product(String goodsId) {
        for (JsonElement e : data.getAsJsonArray("products")) if (string(e.getAsJsonObject(), "id").equals(goodsId)) return e.getAsJsonObject();
        return null;
    }

    /** A part of the data file (columns, share, about, service, ...); tests may change it. */
    public synchronized JsonObject data(String part) {
        return data.getAsJsonObject(part);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/v1/")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(api(path.substring(4), form(new String(body, StandardCharsets.UTF_8)))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload") && "POST".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().add("X-Reqid", hex(8));
                Object[] res = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                send(ex, (Integer) res[0], "application/json", gson.toJson(res[1]).getBytes(StandardCharsets.UTF_8));
            } else {
                page(ex, path, form(ex.getRequestURI().getRawQuery()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private Object api(String ep, Map<String, String> params) {
        String sign = params.remove("sign");
        if (sign == null || !MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8), Sign.sign(params).getBytes(StandardCharsets.UTF_8)))
            return result("4003", "签名校验失败", null);
        synchronized (this) {
            if (ep.equals(failNext)) {
                failNext = null;
                return result("5000", "服务器繁忙", null);
            }
            try {
                return call(ep, params);
            } catch (Fail f) {
                return result(f.code, f.getMessage(), null);
            }
        }
    }

    private static Map<String, Object> result(String code, String message, Object info) {
        return mapOf("code", code, "message", message, "info", info);
    }

    private static Map<String, Object> ok(Object info) {
        return result("2000", "请求成功", info);
    }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---- API ----

    private Object call(String ep, Map<String, String> params) {
        long now = System.currentTimeMillis();
        switch (ep) {
            case "common/sendsms": {
                String phone = param(params, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail("4000", "请输入正确的手机号");
                sendSms(phone);
                return result("2000", "验证码已发送", null);
            }
            case "common/login": {
                String phone = param(params, "phone");
                if (!"phone".equals(param(params, "type"))) throw new Fail("4000", "不支持的登录方式");
                useSms(phone, param(params, "sms_code"));
                User u = user(phone);
                if (u == null) {
                    u = new User();
                    u.id = String.valueOf(++seq);
                    u.phone = phone;
                    u.nickname = "用户" + phone.substring(7);
                    users.put(u.id, u);
                }
                String token = hex(16);
                tokens.put(token, u.id);
                return result("2000", "登录成功", mapOf("token", token, "phone", u.phone));
            }
            case "user/logout":
                auth(params);
                tokens.remove(param(params, "token"));
                return result("2000", "已退出登录", null);
            case "user/logoff": {
                User u = auth(params);
                useSms(u.phone, param(params, "sms_code"));
                users.remove(u.id);
                tokens.values().removeIf(u.id::equals);
                records.removeIf(x -> x.userId.equals(u.id));
                orders.values().removeIf(x -> x.userId.equals(u.id));
                taxOrders.values().removeIf(x -> x.userId.equals(u.id));
                authFiles.removeIf(x -> x.userId().equals(u.id));
                files.keySet().removeIf(k -> k.contains("/" + u.id + "/"));
                return result("2000", "账号已注销", null);
            }
            case "user/change-phone-verify": {
                User u = auth(params);
                useSms(u.phone, param(params, "sms_code"));
                phoneVerified.put(param(params, "token"), now + 600_000);
                return result("2000", "验证成功", null);
            }
            case "user/change-phone": {
                User u = auth(params);
                String phone = param(params, "new_phone");
                if (phoneVerified.getOrDefault(param(params, "token"), 0L) < now) throw new Fail("4000", "请先验证原手机号");
                if (!phone.matches("1\\d{10}")) throw new Fail("4000", "请输入正确的手机号");
                User other = user(phone);
                if (other == u) throw new Fail("4000", "新手机号不能与原手机号相同");
                if (other != null) throw new Fail("4000", "该手机号已被其他账号使用");
                useSms(phone, param(params, "sms_code"));
                u.phone = phone;
                phoneVerified.remove(param(params, "token"));
                return result("2000", "手机号修改成功", null);
            }
            case "common/document": {
                String id = param(params, "id");
                if (id.equals("4")) return ok(data.get("service"));
                if (id.equals("8")) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    for (String k : MARKETS) info.put(k, mapOf("latest", offeredVersion, "download_url", base + "apk/" + offeredVersion + ".apk"));
                    return ok(info);
                }
                if (!data.getAsJsonObject("docs").has(id)) throw new Fail("4000", "文档不存在");
                return ok(base + "doc/" + id);
            }
            case "user/info": {
                User u = auth(params);
                return ok(mapOf("user_info", mapOf("headimgurl", base + "img/avatar.png", "phone", u.phone, "nickname", u.nickname),
                        "realname_info", mapOf("status", u.status)));
            }
            case "common/about-us":
                return ok(data.get("about"));
            case "common/qiniu-token": {
                User u = auth(params);
                String module = param(params, "module");
                if (!List.of("realname", "authfile", "spic").contains(module)) throw new Fail("4000", "不支持的上传类型");
                String prefix = module + "/" + u.id + "/";
                long deadline = now / 1000 + 3600;
                String policy = Base64.getUrlEncoder().encodeToString(gson.toJson(mapOf("scope", "stand-in:" + prefix, "deadline", deadline)).getBytes(StandardCharsets.UTF_8));
                // Only the accessKey:sign:policy layout follows Qiniu, which signs the policy with
                // a URL-safe Base64 HMAC-SHA1 under a secret key and checks that sign; here the
                // sign part is a truncated Sign.hmac value, and upload accepts a token only if it
                // is found in upTokens.
                String token = "stand-in:" + Sign.hmac(policy, pageKey).substring(0, 27) + ":" + policy;
                upTokens.put(token, new UpToken(prefix, deadline * 1000));
                return ok(mapOf("token", token, "path", prefix, "host", base + "files/"));
            }
            case "user/realname-save": {
                User u = auth(params);
                if ("1".equals(u.status)) throw new Fail("4000", "您已通过实名认证");
                String name = need(params, "realname", "请输入姓名"), id = need(params, "idcard", "请输入身份证号").toUpperCase();
                if (!uploaded(param(params, "idcard_zm"), "realname", u) || !uploaded(param(params, "idcard_fm"), "realname", u))
                    throw new Fail("4000", "请上传身份证正反面照片");
                u.realname = name;
                u.idcard = id;
                u.status = idOk(id) ? "1" : "-1";
                u.remark = idOk(id) ? "" : "身份证号码校验未通过，请核对后重新提交";
                return result("2000", "提交成功", null);
            }
            case "user/realname-detail": {
                User u = auth(params);
                return ok(mapOf("status", u.status, "remark", u.remark));
            }
            case "query/need-realname": {
                User u = auth(params);
                return result(realNameOk(u) ? "2000" : "7001", realNameOk(u) ? "请求成功" : "请先完成实名认证", mapOf("status", u.status, "remark", u.remark));
            }
            case "home/notice": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    list.add(mapOf("id", string(n, "id"), "title", string(n, "title"), "content", string(n, "content"), "created_at", string(n, "created_at"), "updated_at", string(n, "created_at")));
                }
                return ok(list);
            }
            case "home/products": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("products")) {
                    JsonObject goods = e.getAsJsonObject();
                    if (goods.has("hidden")) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String k : List.of("id", "name", "intro", "icon", "small_icon", "background", "background_color", "belong")) item.put(k, string(goods, k));
                    list.add(item);
                }
                return ok(list);
            }
            case "home/news-column":
                return ok(data.get("columns"));
            case "home/news": {
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("articles"))
                    if (string(e.getAsJsonObject(), "column").equals(param(params, "column"))) all.add(e.getAsJsonObject());
                all.sort((a, b) -> string(b, "date").compareTo(string(a, "date")));
                List<Object> list = new ArrayList<>();
                for (JsonObject a : page(all, params)) list.add(mapOf("id", string(a, "id"), "title", string(a, "title"), "updated_at", string(a, "date"), "source", string(a, "source")));
                return list.isEmpty() ? result("003009", "暂无更多数据", list) : ok(list);
            }
            case "home/news-detail": {
                for (JsonElement e : data.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (string(a, "id").equals(param(params, "id")))
                        return ok(mapOf("title", string(a, "title"), "content", string(a, "content"), "source", string(a, "source"), "created_at", string(a, "date")));
                }
                throw new Fail("4000", "文章不存在");
            }
            case "product/detail": {
                User u = tokens.containsKey(param(params, "token")) ? auth(params) : null;
                JsonObject goods = goods(params);
                String qpt = string(goods, "query_pay_type"), dpt = string(goods, "detail_pay_type");
                if (u != null && "share".equals(qpt) && credit(u, string(goods, "id"), true) != null) qpt = "none";
                if (u != null && "pay".equals(dpt) && credit(u, string(goods, "id"), false) != null) dpt = "none";
                return ok(mapOf("name", string(goods, "name"), "price", string(goods, "price"), "need_auth", string(goods, "need_auth"), "need_smscode", string(goods, "need_smscode"),
                        "protocol_selected", string(goods, "protocol_selected"), "query_pay_type", qpt, "detail_pay_type", dpt));
            }
            case "query/search":
                return search(auth(params), goods(params), params, now);
            case "product/detail-url": {
                User u = auth(params);
                Rec rec = rec(u, param(params, "nid"));
                if (rec == null || !rec.goods_id.equals(param(params, "goods_id"))) throw new Fail("4000", "报告不存在");
                if (!"1".equals(rec.status)) throw new Fail("4000", "0".equals(rec.status) ? "报告生成中，请稍后查看" : "查询失败");
                return ok(base + "report/" + rec.nid + "?sig=" + Sign.hmac(rec.nid, pageKey));
            }
            case "auth/auth-file-content": {
                User u = auth(params);
                JsonObject goods = personal(goods(params));
                return ok(string(data, "auth_text").replace("{phone}", u.phone).replace("{name}", string(goods, "name")));
            }
            case "auth/auth-file-save": {
                User u = auth(params);
                JsonObject goods = personal(goods(params));
                String spic = param(params, "spic");
                if (!uploaded(spic, "spic", u)) throw new Fail("4000", "请先签名");
                String key = "authfile/" + u.id + "/" + (++seq) + ".pdf";
                String text = string(data, "auth_text").replace("{phone}", param(params, "phone").isEmpty() ? u.phone : param(params, "phone")).replace("{name}", string(goods, "name"));
                files.put(key, ("%PDF-1.4\n% stand-in authorization letter\n% " + param(params, "realname") + " " + param(params, "idcard") + "\n% " + text + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
                authFiles.add(new AuthFile(u.id, string(goods, "id"), param(params, "realname"), param(params, "idcard").toUpperCase(), spic, base + "files/" + key));
                return ok(base + "files/" + key);
            }
            case "product/share-content": {
                auth(params);
                String name = string(goods(params), "name");
                JsonObject share = data.getAsJsonObject("share");
                return ok(JsonParser.parseString(share.toString().replace("{name}", name)));
            }
            case "plan/unified": {
                User u = auth(params);
                JsonObject goods = goods(params);
                if (!"query".equals(param(params, "order_type"))) throw new Fail("4000", "订单类型有误");
                Order o = new Order();
                o.nid = "N" + now + (++seq);
                o.userId = u.id;
                o.goodsId = string(goods, "id");
                o.planWay = param(params, "plan_way");
                if ("share".equals(o.planWay)) {
                    if (param(params, "shareInfo").isEmpty()) throw new Fail("4000", "缺少分享信息");
                    o.price = "0";
                    o.status = "paid";
                    orders.put(o.nid, o);
                    return result("2000", "分享成功", mapOf("nid", o.nid, "price", o.price, "plan_info", null));
                }
                JsonObject ch = data.getAsJsonObject("payconf").getAsJsonObject("wxplan").getAsJsonObject("channel");
                if (goods.has("hidden") || !o.planWay.equals(string(ch, "plan_way")) || !param(params, "merch").equals(string(ch, "merch")))
                    throw new Fail("4000", "支付方式不可用");
                o.price = string(goods, "price");
                o.status = "created";
                orders.put(o.nid, o);
                return result("2000", "下单成功", mapOf("nid", o.nid, "price", o.price, "plan_info",
                        mapOf("code", "0", "trade_no", "T" + o.nid.substring(1), "planurl", base + "pay/" + o.nid, "safe_host", base.substring(0, base.length() - 1))));
            }
            case "plan/conf":
                auth(params);
                return ok(data.get("payconf"));
            case "plan/status": {
                User u = auth(params);
                Order o = orders.get(param(params, "nid"));
                if (o == null || !o.userId.equals(u.id)) throw new Fail("4000", "订单不存在");
                if ("created".equals(o.status)) throw new Fail("5001", "订单未支付");
                return result("2000", "支付成功", null);
            }
            case "qext/credit-query": {
                auth(params);
                String kw = param(params, "keywords");
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("companies")) if (!kw.isEmpty() && string(e.getAsJsonObject(), "companyName").contains(kw)) list.add(e);
                return ok(mapOf("businessfuzzy", mapOf("data", mapOf("data", list))));
            }
            case "query/tags": {
                auth(params);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("products"))
                    if (!e.getAsJsonObject().has("hidden")) list.add(mapOf("id", string(e.getAsJsonObject(), "id"), "name", string(e.getAsJsonObject(), "name")));
                return ok(mapOf("prompt", string(data, "tags_prompt"), "list", list));
            }
            case "query/list": {
                User u = auth(params);
                List<Rec> mine = new ArrayList<>();
                for (Rec x : records)
                    if (x.userId.equals(u.id) && x.goods_id.equals(param(params, "goods_id")) && !x.deleted && (u.consentAt == 0 || x.at > now - 7 * 86_400_000L))
                        mine.add(0, tick(x));
                List<Rec> list = page(mine, params);
                return list.isEmpty() ? result("003009", "暂无数据", list) : ok(list);
            }
            case "query/del": {
                Rec rec = rec(auth(params), param(params, "nid"));
                if (rec == null) throw new Fail("4000", "记录不存在");
                rec.deleted = true;
                return result("2000", "删除成功", null);
            }
            case "query/inhistory":
                auth(params).consentAt = now;
                return result("2000", "提交成功", null);
            case "common/version-check":
                return ok(mapOf("version_publish", versionPublish));
            case "common/genad":
                return ok(List.of(mapOf("status", adStatus)));
            case "qext/qs-channels":
                auth(params);
                return ok(mapOf("channels", data.get("channels")));
            case "qext/qs-generate-order": {
                User u = auth(params);
                String key = param(params, "channel_key");
                boolean known = false;
                for (JsonElement e : data.getAsJsonArray("channels")) known |= string(e.getAsJsonObject(), "key").equals(key);
                if (!known) throw new Fail("4000", "请选择地区");
                TaxOrder t = new TaxOrder();
                t.id = "Q" + now + (++seq);
                t.userId = u.id;
                t.channel = key;
                taxOrders.put(t.id, t);
                return ok(mapOf("order_id", t.id));
            }
            case "qext/qs-normal-login": {
                TaxOrder t = tax(auth(params), params);
                if (!t.channel.equals(param(params, "province"))) throw new Fail("4000", "地区与订单不符");
                need(params, "account", "请输入账号");
                need(params, "password", "请输入密码");
                t.creditCode = creditCode(params);
                t.state = "account_ok";
                return result("2000", "登录成功，请获取短信验证码", null);
            }
            case "qext/qs-normal-sendsms": {
                TaxOrder t = tax(auth(params), params);
                if (!List.of("account_ok", "sms_sent").contains(t.state)) throw new Fail("4000", "请先登录电子税务局账号");
                sendSms(t.id);
                t.state = "sms_sent";
                return result("2000", "验证码已发送", null);
            }
            case "qext/qs-normal-smslogin": {
                TaxOrder t = tax(auth(params), params);
                if (!"sms_sent".equals(t.state)) throw new Fail("4000", "请先获取验证码");
                useSms(t.id, param(params, "sms_code"));
                t.state = "authorized";
                return result("2000", "授权成功", null);
            }
            case "qext/qs-qrcode-gcode": {
                TaxOrder t = tax(auth(params), params);
                t.qr = hex(12);
                t.qrExp = now + qrTtlMillis;
                t.scanned = null;
                return ok(mapOf("qrcode", mapOf("qrcode", base + "qr/" + t.qr)));
            }
            case "qext/qs-qrcode-verify": {
                TaxOrder t = tax(auth(params), params);
                String st = t.scanned != null ? "2" : t.qr != null && now > t.qrExp ? "3" : "1";
                if (t.scanned != null) {
                    t.creditCode = t.scanned;
                    t.state = "authorized";
                }
                return ok(mapOf("qrcode_status", st, "user_info", t.scanned == null ? null : mapOf("creditCode", t.scanned)));
            }
            default:
                throw new Fail("4004", "接口不存在");
        }
    }

    private Object search(User u, JsonObject goods, Map<String, String> params, long now) {
        String gid = string(goods, "id");
        if (goods.has("hidden")) throw new Fail("4000", "该商品不支持查询");
        if (!realNameOk(u)) return result("7001", "请先完成实名认证", mapOf("status", u.status, "remark", u.remark));
        Rec rec = new Rec();
        boolean person = gid.compareTo("5") < 0;
        if (person) {
            rec.query_realname = need(params, "realname", "请输入姓名");
            rec.query_idcard = need(params, "idcard", "请输入身份证号").toUpperCase();
            if (!idOk(rec.query_idcard)) throw new Fail("4000", "身份证号码有误");
        } else {
            rec.query_company = need(params, "company", "请输入企业名称");
            rec.query_credit_code = creditCode(params);
        }
        if ("1".equals(string(goods, "need_smscode"))) {
            rec.query_phone = need(params, "phone", "请输入手机号");
            useSms(rec.query_phone, param(params, "sms_code"));
        }
        if (person && "1".equals(string(goods, "need_auth")) && authFiles.stream().noneMatch(a -> a.userId().equals(u.id) && a.goodsId().equals(gid)
                && a.spic().equals(param(params, "spic")) && a.authfile().equals(param(params, "authfile")) && (a.idcard().isEmpty() || a.idcard().equals(rec.query_idcard))))
            throw new Fail("4000", "请先签署授权书");
        if (gid.equals("6")) {
            TaxOrder t = taxOrders.get(param(params, "order_id"));
            if (t == null || !t.userId.equals(u.id) || !"authorized".equals(t.state) || !rec.query_credit_code.equals(t.creditCode))
                throw new Fail("4000", "企业授权未完成，请重新授权");
        }
        String qpt = string(goods, "query_pay_type"), dpt = string(goods, "detail_pay_type");
        Order share = null, paid = null;
        if (!param(params, "nid").isEmpty()) {
            paid = orders.get(param(params, "nid"));
            if (paid == null || !paid.userId.equals(u.id) || !paid.goodsId.equals(gid) || !"paid".equals(paid.status) || "share".equals(paid.planWay))
                return result("7005", "订单已失效", null);
        }
        if ("share".equals(qpt) && (share = credit(u, gid, true)) == null) return result("8001", "分享后即可查询", null);
        if (("pay".equals(qpt) || "pay".equals(dpt)) && paid == null && (paid = credit(u, gid, false)) == null) return result("8002", "请先支付", null);
        if (share != null) share.status = "consumed";
        if (paid != null) paid.status = "consumed";
        rec.id = String.valueOf(++seq);
        rec.nid = paid != null ? paid.nid : share != null ? share.nid : "N" + now + seq;
        rec.userId = u.id;
        rec.goods_id = gid;
        rec.goods_name = string(goods, "name");
        rec.pay_way = paid != null ? paid.planWay : share != null ? "share" : "free";
        rec.at = now;
        rec.created_at = rec.updated_at = TIME.format(Instant.ofEpochMilli(now));
        JsonObject rep = data.getAsJsonObject("reports").getAsJsonObject(person ? rec.query_idcard : rec.query_credit_code);
        rec.items = new ArrayList<>();
        if (rep != null && rep.has(gid)) for (JsonElement e : rep.getAsJsonArray(gid)) rec.items.add(e.getAsString());
        rec.status = "0";
        rec.due = gid.equals("6") ? now + taxDelayMillis : now;
        records.add(tick(rec));
        return result(gid.equals("6") ? "6001" : "2000", "查询成功", mapOf("nid", rec.nid));
    }

    /** Finishes a pending record once due: goods 6 fails when no data is found. */
    private Rec tick(Rec x) {
        if ("0".equals(x.status) && System.currentTimeMillis() >= x.due) {
            x.status = x.items.isEmpty() && x.goods_id.equals("6") ? "-1" : "1";
            x.result_count = String.valueOf(x.items.size());
            if (x.due > x.at) x.updated_at = TIME.format(Instant.ofEpochMilli(x.due));
        }
        return x;
    }

    // ---- helpers ----

    private static String param(Map<String, String> params, String k) {
        return params.getOrDefault(k, "");
    }

    private static String need(Map<String, String> params, String k, String msg) {
        if (param(params, k).isEmpty()) throw new Fail("4000", msg);
        return param(params, k);
    }

    private static String string(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String creditCode(Map<String, String> params) {
        String cc = param(params, "credit_code").toUpperCase();
        if (!cc.matches("[0-9A-Z]{18}")) throw new Fail("4000", "请输入正确的统一社会信用代码");
        return cc;
    }

    private User auth(Map<String, String> params) {
        User u = users.get(tokens.get(param(params, "token")));
        if (u == null) throw new Fail("4001", "登录已失效，请重新登录");
        return u;
    }

    private JsonObject goods(Map<String, String> params) {
        JsonObject goods = product(param(params, "goods_id"));
        if (goods == null) throw new Fail("4000", "商品不存在");
        return goods;
    }

    private static JsonObject personal(JsonObject goods) {
        if (string(goods, "id").compareTo("5") >= 0) throw new Fail("4000", "该商品无需授权");
        return goods;
    }

    private boolean realNameOk(User u) {
        return "1".equals(u.status) || !data.get("realname_required").getAsBoolean();
    }

    private Order credit(User u, String gid, boolean share) {
        for (Order o : orders.values())
            if (o.userId.equals(u.id) && o.goodsId.equals(gid) && "paid".equals(o.status) && share == "share".equals(o.planWay)) return o;
        return null;
    }

    private Rec rec(User u, String nid) {
        for (Rec x : records) if (x.nid.equals(nid) && x.userId.equals(u.id) && !x.deleted) return tick(x);
        return null;
    }

    private TaxOrder tax(User u, Map<String, String> params) {
        TaxOrder t = taxOrders.get(param(params, "order_id"));
        if (t == null || !t.userId.equals(u.id)) throw new Fail("4000", "授权订单不存在");
        return t;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> params) {
        int page = Math.max(1, num(param(params, "page"), 1)), size = Math.min(100, Math.max(1, num(param(params, "pageSize"), 15)));
        long from = (long) (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private boolean uploaded(String url, String module, User u) {
        String prefix = base + "files/" + module + "/" + u.id + "/";
        return url.startsWith(prefix) && files.containsKey(url.substring(base.length() + 6));
    }

    private void sendSms(String key) {
        Sms c = new Sms();
        c.code = String.valueOf(100000 + rnd.nextInt(900000));
        c.exp = System.currentTimeMillis() + 300_000;
        sms.put(key, c);
        lastSms.put(key, c.code);
        System.out.println("SMS " + key + " " + c.code);
    }

    private void useSms(String key, String code) {
        Sms c = sms.get(key);
        if (c == null || code.isEmpty() || !c.code.equals(code) || c.exp < System.currentTimeMillis()) throw new Fail("4000", "验证码错误或已过期");
        sms.remove(key);
    }

    /** GB 11643 check digit of an 18-character ID number. */
    static boolean idOk(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    // ---- uploads and pages ----

    /** Qiniu-style form upload: fields key, token, file. */
    private synchronized Object[] upload(String type, byte[] body) throws Exception {
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) return new Object[]{400, mapOf("error", "not multipart")};
        String boundary = "--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (name.equals("file")) file = value.getBytes(StandardCharsets.ISO_8859_1);
            else fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        UpToken t = upTokens.get(fields.getOrDefault("token", ""));
        String key = fields.getOrDefault("key", "");
        if (t == null || t.deadline() < System.currentTimeMillis()) return new Object[]{401, mapOf("error", "bad token")};
        if (!key.startsWith(t.prefix()) || file == null) return new Object[]{400, mapOf("error", "bad key or file")};
        files.put(key, file);
        StringBuilder hash = new StringBuilder();
        // Qiniu returns its etag here, a URL-safe Base64 value built on SHA-1, whereas this gives
        // the plain hex SHA-1 of the file.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b & 0xff));
        return new Object[]{200, mapOf("key", key, "hash", hash.toString())};
    }

    private void page(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String[] seg = path.split("/", 3);
        String kind = seg.length > 1 ? seg[1] : "", arg = seg.length > 2 ? seg[2] : "";
        byte[] out = null;
        String type = "text/html; charset=utf-8";
        synchronized (this) {
            switch (kind) {
                case "files":
                    out = files.get(arg);
                    type = arg.endsWith(".pdf") ? "application/pdf" : arg.endsWith(".png") ? "image/png" : arg.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                    break;
                case "img": {
                    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                    var gr = img.createGraphics();
                    gr.setColor(new Color(arg.hashCode() & 0xffffff));
                    gr.fillRect(0, 0, 96, 96);
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", bo);
                    out = bo.toByteArray();
                    type = "image/png";
                    break;
                }
                case "apk":
                    out = ("PK\3\4 stand-in apk " + arg).getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.android.package-archive";
                    break;
                case "doc": {
                    JsonObject doc = data.getAsJsonObject("docs").getAsJsonObject(arg);
                    if (doc != null) out = html(string(doc, "title"), string(doc, "body"));
                    break;
                }
                case "pay": {
                    Order o = orders.get(arg);
                    if (o != null && !"share".equals(o.planWay))
                        out = html("收银台", "<p>订单号：" + o.nid + "</p><p>金额：￥" + esc(o.price) + "</p><p>状态：" + ("created".equals(o.status) ? "待支付" : "已支付") + "</p>");
                    break;
                }
                case "report": {
                    Rec x = null;
                    for (Rec r : records) if (r.nid.equals(arg) && !r.deleted && "1".equals(tick(r).status)) x = r;
                    if (x != null && Sign.hmac(arg, pageKey).equals(q.get("sig"))) {
                        StringBuilder b = new StringBuilder("<p>查询对象：" + esc(x.query_realname + x.query_company) + " " + esc(x.query_idcard + x.query_credit_code)
                                + "</p><p>查询时间：" + x.created_at + "</p><p>共 " + x.items.size() + " 条记录</p><ul>");
                        for (String it : x.items) b.append("<li>").append(esc(it)).append("</li>");
                        out = html(x.goods_name + "报告", b.append(x.items.isEmpty() ? "</ul><p>未查询到相关记录</p>" : "</ul>").toString());
                    }
                    break;
                }
                case "qr": {
                    TaxOrder t = taxOrders.values().stream().filter(o -> arg.equals(o.qr)).findFirst().orElse(null);
                    if (t == null) break;
                    if (System.currentTimeMillis() > t.qrExp) {
                        out = html("二维码已过期", "<p>请在应用中刷新二维码</p>");
                        break;
                    }
                    String cc = q.getOrDefault("credit_code", t.creditCode != null ? t.creditCode
                            : string(data.getAsJsonArray("companies").get(0).getAsJsonObject(), "creditNo")).toUpperCase();
                    t.scanned = cc;
                    out = html("扫码成功", "<p>已授权企业：" + esc(cc) + "</p>");
                    break;
                }
                default:
            }
        }
        if (out == null) send(ex, 404, "text/html; charset=utf-8", html("页面不存在", ""));
        else send(ex, 200, type, out);
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
