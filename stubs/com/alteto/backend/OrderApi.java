// Stand-in backend routes for service and inspection orders, offers and payments (mobile/userOrder/*).
package com.alteto.backend;

import com.alteto.backend.BackendServer.Req;
import com.alteto.backend.Store.Row;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.alteto.backend.AccountApi.mine;
import static com.alteto.backend.BackendServer.err;
import static com.alteto.backend.BackendServer.m;
import static com.alteto.backend.BackendServer.ok;
import static com.alteto.backend.BackendServer.qr;

/**
 * Stand-in backend routes for service orders (types 1-9, 11) and inspection orders (type 10).
 * Order status: 0 published, 1 deposit paid, 4 working, 5 finished (balance due), 6 paid (to be
 * evaluated), 7 done, 10 expired, 12 cancelled, 13 refunded. Offer status: 1 quoted, 2 chosen.
 * The deposit is the whole quote for inspections and depositRate of it (data.json) otherwise.
 */
class OrderApi {
    static void register(BackendServer b) {
        b.on("userOrder/getOption", r -> {
            Row car = null;
            for (Row c : r.s.all("car", "userid", r.u.g("id"))) if (car == null || c.is("isdefault", "1")) car = c;
            if (car == null) return err("您暂无爱车，请添加您的爱车");
            JsonArray opts = r.s.data.getAsJsonObject("options").getAsJsonArray(r.p("orderType"));
            if (opts == null) return err("服务类型错误");
            List<Object> l = new ArrayList<>();
            for (JsonElement e : opts) {
                JsonArray o = e.getAsJsonArray();
                l.add(m("value", o.get(0).getAsString(), "showstr", o.get(1).getAsString(), "ifdefault", "0", "ifcn", o.get(2).getAsString()));
            }
            return ok("", m("car", car, "option", l));
        });
        b.on("userOrder/subOrder", OrderApi::subOrder);
        b.on("userOrder/countList", r -> {
            r.s.expire();
            boolean shop = ShopApi.shopType(r.u);
            int[] n = new int[8];
            for (Row o : r.s.rows("order")) {
                if (!inList(r, o)) continue;
                if (shop ? pushable(r.s, r.u, o, false) : o.is("status", "0") && o.is("userid", r.u.g("id"))) n[0]++;
                if (shop ? o.is("shopid", r.u.g("id")) : o.is("userid", r.u.g("id"))) {
                    int st = (int) o.num("status");
                    if (st > 0 && st < 8) n[st]++;
                }
            }
            return ok("", m("s0", "" + n[0], "s1", "" + n[1], "s4", "" + n[4], "s5", "" + n[5], "s6", "" + n[6]));
        });
        b.on("userOrder/userSerchList", r -> {
            r.s.expire();
            List<Row> l = new ArrayList<>();
            for (Row o : r.s.all("order", "userid", r.u.g("id"))) if (inList(r, o) && status(o, r.p("status"), false)) l.add(0, o);
            return ok("", l);
        });
        b.on("userOrder/shopSerchList", r -> {
            r.s.expire();
            List<Row> l = new ArrayList<>();
            String st = r.p("status");
            if (st.equals("7")) {
                for (Row f : r.s.all("offer", "shopid", r.u.g("id"))) {
                    Row o = r.s.find("order", f.g("orderid")), v = new Row();
                    v.putAll(o);
                    if (inList(r, o)) l.add(0, v.set("id", f.g("id"), "status", f.g("status"), "ustatus", o.g("status"),
                            "ctime", f.g("ctime"), "pricefinal", f.g("pricefinal")));
                }
            } else {
                for (Row o : r.s.rows("order")) {
                    if (inList(r, o) && (st.equals("0") ? pushable(r.s, r.u, o, false) : o.is("shopid", r.u.g("id")) && status(o, st, true))) l.add(0, o);
                }
            }
            String q = r.p("serchstr");
            double sum = 0;
            for (Row o : new ArrayList<>(l)) {
                if (!q.isEmpty() && !(o.g("carnum") + o.g("car") + o.g("orderid")).contains(q)) l.remove(o);
                else sum += o.num("price_final");
            }
            return m("code", "00", "msg", "", "countDetail", m("ln", String.valueOf(l.size()), "la", Store.money(sum)), "data", l);
        });
        b.on("userOrder/doCancelList", OrderApi::cancel);
        b.on("userOrder/getCancelReason", r -> ok("", r.s.data.get("cancelReasons")));
        b.on("userOrder/getListOffer", r -> {
            Row o = mine(r, "order", r.p("id"));
            if (o == null) return err("订单不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Row f : r.s.all("offer", "orderid", o.g("id"))) {
                Row c = r.s.card(r.s.find("account", f.g("shopid")), r.p("point"));
                l.add(m("id", f.g("id"), "type", o.g("type"), "shopid", f.g("shopid"), "shopName", c.g("shopName"),
                        "imgurl1", c.g("imgurl1"), "province", c.g("province"), "city", c.g("city"), "addr", c.g("addr"),
                        "distance", c.g("dis"), "km", Store.km(r.p("point"), c.g("addrPoints")), "price", f.g("price"),
                        "msg", f.g("msg"), "usetime", f.g("usetime"), "ctime", f.g("ctime"), "jjType", c.g("jjType"),
                        "cou", c.g("cou"), "star_fd", c.g("star_fd"), "status", f.g("status")));
            }
            String key = new String[]{"km", "km", "price", "cou", "star_fd"}[Math.max(0, Math.min(4, (int) Store.num(r.p("orderby"))))];
            l.sort(Comparator.comparingDouble(x -> Double.parseDouble(String.valueOf(x.get(key)))));
            if (r.p("order").equals("2")) Collections.reverse(l);
            return m("code", "00", "msg", "", "info", l);
        });
        b.on("userOrder/getOfferDetail", r -> {
            Row f = r.s.find("offer", r.p("offerid"));
            Row o = f == null ? null : r.s.find("order", f.g("orderid"));
            if (o == null || !o.is("userid", r.u.g("id")) && !f.is("shopid", r.u.g("id"))) return err("报价不存在");
            return ok("", detail(r, o, f));
        });
        b.on("userOrder/orderDetail", r -> {
            Row o = r.s.find("order", r.p("id"));
            if (o == null) return err("订单不存在");
            Row f = r.s.find("offer", o.g("offerid"));
            if (!o.is("userid", r.u.g("id"))) {
                f = offerOf(r.s, o, r.u.g("id"));
                if (f == null && !pushable(r.s, r.u, o, true)) return err("订单不存在");
            }
            return ok("", detail(r, o, f));
        });
        b.on("userOrder/insOffer", OrderApi::insOffer);
        b.on("userOrder/paywxSign_dj", r -> {
            Row f = r.s.find("offer", r.p("offerid"));
            Row o = f == null ? null : mine(r, "order", f.g("orderid"));
            if (o == null) return err("报价不存在");
            if (!o.is("status", "0")) return err("订单状态已变更，无法支付");
            return r.s.bill(r.u, "dj", f.g("id"), o.g("id"), deposit(r, o, f), r.p("pretime"));
        });
        b.on("userOrder/doPayList", r -> {
            Row f = r.s.find("offer", r.p("offerid"));
            return f != null && f.is("status", "2") ? ok("支付成功") : err("订单尚未支付");
        });
        b.on("userOrder/payWxSign_rest", r -> {
            Row o = mine(r, "order", r.p("orderid"));
            if (o == null) return err("订单不存在");
            if (!o.is("status", "5")) return err("当前订单无需支付尾款");
            double rest = Math.max(0.01, o.num("price_final") - o.num("deposit"));
            return r.s.bill(r.u, "rest", o.g("id"), o.g("id"), Store.money(rest), "");
        });
        b.on("userOrder/doPayList_rest", r -> {
            Row o = mine(r, "order", r.p("orderid"));
            return o != null && (o.is("status", "6") || o.is("status", "7")) ? ok("支付成功") : err("尾款尚未支付");
        });
        b.on("userOrder/startWork", r -> start(r, r.p("orderid"), r.p("code")));
        b.on("userOrder/checkCarStart", r -> start(r, r.p("sign").split("#")[0], r.p("sign")));
        b.on("userOrder/upOffer", r -> {
            Row o = won(r);
            if (o == null) return err("订单不存在");
            if (!o.is("status", "1") && !o.is("status", "4")) return err("订单当前不能修改报价");
            if (Store.num(r.p("priceall")) <= 0) return err("请填写报价");
            Row f = r.s.find("offer", o.g("offerid"));
            for (String k : new String[]{"goods", "nums", "types", "brands", "zb", "prices", "timeprice"}) f.put(k, r.p(k));
            f.set("price", r.p("priceall"), "pricefinal", r.p("priceall"));
            o.set("price_final", r.p("priceall"), "pricefinal", r.p("priceall"));
            r.s.note(o.g("userid"), "2", "报价已更新", "订单" + o.g("id") + "报价更新为" + r.p("priceall") + "元");
            return ok("修改成功");
        });
        b.on("userOrder/endWork", r -> {
            Row o = won(r);
            if (o == null) return err("订单不存在");
            if (!o.is("status", "4")) return err("订单尚未开工");
            o.set("status", "5", "ustatus", "5", "endtime", Store.now(), "endimgs", r.p("imgs"),
                    "checkid", r.p("checkid"), "checkmsg", r.p("checkmsg"));
            r.s.note(o.g("userid"), "2", "服务已完工", "订单" + o.g("id") + "已完工，请支付尾款");
            return ok("完工成功");
        });
        b.on("userOrder/doEvaluate", r -> evaluate(r, r.p("serverStar"), r.p("shopStar"), r.p("workerStar"), r.p("attitudeStar")));
        b.on("userOrder/checkCarEvaluate", r -> evaluate(r, r.p("star")));
        b.on("userOrder/insComplain", r -> {
            Row o = mine(r, "order", r.p("orderid"));
            if (o == null) return err("订单不存在");
            if (r.p("content").isEmpty()) return err("请输入文字描述");
            r.s.add("complain", "orderid", o.g("id"), "userid", r.u.g("id"), "shopid", o.g("shopid"), "type", r.p("type"), "content", r.p("content"));
            r.s.note(r.u.g("id"), "2", "投诉已受理", "订单" + o.g("id") + "的投诉已提交，客服会在2个工作日内与您联系");
            return ok("投诉成功");
        });
    }

