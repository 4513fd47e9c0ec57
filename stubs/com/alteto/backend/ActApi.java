// Stand-in backend routes for promotions, coupons, staff and QR write-off (mobile/shopActivity/*).
package com.alteto.backend;

import com.alteto.backend.BackendServer.Req;
import com.alteto.backend.Store.Row;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alteto.backend.AccountApi.mine;
import static com.alteto.backend.AccountApi.missing;
import static com.alteto.backend.BackendServer.err;
import static com.alteto.backend.BackendServer.m;
import static com.alteto.backend.BackendServer.ok;
import static com.alteto.backend.BackendServer.qr;

/**
 * Stand-in backend routes for promotions, coupons and staff (mobile/shopActivity/*), and the QR
 * write-off of coupons and inspection orders. Promotion status: 0 unpaid, 2 running, 3 ended.
 * Coupon (actlog) status: 0 unpaid, 1 paid, 2 used.
 */
class ActApi {
    static void register(BackendServer b) {
        b.on("shopActivity/createAct", ActApi::create);
        b.on("shopActivity/paySign", ActApi::payFee);
        b.on("shopActivity/paySign_test", ActApi::payFee);
        b.on("shopActivity/testPayUser", r -> {
            Row bill = r.s.find("bill", r.p("bid"));
            return bill != null && bill.is("paid", "1") ? ok("支付成功") : err("订单尚未支付");
        });
        b.on("shopActivity/getPicByType", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : r.s.data.getAsJsonArray("posters")) l.add(m("picurl", e.getAsString()));
            return ok("", l);
        });
        b.on("shopActivity/getActList", r -> {
            String shop = r.p("shopid").isEmpty() ? r.u.g("id") : r.p("shopid");
            List<Row> l = new ArrayList<>();
            for (Row a : r.s.all("act", "shopid", shop)) {
                if (!a.is("status", "0") && over(a) == r.p("finishStatus").equals("2")) l.add(0, a);
            }
            return ok("", l);
        });
        b.on("shopActivity/userActList", r -> {
            List<Row> l = new ArrayList<>();
            for (Row a : r.s.rows("act")) {
                Row shop = r.s.find("account", a.g("shopid"));
                if (a.is("status", "2") && !over(a) && shop != null && (r.p("city").isEmpty() || shop.is("city", r.p("city")))) {
                    Row v = new Row();
                    v.putAll(a);
                    l.add(v.set("dis", Store.dis(Store.km(r.p("point"), shop.g("addrPoints"))),
                            "km", Store.km(r.p("point"), shop.g("addrPoints"))));
                }
            }
            l.sort((x, y) -> Double.compare(x.num("km") < 0 ? 1e9 : x.num("km"), y.num("km") < 0 ? 1e9 : y.num("km")));
            return ok("", l);
        });
        b.on("shopActivity/userActDetail", r -> {
            Row a = r.s.find("act", r.p("actid"));
            if (a == null) return err("活动不存在");
            a.set("llNum", (int) a.num("llNum") + 1);
            Row shop = r.s.find("account", a.g("shopid")), v = new Row();
            for (String k : new String[]{"shopName", "imgurl1", "connectPhone", "province", "city", "addr", "addrPoints", "ifhz"}) {
                v.put(k, shop == null ? "" : shop.g(k));
            }
            v.putAll(a);
            List<Row> log = new ArrayList<>();
            for (Row l : r.s.all("actlog", "actid", a.g("id"))) if (!l.is("status", "0")) log.add(0, l);
            Map<String, Object> d = new LinkedHashMap<>(v);
            d.put("actLog", log);
            return ok("", d);
        });
        b.on("shopActivity/userBuyAct", ActApi::buy);
        b.on("shopActivity/userGetCoupon", r -> {
            List<Object> l = new ArrayList<>();
            for (Row c : r.s.all("actlog", "userid", r.u.g("id"))) {
                Row a = r.s.find("act", c.g("actid"));
                String st = c.is("status", "2") ? "2" : c.is("status", "1") ? (over(a) ? "3" : "1") : "";
                if (st.equals(r.p("status"))) {
                    l.add(0, m("id", c.g("id"), "actid", a.g("id"), "name", a.g("name"), "picTitle", a.g("picTitle"),
                            "price_now", a.g("price_now"), "price_old", a.g("price_old"), "c", a.g("sellNum"),
                            "endtime", a.g("endtime"), "usetime", c.g("usetime")));
                }
            }
            return ok("", l);
        });
        b.on("shopActivity/actLogDetail", r -> {
            Row c = mine(r, "actlog", r.p("id"));
            if (c == null) return err("券不存在");
            Row a = r.s.find("act", c.g("actid")), v = new Row();
            v.putAll(r.s.card(r.s.find("account", c.g("shopid")), r.p("points")));
            v.putAll(c);
            double km = Store.km(r.p("points"), v.g("addrPoints")); // the coupon screen shows dis as metres
            return ok("", v.set("name", a.g("name"), "picTitle", a.g("picTitle"), "price_old", a.g("price_old"),
                    "c", a.g("sellNum"), "endtime", a.g("endtime"), "dis", km < 0 ? "" : Math.round(km * 1000)));
        });
        b.on("shopActivity/delAct", r -> {
            Row a = r.s.find("act", r.p("id"));
            if (a == null || !a.is("shopid", r.u.g("id"))) return err("活动不存在");
            a.set("status", "3");
            return ok("活动已结束");
        });

        b.on("shopActivity/getStaffList", r -> ok("", r.s.all("staff", "shopid", r.u.g("id"))));
        b.on("shopActivity/createStaff", r -> {
            String bad = missing(r, "name", "请添加姓名", "phone", "请添加电话", "pwd", "请添加密码");
            if (bad != null) return err(bad);
            if (!r.p("phone").matches("1\\d{10}")) return err("请输入正确的手机号");
            if (r.s.one("staff", "phone", r.p("phone")) != null) return err("该手机号已是员工账号");
            r.s.add("staff", "shopid", r.u.g("id"), "name", r.p("name"), "phone", r.p("phone"), "pwd", r.p("pwd"));
            return ok("添加成功");
        });
        b.on("shopActivity/delStaff", r -> {
            Row st = r.s.find("staff", r.p("stid"));
            if (st == null || !st.is("shopid", r.u.g("id"))) return err("员工不存在");
            r.s.rows("staff").remove(st);
            for (Row a : r.s.all("account", "staffid", st.g("id"))) a.set("staffid", "", "shopid", "");
            return ok("删除成功");
        });
        b.on("shopActivity/staffLog", r -> {
            Row st = r.s.one("staff", "phone", r.p("phone"));
            if (st == null || !st.is("pwd", r.p("pwd"))) return err("账号或密码错误");
            r.u.set("staffid", st.g("id"), "shopid", st.g("shopid"));
            return ok("登录成功", m("stid", st.g("id"), "shopid", st.g("shopid"), "name", st.g("name")));
        });
        b.on("shopActivity/staffActLog", r -> sales(r, "rewardStaffID", r.p("stid"), "rewardStaffAmount"));
        b.on("shopActivity/shopActLog", r -> {
            Row a = r.s.find("act", r.p("actid"));
            if (a == null || !a.is("shopid", r.u.g("id"))) return err("活动不存在");
            return sales(r, "status", r.p("ifFinish").equals("2") ? "2" : "1", "price_now");
        });
        b.on("shopActivity/getActData", r -> {
            Row a = r.s.find("act", r.p("actid"));
            if (a == null) return err("活动不存在");
            int sold = 0, used = 0, l2 = 0;
            List<Object> staff = new ArrayList<>();
            for (Row st : r.s.all("staff", "shopid", a.g("shopid"))) {
                int c1 = 0;
                double sa = 0;
                for (Row c : r.s.all("actlog", "actid", a.g("id"))) {
                    if (!c.is("status", "0") && c.is("rewardStaffID", st.g("id"))) {
                        c1++;
                        sa += c.num("rewardStaffAmount");
                    }
                }
                staff.add(m("name", st.g("name"), "c1", c1, "c2", 0, "sa", Store.money(sa)));
            }
            for (Row c : r.s.all("actlog", "actid", a.g("id"))) {
                if (c.is("status", "0")) continue;
                sold++;
                if (c.is("status", "2")) used++;
                if (!c.g("rewardStaffID").isEmpty() || !c.g("rewardShareID").isEmpty()) l2++;
            }
            int views = (int) a.num("llNum");
            return ok("", m("gmPercent", String.valueOf(views == 0 ? 0 : sold * 100 / views), "llnum", String.valueOf(views),
                    "sellNum", String.valueOf(sold), "l1Percent", String.valueOf(sold == 0 ? 0 : (sold - l2) * 100 / sold),
                    "l1Num", sold - l2, "l2Num", l2, "used", used, "unused", sold - used, "staffReward", staff));
        });
        b.on("shopActivity/writeOff", ActApi::writeOff);
    }

    /** Ended: closed by the shop or past its end date. */
    static boolean over(Row a) {
        return a.is("status", "3") || !a.g("endtime").isEmpty() && a.g("endtime").compareTo(LocalDate.now().toString()) < 0;
    }

    static Object create(Req r) {
        if (!Store.isShop(r.u)) return err("请先完成店铺入驻");
        String bad = missing(r, "picUrl", "请选择海报类型", "name", "请填写活动名称", "price_old", "请填写原价",
                "price_now", "请填写活动价格", "actNum", "请填写活动数量", "begtime", "请选择活动时间", "endtime", "请选择活动时间",
                "yytime", "请选择营业时间", "introduce", "请填写活动说明");
        if (bad != null) return err(bad);
        Row in = new Row();
        for (String k : new String[]{"price_old", "price_now", "actNum", "limitNum", "staffReward", "shareReward", "buyReward"}) in.put(k, r.p(k));
        if (in.num("price_now") >= in.num("price_old")) return err("特价金额不能大于原价金额");
        if (in.num("staffReward") + in.num("shareReward") + in.num("buyReward") > in.num("price_now") * 0.3) return err("奖励总金额不能超过活动价格的30%");
        String fee = r.s.data.get("actFee").getAsString();
        Row a = r.s.add("act", "shopid", r.u.g("id"), "name", r.p("name"), "picUrl", r.p("picUrl"), "picTitle", r.p("picUrl"),
                "picType", "", "begtime", r.p("begtime"), "endtime", r.p("endtime"), "yytime", r.p("yytime"),
                "price_old", r.p("price_old"), "price_now", r.p("price_now"), "introduce", r.p("introduce"),
                "province", r.u.g("province"), "city", r.u.g("city"), "status", "0", "sellNum", "0", "llNum", "0", "fee", fee);
        for (String k : new String[]{"actNum", "limitNum", "staffReward", "shareReward", "buyReward"}) a.set(k, Math.round(in.num(k)));
        return ok("创建成功", m("id", a.g("id"), "amount", fee));
    }

    static Object payFee(Req r) {
        Row a = r.s.find("act", r.p("id"));
        if (a == null || !a.is("shopid", r.u.g("id"))) return err("活动不存在");
        if (!a.is("status", "0")) return err("活动费用已支付");
        return r.s.bill(r.u, "act", a.g("id"), "", a.g("fee"), "");
    }

    static Object buy(Req r) {
        Row a = r.s.find("act", r.p("actid"));
        if (a == null) return err("活动不存在");
        if (a.is("status", "1")) return err("正在审核中,暂不能抢购");
        if (!a.is("status", "2") || over(a)) return err("活动已结束");
        String bad = missing(r, "carNum", "请添加车牌号", "phone", "请添加手机号");
        if (bad != null) return err(bad);
        int mine = 0;
        for (Row c : r.s.all("actlog", "actid", a.g("id"))) if (!c.is("status", "0") && c.is("userid", r.u.g("id"))) mine++;
        if (a.num("limitNum") > 0 && mine >= a.num("limitNum")) return err("本活动每人限购" + a.g("limitNum") + "份");
        if (a.num("sellNum") >= a.num("actNum")) return err("活动已售罄");
        Row st = r.s.find("staff", r.p("shareid"));
        boolean byStaff = st != null && st.is("shopid", a.g("shopid"));
        Row c = r.s.add("actlog", "actid", a.g("id"), "shopid", a.g("shopid"), "userid", r.u.g("id"), "headimg", r.u.g("headimg"),
                "nikename", r.u.g("nikename"), "phone", r.p("phone"), "carNum", r.p("carNum"), "status", "0",
                "price_now", a.g("price_now"), "rewardStaffID", byStaff ? r.p("shareid") : "",
                "rewardShareID", byStaff ? "" : r.p("shareid"), "rewardStaffAmount", byStaff ? a.g("staffReward") : "0",
                "rewardShareAmount", byStaff || r.p("shareid").isEmpty() ? "0" : a.g("shareReward"),
                "rewardBuyAmount", a.g("buyReward"), "rewardLevel", "", "usetime", "", "woshopid", "");
        return r.s.bill(r.u, "buy", c.g("id"), "", a.g("price_now"), "");
    }

    /** Paid coupons of a promotion whose key equals value: listAll, amountAll (sum of sumKey), data. */
    static Object sales(Req r, String key, String value, String sumKey) {
        List<Row> l = new ArrayList<>();
        double sum = 0;
        for (Row c : r.s.all("actlog", "actid", r.p("actid"))) {
            if (!c.is("status", "0") && c.is(key, value)) {
                l.add(0, c);
                sum += c.num(sumKey);
            }
        }
        return m("code", "00", "msg", "", "listAll", String.valueOf(l.size()), "amountAll", Store.money(sum), "data", l);
    }

    /** Scanned QR (id#md5(id)[4..10)) of an inspection order (by its station) or a coupon (by its shop or staff). */
    static Object writeOff(Req r) {
        String id = r.p("id");
        if (!r.p("sign").equals(qr(id))) return err("二维码无效");
        Row o = r.s.find("order", id);
        if (o != null) {
            if (!o.is("shopid", r.u.g("id"))) return err("非本店订单，无法核销");
            if (!o.is("status", "1")) return err("订单状态不正确，无法核销");
            o.set("status", "6", "ustatus", "6", "starttime", Store.now(), "endtime", Store.now());
            r.s.credit(r.u, "amount", o.num("price_final"), "订单" + id + "收入");
            r.s.note(o.g("userid"), "2", "年检已完成", "订单" + id + "已核销，欢迎评价");
            return ok("核销成功");
        }
        Row c = r.s.find("actlog", id);
        if (c == null) return err("券码不存在");
        Row st = r.s.find("staff", r.p("stid"));
        boolean staff = st != null && st.is("shopid", c.g("shopid")) && r.u.is("staffid", st.g("id"));
        if (!r.u.is("id", c.g("shopid")) && !staff) return err("非本店券码，无法核销");
        if (!c.is("status", "1")) return err(c.is("status", "2") ? "该券已使用" : "该券未支付");
        Row a = r.s.find("act", c.g("actid"));
        if (over(a)) return err("该券已过期");
        c.set("status", "2", "usetime", Store.now(), "woshopid", c.g("shopid"), "wostid", staff ? st.g("id") : "");
        r.s.credit(r.s.find("account", c.g("shopid")), "amount", c.num("price_now"), "活动券核销收入");
        r.s.note(c.g("userid"), "1", "券已使用", "“" + a.g("name") + "”已核销");
        return ok("核销成功");
    }
}
