// Stand-in backend routes for home, shops, favourites, cars, reference data and shop management.
// Licence and car-photo recognition reads a QR code on the uploaded photo (zxing core) in place of the text on it.
package com.alteto.backend;

import com.alteto.backend.BackendServer.Req;
import com.alteto.backend.Store.Row;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static com.alteto.backend.AccountApi.mine;
import static com.alteto.backend.BackendServer.err;
import static com.alteto.backend.BackendServer.m;
import static com.alteto.backend.BackendServer.ok;

/** Stand-in backend routes: home, shop search and detail, favourites, cars, reference data, shop management and figures. */
class ShopApi {
    /** Shop fields that doManage_change may set. */
    static final String SHOP_KEYS = "shopName connectTel connectPhone yytime province city county addr shopIntroduce"
            + " jjType carType jdstr imgurl1 imgurl2 imgurl3 imgurl4 imgurl5 sfz_z sfz_f zzurl";

    static void register(BackendServer b) {
        b.on("index/indexData", r -> {
            List<Row> shops = r.s.shops(r.p("city"));
            shops.sort(Comparator.comparingDouble(a -> -r.s.star(a.g("id"))));
            List<Object> notice = new ArrayList<>();
            for (Row n : AccountApi.notices(r, "1")) if (notice.size() < 5) notice.add(m("id", n.g("id"), "title", n.g("title")));
            for (Row n : AccountApi.notices(r, "2")) if (notice.size() < 10) notice.add(m("id", n.g("id"), "title", n.g("title")));
            return ok("", m("nums", String.valueOf(shops.size()), "bannerlist", banners(r, "1"), "notice", notice,
                    "shop", cards(r, shops.subList(0, Math.min(5, shops.size())), "")));
        });
        b.on("index/getNearShop", r -> {
            List<Row> l = near(r, r.s.shops(""), r.p("location"));
            return ok("", cards(r, l.subList(0, Math.min(10, l.size())), r.p("location")));
        });
        b.on("index/getBannerByType", r -> ok("", banners(r, r.p("bannerType"))));
        b.onOpen("index/goH5", r -> {
            JsonElement t = r.s.data.getAsJsonObject("h5").get(r.p("type"));
            String text = t == null ? "" : t.getAsString();
            return "<html><head><meta charset=\"utf-8\"><title>" + text.split("：")[0] + "</title></head><body><p>"
                    + text + "</p></body></html>";
        });

        b.on("zeroDis/shopInfo", ShopApi::shopInfo);
        b.on("zeroDis/doDz", r -> {
            Row shop = r.s.find("account", r.p("shopid"));
            if (shop == null || !Store.isShop(shop)) return err("店铺不存在");
            Row dz = like(r, "dz", r.p("shopid"));
            if (r.p("type").equals("2")) {
                r.s.rows("dz").remove(dz);
            } else if (dz == null) {
                r.s.add("dz", "userid", r.u.g("id"), "shopid", r.p("shopid"));
            }
            shop.set("heartTimes", r.s.all("dz", "shopid", r.p("shopid")).size());
            return ok(r.p("type").equals("2") ? "取消成功" : "点赞成功");
        });
        b.on("zeroDis/getArea", r -> {
            List<Object> l = new ArrayList<>();
            JsonObject c = r.s.data.getAsJsonObject("cities").getAsJsonObject(r.p("city"));
            if (c != null) {
                for (String a : c.getAsJsonObject("areas").keySet()) l.add(m("id", String.valueOf(l.size() + 1), "area_name", a));
            }
            return ok("", l);
        });
        b.on("zeroDis/serchShop", r -> {
            List<Row> l = new ArrayList<>();
            for (Row a : r.s.shops(r.p("city"))) {
                if ((r.p("area").isEmpty() || a.is("county", r.p("area"))) && (r.p("jdtype").isEmpty() || a.is("shopType2", r.p("jdtype")))) {
                    l.add(a);
                }
            }
            String pt = r.p("point");
            if (r.p("orderby").equals("2")) l.sort(Comparator.comparingDouble(a -> -r.s.star(a.g("id"))));
            else if (r.p("orderby").equals("3")) l.sort(Comparator.comparingInt(a -> -r.s.deals(a.g("id"))));
            else l = near(r, l, pt);
            if (!r.p("findAll").equals("1")) {
                int page = Math.max(1, (int) Store.num(r.p("pageNumber")));
                l = l.subList(Math.min(l.size(), (page - 1) * 10), Math.min(l.size(), page * 10));
            }
            return ok("", cards(r, l, pt));
        });
        b.on("zeroDis/serchShopByCar", r -> {
            List<Row> l = new ArrayList<>();
            for (Row a : r.s.shops(r.p("city"))) {
                if (a.is("shopType", "3") && (has(a.g("carType"), r.p("carStr")) || has(a.g("jjType"), r.p("brandStr")))) l.add(a);
            }
            return ok("", cards(r, near(r, l, r.p("point")), r.p("point")));
        });
        b.on("zeroDis/serchShopByjjStr", r -> {
            List<Row> l = new ArrayList<>();
            for (Row a : r.s.shops(r.p("city"))) {
                // A dealer's parts categories are its order-taking items (jdstr); jjType holds its brands.
                if (a.is("shopType", "3") && (has(a.g("jdstr"), r.p("jjStr")) || has(a.g("jjType"), r.p("jjStr")))) l.add(a);
            }
            return ok("", cards(r, near(r, l, r.p("point")), r.p("point")));
        });

        b.on("user/doCollection", r -> {
            if (r.s.find("account", r.p("id")) == null) return err("店铺不存在");
            if (like(r, "collect", r.p("id")) == null) r.s.add("collect", "userid", r.u.g("id"), "shopid", r.p("id"));
            return ok("收藏成功");
        });
        b.on("user/delCollection", r -> {
            r.s.rows("collect").remove(like(r, "collect", r.p("id")));
            return ok("取消成功");
        });
        b.on("user/getCollections", r -> {
            List<Object> l = new ArrayList<>();
            for (Row c : r.s.all("collect", "userid", r.u.g("id"))) {
                Row a = r.s.find("account", c.g("shopid"));
                if (a != null) l.add(0, r.s.card(a, "").set("coltime", c.g("ctime")));
            }
            return ok("", l);
        });

        b.on("user/getShopTypes", r -> ok("", r.s.data.get("shopTypes")));
        b.on("user/getDsJoinType", r -> ok("", r.s.data.get("joinTypes")));
        b.on("user/getDSTypes", r -> ok("", r.s.data.get("dsTypes")));
        b.on("user/doManage", r -> {
            if (!shopType(r.u)) return err("请先申请店铺入驻");
            r.u.set("jdstr", r.p("jdstr"));
            return ok("修改成功");
        });
        b.on("user/doManage_change", r -> {
            if (!shopType(r.u)) return err("请先申请店铺入驻");
            // 店铺图片 sends all five photos, "" where one was taken away
            for (String k : SHOP_KEYS.split(" ")) if (!r.p(k).isEmpty() || k.startsWith("imgurl") && r.map.containsKey(k)) r.u.put(k, r.p(k));
            String pt = r.s.pointOf(r.u.g("city"), r.u.g("county"));
            r.u.set("changeStatus", "0", "addrPoints", pt, "point", pt);
            return ok("修改成功");
        });

        b.on("myCar/getMyCars", r -> ok("", r.s.all("car", "userid", r.u.g("id"))));
        b.on("myCar/getCarBrand", r -> {
            JsonArray hot = new JsonArray();
            Map<String, JsonArray> letters = new TreeMap<>();
            for (JsonElement e : r.s.data.getAsJsonArray("brands")) {
                JsonObject o = e.getAsJsonObject(), item = new JsonObject();
                item.add("brand", o.get("brand"));
                item.add("img", o.get("img"));
                JsonArray series = new JsonArray();
                for (String s : o.getAsJsonObject("series").keySet()) series.add(s);
                item.add("data", series);
                if (o.get("hot").getAsString().equals("1")) hot.add(item);
                letters.computeIfAbsent(o.get("zm").getAsString(), k -> new JsonArray()).add(item);
            }
            List<Object> l = new ArrayList<>();
            l.add(m("zm", "热门", "data", hot));
            letters.forEach((k, v) -> l.add(m("zm", k, "data", v)));
            return ok("", l);
        });
        b.on("myCar/getCarModels", r -> {
            List<Object> l = new ArrayList<>();
            JsonArray models = models(r, r.p("carVehicle"));
            if (models != null) for (JsonElement e : models) l.add(m("detail", e.getAsString()));
            return ok("", l);
        });
        b.on("myCar/insCar", r -> {
            JsonObject brand = brand(r, r.p("brand"));
            if (brand == null || models(r, r.p("carVehicle")) == null || r.p("carmodel").isEmpty()) return err("请选择车型");
            boolean first = r.s.all("car", "userid", r.u.g("id")).isEmpty();
            r.s.add("car", "userid", r.u.g("id"), "username", r.u.g("phone"), "brand", r.p("brand"), "brandimg",
                    brand.get("img").getAsString(), "carVehicle", r.p("carVehicle"), "carmodel", r.p("carmodel"),
                    "license", "", "km", "", "checktime", "", "bxtime", "", "carurl", "", "carfonturl", "",
                    "fdjcode", "", "carcode", "", "cardnum", "", "ifrz", "0", "status", "1", "isdefault", first ? "1" : "0");
            r.u.set("ifcar", "1");
            return ok("添加成功");
        });
        b.on("myCar/upCar", r -> {
            Row c = mine(r, "car", r.p("carid"));
            if (c == null) return err("车辆不存在");
            for (String k : new String[]{"carurl", "carfonturl", "km", "license", "checktime", "bxtime", "fdjcode", "carcode", "brandcode"}) {
                if (r.map.containsKey(k)) c.put(k, r.p(k));
            }
            if (r.p("isdefault").equals("1")) {
                for (Row o : r.s.all("car", "userid", r.u.g("id"))) o.set("isdefault", o == c ? "1" : "0");
            } else if (r.p("isdefault").equals("0")) {
                c.set("isdefault", "0");
            }
            c.set("ifrz", c.g("license").isEmpty() ? "0" : "1");
            return ok("修改成功");
        });
        b.on("myCar/delCar", r -> {
            Row c = mine(r, "car", r.p("carid"));
            if (c == null) return err("车辆不存在");
            r.s.rows("car").remove(c);
            List<Row> left = r.s.all("car", "userid", r.u.g("id"));
            if (c.is("isdefault", "1") && !left.isEmpty()) left.get(0).set("isdefault", "1");
            r.u.set("ifcar", left.isEmpty() ? "0" : "1");
            return ok("删除成功");
        });
        // Recognition reads the QR code on the uploaded photo: plate#engine number#frame number#brand on a
        // licence, the plate on a car photo (answered with what the caller's car of that plate holds).
        b.on("myCar/discernXsz", r -> {
            String[] f = qr(r);
            if (f == null || f.length < 4) return err("未能识别行驶证信息，请重新上传清晰照片");
            return ok("", m("license", f[0], "fdjcode", f[1], "carcode", f[2], "brand", f[3]));
        });
        b.on("myCar/discernFront", r -> {
            String[] f = qr(r);
            if (f == null) return err("未能识别车牌号，请重新上传清晰照片");
            Row c = new Row();
            for (Row x : r.s.all("car", "userid", r.u.g("id"))) if (x.is("license", f[0])) c = x;
            return ok("", m("license", f[0], "fdjcode", c.g("fdjcode"), "carcode", c.g("carcode"), "brand", c.g("brandcode")));
        });

        b.on("userShop/getWorker", r -> ok("", workers(r.u)));
        b.on("userShop/upWorker", r -> {
            if (r.p("js").isEmpty()) return err("请添加技师");
            if (r.p("js").split("#").length > 10) return err("最多只能添加10个技师");
            r.u.set("js", r.p("js"));
            return ok("修改成功");
        });
        b.on("userShop/bussnessData", ShopApi::business);
        b.on("userShop/orderData", r -> {
            String beg = r.p("begDay"), end = r.p("endDay") + "~";
            String id = r.u.g("id");
            int push = 0, report = 0, deal = 0;
            double amount = 0;
            for (Row o : r.s.rows("order")) if (in(o, beg, end) && OrderApi.pushable(r.s, r.u, o, true)) push++;
            for (Row f : r.s.all("offer", "shopid", id)) {
                if (in(f, beg, end)) report++;
                if (in(f, beg, end) && f.is("status", "2")) {
                    deal++;
                    amount += r.s.find("order", f.g("orderid")).num("price_final");
                }
            }
            return ok("", m("amount", Store.money(amount), "listNum", String.valueOf(deal), "list_push", String.valueOf(push),
                    "list_report", String.valueOf(report), "list_deal", String.valueOf(deal),
                    "dealPercent", report == 0 ? "0" : String.valueOf(deal * 100 / report)));
        });
    }