    /** listType "2" lists inspection orders only; otherwise every order. */
    static boolean inList(Req r, Row o) {
        return !r.p("listType").equals("2") || o.is("type", "10");
    }

    /** Tab 7 holds every closed order; the shops' tab 6 holds paid and evaluated ones. */
    static boolean status(Row o, String tab, boolean shop) {
        String s = o.g("status");
        if (tab.equals("7")) return s.equals("7") || s.equals("10") || s.equals("12") || s.equals("13");
        return s.equals(tab) || shop && tab.equals("6") && s.equals("7");
    }

    /** Whether an order is pushed to a shop: kind and city match; open and not yet quoted unless any. */
    static boolean pushable(Store s, Row shop, Row o, boolean any) {
        if (!Store.isShop(shop) || o.is("userid", shop.g("id")) || o.is("type", "10") != shop.is("shopType", "5")) return false;
        if (!shop.g("city").isEmpty() && !o.is("city", shop.g("city"))) return false;
        return any || o.is("status", "0") && offerOf(s, o, shop.g("id")) == null;
    }

    static Row offerOf(Store s, Row o, String shopid) {
        for (Row f : s.all("offer", "orderid", o.g("id"))) if (f.is("shopid", shopid)) return f;
        return null;
    }

    /** The order named by orderid that the calling shop has won. */
    static Row won(Req r) {
        Row o = r.s.find("order", r.p("orderid"));
        return o != null && o.is("shopid", r.u.g("id")) ? o : null;
    }

