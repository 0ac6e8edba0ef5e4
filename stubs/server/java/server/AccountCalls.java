/*
 * The stand-in for the app's backend, which cannot be had: the account calls under /app
 * (start-up config, the mobile and WeChat login and register flows with SMS codes and tokens,
 * invite links, the user's profile, fans, push settings and messages).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

final class AccountCalls {

    private final Store store;

    AccountCalls(Store store) {
        this.store = store;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/app/startup", new BackendServer.Route(false, this::startup));
        routes.put("/app/loginMobileSend", new BackendServer.Route(false, this::loginMobileSend));
        routes.put("/app/loginMobile", new BackendServer.Route(false, this::loginMobile));
        routes.put("/app/loginMobileRegister", new BackendServer.Route(false, this::loginMobileRegister));
        routes.put("/app/loginWehatSend", new BackendServer.Route(false, this::loginWechatSend));
        routes.put("/app/loginWechatAuth", new BackendServer.Route(false, this::loginWechatAuth));
        routes.put("/app/loginWechatRegister", new BackendServer.Route(false, this::loginWechatRegister));
        routes.put("/app/loginSearchInviate", new BackendServer.Route(false, this::searchInviate));
        routes.put("/app/baseInfo", new BackendServer.Route(true, this::baseInfo));
        routes.put("/app/userNickUpt", new BackendServer.Route(true, this::userNick));
        routes.put("/app/userSexUpt", new BackendServer.Route(true, this::userSex));
        routes.put("/app/bindWechat", new BackendServer.Route(true, this::bindWechat));
        routes.put("/app/bindWechatNick", new BackendServer.Route(true, this::bindWechatNick));
        routes.put("/app/inviteInfo", new BackendServer.Route(true, this::inviteInfo));
        routes.put("/app/posterMap", new BackendServer.Route(true, this::posterMap));
        routes.put("/app/fansDirect", new BackendServer.Route(true, c -> fans(c, store.directFans(c.user))));
        routes.put("/app/fansIndirect", new BackendServer.Route(true, c -> fans(c, store.indirectFans(c.user))));
        routes.put("/app/fansSearch", new BackendServer.Route(true, this::fansSearch));
        routes.put("/app/fansDetail", new BackendServer.Route(true, this::fansDetail));
        routes.put("/app/pushs", new BackendServer.Route(true, this::pushs));
        routes.put("/app/pushSave", new BackendServer.Route(true, this::pushSave));
        routes.put("/app/pushMessages", new BackendServer.Route(true, this::pushMessages));
        routes.put("/app/pushMessage", new BackendServer.Route(true, this::pushMessage));
        routes.put("/app/pushActivitys", new BackendServer.Route(false, this::pushActivities));
    }

    // ------------------------------------------------------------------ start-up

    /**
     * StartInfo with the latest version's notes (the home screen reads them at every start); the
     * update address only goes to an app older than the latest.
     */
    private JsonObject startup(BackendServer.Call c) {
        JsonObject info = store.config.deepCopy();
        String latest = store.latestVersion.get("version").getAsString();
        if (c.appVersion.isEmpty() || older(c.appVersion, latest)) {
            info.addProperty("updateUrl", store.latestVersion.get("updateUrl").getAsString());
        }
        JsonObject version = new JsonObject();
        version.addProperty("desc", store.latestVersion.get("desc").getAsString());
        info.add("version", version);
        return ok(info);
    }

    private static boolean older(String have, String latest) {
        String[] a = have.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ login and register

    private static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /**
     * Sends the login code. A number nobody has registered gets code 1 (the app offers to
     * register), unless the call carries inviateId: then it is the register flow's code.
     */
    private JsonObject loginMobileSend(BackendServer.Call c) {
        String mobile = c.get("mobile");
        if (!validMobile(mobile)) {
            return fail(2, "请输入正确的手机号");
        }
        Store.User user = store.userByMobile(mobile);
        if (user == null && !c.has("inviateId")) {
            return fail(1, "手机号未注册");
        }
        store.loginCodes.put(mobile, store.sendSms(mobile, user == null ? "注册" : "登录"));
        return ok("验证码已发送", null);
    }

    private JsonObject loginMobile(BackendServer.Call c) {
        String mobile = c.get("mobile");
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            return fail(2, "手机号未注册");
        }
        String refused = Store.checkCode(store.loginCodes.get(mobile), c.get("code"));
        if (refused != null) {
            return fail(1, refused);
        }
        store.loginCodes.remove(mobile);
        return ok("登录成功", store.newToken(user));
    }

    /**
     * The inviter of a new user: the invite id sent, else the register channel's default.
     * 0 = none, -1 = an invite id that belongs to nobody.
     */
    private long inviterFor(String inviateId) {
        String id = inviateId;
        if (id.isEmpty() || "null".equals(id)) {
            JsonElement channel = store.config.getAsJsonObject("registerChannel").get("data");
            id = channel == null || channel.isJsonNull() ? "" : channel.getAsString();
        }
        if (id.isEmpty() || "null".equals(id)) {
            return 0;
        }
        try {
            long value = Long.parseLong(id);
            return store.users.containsKey(value) ? value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Registers the number with the code, linked to the inviter; a known number just logs in. */
    private JsonObject loginMobileRegister(BackendServer.Call c) {
        String mobile = c.get("mobile");
        if (!validMobile(mobile)) {
            return fail(2, "请输入正确的手机号");
        }
        String refused = Store.checkCode(store.loginCodes.get(mobile), c.get("code"));
        if (refused != null) {
            return fail(1, refused);
        }
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            long inviter = inviterFor(c.get("inviateId"));
            if (inviter < 0) {
                return fail(2, "邀请人不存在");
            }
            user = store.newUser(mobile, inviter == 0 ? null : inviter);
        }
        store.loginCodes.remove(mobile);
        return ok("注册成功", store.newToken(user));
    }

    /** Sends the code that binds a phone to a new WeChat user (code 1: taken by another WeChat). */
    private JsonObject loginWechatSend(BackendServer.Call c) {
        String mobile = c.get("mobile");
        String openid = c.get("openid");
        if (!validMobile(mobile)) {
            return fail(2, "请输入正确的手机号");
        }
        if (openid.isEmpty() || "null".equals(openid)) {
            return fail(2, "微信授权已失效，请重新授权");
        }
        Store.User owner = store.userByMobile(mobile);
        if (owner != null && !owner.openid.isEmpty() && !owner.openid.equals(openid)) {
            return fail(1, "该手机号已绑定其他微信");
        }
        store.loginCodes.put(mobile, store.sendSms(mobile, "绑定手机"));
        return ok("验证码已发送", null);
    }

    /** A known openid logs in (token); an unknown one gets code 1 with the openid to bind. */
    private JsonObject loginWechatAuth(BackendServer.Call c) {
        String openid = c.get("openid");
        if (openid.isEmpty() || "null".equals(openid)) {
            return fail(2, "微信授权失败，请重试");
        }
        Store.User user = store.userByOpenid(openid);
        if (user == null) {
            return BackendServer.result(1, "请绑定手机号", new JsonPrimitive(openid));
        }
        return ok("登录成功", store.newToken(user));
    }

    private JsonObject loginWechatRegister(BackendServer.Call c) {
        String mobile = c.get("mobile");
        String openid = c.get("openid");
        if (!validMobile(mobile)) {
            return fail(2, "请输入正确的手机号");
        }
        if (openid.isEmpty() || "null".equals(openid)) {
            return fail(2, "微信授权已失效，请重新授权");
        }
        String refused = Store.checkCode(store.loginCodes.get(mobile), c.get("code"));
        if (refused != null) {
            return fail(1, refused);
        }
        Store.User bound = store.userByOpenid(openid);
        Store.User user = store.userByMobile(mobile);
        if (bound != null && bound != user) {
            return fail(2, "该微信已绑定其他手机号");
        }
        if (user != null && !user.openid.isEmpty() && !user.openid.equals(openid)) {
            return fail(2, "该手机号已绑定其他微信");
        }
        if (user == null) {
            long inviter = inviterFor(c.get("inviateId"));
            if (inviter < 0) {
                return fail(2, "邀请人不存在");
            }
            user = store.newUser(mobile, inviter == 0 ? null : inviter);
        }
        user.openid = openid;
        store.loginCodes.remove(mobile);
        return ok("登录成功", store.newToken(user));
    }

    /** SearchInviate: the inviter with this invite code (or mobile). */
    private JsonObject searchInviate(BackendServer.Call c) {
        String q = c.get("q");
        Store.User inviter = store.userByInviteCode(q);
        if (inviter == null) {
            inviter = store.userByMobile(q);
        }
        if (inviter == null) {
            return fail(1, "邀请码无效，请重新输入");
        }
        JsonObject data = new JsonObject();
        data.addProperty("inviateId", inviter.id);
        data.addProperty("nick", Store.shownName(inviter));
        data.addProperty("pict_url", inviter.pics);
        return ok(data);
    }

    // ------------------------------------------------------------------ profile

    /** BaseInfo of the caller. */
    private JsonObject baseInfo(BackendServer.Call c) {
        Store.User u = c.user;
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.id);
        data.addProperty("nickname", u.nickname);
        data.addProperty("mobile", u.mobile);
        data.addProperty("gender", u.gender);
        data.addProperty("pics", u.pics);
        data.addProperty("inviateCode", u.inviteCode);
        data.addProperty("isVip", u.isVip() ? 1 : 0);
        data.addProperty("vipInvalidDt", u.isVip() ? u.vipUntil.format(Store.DATE) : "");
        data.addProperty("alipayNo", u.alipayNo);
        data.addProperty("alipayName", u.alipayName);
        data.addProperty("wechatBind", u.openid.isEmpty() ? "0" : "1");
        data.addProperty("wechatNick", u.wechatNick);
        data.addProperty("balance", Store.money(u.balance));
        data.addProperty("total_settle_fee", Store.money(MoneyCalls.settledTotal(store, u)));
        data.addProperty("inviate_num", String.valueOf(store.directFans(u).size()));
        data.addProperty("tbk_auth_url", u.tbkAuth ? "" : GoodsCalls.authUrl(store, u));
        data.addProperty("vip_upgrade", store.vipUpgrade(u));
        return ok(data);
    }

    private JsonObject userNick(BackendServer.Call c) {
        String nick = c.get("nick");
        if (nick.isEmpty()) {
            return fail(1, "请输入昵称");
        }
        if (nick.length() > 20) {
            return fail(1, "昵称不能超过20个字");
        }
        c.user.nickname = nick;
        return ok("昵称已修改", null);
    }

    private JsonObject userSex(BackendServer.Call c) {
        String sex = c.get("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return fail(1, "请选择性别");
        }
        c.user.gender = sex;
        return ok("性别已修改", null);
    }

    private JsonObject bindWechat(BackendServer.Call c) {
        String openid = c.get("openid");
        if (openid.isEmpty() || "null".equals(openid)) {
            return fail(2, "微信授权失败，请重试");
        }
        Store.User bound = store.userByOpenid(openid);
        if (bound != null && bound != c.user) {
            return fail(1, "该微信已绑定其他账号");
        }
        c.user.openid = openid;
        return ok("微信绑定成功", null);
    }

    private JsonObject bindWechatNick(BackendServer.Call c) {
        String nick = c.get("wechatNick");
        if (nick.isEmpty()) {
            return fail(1, "请输入微信号");
        }
        c.user.wechatNick = nick;
        return ok("微信号已保存", null);
    }

    // ------------------------------------------------------------------ invites and fans

    private static JsonElement invite(String wechatNick, String name, String headUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("wechatNick", wechatNick);
        o.addProperty("nichName", name);
        o.addProperty("head_url", headUrl);
        return o;
    }

    /**
     * InviteInfo: invite = the inviter; customer = the nearest VIP up the invite chain who has
     * set a WeChat id (none: null); official = the official service account.
     */
    private JsonObject inviteInfo(BackendServer.Call c) {
        JsonObject data = new JsonObject();
        Store.User inviter = c.user.inviterId == null ? null : store.users.get(c.user.inviterId);
        data.add("invite", inviter == null ? JsonNull.INSTANCE
                : invite(inviter.wechatNick, Store.shownName(inviter), inviter.pics));
        Store.User up = inviter;
        while (up != null && !(up.isVip() && !up.wechatNick.isEmpty())) {
            up = up.inviterId == null ? null : store.users.get(up.inviterId);
        }
        data.add("customer", up == null ? JsonNull.INSTANCE : invite(up.wechatNick, Store.shownName(up), up.pics));
        data.add("official", store.official.deepCopy());
        return ok(data);
    }

    /** PosterMap: the caller's invite link and the poster backgrounds. */
    private JsonObject posterMap(BackendServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("share_url", store.base + "h5/invite.html?code=" + c.user.inviteCode);
        data.add("share_imgs", store.posters.deepCopy());
        return ok(data);
    }

    private JsonObject fan(Store.User f) {
        JsonObject o = new JsonObject();
        o.addProperty("fanId", f.id);
        o.addProperty("nickName", Store.shownName(f));
        o.addProperty("pics", f.pics);
        o.addProperty("inviatedNum", String.valueOf(store.directFans(f).size()));
        o.addProperty("level", f.isVip() ? 1 : 0);
        o.addProperty("regDt", f.regDt.format(Store.DATE));
        o.addProperty("activeDt", f.activeDt.format(Store.MINUTE));
        return o;
    }

    /** Sort: reg_dt_des (also the default), active_dt_des, inviated_num_des. */
    private void sortFans(List<Store.User> list, String sort) {
        switch (sort) {
            case "active_dt_des":
                list.sort((a, b) -> b.activeDt.compareTo(a.activeDt));
                break;
            case "inviated_num_des":
                list.sort(Comparator.comparingInt((Store.User f) -> store.directFans(f).size()).reversed()
                        .thenComparing((a, b) -> b.regDt.compareTo(a.regDt)));
                break;
            default:
                list.sort((a, b) -> b.regDt.compareTo(a.regDt));
                break;
        }
    }

    private JsonObject fans(BackendServer.Call c, List<Store.User> fans) {
        sortFans(fans, c.get("sort"));
        return ok(Store.cursorPage(fans, c.params.get("pageIndex"), store.pageSize, this::fan));
    }

    /** Direct and indirect fans whose number or nickname holds q (all of them for an empty q). */
    private JsonObject fansSearch(BackendServer.Call c) {
        String q = c.get("q").toLowerCase();
        List<Store.User> found = new ArrayList<>();
        List<Store.User> all = store.directFans(c.user);
        all.addAll(store.indirectFans(c.user));
        for (Store.User f : all) {
            if (q.isEmpty() || f.mobile.contains(q) || f.nickname.toLowerCase().contains(q)) {
                found.add(f);
            }
        }
        sortFans(found, c.get("sort"));
        return ok(Store.cursorPage(found, c.params.get("pageIndex"), store.pageSize, this::fan));
    }

    private JsonObject fansDetail(BackendServer.Call c) {
        Store.User fan = null;
        try {
            fan = store.users.get(Long.parseLong(c.get("fanId")));
        } catch (NumberFormatException e) {
            // an unreadable id is no fan
        }
        if (fan == null || !(store.directFans(c.user).contains(fan) || store.indirectFans(c.user).contains(fan))) {
            return fail(1, "粉丝不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("fanId", fan.id);
        data.addProperty("nickname", Store.shownName(fan));
        data.addProperty("pics", fan.pics);
        data.addProperty("inviateCode", fan.inviteCode);
        data.addProperty("wechatNo", fan.wechatNick);
        data.addProperty("level", fan.isVip() ? 1 : 0);
        data.addProperty("isVip", fan.isVip() ? 1 : 0);
        data.addProperty("fansNum", String.valueOf(store.directFans(fan).size()));
        data.addProperty("yMIncome", MoneyCalls.lastMonthIncome(store, fan));
        data.addProperty("incomes", Store.money(MoneyCalls.totalIncome(store, fan)));
        data.addProperty("regDt", fan.regDt.format(Store.DATE));
        return ok(data);
    }

    // ------------------------------------------------------------------ push settings and messages

    /** Pushs: 0 = receive, 1 = off. */
    private JsonObject pushs(BackendServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("fans_push", c.user.fansPush);
        data.addProperty("income_push", c.user.incomePush);
        data.addProperty("push_switch", c.user.fansPush == 0 || c.user.incomePush == 0 ? "0" : "1");
        return ok(data);
    }

    private JsonObject pushSave(BackendServer.Call c) {
        String fans = c.get("fans_push");
        String income = c.get("income_push");
        if (!fans.matches("[01]") || !income.matches("[01]")) {
            return fail(1, "推送设置有误");
        }
        c.user.fansPush = Integer.parseInt(fans);
        c.user.incomePush = Integer.parseInt(income);
        return ok("设置已保存", null);
    }

    private JsonObject actiMess(Store.Message m, boolean read) {
        JsonObject o = new JsonObject();
        o.addProperty("recordId", m.recordId);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("acti_type", m.actiType);
        o.addProperty("pict_url", store.base + "img/notice/" + m.recordId + ".png");
        o.addProperty("small_img", store.base + "img/notice/" + m.recordId + "_s.png");
        o.addProperty("redict_url", m.redictUrl);
        o.addProperty("is_alive", m.isAlive);
        o.addProperty("cre_dt", m.time.format(Store.DATE_TIME));
        o.addProperty("isRead", read);
        return o;
    }

    /** The caller's service messages, newest first; the page listed counts as read. */
    private JsonObject pushMessages(BackendServer.Call c) {
        List<Store.Message> list = store.serviceMessages(c.user);
        JsonObject data = Store.cursorPage(list, c.params.get("pageIndex"), store.pageSize,
                m -> actiMess(m, c.user.readMessages.contains(m.recordId)));
        for (JsonElement e : data.getAsJsonArray("record")) {
            c.user.readMessages.add(e.getAsJsonObject().get("recordId").getAsLong());
        }
        return ok(data);
    }

    /** The newest service message of the caller, with whether they have read it. */
    private JsonObject pushMessage(BackendServer.Call c) {
        List<Store.Message> list = store.serviceMessages(c.user);
        if (list.isEmpty()) {
            return ok(JsonNull.INSTANCE);
        }
        Store.Message newest = list.get(0);
        return ok(actiMess(newest, c.user.readMessages.contains(newest.recordId)));
    }

    private JsonObject pushActivities(BackendServer.Call c) {
        return ok(Store.cursorPage(store.notices(), c.params.get("pageIndex"), store.pageSize,
                m -> actiMess(m, c.user != null && c.user.readMessages.contains(m.recordId))));
    }
}
