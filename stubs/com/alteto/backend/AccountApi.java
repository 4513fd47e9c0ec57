// Stand-in backend routes for accounts, reviews, wallet, bank card, addresses, notices and sign-in,
// and for WeChat's sign-in API (api.weixin.qq.com/sns/...), which the app reaches when alteto.wxapi points here.
package com.alteto.backend;

import com.alteto.backend.BackendServer.Req;
import com.alteto.backend.Store.Row;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.alteto.backend.BackendServer.err;
import static com.alteto.backend.BackendServer.m;
import static com.alteto.backend.BackendServer.md5;
import static com.alteto.backend.BackendServer.ok;

/** Stand-in backend routes: session and account, reviews, wallet and bank card, addresses, notices, sign-in. */
class AccountApi {
    static final Random RANDOM = new Random();
    static final String SETTLE_KEYS = "shopType shopType2 shopName connectName connectTel connectPhone yytime province"
            + " city county addr carType jjType shopIntroduce js imgurl1 imgurl2 imgurl3 imgurl4 imgurl5 zzurl sfz_z sfz_f";

    static void register(BackendServer b) {
        b.onOpen("user/checkPhone", r -> {
            if (!r.p("phone").matches("1\\d{10}")) return err("请输入正确的手机号");
            return r.s.one("account", "phone", r.p("phone")) != null ? err("该手机号已注册") : ok("手机号可以注册");
        });
        b.onOpen("user/sendMSG", r -> {
            if (!r.p("phone").matches("1\\d{10}")) return err("请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.s.codes.put(r.p("phone"), code);
            System.out.println("SMS code for " + r.p("phone") + ": " + code);
            return ok("发送成功");
        });
        b.onOpen("user/reg", r -> {
            if (!codeOk(r, r.p("phone"), r.p("smsCode"))) return err("验证码错误");
            if (r.s.one("account", "phone", r.p("phone")) != null) return err("该手机号已注册");
            if (r.p("pwd").isEmpty()) return err("请输入密码");
            if (r.p("shopType").isEmpty()) return err("请选择身份");
            Row a = r.s.newAccount(r.p("phone"), r.p("pwd"), r.p("shopType"), r.p("shopType2"));
            r.s.note(a.g("id"), "1", "注册成功", "欢迎加入，添加爱车即可预约服务");
            return ok("注册成功");
        });
        b.onOpen("user/login", AccountApi::login);
        b.onOpen("user/uppwd", r -> {
            if (!codeOk(r, r.p("phone"), r.p("smsCode"))) return err("验证码错误");
            Row a = r.s.one("account", "phone", r.p("phone"));
            if (a == null) return err("该手机号未注册");
            if (r.p("pwd").isEmpty()) return err("请输入新密码");
            a.set("pwd", r.p("pwd"));
            return ok("密码修改成功");
        });
        b.onOpen("user/judgeWxReg", r -> ok("", m("ifreg",
                !r.p("wxid").isEmpty() && r.s.one("account", "appwxid", r.p("wxid")) != null ? "1" : "0")));
        // WeChat's sign-in API: the code WeChat hands the app yields the token, openid and unionid.
        b.onOpen("sns/oauth2/access_token", r -> m("access_token", "t" + r.p("code"), "openid", "o" + r.p("code"), "unionid", "u" + r.p("code")));
        // Unlike WeChat, which returns the profile stored for the signed-in user and checks the
        // token, this stub builds the profile from the token itself: dropping its first character
        // gives back the code that sns/oauth2/access_token used, so a code "abc" gives token
        // "tabc" and then openid "oabc", unionid "uabc" and nickname "微信用户abc", matching the ids
        // handed out at sign-in.
        b.onOpen("sns/userinfo", r -> {
            String c = r.p("access_token").substring(1);
            return m("openid", "o" + c, "unionid", "u" + c, "nickname", "微信用户" + c, "headimgurl", "https://images.example/wx/" + c + ".png");
        });
        b.onOpen("user/bindWx", r -> {
            if (r.p("wxid").isEmpty()) return err("微信授权失败");
            if (!codeOk(r, r.p("phone"), r.p("yzm"))) return err("验证码错误");
            Row a = r.s.one("account", "phone", r.p("phone")), w = r.s.one("account", "appwxid", r.p("wxid"));
            if (w != null && w != a) return err("该微信已绑定其他账号");
            if (a == null) a = r.s.newAccount(r.p("phone"), "", "1", "99");
            a.set("appwxid", r.p("wxid"));
            return ok("绑定成功");
        });
        b.on("user/appBindWx", r -> {
            Row w = r.s.one("account", "appwxid", r.p("wxid"));
            if (r.p("wxid").isEmpty()) return err("微信授权失败");
            if (w != null && w != r.u) return err("该微信已绑定其他账号");
            r.u.set("appwxid", r.p("wxid"), "openid_app", r.p("openid"));
            return ok("绑定成功");
        });
        b.on("user/logoff", r -> {
            r.u.set("iflogoff", "1", "phone", r.u.g("phone") + "#logoff", "appwxid", "");
            return ok("账号已注销");
        });
        b.on("user/myInfo", r -> {
            Row v = new Row();
            v.putAll(r.u);
            v.remove("pwd");
            v.remove("token");
            String star = String.format(java.util.Locale.ROOT, "%.1f", r.s.star(r.u.g("id")));
            return ok("", v.set("star", star, "star_fd", star));
        });
        b.on("user/doSettled", AccountApi::settle);
        b.on("user/doJoinApply", AccountApi::join);
        b.on("user/checkSfz", r -> used(r, r.p("img")) ? err("该身份证已被其他账号使用") : ok("验证通过"));
        b.on("user/checkZz", r -> used(r, r.p("img")) ? err("该营业执照已被其他账号使用") : ok("验证通过"));
        b.on("user/oncemsg", r -> {
            List<Row> l = new ArrayList<>();
            for (Row o : r.s.all("once", "userid", r.u.g("id"))) if (o.is("type", r.p("type"))) l.add(0, o);
            return ok("", l);
        });
        b.on("user/oncemsg_confirm", r -> {
            Row o = r.s.find("once", r.p("id"));
            if (o == null || !o.is("userid", r.u.g("id"))) return err("消息不存在");
            o.set("res", "0");
            return ok("已确认");
        });

        b.on("userCenter/seladdr_all", r -> ok("", r.s.all("addr", "userid", r.u.g("id"))));
        b.on("userCenter/seladdr_id", r -> {
            for (Row a : r.s.all("addr", "userid", r.u.g("id"))) {
                if (r.p("id").isEmpty() ? a.is("ifdefault", "1") : a.is("id", r.p("id"))) return ok("", a);
            }
            return err("暂无收货地址");
        });
        b.on("userCenter/insaddr", r -> {
            String bad = missing(r, "name", "请输入收件人姓名", "phone", "请输入手机号码", "city", "请选择地址", "addr", "请输入详细地址");
            if (bad != null) return err(bad);
            boolean first = r.s.all("addr", "userid", r.u.g("id")).isEmpty();
            r.s.add("addr", "userid", r.u.g("id"), "name", r.p("name"), "phone", r.p("phone"), "province", r.p("province"),
                    "city", r.p("city"), "area", r.p("area"), "addr", r.p("addr"), "ifdefault", first ? "1" : "0");
            return ok("添加成功");
        });
        b.on("userCenter/upaddr", r -> {
            Row a = mine(r, "addr", r.p("id"));
            if (a == null) return err("地址不存在");
            for (String k : new String[]{"name", "phone", "province", "city", "area", "addr"}) if (!r.p(k).isEmpty()) a.put(k, r.p(k));
            if (r.p("ifdefault").equals("1")) {
                for (Row o : r.s.all("addr", "userid", r.u.g("id"))) o.set("ifdefault", o == a ? "1" : "0");
            }
            return ok("修改成功");
        });
        b.on("userCenter/deladdr", r -> {
            Row a = mine(r, "addr", r.p("id"));
            if (a == null) return err("地址不存在");
            r.s.rows("addr").remove(a);
            List<Row> left = r.s.all("addr", "userid", r.u.g("id"));
            if (a.is("ifdefault", "1") && !left.isEmpty()) left.get(0).set("ifdefault", "1");
            return ok("删除成功");
        });
        b.on("userCenter/insFeedBack", r -> {
            if (r.p("content").isEmpty()) return err("请输入反馈内容");
            r.s.add("feedback", "userid", r.u.g("id"), "content", r.p("content"));
            return ok("提交成功");
        });
        b.on("userCenter/getkf", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement t : r.s.data.getAsJsonArray("kf")) l.add(m("tel", t.getAsString()));
            return ok("", l);
        });
        b.on("userCenter/amountLog", r -> {
            List<Row> l = new ArrayList<>();
            for (Row g : r.s.all("log", "userid", r.u.g("id"))) if (g.is("kind", r.p("type"))) l.add(0, g);
            return ok("", m("amount", r.u.g("amount"), "amount_nb", r.u.g("amount_nb"), "data", l));
        });
        b.on("userCenter/forCash", r -> {
            double v = Store.num(r.p("amount"));
            String kind = r.p("type").equals("2") ? "amount_nb" : "amount";
            if (v <= 0) return err("请输入正确的提现金额");
            if (v > r.u.num(kind)) return err("余额不足");
            if ((r.p("reciveType").equals("3") || r.p("reciveType").isEmpty()) && mine(r, "bank", r.p("cardid")) == null) {
                return err("请绑定银行卡");
            }
            r.s.credit(r.u, kind, -v, "提现");
            r.s.add("cash", "userid", r.u.g("id"), "type", r.p("type"), "amount", r.p("amount"),
                    "reciveType", r.p("reciveType"), "cardid", r.p("cardid"));
            r.s.note(r.u.g("id"), "1", "提现申请已提交", "提现" + r.p("amount") + (kind.equals("amount") ? "元" : "鸟币") + "，预计2个工作日内到账");
            return ok("提现申请已提交");
        });
        b.on("userCenter/getMyCard", r -> {
            Row c = r.s.one("bank", "userid", r.u.g("id"));
            return c == null ? m("code", "01", "msg", "暂未绑定银行卡") : ok("", c);
        });
        b.on("userCenter/insBankCard", r -> {
            String bad = missing(r, "name", "请输入姓名", "bank", "请选择银行", "bankCode", "请输入持卡人本人银行卡号");
            if (bad != null) return err(bad);
            if (r.s.one("bank", "userid", r.u.g("id")) != null) return err("已绑定银行卡，请先解绑");
            r.s.add("bank", "userid", r.u.g("id"), "bank", r.p("bank"), "bankcode", r.p("bankCode"), "name", r.p("name"));
            return ok("添加银行卡成功");
        });
        b.on("userCenter/delBankCard", r -> {
            Row c = mine(r, "bank", r.p("bankid"));
            if (c == null) return err("银行卡不存在");
            r.s.rows("bank").remove(c);
            return ok("解绑成功");
        });