    /** The text of the QR code on the uploaded photo "img", split at "#"; null where it carries none. */
    static String[] qr(Req r) {
        String path = "/" + r.p("img");
        try {
            // the app asks as soon as it starts the upload: give the photo time to arrive (wait lets the upload in)
            for (int i = 0; i < 100 && !r.s.files.containsKey(path); i++) r.s.wait(100);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.s.files.get(path)));
            int w = img.getWidth(), h = img.getHeight();
            LuminanceSource source = new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w));
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText().split("#");
        } catch (Exception e) { // no photo, not an image, or no QR code on it
            return null;
        }
    }

    static boolean shopType(Row a) {
        return a.is("shopType", "2") || a.is("shopType", "3") || a.is("shopType", "5");
    }

    static boolean has(String hashList, String item) {
        return !item.isEmpty() && ("#" + hashList + "#").contains("#" + item + "#");
    }

    /** Whether a row was made between the days beg and end (yyyyMMdd, as the app sends them; end ends with "~"). */
    static boolean in(Row r, String beg, String end) {
        String t = r.g("ctime").replace("-", "");
        return t.compareTo(beg) >= 0 && t.compareTo(end) <= 0;
    }

    static Row like(Req r, String table, String shopid) {
        for (Row x : r.s.all(table, "userid", r.u.g("id"))) if (x.is("shopid", shopid)) return x;
        return null;
    }

    static List<Row> near(Req r, List<Row> shops, String point) {
        List<Row> l = new ArrayList<>(shops);
        l.sort(Comparator.comparingDouble(a -> {
            double d = Store.km(point, a.g("addrPoints"));
            return d < 0 ? Double.MAX_VALUE : d;
        }));
        return l;
    }

    static List<Object> cards(Req r, List<Row> shops, String point) {
        List<Object> l = new ArrayList<>();
        for (Row a : shops) l.add(r.s.card(a, point));
        return l;
    }

    static List<Object> banners(Req r, String type) {
        List<Object> l = new ArrayList<>();
        JsonArray a = r.s.data.getAsJsonObject("banners").getAsJsonArray(type);
        // banner i shows the i-th newest shop of the city, "" where it has fewer
        List<Row> shops = r.s.shops(r.p("city"));
        Collections.reverse(shops);
        if (a != null) for (JsonElement e : a) l.add(m("imgUrl", e.getAsString(), "shopid", l.size() < shops.size() ? shops.get(l.size()).g("id") : ""));
        return l;
    }

    static JsonObject brand(Req r, String name) {
        for (JsonElement e : r.s.data.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("brand").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonArray models(Req r, String series) {
        for (JsonElement e : r.s.data.getAsJsonArray("brands")) {
            JsonArray a = e.getAsJsonObject().getAsJsonObject("series").getAsJsonArray(series);
            if (a != null) return a;
        }
        return null;
    }

    /** Technicians from the shop's js field "name-skill#name-skill". */
    static List<Object> workers(Row shop) {
        List<Object> l = new ArrayList<>();
        for (String w : shop.g("js").split("#")) {
            if (w.isEmpty()) continue;
            int i = w.indexOf('-');
            l.add(m("id", String.valueOf(l.size() + 1), "shopid", shop.g("id"), "name", i < 0 ? w : w.substring(0, i),
                    "jn", i < 0 ? "" : w.substring(i + 1)));
        }
        return l;
    }

    static Object shopInfo(Req r) {
        Row a = r.s.find("account", r.p("id"));
        if (a == null || !Store.isShop(a)) return err("店铺不存在");
        a.set("llcount", (int) a.num("llcount") + 1);
        List<Row> evas = r.s.all("eva", "shopid", a.g("id"));
        double[] sum = new double[4];
        int[] hp = new int[3];
        List<Object> evl = new ArrayList<>();
        for (Row e : evas) {
            String[] keys = {"shopStar", "serverStar", "workerStar", "attitudeStar"};
            for (int i = 0; i < 4; i++) sum[i] += e.g(keys[i]).isEmpty() ? e.num("star") : e.num(keys[i]);
            int star = (int) e.num("star");
            hp[star >= 4 ? 0 : star == 3 ? 1 : 2]++;
            evl.add(0, e);
        }
        int n = Math.max(1, evas.size());
        List<Object> pics = new ArrayList<>();
        for (Row o : r.s.all("order", "shopid", a.g("id"))) if (!o.g("endimgs").isEmpty()) pics.add(m("endimgs", o.g("endimgs")));
        return ok("", m("user", r.s.card(a, ""),
                "star", m("shopStar", sum[0] / n, "serverStar", sum[1] / n, "workerStar", sum[2] / n, "attitudeStar", sum[3] / n,
                        "hp1", hp[0], "hp2", String.valueOf(hp[1]), "hp3", String.valueOf(hp[2])),
                "js", workers(a), "pic", m("total", pics.size(), "info", pics), "evl", m("total", evl.size(), "info", evl),
                "ifsc", like(r, "collect", a.g("id")) != null ? "1" : "0", "ifdz", like(r, "dz", a.g("id")) != null ? "1" : "0"));
    }

    /** Business figures of the caller's shop from its won orders, evaluations and complaints. */
    static Object business(Req r) {
        String id = r.u.g("id");
        LocalDate today = LocalDate.now();
        double[] months = new double[5];
        int listMonth = 0, bad = 0, complaint = 0;
        for (Row o : r.s.all("order", "shopid", id)) {
            if (!o.is("status", "6") && !o.is("status", "7")) continue;
            for (int i = 0; i < 5; i++) {
                if (o.g("endtime").startsWith(today.minusMonths(4 - i).toString().substring(0, 7))) months[i] += o.num("price_final");
            }
            if (o.g("endtime").startsWith(today.toString().substring(0, 7))) listMonth++;
            complaint += r.s.all("complain", "orderid", o.g("id")).size();
        }
        for (Row e : r.s.all("eva", "shopid", id)) if (e.num("star") <= 2) bad++;
        List<Object> five = new ArrayList<>();
        for (int i = 0; i < 5; i++) five.add(m("month", today.minusMonths(4 - i).getMonthValue() + "月", "amount", Store.money(months[i])));
        List<Object> tjr = new ArrayList<>();
        for (Row a : r.s.all("account", "tjr", id)) tjr.add(m("name", a.g("nikename"), "phone", a.g("phone"), "ctime", a.g("ctime")));
        return ok("", m("amount_month", Store.money(months[4]), "list_month", String.valueOf(listMonth),
                "servicePoint", String.format(java.util.Locale.ROOT, "%.1f", r.s.star(id)), "badEvaluate", String.valueOf(bad),
                "complaint", String.valueOf(complaint), "tjr", m("tjrarr", tjr), "amount_month_5", m("data", five)));
    }
}
