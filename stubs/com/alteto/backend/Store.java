// Stand-in backend's in-memory store (the backend's database): tables of rows plus data.json, bills and markPaid.
package com.alteto.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.alteto.backend.BackendServer.m;
import static com.alteto.backend.BackendServer.md5;
import static com.alteto.backend.BackendServer.ok;

/**
 * Stand-in backend's memory: tables of rows (string maps, serialised as they are) that the requests
 * fill, and the reference data of data.json. Tables: account, car, addr, feedback, notice, order,
 * offer, eva, complain, collect, dz, bank, log (wallet), qd (sign-in), once (review results), staff,
 * act (promotions), actlog (bought coupons), bill (payments).
 */
public class Store {
    /** Every key the app reads from an account (myInfo and the shop beans), so none is null. */
    static final String ACCOUNT_KEYS = "id phone pwd nikename headimg shopType shopType2 status hzstatus"
            + " changeStatus ifcar ifhz ifxc ifyh iflb shopName connectName connectTel connectPhone yytime"
            + " province city county addr addrPoints point shopIntroduce jjType carType jdtype jdstr js"
            + " imgurl1 imgurl2 imgurl3 imgurl4 imgurl5 zzurl sfz_z sfz_f appwxid openid openid_app staffid"
            + " shopid stid tjr level ewm brand carmodel jn zy imgs content llcount collecTimes heartTimes"
            + " callTimes freeBY approveID approveTime entryID contractStatus contractBtime contractEtime"
            + " lastLog iflogoff ctime amount amount_nb";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final JsonObject data;
    final Map<String, List<Row>> tables = new HashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded photos by request path. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int seq = 100;

    /** A stored row; absent keys read as "". */
    public static class Row extends LinkedHashMap<String, String> {
        public String g(String k) {
            String v = get(k);
            return v == null ? "" : v;
        }

        public Row set(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
            return this;
        }

        boolean is(String k, String v) {
            return g(k).equals(v);
        }

        double num(String k) {
            return Store.num(g(k));
        }
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live rows of a table (tests read results here). */
    public synchronized List<Row> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized Row find(String table, String id) {
        return one(table, "id", id);
    }

    Row one(String t, String k, String v) {
        for (Row r : rows(t)) if (r.is(k, v)) return r;
        return null;
    }