    static Object subOrder(Req r) {
        Row car = mine(r, "car", r.p("carid"));
        String type = r.p("type");
        boolean nj = type.equals("10");
        if (car == null) return err("请选择车辆");
        if (!r.s.data.getAsJsonObject("options").has(type)) return err("服务类型错误");
        if (!nj && r.p("goods").isEmpty()) return err("请选择一项商品");
        if (r.p("city").isEmpty()) return err(nj ? "请选择意向区域" : "请选择区域");
        if (nj && (r.p("xsz_z").isEmpty() || r.p("xsz_f").isEmpty())) return err("请选择行驶证照片");
        Row o = r.s.add("order", "userid", r.u.g("id"), "phone", r.u.g("phone"), "type", type, "status", "0", "ustatus", "0",
                "shopid", "", "offerid", "", "carid", car.g("id"),
                "car", car.g("brand") + " " + car.g("carVehicle") + " " + car.g("carmodel"), "carimg", "brand/" + car.g("brandimg"),
                "carnum", car.g("license"), "province", r.p("province"), "city", r.p("city"), "area", r.p("area"),
                "goods", r.p("goods"), "nums", r.p("nums"), "usermsg", r.p("usermsg"), "img1", r.p("img1"),
                "xsz_z", r.p("xsz_z"), "xsz_f", r.p("xsz_f"),
                "canceltime", LocalDateTime.now().plusHours(24).format(Store.TIME), "yytime", "", "starttime", "",
                "endtime", "", "paytime", "", "bjnum", "0", "deposit", "", "price_final", "", "pricefinal", "",
                "price_tk", "", "km", "", "endimgs", "", "checkid", "", "checkmsg", "", "cancelsel", "", "cancelmsg", "");
        o.set("orderid", o.g("id"));
        r.s.note(r.u.g("id"), "2", "下单成功", "订单" + o.g("id") + "已发布，等待商家报价");
        return ok("下单成功");
    }