        b.on("notice/getIndexData", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : r.s.data.getAsJsonArray("noticeTypes")) {
                String type = e.getAsJsonObject().get("type").getAsString();
                int unread = 0;
                Row last = null;
                for (Row n : notices(r, type)) {
                    if (n.is("ifread", "0")) unread++;
                    if (last == null) last = n;
                }
                l.add(m("name", e.getAsJsonObject().get("name").getAsString(), "type", type, "detailType", "1",
                        "img", e.getAsJsonObject().get("img").getAsString(), "nums", String.valueOf(unread),
                        "detail", last == null ? null : m("title", last.g("title"), "ctime", last.g("ctime"))));
            }
            return ok("", l);
        });
        b.on("notice/getList", r -> {
            List<Row> l = notices(r, r.p("type"));
            int page = Math.max(1, (int) Store.num(r.p("pageNumber")));
            return ok("", l.subList(Math.min(l.size(), (page - 1) * 10), Math.min(l.size(), page * 10)));
        });
        b.on("notice/getMsgDetail", r -> {
            Row n = mine(r, "notice", r.p("id"));
            if (n == null) return err("消息不存在");
            n.set("ifread", "1");
            return ok("", m("title", n.g("title"), "content", n.g("content"), "ctime", n.g("ctime")));
        });
        b.on("notice/delMsg", r -> {
            Row n = mine(r, "notice", r.p("id"));
            if (n == null) return err("消息不存在");
            r.s.rows("notice").remove(n);
            return ok("删除成功");
        });
        b.on("notice/delMsgType", r -> {
            r.s.rows("notice").removeAll(notices(r, r.p("type")));
            return ok("删除成功");
        });

        b.on("point/getQdStatus", r -> {
            LocalDate today = LocalDate.now();
            boolean done = signed(r, today);
            int run = streak(r, done ? today : today.minusDays(1));
            int inCycle = run == 0 ? 0 : (run - 1) % 7 + 1;
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) days.add(m("nb", String.valueOf(points(r, i)), "ifqd", i < inCycle ? "1" : "0", "title", ""));
            return m("code", "00", "msg", "", "nb", r.u.g("amount_nb"), "qdnb", String.valueOf(points(r, done ? inCycle - 1 : run % 7)),
                    "ifqd", done ? "1" : "0", "daynum", String.valueOf(run), "data", days);
        });
        b.on("point/doqd", r -> {
            LocalDate today = LocalDate.now();
            if (signed(r, today)) return err("今日已签到");
            int nb = points(r, streak(r, today.minusDays(1)) % 7);
            r.s.add("qd", "userid", r.u.g("id"), "day", today.toString(), "nb", nb);
            r.s.credit(r.u, "amount_nb", nb, "签到奖励");
            r.s.note(r.u.g("id"), "1", "签到成功", "今日签到获得" + nb + "鸟币");
            return ok("签到成功，获得" + nb + "鸟币");
        });
    }

    static boolean codeOk(Req r, String phone, String code) {
        return !code.isEmpty() && code.equals(r.s.codes.get(phone));
    }

    static Object login(Req r) {
        String phone = r.p("phone"), wx = r.p("wxid");
        Row a;
        if (!phone.isEmpty()) {
            if (!codeOk(r, phone, r.p("yzm"))) return err("验证码错误");
            a = r.s.one("account", "phone", phone);
            if (a == null) return err("该手机号未注册，请先注册");
            if (!wx.isEmpty()) a.set("appwxid", wx);
        } else if (!wx.isEmpty()) {
            a = r.s.one("account", "appwxid", wx);
            if (a == null) return err("该微信未绑定手机号");
        } else {
            return err("请输入手机号");
        }
        if (!r.p("openid").isEmpty()) a.set("openid_app", r.p("openid"));
        a.set("token", md5(a.g("id") + System.nanoTime()));
        return ok("登录成功", m("userid", a.g("id"), "token", a.g("token"), "ifcar", a.g("ifcar"),
                "shopType", a.g("shopType"), "shopType2", a.g("shopType2"), "phone", a.g("phone")));
    }

    /** Settle-in application, decided at once by the review rule (see BackendServer). */
    static Object settle(Req r) {
        if (r.u.is("status", "1")) return err("店铺已入驻，无需重复申请");
        List<String> need = new ArrayList<>(List.of("shopType", "shopName", "connectPhone", "province", "city", "addr", "imgurl1"));
        if (r.map.containsKey("zzurl")) need.addAll(List.of("zzurl", "sfz_z", "sfz_f", "connectName"));
        String why = review(r, need);
        if (why == null) {
            for (String k : SETTLE_KEYS.split(" ")) if (r.map.containsKey(k)) r.u.put(k, r.p(k));
            String pt = r.s.pointOf(r.p("city"), r.p("county"));
            r.u.set("status", "1", "changeStatus", "0", "addrPoints", pt, "point", pt);
        } else {
            r.u.set("status", "2");
        }
        decide(r, "1", why, "店铺入驻");
        return ok("申请已提交");
    }

    /** Join application of a settled shop, decided at once by the review rule. */
    static Object join(Req r) {
        if (!r.u.is("status", "1")) return err("请先完成店铺入驻");
        if (r.u.is("hzstatus", "2")) return err("您已加盟，无需重复申请");
        String why = review(r, List.of("zzurl", "sfz_z", "sfz_f", "connectName", "jdstr"));
        if (why == null) {
            for (String k : new String[]{"zzurl", "sfz_z", "sfz_f", "connectName", "jdtype", "jdstr"}) r.u.put(k, r.p(k));
            r.u.set("hzstatus", "2", "ifhz", "1");
        } else {
            r.u.set("hzstatus", "3");
        }
        decide(r, "2", why, "加盟");
        return ok("申请已提交");
    }

    static final List<String> LABELS = List.of("shopType", "身份", "shopName", "店铺名称", "connectPhone", "联系电话",
            "province", "省份", "city", "城市", "addr", "详细地址", "imgurl1", "店铺照片", "zzurl", "营业执照",
            "sfz_z", "身份证正面", "sfz_f", "身份证反面", "connectName", "联系人", "jdstr", "接单项目");

    static String review(Req r, List<String> need) {
        for (String k : need) if (r.p(k).isEmpty()) return "未填写" + LABELS.get(LABELS.indexOf(k) + 1);
        if (used(r, r.p("zzurl"))) return "营业执照已被其他账号使用";
        if (used(r, r.p("sfz_z"))) return "身份证已被其他账号使用";
        return null;
    }

    /** Whether another account already holds this licence/ID photo. */
    static boolean used(Req r, String img) {
        if (img.isEmpty()) return false;
        for (Row a : r.s.rows("account")) {
            if (a != r.u && (a.is("zzurl", img) || a.is("sfz_z", img) || a.is("sfz_f", img))) return true;
        }
        return false;
    }

    /** Records a decision for oncemsg (type 1 settle-in, 2 join; status "1" approved, "2" refused) and tells the user. */
    static void decide(Req r, String type, String why, String what) {
        String msg = why == null ? what + "审核通过" : what + "审核未通过：" + why;
        r.s.add("once", "userid", r.u.g("id"), "type", type, "res", "1", "status", why == null ? "1" : "2", "msg", msg);
        r.s.note(r.u.g("id"), "1", what + "审核结果", msg);
    }

    /** The first message of the first empty field among (key, message) pairs, or null. */
    static String missing(Req r, String... keyMsg) {
        for (int i = 0; i < keyMsg.length; i += 2) if (r.p(keyMsg[i]).isEmpty()) return keyMsg[i + 1];
        return null;
    }

    /** A row of the caller's own by id, or null. */
    static Row mine(Req r, String table, String id) {
        Row x = r.s.find(table, id);
        return x != null && x.is("userid", r.u.g("id")) ? x : null;
    }

    static List<Row> notices(Req r, String type) {
        List<Row> l = new ArrayList<>();
        for (Row n : r.s.all("notice", "userid", r.u.g("id"))) if (n.is("type", type)) l.add(n);
        Collections.reverse(l);
        return l;
    }

    static boolean signed(Req r, LocalDate day) {
        for (Row q : r.s.all("qd", "userid", r.u.g("id"))) if (q.is("day", day.toString())) return true;
        return false;
    }

    /** Days signed in a row up to and including day. */
    static int streak(Req r, LocalDate day) {
        int n = 0;
        while (signed(r, day.minusDays(n))) n++;
        return n;
    }

    static int points(Req r, int dayInCycle) {
        return r.s.data.getAsJsonArray("signPoints").get(Math.max(0, dayInCycle) % 7).getAsInt();
    }
}