    List<Row> all(String t, String k, String v) {
        List<Row> l = new ArrayList<>();
        for (Row r : rows(t)) if (r.is(k, v)) l.add(r);
        return l;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    Row add(String t, Object... kv) {
        Row r = new Row().set("id", nextId(), "ctime", now()).set(kv);
        rows(t).add(r);
        return r;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A notice to one account; type "1" system, "2" order (data.json noticeTypes). */
    void note(String userid, String type, String title, String content) {
        add("notice", "userid", userid, "type", type, "title", title, "content", content, "ifread", "0");
    }

    Row newAccount(String phone, String pwd, String shopType, String shopType2) {
        Row a = new Row();
        for (String k : ACCOUNT_KEYS.split(" ")) a.put(k, "");
        a.set("id", nextId(), "ctime", now(), "phone", phone, "pwd", pwd, "nikename", phone, "shopType", shopType,
                "shopType2", shopType2, "status", "0", "hzstatus", "0", "changeStatus", "0", "ifcar", "0", "ifhz", "0",
                "llcount", "0", "amount", "0.00", "amount_nb", "0");
        rows("account").add(a);
        return a;
    }

    /** Shops are accounts of type 2/3/5 with their shop data filled in. */
    static boolean isShop(Row a) {
        String t = a.g("shopType");
        return (t.equals("2") || t.equals("3") || t.equals("5")) && !a.g("shopName").isEmpty() && !a.is("iflogoff", "1");
    }

    List<Row> shops(String city) {
        List<Row> l = new ArrayList<>();
        for (Row a : rows("account")) if (isShop(a) && (city.isEmpty() || a.is("city", city))) l.add(a);
        return l;
    }

    /** Where a shop is ("lat,lng"): the centre of its county, else of its city, from data.json. */
    String pointOf(String city, String county) {
        JsonObject c = data.getAsJsonObject("cities").getAsJsonObject(city);
        if (c == null) return "";
        JsonElement a = c.getAsJsonObject("areas").get(county);
        return (a != null ? a : c.get("point")).getAsString();
    }

    /** Haversine distance in km between two "lat,lng" points, -1 when one is missing. */
    static double km(String a, String b) {
        try {
            String[] x = a.split(","), y = b.split(",");
            double la1 = Math.toRadians(Double.parseDouble(x[0])), la2 = Math.toRadians(Double.parseDouble(y[0]));
            double dla = la2 - la1, dln = Math.toRadians(Double.parseDouble(y[1]) - Double.parseDouble(x[1]));
            double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dln / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String dis(double km) {
        return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** Average evaluation star of a shop, 0 without evaluations. */
    double star(String shopid) {
        List<Row> l = all("eva", "shopid", shopid);
        double s = 0;
        for (Row e : l) s += e.num("star");
        return l.isEmpty() ? 0 : s / l.size();
    }

    /** Orders a shop has won. */
    int deals(String shopid) {
        int n = 0;
        for (Row f : all("offer", "shopid", shopid)) if (f.is("status", "2")) n++;
        return n;
    }

    /** A shop as the list and detail beans read it, with distance from point. */
    Row card(Row a, String point) {
        Row c = new Row();
        c.putAll(a);
        c.remove("pwd");
        c.remove("token");
        c.remove("amount");
        c.remove("amount_nb");
        String st = String.format(Locale.ROOT, "%.1f", star(a.g("id")));
        int n = deals(a.g("id"));
        String d = dis(km(point, a.g("addrPoints")));
        return c.set("dis", d, "distance", d, "star", st, "star_fd", st, "listNum", n, "ordernum", n, "cou", n,
                "headimg", a.g("headimg").isEmpty() ? a.g("imgurl1") : a.g("headimg"));
    }

    /** Published orders past their cancel time expire (status 10). */
    void expire() {
        String now = now();
        for (Row o : rows("order")) {
            if (o.is("status", "0") && o.g("canceltime").compareTo(now) < 0) {
                o.set("status", "10", "ustatus", "10", "endtime", o.g("canceltime"));
                note(o.g("userid"), "2", "订单已过期", "您的订单" + o.g("id") + "无人接单，已过期");
            }
        }
    }

    /** Moves cash ("amount", yuan) or points ("amount_nb") on an account and logs it. */
    void credit(Row a, String kind, double v, String detail) {
        boolean cash = kind.equals("amount");
        double bal = a.num(kind) + v;
        a.set(kind, cash ? money(bal) : String.valueOf(Math.round(bal)));
        add("log", "userid", a.g("id"), "kind", cash ? "1" : "2", "type", v >= 0 ? "1" : "2", "detail", detail,
                "balance", cash ? money(Math.abs(v)) : String.valueOf(Math.round(Math.abs(v))));
    }

    /** Opens a bill (kind dj deposit, rest balance, act promotion fee, buy coupon) and answers its WeChat Pay sign. */
    Map<String, Object> bill(Row u, String kind, String ref, String orderid, String amount, String pretime) {
        Row b = add("bill", "userid", u.g("id"), "kind", kind, "ref", ref, "orderid", orderid, "amount", amount,
                "pretime", pretime, "paid", "0");
        Map<String, Object> d = m("appid", "wx0000000000000000", "partnerid", "1900000000",
                "prepayid", "wx" + b.g("id"), "package", "Sign=WXPay",
                "noncestr", md5(b.g("id") + System.nanoTime()).substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("sign", md5(d.toString()).toUpperCase());
        d.put("code", "00");
        return ok("", d);
    }

    /**
     * Test hook standing in for WeChat Pay's notification: pays the newest open bill whose id or
     * prepayid is given, or that is for the given order, offer, promotion or coupon. False when there is
     * none or its order/promotion no longer waits for that payment.
     */
    public synchronized boolean markPaid(String id) {
        Row b = null;
        for (Row r : rows("bill")) {
            if (r.is("paid", "0") && (r.is("id", id) || id.equals("wx" + r.g("id")) || r.is("ref", id) || r.is("orderid", id))) b = r;
        }
        if (b == null) return false;
        String uid = b.g("userid");
        switch (b.g("kind")) {
            case "dj": {
                Row f = find("offer", b.g("ref")), o = find("order", f.g("orderid"));
                if (!o.is("status", "0")) return false;
                f.set("status", "2");
                o.set("status", "1", "ustatus", "1", "shopid", f.g("shopid"), "offerid", f.g("id"), "yytime", b.g("pretime"),
                        "paytime", now(), "deposit", b.g("amount"), "price_final", f.g("pricefinal"), "pricefinal", f.g("pricefinal"));
                note(uid, "2", "支付成功", "订单" + o.g("id") + "已支付" + b.g("amount") + "元");
                note(f.g("shopid"), "2", "您的报价已被选中", "订单" + o.g("id") + "已付款，请按时为客户服务");
                break;
            }
            case "rest": {
                Row o = find("order", b.g("ref"));
                if (!o.is("status", "5")) return false;
                o.set("status", "6", "ustatus", "6", "paytime", now());
                credit(find("account", o.g("shopid")), "amount", o.num("price_final"), "订单" + o.g("id") + "收入");
                note(uid, "2", "尾款支付成功", "订单" + o.g("id") + "已结清，请评价");
                note(o.g("shopid"), "2", "客户已付尾款", "订单" + o.g("id") + "已结清");
                break;
            }
            case "act": {
                Row a = find("act", b.g("ref"));
                if (!a.is("status", "0")) return false;
                a.set("status", "2");
                note(uid, "1", "活动已上线", "活动“" + a.g("name") + "”已支付，开始进行");
                break;
            }
            default: {
                Row l = find("actlog", b.g("ref")), a = find("act", l.g("actid"));
                l.set("status", "1", "paytime", now());
                a.set("sellNum", (int) a.num("sellNum") + 1);
                note(uid, "1", "购买成功", "您已购买“" + a.g("name") + "”，请到店出示券码");
                note(a.g("shopid"), "1", "活动有新订单", "“" + a.g("name") + "”售出一份");
            }
        }
        b.set("paid", "1", "paytime", now());
        return true;
    }
}