    static Object cancel(Req r) {
        Row o = mine(r, "order", r.p("orderid"));
        if (o == null) return err("订单不存在");
        JsonArray reasons = r.s.data.getAsJsonArray("cancelReasons");
        if (r.p("cancelsel").isEmpty()) return err("请选择取消原因");
        if (r.p("cancelsel").equals(reasons.get(reasons.size() - 1).getAsString()) && r.p("cancelmsg").isEmpty()) return err("请输入取消原因");
        o.set("cancelsel", r.p("cancelsel"), "cancelmsg", r.p("cancelmsg"), "endtime", Store.now());
        if (o.is("status", "0")) {
            o.set("status", "12", "ustatus", "12");
            for (Row f : r.s.all("offer", "orderid", o.g("id"))) r.s.note(f.g("shopid"), "2", "订单已取消", "您报价的订单" + o.g("id") + "已被客户取消");
            return ok("取消成功");
        }
        if (!o.is("status", "1")) return err("订单已开工，无法取消");
        o.set("status", "13", "ustatus", "13", "price_tk", o.g("deposit"));
        r.s.note(r.u.g("id"), "2", "退款成功", "订单" + o.g("id") + "已退款" + o.g("deposit") + "元，原路返回");
        r.s.note(o.g("shopid"), "2", "订单已退款", "订单" + o.g("id") + "客户已申请退款：" + r.p("cancelsel"));
        return ok("退款成功");
    }

    static Object insOffer(Req r) {
        Row o = r.s.find("order", r.p("orderid"));
        if (!ShopApi.shopType(r.u)) return err("您还不是商家，无法报价");
        if (o == null || !pushable(r.s, r.u, o, true)) return err("订单不存在");
        if (!o.is("status", "0")) return err("订单已失效");
        if (offerOf(r.s, o, r.u.g("id")) != null) return err("您已报价，请勿重复报价");
        if (Store.num(r.p("priceall")) <= 0) return err("请填写报价");
        r.s.add("offer", "orderid", o.g("id"), "shopid", r.u.g("id"), "type", o.g("type"), "goods", r.p("goods"),
                "nums", r.p("nums"), "types", r.p("types"), "brands", r.p("brands"), "zb", r.p("zb"), "prices", r.p("prices"),
                "msg", r.p("msg"), "usetime", r.p("usetime"), "timeprice", r.p("timeprice"), "price", r.p("priceall"),
                "pricefinal", r.p("priceall"), "status", "1");
        o.set("bjnum", (int) o.num("bjnum") + 1);
        r.s.note(o.g("userid"), "2", "收到新的报价", r.u.g("shopName") + "为订单" + o.g("id") + "报价" + r.p("priceall") + "元");
        return ok("报价成功");
    }

