/*
 * The stand-in for the app's backend, which cannot be had: the in-memory state of the server.
 * It is seeded at each start from seed.json on the class path (catalogue, banners, words, posts,
 * messages, users with their orders and cash records) and changed only by the calls. The JSON
 * builders here give the shapes of the app's model classes (com.zalvaro.tbk.model.response).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

final class Store {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final class Category {
        String code, name, tbkCat, fatherCode;
        final List<String> hots = new ArrayList<>();
        final List<Category> children = new ArrayList<>();
    }

    static final class Shop {
        String sellerId, title, type, provcity;
    }

    static final class Goods {
        long id;
        String title, catCode, tpwd;
        Shop shop;
        BigDecimal price, rate;
        long coupon, volume;
        int images;
    }

    /** A themed list (redirect) or a favourites group: its goods. */
    static final class Group {
        String id;
        final List<Long> items = new ArrayList<>();
    }

    static final class Activity {
        String id, url, appUrl;
    }

    /** An expert post (daren) or a promo album (publicity). */
    static final class Post {
        int recordId, images, shareCnt;
        long item;
        String cat, nick, nickDesc, content, comment;
        boolean album;
        LocalDateTime time;
    }

    /** A notice (owner -1), a service message for all (owner 0) or for one user. */
    static final class Message {
        long recordId, owner;
        String title, content, actiType, redictUrl, isAlive;
        LocalDateTime time;
    }

    static final class Order {
        long id, owner, item;
        int status;
        String tradeId;
        BigDecimal pay, fee;
        LocalDateTime created, earned;
    }

    static final class CashRecord {
        BigDecimal num;
        int addOrSub;
        String change, applyDes;
        LocalDateTime time;
    }

    /** One goods in a user's collections or viewing records. */
    static final class Entry {
        long recordId, item;
        LocalDateTime time;
    }

    static final class Code {
        String code;
        LocalDateTime expires;
    }

    static final class User {
        long id;
        Long inviterId;
        String mobile, nickname = "", inviteCode, gender = "0", pics;
        String wechatNick = "", openid = "", alipayName = "", alipayNo = "";
        BigDecimal balance = BigDecimal.ZERO;
        LocalDateTime regDt, activeDt;
        LocalDate vipUntil;
        int vipReceived;
        boolean tbkAuth;
        String authState;
        int fansPush, incomePush;
        final List<Entry> collections = new ArrayList<>();
        final List<Entry> records = new ArrayList<>();
        final List<CashRecord> cash = new ArrayList<>();
        final Set<Long> readMessages = new HashSet<>();
        String alipayPendingName, alipayPendingNo;
        Code alipayCode;

        boolean isVip() {
            return vipUntil != null && !vipUntil.isBefore(LocalDate.now());
        }
    }

    final String base;
    final Random random = new Random();
    final LocalDateTime started = LocalDateTime.now();

    JsonObject config, latestVersion, vipSetts, official;
    BigDecimal shareNormal, shareVip, withdrawMin, withdrawMax, marksPrice;
    int codeMinutes, pageSize, postPageSize, invateUnit, vipMaxMonths, couponStartDays, couponEndDays;
    final Map<String, String> pages = new LinkedHashMap<>();

    final List<Category> fathers = new ArrayList<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<Long, Goods> goods = new LinkedHashMap<>();
    final Map<String, Group> redirects = new LinkedHashMap<>();
    final Map<String, Group> favorites = new LinkedHashMap<>();
    final Map<String, Activity> activities = new LinkedHashMap<>();
    final Map<String, JsonArray> banners = new HashMap<>();
    JsonObject floatAd, popup;
    final List<String> hotWords = new ArrayList<>();
    final List<String> suggestWords = new ArrayList<>();
    JsonArray posters;
    final List<Category> darenCats = new ArrayList<>();
    final List<Category> pubCats = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Code> loginCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    long nextUserId = 20001, nextRecordId = 1, nextMessageId = 1001;

    Store(String base) {
        this.base = base;
        JsonObject seed = readSeed();
        loadRules(seed);
        loadCatalogue(seed);
        loadContent(seed);
        loadUsers(seed);
    }

    private JsonObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String text = out.toString(StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    private void loadRules(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        latestVersion = seed.getAsJsonObject("latestVersion");
        JsonObject rules = seed.getAsJsonObject("rules");
        shareNormal = new BigDecimal(rules.get("profitShareNormal").getAsString());
        shareVip = new BigDecimal(rules.get("profitShareVip").getAsString());
        withdrawMin = new BigDecimal(rules.get("withdrawMin").getAsString());
        withdrawMax = new BigDecimal(rules.get("withdrawMax").getAsString());
        codeMinutes = rules.get("codeValidMinutes").getAsInt();
        pageSize = rules.get("pageSize").getAsInt();
        postPageSize = rules.get("postPageSize").getAsInt();
        JsonObject vip = seed.getAsJsonObject("vip");
        vipSetts = vip.getAsJsonObject("setts");
        marksPrice = new BigDecimal(vip.getAsJsonObject("marks").get("price").getAsString());
        invateUnit = vip.getAsJsonObject("marks").get("invateUnit").getAsInt();
        vipMaxMonths = vip.get("maxMonths").getAsInt();
        official = seed.getAsJsonObject("official");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private void loadCatalogue(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("fathers")) {
            JsonObject o = e.getAsJsonObject();
            Category father = category(o, null);
            for (JsonElement h : o.getAsJsonArray("hots")) {
                father.hots.add(h.getAsString());
            }
            for (JsonElement c : o.getAsJsonArray("children")) {
                father.children.add(category(c.getAsJsonObject(), father.code));
            }
            fathers.add(father);
        }
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject o = e.getAsJsonObject();
            Shop shop = new Shop();
            shop.sellerId = o.get("seller_id").getAsString();
            shop.title = o.get("shop_title").getAsString();
            shop.type = o.get("shop_type").getAsString();
            shop.provcity = o.get("provcity").getAsString();
            shops.put(shop.sellerId, shop);
        }
        JsonObject couponDays = seed.getAsJsonObject("couponDays");
        couponStartDays = couponDays.get("startDaysAgo").getAsInt();
        couponEndDays = couponDays.get("endDaysLeft").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("item_id").getAsLong();
            g.title = o.get("title").getAsString();
            g.catCode = o.get("cat").getAsString();
            g.shop = shops.get(o.get("shop").getAsString());
            g.price = new BigDecimal(o.get("price").getAsString());
            g.coupon = o.get("coupon").getAsLong();
            g.volume = o.get("volume").getAsLong();
            g.rate = new BigDecimal(o.get("rate").getAsString());
            g.images = o.get("images").getAsInt();
            g.tpwd = password(g.id);
            goods.put(g.id, g);
        }
        readGroups(seed.getAsJsonArray("redirects"), redirects);
        readGroups(seed.getAsJsonArray("favorites"), favorites);
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject o = e.getAsJsonObject();
            Activity a = new Activity();
            a.id = o.get("id").getAsString();
            a.url = o.get("url").getAsString();
            a.appUrl = o.get("appUrl").getAsString();
            activities.put(a.id, a);
        }
    }

    private Category category(JsonObject o, String fatherCode) {
        Category c = new Category();
        c.code = o.get("cat_code").getAsString();
        c.name = o.get("cat_name").getAsString();
        c.tbkCat = o.has("tbk_cat") ? o.get("tbk_cat").getAsString() : "";
        c.fatherCode = fatherCode;
        categories.put(c.code, c);
        return c;
    }

    private void readGroups(JsonArray array, Map<String, Group> into) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            Group group = new Group();
            group.id = o.get("id").getAsString();
            for (JsonElement i : o.getAsJsonArray("items")) {
                group.items.add(i.getAsLong());
            }
            into.put(group.id, group);
        }
    }

    private void loadContent(JsonObject seed) {
        JsonObject b = seed.getAsJsonObject("banners");
        for (String slot : new String[]{"wheels", "matrix", "mid", "tiles", "top", "myBanner", "tools"}) {
            banners.put(slot, b.getAsJsonArray(slot));
        }
        floatAd = b.getAsJsonObject("floatAd");
        popup = b.getAsJsonObject("popup");
        seed.getAsJsonArray("hotWords").forEach(e -> hotWords.add(e.getAsString()));
        seed.getAsJsonArray("suggestWords").forEach(e -> suggestWords.add(e.getAsString()));
        posters = seed.getAsJsonArray("posters");
        for (JsonElement e : seed.getAsJsonArray("darenCats")) {
            darenCats.add(category(e.getAsJsonObject(), null));
        }
        for (JsonElement e : seed.getAsJsonArray("pubCats")) {
            pubCats.add(category(e.getAsJsonObject(), null));
        }
        readPosts(seed.getAsJsonArray("darenPosts"), false);
        readPosts(seed.getAsJsonArray("pubPosts"), true);
        int k = 0;
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            messages.add(message(e.getAsJsonObject(), -1, k++));
        }
        for (JsonElement e : seed.getAsJsonArray("serviceMessages")) {
            JsonObject o = e.getAsJsonObject();
            messages.add(message(o, o.get("owner").getAsLong(), k++));
        }
    }

    private void readPosts(JsonArray array, boolean album) {
        int k = 0;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.recordId = o.get("recordId").getAsInt();
            p.cat = o.get("cat").getAsString();
            p.nick = o.get("nick").getAsString();
            p.nickDesc = o.get("nick_desc").getAsString();
            p.item = o.get("item").getAsLong();
            p.images = o.has("images") ? o.get("images").getAsInt() : 0;
            p.shareCnt = o.get("share_cnt").getAsInt();
            p.content = o.get("content").getAsString();
            p.comment = o.get("comment").getAsString();
            p.album = album;
            p.time = at(o.get("daysAgo").getAsInt(), k++);
            posts.add(p);
        }
    }

    private Message message(JsonObject o, long owner, int k) {
        Message m = new Message();
        m.recordId = o.get("recordId").getAsLong();
        m.owner = owner;
        m.title = o.get("title").getAsString();
        m.content = o.get("content").getAsString();
        m.actiType = o.get("acti_type").getAsString();
        m.redictUrl = o.get("redict_url").getAsString();
        m.isAlive = o.has("is_alive") ? o.get("is_alive").getAsString() : "0";
        m.time = at(o.get("daysAgo").getAsInt(), k);
        return m;
    }

    private void loadUsers(JsonObject seed) {
        int k = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong();
            u.mobile = o.get("mobile").getAsString();
            u.nickname = o.get("nickname").getAsString();
            u.inviteCode = o.get("inviteCode").getAsString();
            u.gender = o.get("gender").getAsString();
            u.balance = new BigDecimal(o.get("balance").getAsString());
            u.inviterId = o.has("inviterId") ? o.get("inviterId").getAsLong() : null;
            u.wechatNick = o.get("wechatNick").getAsString();
            u.openid = o.has("openid") ? o.get("openid").getAsString() : "";
            int vipDays = o.get("vipDaysLeft").getAsInt();
            u.vipUntil = vipDays > 0 ? LocalDate.now().plusDays(vipDays) : null;
            u.tbkAuth = o.get("tbkAuth").getAsBoolean();
            u.regDt = at(o.get("regDaysAgo").getAsInt(), k);
            u.activeDt = at(o.get("activeDaysAgo").getAsInt(), k++);
            u.pics = base + "img/avatar/" + u.id + ".png";
            users.put(u.id, u);
        }
        k = 0;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.id = k + 1;
            order.owner = o.get("owner").getAsLong();
            order.tradeId = o.get("trade_parent_id").getAsString();
            order.item = o.get("item").getAsLong();
            order.status = o.get("status").getAsInt();
            order.pay = new BigDecimal(o.get("pay").getAsString());
            order.fee = new BigDecimal(o.get("fee").getAsString());
            order.created = at(o.get("daysAgo").getAsInt(), k);
            order.earned = o.has("earnedDaysAgo") ? at(o.get("earnedDaysAgo").getAsInt(), k) : null;
            orders.add(order);
            k++;
        }
        k = 0;
        for (JsonElement e : seed.getAsJsonArray("cashRecords")) {
            JsonObject o = e.getAsJsonObject();
            CashRecord c = new CashRecord();
            c.num = new BigDecimal(o.get("cash_num").getAsString());
            c.addOrSub = o.get("addOrSub").getAsInt();
            c.change = o.get("change").getAsString();
            c.applyDes = o.get("applyDes").getAsString();
            c.time = at(o.get("daysAgo").getAsInt(), k++);
            users.get(o.get("owner").getAsLong()).cash.add(c);
        }
    }

    /**
     * A seeded moment: daysAgo days before the start, in the morning, spread by k; never later
     * than the start and never before that day.
     */
    LocalDateTime at(int daysAgo, int k) {
        LocalDate day = started.toLocalDate().minusDays(daysAgo);
        LocalDateTime t = day.atTime(9, 0).plusMinutes(17L * k % 600);
        if (t.isAfter(started)) {
            t = started.minusMinutes(k + 1L);
            if (t.toLocalDate().isBefore(day)) {
                t = day.atStartOfDay();
            }
        }
        return t;
    }

    // ------------------------------------------------------------------ users and sessions

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (!u.openid.isEmpty() && u.openid.equals(openid)) {
                return u;
            }
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.activeDt = LocalDateTime.now();
        return token;
    }

    User newUser(String mobile, Long inviterId) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.inviterId = inviterId;
        u.inviteCode = newInviteCode();
        u.pics = base + "img/avatar/" + u.id + ".png";
        u.regDt = LocalDateTime.now();
        u.activeDt = u.regDt;
        users.put(u.id, u);
        if (inviterId != null) {
            addMessage(inviterId, "新粉丝加入", masked(mobile) + " 通过您的邀请码注册，成为您的直属粉丝。", "");
        }
        return u;
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (userByInviteCode(b.toString()) == null) {
                return b.toString();
            }
        }
    }

    /** Makes a fresh 6-digit code and "sends" it: the SMS is a line in the log. */
    Code sendSms(String mobile, String purpose) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = LocalDateTime.now().plusMinutes(codeMinutes);
        lastSms.put(mobile, c.code);
        System.out.println("[backend] SMS to " + mobile + ": 【淘客】您的" + purpose + "验证码是" + c.code
                + "，" + codeMinutes + "分钟内有效。");
        return c;
    }

    /** null when the code is right and fresh, otherwise the reason to refuse it. */
    static String checkCode(Code expected, String given) {
        if (given == null || given.isEmpty()) {
            return "请输入验证码";
        }
        if (expected == null) {
            return "请先获取验证码";
        }
        if (LocalDateTime.now().isAfter(expected.expires)) {
            return "验证码已过期，请重新获取";
        }
        if (!expected.code.equals(given)) {
            return "验证码错误";
        }
        return null;
    }

    List<User> directFans(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users.values()) {
            if (f.inviterId != null && f.inviterId == u.id) {
                list.add(f);
            }
        }
        return list;
    }

    List<User> indirectFans(User u) {
        List<User> list = new ArrayList<>();
        for (User direct : directFans(u)) {
            list.addAll(directFans(direct));
        }
        return list;
    }

    /** Free VIP months earned by inviting and not yet received. */
    int vipUpgrade(User u) {
        int earned = Math.min(6, directFans(u).size() / invateUnit);
        return Math.max(0, earned - u.vipReceived);
    }

    void extendVip(User u, int months) {
        LocalDate from = u.isVip() ? u.vipUntil : LocalDate.now();
        u.vipUntil = from.plusMonths(months);
    }

    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.owner == u.id) {
                list.add(o);
            }
        }
        list.sort((a, b) -> b.created.compareTo(a.created));
        return list;
    }

    void addMessage(long owner, String title, String content, String redictUrl) {
        Message m = new Message();
        m.recordId = nextMessageId++;
        m.owner = owner;
        m.title = title;
        m.content = content;
        m.actiType = "2";
        m.redictUrl = redictUrl;
        m.isAlive = "0";
        m.time = LocalDateTime.now();
        messages.add(m);
    }

    /** The notices for everyone (owner -1), newest first. */
    List<Message> notices() {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.owner == -1) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    /** The service messages one user sees (for all, owner 0, and their own), newest first. */
    List<Message> serviceMessages(User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.owner == 0 || m.owner == u.id) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    void addCash(User u, BigDecimal num, int addOrSub, String change, String applyDes) {
        CashRecord c = new CashRecord();
        c.num = num;
        c.addOrSub = addOrSub;
        c.change = change;
        c.applyDes = applyDes;
        c.time = LocalDateTime.now();
        u.cash.add(c);
    }

    static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String shownName(User u) {
        return u.nickname.isEmpty() ? masked(u.mobile) : u.nickname;
    }

    // ------------------------------------------------------------------ goods

    Goods findGoods(String itemId) {
        try {
            return goods.get(Long.parseLong(itemId.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    Category fatherOf(Goods g) {
        Category child = categories.get(g.catCode);
        return child == null || child.fatherCode == null ? child : categories.get(child.fatherCode);
    }

    static BigDecimal finalPrice(Goods g) {
        return g.price.subtract(BigDecimal.valueOf(g.coupon)).max(BigDecimal.ZERO);
    }

    /** The whole commission on one sale, before the user's share. */
    static BigDecimal commission(Goods g) {
        return finalPrice(g).multiply(g.rate).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP);
    }

    /** A per-item Taobao-style password: ￥ + 11 letters and digits + ￥, the same at each start. */
    static String password(long itemId) {
        String letters = "ABCDEFGHIJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        Random r = new Random(itemId * 31 + 7);
        StringBuilder b = new StringBuilder("￥");
        for (int i = 0; i < 11; i++) {
            b.append(letters.charAt(r.nextInt(letters.length())));
        }
        return b.append("￥").toString();
    }

    String goodsImage(Goods g, int n) {
        return base + "img/goods/" + g.id + "_" + n + ".png";
    }

    /** Material: the goods as the app's model class has it, with the profits of this user. */
    JsonObject material(Goods g, User u) {
        JsonObject m = new JsonObject();
        m.addProperty("item_id", g.id);
        m.addProperty("title", g.title);
        m.addProperty("pict_url", goodsImage(g, 1));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= g.images; i++) {
            images.add(goodsImage(g, i));
        }
        m.add("smallImages", images);
        m.addProperty("shop_title", g.shop.title);
        m.addProperty("provcity", g.shop.provcity);
        m.addProperty("user_type", "B".equals(g.shop.type) ? 1L : 0L);
        m.addProperty("volume", g.volume);
        m.addProperty("zk_final_price", money(g.price));
        m.addProperty("coupon_final_price", money(finalPrice(g)));
        m.addProperty("coupon_amount", g.coupon);
        if (g.coupon > 0) {
            LocalDate today = started.toLocalDate();
            m.addProperty("coupon_start_time", today.minusDays(couponStartDays).format(DATE));
            m.addProperty("coupon_end_time", today.plusDays(couponEndDays).format(DATE));
        }
        boolean vip = u != null && u.isVip();
        BigDecimal own = commission(g).multiply(vip ? shareVip : shareNormal);
        m.addProperty("presale_profit", money(own));
        m.addProperty("buy_profit", money(own.add(BigDecimal.valueOf(g.coupon))));
        m.addProperty("vip_profit", vip ? "" : money(commission(g).multiply(shareVip)));
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_title", g.shop.title);
        shop.addProperty("shop_type", g.shop.type);
        shop.addProperty("pict_url", base + "img/shop/" + g.shop.sellerId + ".png");
        m.add("tbkShop", shop);
        return m;
    }

    static JsonObject itemCat(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("cat_code", c.code);
        o.addProperty("cat_name", c.name);
        o.addProperty("cat_img", "");
        o.addProperty("tbk_cat", c.tbkCat);
        return o;
    }

    JsonObject itemCatWithImage(Category c) {
        JsonObject o = itemCat(c);
        o.addProperty("cat_img", base + "img/cat/" + c.code + ".png");
        return o;
    }

    // ------------------------------------------------------------------ paging

    /** The page asked for: a missing or unreadable value is the first page. */
    static int page(String value) {
        if (value == null) {
            return 1;
        }
        try {
            return Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * A cursor page {pageIndex, record}: pageIndex is the page to ask for next, and 0 once a
     * request reaches past the end (that answer has no records). Page "0" is past the end.
     */
    static <T> JsonObject cursorPage(List<T> all, String pageParam, int size, Function<T, JsonElement> f) {
        int p = page(pageParam);
        JsonObject data = new JsonObject();
        JsonArray record = new JsonArray();
        int from = (p - 1) * size;
        if (p == 0 || from >= all.size()) {
            data.addProperty("pageIndex", 0);
        } else {
            for (T t : all.subList(from, Math.min(all.size(), from + size))) {
                record.add(f.apply(t));
            }
            data.addProperty("pageIndex", p + 1);
        }
        data.add("record", record);
        return data;
    }

    /**
     * A goods page {isDefault, record}: isDefault "true" on the last page; a page past the end has
     * no data at all (null).
     */
    JsonElement materialPage(List<Goods> all, String pageNo, User u) {
        int p = Math.max(1, page(pageNo));
        int from = (p - 1) * pageSize;
        if (from > 0 && from >= all.size()) {
            return JsonNull.INSTANCE;
        }
        int to = Math.min(all.size(), from + pageSize);
        JsonObject data = new JsonObject();
        data.addProperty("isDefault", to >= all.size() ? "true" : "false");
        JsonArray record = new JsonArray();
        for (Goods g : all.subList(from, to)) {
            record.add(material(g, u));
        }
        data.add("record", record);
        return data;
    }

    static void sortGoods(List<Goods> list, String sort) {
        if (sort == null) {
            return;
        }
        switch (sort) {
            case "price_asc":
                list.sort((a, b) -> finalPrice(a).compareTo(finalPrice(b)));
                break;
            case "price_des":
                list.sort((a, b) -> finalPrice(b).compareTo(finalPrice(a)));
                break;
            case "total_sales_asc":
                list.sort((a, b) -> Long.compare(a.volume, b.volume));
                break;
            case "total_sales_des":
                list.sort((a, b) -> Long.compare(b.volume, a.volume));
                break;
            default:
                break;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
