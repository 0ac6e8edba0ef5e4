/*
 * The stand-in for the app's backend, which cannot be had: the goods and content calls (/home,
 * /tbk, and under /app the collections, viewing records, tools and the share-circle posts).
 * Lists filter the seeded catalogue by category, keyword, shop, redirect or favourites id, sort
 * as asked and page; detail, similar goods, purchase link and share password are built from the
 * item asked for, and an unknown item is refused.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

final class GoodsCalls {

    private final Store store;

    GoodsCalls(Store store) {
        this.store = store;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/home/homeWeels", banners("wheels"));
        routes.put("/home/homeMatrix", banners("matrix"));
        routes.put("/home/homeMidBanner", banners("mid"));
        routes.put("/home/homeTileBanner", banners("tiles"));
        routes.put("/home/homeTopBanner", banners("top"));
        routes.put("/home/homeMyBanner", banners("myBanner"));
        routes.put("/app/tools", banners("tools"));
        routes.put("/home/homeHandle", new BackendServer.Route(false, c -> ok(store.floatAd.deepCopy())));
        routes.put("/home/homePopup", new BackendServer.Route(false, c -> ok(store.popup.deepCopy())));
        routes.put("/home/homeRecommend", new BackendServer.Route(false, c -> recommend(c, null)));
        routes.put("/home/homeRecommendNormal", new BackendServer.Route(false, c -> recommend(c,
                Comparator.comparingLong((Store.Goods g) -> g.coupon).reversed()
                        .thenComparing(Comparator.comparingLong((Store.Goods g) -> g.volume).reversed()))));
        routes.put("/home/homeRecommendVip", new BackendServer.Route(false, c -> recommend(c,
                (a, b) -> Store.commission(b).compareTo(Store.commission(a)))));

        routes.put("/tbk/tbkHotWords", new BackendServer.Route(false, c -> ok(strings(store.hotWords))));
        routes.put("/tbk/tbkEtaoWords", new BackendServer.Route(false, this::suggestions));
        routes.put("/tbk/tbkFatherCat", new BackendServer.Route(false, this::fatherCats));
        routes.put("/tbk/tbkChildCat", new BackendServer.Route(false, this::childCats));
        routes.put("/tbk/tbkMaterialOptionalCat", new BackendServer.Route(false, this::byCategory));
        routes.put("/tbk/tbkMaterialOptional", new BackendServer.Route(false, this::search));
        routes.put("/tbk/tbkOptimusMaterial", new BackendServer.Route(false, this::guessYouLike));
        routes.put("/tbk/tbkOptimusMaterialAlike", new BackendServer.Route(false, this::similar));
        routes.put("/tbk/tbkItem", new BackendServer.Route(false, this::item));
        routes.put("/tbk/tbkPurchase", new BackendServer.Route(true, this::purchase));
        routes.put("/tbk/tbkTpwdCreate", new BackendServer.Route(true, this::tpwdCreate));
        routes.put("/tbk/tbkTpwdConvert", new BackendServer.Route(false, this::tpwdConvert));
        routes.put("/tbk/tbkAuthUrl", new BackendServer.Route(true, c -> ok("success", authUrl(store, c.user))));
        routes.put("/tbk/tbkRedirct", new BackendServer.Route(false, this::redirect));
        routes.put("/tbk/tbkRedirctItems", new BackendServer.Route(false, this::redirectItems));
        routes.put("/tbk/tbkFavorites", new BackendServer.Route(false, this::favorites));
        routes.put("/tbk/tbkActivity", new BackendServer.Route(false, c -> activity(c, false)));
        routes.put("/tbk/tbkAppActivity", new BackendServer.Route(false, c -> activity(c, true)));
        routes.put("/tbk/tbkShopOptional", new BackendServer.Route(false, this::shop));

        routes.put("/app/collectionAdd", new BackendServer.Route(true, this::collectionAdd));
        routes.put("/app/collectionDel", new BackendServer.Route(true, this::collectionDel));
        routes.put("/app/collections", new BackendServer.Route(true, c -> entries(c, c.user.collections)));
        routes.put("/app/records", new BackendServer.Route(true, c -> entries(c, c.user.records)));

        routes.put("/app/microDaren", new BackendServer.Route(false, c -> ok(cats(store.darenCats))));
        routes.put("/app/microDarens", new BackendServer.Route(false, c -> posts(c, false)));
        routes.put("/app/microPublicity", new BackendServer.Route(false, c -> ok(cats(store.pubCats))));
        routes.put("/app/microPublicitys", new BackendServer.Route(false, c -> posts(c, true)));
    }

    private BackendServer.Route banners(String slot) {
        return new BackendServer.Route(false, c -> ok(store.banners.get(slot).deepCopy()));
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray cats(List<Store.Category> list) {
        JsonArray a = new JsonArray();
        list.forEach(cat -> a.add(Store.itemCat(cat)));
        return a;
    }

    private List<Store.Goods> allGoods() {
        return new ArrayList<>(store.goods.values());
    }

    private List<Store.Goods> goodsOf(List<Long> ids) {
        List<Store.Goods> list = new ArrayList<>();
        for (Long id : ids) {
            Store.Goods g = store.goods.get(id);
            if (g != null && !list.contains(g)) {
                list.add(g);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ home

    /** HomeRecommend pages of the whole catalogue, in seed order or as the comparator says. */
    private JsonObject recommend(BackendServer.Call c, Comparator<Store.Goods> order) {
        List<Store.Goods> list = allGoods();
        if (order != null) {
            list.sort(order);
        }
        return ok(Store.cursorPage(list, c.params.get("pageIndex"), store.pageSize, g -> store.material(g, c.user)));
    }

    /** Up to ten suggestions holding the typed text: suggestion words, hot words, then titles. */
    private JsonObject suggestions(BackendServer.Call c) {
        String typed = c.get("keywords").toLowerCase();
        Set<String> found = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            List<String> candidates = new ArrayList<>(store.suggestWords);
            candidates.addAll(store.hotWords);
            store.goods.values().forEach(g -> candidates.add(g.title));
            for (String s : candidates) {
                if (found.size() < 10 && s.toLowerCase().contains(typed)) {
                    found.add(s);
                }
            }
        }
        return ok(strings(new ArrayList<>(found)));
    }

    // ------------------------------------------------------------------ categories and lists

    private JsonObject fatherCats(BackendServer.Call c) {
        JsonArray data = new JsonArray();
        for (Store.Category father : store.fathers) {
            JsonObject o = new JsonObject();
            o.add("itemCat", store.itemCatWithImage(father));
            JsonArray hots = new JsonArray();
            for (String code : father.hots) {
                hots.add(store.itemCatWithImage(store.categories.get(code)));
            }
            o.add("hots", hots);
            data.add(o);
        }
        return ok(data);
    }

    private JsonObject childCats(BackendServer.Call c) {
        Store.Category father = store.categories.get(c.get("catCode"));
        if (father == null || !store.fathers.contains(father)) {
            return fail(1, "分类不存在");
        }
        JsonArray data = new JsonArray();
        father.children.forEach(child -> data.add(store.itemCatWithImage(child)));
        return ok(data);
    }

    private boolean inCategory(Store.Goods g, Store.Category cat) {
        if (g.catCode.equals(cat.code)) {
            return true;
        }
        Store.Category father = store.fatherOf(g);
        return father != null && father.code.equals(cat.code);
    }

    /** The category named by tbk_cat (else by cat_name): its goods, or its children's. */
    private JsonObject byCategory(BackendServer.Call c) {
        String tbkCat = c.get("tbk_cat");
        String name = c.get("cat_name");
        Store.Category cat = null;
        for (Store.Category k : store.categories.values()) {
            if (!tbkCat.isEmpty() && tbkCat.equals(k.tbkCat)) {
                cat = k;
                break;
            }
        }
        for (Store.Category k : store.categories.values()) {
            if (cat == null && !name.isEmpty() && name.equals(k.name) && !k.tbkCat.isEmpty()) {
                cat = k;
            }
        }
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (cat != null ? inCategory(g, cat) : !name.isEmpty() && g.title.contains(name)) {
                list.add(g);
            }
        }
        Store.sortGoods(list, c.get("sort"));
        return ok(store.materialPage(list, c.params.get("pageNo"), c.user));
    }

    /** Keyword search: titles holding every word; has_coupon "1" keeps goods with a coupon only. */
    private JsonObject search(BackendServer.Call c) {
        String[] words = c.get("q").toLowerCase().trim().split("\\s+");
        boolean couponOnly = "1".equals(c.get("has_coupon"));
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (Arrays.stream(words).allMatch(g.title.toLowerCase()::contains) && (!couponOnly || g.coupon > 0)) {
                list.add(g);
            }
        }
        Store.sortGoods(list, c.get("sort"));
        return ok(store.materialPage(list, c.params.get("pageNo"), c.user));
    }

    /** Guess you like: goods of the categories the user viewed last first, then best sellers. */
    private JsonObject guessYouLike(BackendServer.Call c) {
        List<Store.Goods> list = allGoods();
        list.sort(Comparator.comparingLong((Store.Goods g) -> g.volume).reversed());
        if (c.user != null && !c.user.records.isEmpty()) {
            List<Store.Entry> viewed = new ArrayList<>(c.user.records);
            viewed.sort((a, b) -> b.time.compareTo(a.time));
            List<String> fathers = new ArrayList<>();
            for (Store.Entry e : viewed) {
                Store.Goods g = store.goods.get(e.item);
                Store.Category father = g == null ? null : store.fatherOf(g);
                if (father != null && !fathers.contains(father.code)) {
                    fathers.add(father.code);
                }
            }
            list.sort(Comparator.comparingInt((Store.Goods g) -> {
                int i = fathers.indexOf(store.fatherOf(g).code);
                return i < 0 ? Integer.MAX_VALUE : i;
            }));
        }
        return ok(store.materialPage(list, c.params.get("pageNo"), c.user));
    }

    /** Similar goods: the same child category, then the same father, never the item itself. */
    private JsonObject similar(BackendServer.Call c) {
        Store.Goods item = store.findGoods(c.get("item_id"));
        if (item == null) {
            return fail(1, "该商品已下架");
        }
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (g != item && g.catCode.equals(item.catCode)) {
                list.add(g);
            }
        }
        for (Store.Goods g : store.goods.values()) {
            if (g != item && !list.contains(g) && store.fatherOf(g) == store.fatherOf(item)) {
                list.add(g);
            }
        }
        return ok(store.materialPage(list.subList(0, Math.min(list.size(), store.pageSize)), "1", c.user));
    }

    // ------------------------------------------------------------------ detail, buying, sharing

    /** TbkItemDetail; a viewing user gets it in their records. */
    private JsonObject item(BackendServer.Call c) {
        Store.Goods g = store.findGoods(c.get("item_id"));
        if (g == null) {
            return fail(1, "该商品已下架");
        }
        boolean collected = false;
        if (c.user != null) {
            c.user.records.removeIf(e -> e.item == g.id);
            c.user.records.add(entry(g.id));
            collected = c.user.collections.stream().anyMatch(e -> e.item == g.id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("detail_url", ("B".equals(g.shop.type) ? "https://detail.tmall.com/item.htm?id="
                : "https://item.taobao.com/item.htm?id=") + g.id);
        data.add("material", store.material(g, c.user));
        data.addProperty("isColl", collected ? "1" : "0");
        return ok(data);
    }

    /** The coupon link for the user (code 1: Taobao authorisation needed first). */
    private JsonObject purchase(BackendServer.Call c) {
        Store.Goods g = store.findGoods(c.get("item_id"));
        if (g == null) {
            return fail(2, "该商品已下架");
        }
        if (!c.user.tbkAuth) {
            return fail(1, "请先完成淘宝授权");
        }
        String link = g.coupon > 0
                ? "https://uland.taobao.com/coupon/edetail?itemId=" + g.id + "&relationId=" + c.user.id
                : "https://s.click.taobao.com/t?itemId=" + g.id + "&relationId=" + c.user.id;
        return ok("success", link);
    }

    /** TbkTpwdCreate for the item (code 1: Taobao authorisation needed first). */
    private JsonObject tpwdCreate(BackendServer.Call c) {
        Store.Goods g = store.findGoods(c.get("item_id"));
        if (g == null) {
            return fail(2, "该商品已下架");
        }
        if (!c.user.tbkAuth) {
            return fail(1, "请先完成淘宝授权");
        }
        String price = Store.money(g.price);
        String fin = Store.money(Store.finalPrice(g));
        JsonObject data = new JsonObject();
        data.addProperty("share_url", store.base + "h5/item.html?id=" + g.id + "&code=" + c.user.inviteCode);
        data.addProperty("model", g.tpwd);
        data.addProperty("share_model", g.title + "\n【原价】￥" + price + "\n【券后价】￥" + fin
                + "\n-----------------\n复制这条信息" + g.tpwd + "，打开【手机淘宝】即可查看");
        data.addProperty("share_comment", g.shop.title + "热卖，已售" + g.volume + "件"
                + (g.coupon > 0 ? "，领" + g.coupon + "元券到手仅需￥" + fin : "，到手价￥" + fin));
        return ok(data);
    }

    /** Any sent text that holds the password of a known goods gives that goods' Material. */
    private JsonObject tpwdConvert(BackendServer.Call c) {
        for (String text : c.params.values()) {
            for (Store.Goods g : store.goods.values()) {
                String core = g.tpwd.substring(1, g.tpwd.length() - 1);
                if (text.contains(core)) {
                    return ok(store.material(g, c.user));
                }
            }
        }
        return fail(1, "未识别到淘口令商品");
    }

    /** The address of the authorisation page; opening it (GET /tbk/oauth) authorises the user. */
    static String authUrl(Store store, Store.User u) {
        if (u.authState == null) {
            u.authState = UUID.randomUUID().toString().replace("-", "");
        }
        return store.base + "tbk/oauth?state=" + u.authState;
    }

    /** The page text after authorising, or null for an unknown state. */
    static String authorise(Store store, String state) {
        for (Store.User u : store.users.values()) {
            if (u.authState != null && u.authState.equals(state)) {
                u.tbkAuth = true;
                return "授权成功，请返回应用继续购买";
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ link-driven lists

    /** The categories of a redirect (themed list): all, then each father its goods are in. */
    private JsonObject redirect(BackendServer.Call c) {
        Store.Group group = store.redirects.get(c.get("item_id"));
        if (group == null) {
            return fail(1, "专题不存在");
        }
        JsonArray data = new JsonArray();
        Store.Category all = new Store.Category();
        all.code = group.id + "-0";
        all.name = "全部";
        all.tbkCat = "";
        data.add(Store.itemCat(all));
        List<Store.Category> seen = new ArrayList<>();
        for (Store.Goods g : goodsOf(group.items)) {
            Store.Category father = store.fatherOf(g);
            if (father != null && !seen.contains(father)) {
                seen.add(father);
                JsonObject o = store.itemCatWithImage(father);
                o.addProperty("cat_code", group.id + "-" + father.code);
                data.add(o);
            }
        }
        return ok(data);
    }

    private JsonObject redirectItems(BackendServer.Call c) {
        String code = c.get("cat_code");
        int dash = code.lastIndexOf('-');
        Store.Group group = dash < 0 ? store.redirects.get(code) : store.redirects.get(code.substring(0, dash));
        String fatherCode = dash < 0 ? "0" : code.substring(dash + 1);
        List<Store.Goods> list = new ArrayList<>();
        if (group != null) {
            for (Store.Goods g : goodsOf(group.items)) {
                if ("0".equals(fatherCode) || store.fatherOf(g).code.equals(fatherCode)) {
                    list.add(g);
                }
            }
        }
        Store.sortGoods(list, c.get("sort"));
        return ok(store.materialPage(list, c.params.get("pageNo"), c.user));
    }

    /** favorites_ids: comma-separated favourites group ids or item ids. */
    private JsonObject favorites(BackendServer.Call c) {
        List<Long> ids = new ArrayList<>();
        for (String id : c.get("favorites_ids").split(",")) {
            id = id.trim();
            Store.Group group = store.favorites.get(id);
            if (group != null) {
                ids.addAll(group.items);
            } else if (store.findGoods(id) != null) {
                ids.add(Long.parseLong(id));
            }
        }
        return ok(Store.cursorPage(goodsOf(ids), c.params.get("pageIndex"), store.pageSize, g -> store.material(g, c.user)));
    }

    private JsonObject activity(BackendServer.Call c, boolean app) {
        Store.Activity a = store.activities.get(c.get("activity_id"));
        if (a == null) {
            return fail(2, "活动不存在");
        }
        return ok("success", app ? a.appUrl : a.url);
    }

    /** The goods of a shop, by seller_id, else by shop_title. */
    private JsonObject shop(BackendServer.Call c) {
        Store.Shop shop = store.shops.get(c.get("seller_id"));
        if (shop == null) {
            for (Store.Shop s : store.shops.values()) {
                if (s.title.equals(c.get("shop_title"))) {
                    shop = s;
                }
            }
        }
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods.values()) {
            if (g.shop == shop) {
                list.add(g);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isDefault", "true");
        JsonArray record = new JsonArray();
        list.forEach(g -> record.add(store.material(g, c.user)));
        data.add("record", record);
        return ok(data);
    }

    // ------------------------------------------------------------------ collections and records

    private Store.Entry entry(long item) {
        Store.Entry e = new Store.Entry();
        e.recordId = store.nextRecordId++;
        e.item = item;
        e.time = LocalDateTime.now();
        return e;
    }

    /** The JSON body is the app's Material; its item_id is the goods to collect. */
    private JsonObject collectionAdd(BackendServer.Call c) {
        Store.Goods g = store.findGoods(c.get("item_id"));
        if (g == null) {
            return fail(1, "商品不存在");
        }
        if (c.user.collections.stream().anyMatch(e -> e.item == g.id)) {
            return fail(1, "该商品已收藏");
        }
        c.user.collections.add(entry(g.id));
        return ok("收藏成功", null);
    }

    /** numIids: one item id or several, comma-separated. */
    private JsonObject collectionDel(BackendServer.Call c) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String id : c.get("numIids").split(",")) {
            try {
                ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                // not an item id
            }
        }
        boolean removed = c.user.collections.removeIf(e -> ids.contains(e.item));
        if (!removed) {
            return fail(1, "请先选择要删除的商品");
        }
        return ok("取消收藏成功", null);
    }

    /** RCItems of collections or records, newest first. */
    private JsonObject entries(BackendServer.Call c, List<Store.Entry> list) {
        List<Store.Entry> sorted = new ArrayList<>();
        for (Store.Entry e : list) {
            if (store.goods.containsKey(e.item)) {
                sorted.add(e);
            }
        }
        sorted.sort((a, b) -> b.time.compareTo(a.time));
        return ok(Store.cursorPage(sorted, c.params.get("pageIndex"), store.pageSize, e -> {
            JsonObject o = new JsonObject();
            o.addProperty("recordId", e.recordId);
            o.addProperty("recordDt", e.time.format(Store.DATE_TIME));
            o.add("material", store.material(store.goods.get(e.item), c.user));
            return o;
        }));
    }

    // ------------------------------------------------------------------ share circle

    /** HairRecommends: expert posts (with their goods) or promo albums of one category. */
    private JsonObject posts(BackendServer.Call c, boolean albums) {
        String cat = c.get("cat_code");
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : store.posts) {
            if (p.album == albums && p.cat.equals(cat)) {
                list.add(p);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return ok(Store.cursorPage(list, c.params.get("pageIndex"), store.postPageSize, p -> post(p, c.user)));
    }

    private JsonElement post(Store.Post p, Store.User u) {
        Store.Goods g = store.goods.get(p.item);
        JsonObject o = new JsonObject();
        o.addProperty("recordId", p.recordId);
        o.addProperty("nick", p.nick);
        o.addProperty("nick_desc", p.nickDesc);
        o.addProperty("head_url", store.base + "img/avatar/" + (p.album ? "official" : "daren_" + p.nick.hashCode()) + ".png");
        o.addProperty("content", p.content);
        o.addProperty("comment", p.comment);
        o.addProperty("cre_dt", p.time.format(Store.MINUTE));
        o.addProperty("share_cnt", p.shareCnt);
        JsonArray images = new JsonArray();
        if (p.album) {
            for (int i = 1; i <= p.images; i++) {
                images.add(store.base + "img/album/" + p.recordId + "_" + i + ".png");
            }
        } else if (g != null) {
            for (int i = 1; i <= g.images; i++) {
                images.add(store.goodsImage(g, i));
            }
        }
        o.add("smallImages", images);
        if (g != null) {
            o.add("material", store.material(g, u));
        }
        return o;
    }
}