    /** Work starts when the shop scans the customer's QR code of the order (id#md5(id)[4..10)). */
    static Object start(Req r, String orderid, String code) {
        Row o = r.s.find("order", orderid);
        if (o != null && o.is("status", "0") && offerOf(r.s, o, r.u.g("id")) != null) return err("客户尚未付款，无法开工");
        if (o == null || !o.is("shopid", r.u.g("id"))) return err("订单不存在");
        if (!o.is("status", "1")) return err("订单当前不能开工");
        if (!code.equals(qr(o.g("id")))) return err("二维码与订单不符");
        o.set("status", "4", "ustatus", "4", "starttime", Store.now(), "km", r.p("km"));
        r.s.note(o.g("userid"), "2", "服务已开工", "订单" + o.g("id") + "已开始施工");
        return ok("开始工作");
    }

    /** Evaluation of a paid order; the star is the mean of the given stars (1-5). */
    static Object evaluate(Req r, String... stars) {
        Row o = mine(r, "order", r.p("orderid"));
        if (o == null) return err("订单不存在");
        if (r.p("content").isEmpty()) return err("请填写评价");
        if (!o.is("status", "6")) return err("订单暂不能评价");
        double sum = 0;
        for (String s : stars) sum += Store.num(s);
        int star = (int) Math.max(1, Math.min(5, Math.round(sum / stars.length)));
        r.s.add("eva", "orderid", o.g("id"), "shopid", o.g("shopid"), "userid", r.u.g("id"), "headimg", r.u.g("headimg"),
                "nikename", r.u.g("nikename"), "star", star, "shopStar", stars.length > 1 ? r.p("shopStar") : star,
                "serverStar", stars.length > 1 ? r.p("serverStar") : star, "workerStar", stars.length > 1 ? r.p("workerStar") : star,
                "attitudeStar", stars.length > 1 ? r.p("attitudeStar") : star,
                "level", star >= 4 ? "1" : star == 3 ? "2" : "3", "content", r.p("content"), "imgs", r.p("imgs"));
        o.set("status", "7", "ustatus", "7");
        r.s.note(o.g("shopid"), "2", "收到新的评价", "订单" + o.g("id") + "获得" + star + "星评价");
        return ok("评价成功");
    }

    /** Order detail as OrderDetailDataBean / OrderOfferDetailDataBean read it. */
    static Map<String, Object> detail(Req r, Row o, Row f) {
        List<Object> goods = new ArrayList<>(), offerGoods = new ArrayList<>();
        String[] g = o.g("goods").split("#"), n = o.g("nums").split("#");
        for (int i = 0; i < g.length; i++) {
            if (!g[i].isEmpty()) goods.add(m("id", String.valueOf(i + 1), "goods", g[i], "goodsnum", i < n.length ? n[i] : "1",
                    "checked", ShopApi.has(o.g("checkid"), String.valueOf(i + 1)) ? "1" : "0"));
        }
        if (f != null) {
            String[][] c = new String[6][];
            String[] keys = {"goods", "nums", "types", "brands", "zb", "prices"};
            for (int k = 0; k < 6; k++) c[k] = f.g(keys[k]).split("#", -1);
            for (int i = 0; i < c[0].length; i++) {
                if (!c[0][i].isEmpty()) offerGoods.add(m("goods", c[0][i], "goodsnum", at(c[1], i), "type", at(c[2], i),
                        "goodsbrand", at(c[3], i), "goodszb", at(c[4], i), "price", at(c[5], i)));
            }
        }
        Row offer = f;
        if (f != null && !o.is("type", "10")) { //service orders show the deposit as the offer's pricefinal
            offer = new Row();
            offer.putAll(f);
            offer.set("pricefinal", deposit(r, o, f));
        }
        return m("list", o, "listGoods", m("info", goods), "offer", offer, "offerGoods", m("info", offerGoods),
                "eva", r.s.one("eva", "orderid", o.g("id")));
    }

    /** The deposit of a quote: what was paid, else the whole quote for inspections and its share otherwise. */
    static String deposit(Req r, Row o, Row f) {
        if (o.is("offerid", f.g("id")) && !o.g("deposit").isEmpty()) return o.g("deposit");
        double quote = f.num("pricefinal");
        return Store.money(o.is("type", "10") ? quote : Math.max(0.01, quote * r.s.data.get("depositRate").getAsDouble()));
    }

    static String at(String[] a, int i) {
        return i < a.length ? a[i] : "";
    }
}
