/*
 * The stand-in for the app's backend, which cannot be had: the money calls under /app (earnings
 * worked out from the user's orders, orders and their search, the Alipay binding with its own SMS
 * code, withdrawals from the balance into cash records, and VIP: settings, marks, free months
 * received and months bought with the balance).
 */
package server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

final class MoneyCalls {

    private final Store store;

    MoneyCalls(Store store) {
        this.store = store;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/app/cashDetail", new BackendServer.Route(true, this::cashDetail));
        routes.put("/app/cashRecords", new BackendServer.Route(true, this::cashRecords));
        routes.put("/app/cashDrawal", new BackendServer.Route(true, this::cashDrawal));
        routes.put("/app/bindAlipaySendMsg", new BackendServer.Route(true, this::alipaySendCode));
        routes.put("/app/bindAlipayConfim", new BackendServer.Route(true, this::alipayConfirm));
        routes.put("/app/orders", new BackendServer.Route(true, this::orders));
        routes.put("/app/orderSearch", new BackendServer.Route(true, this::orderSearch));
        routes.put("/app/vipSetts", new BackendServer.Route(false, c -> ok(store.vipSetts.deepCopy())));
        routes.put("/app/vipMarks", new BackendServer.Route(true, this::vipMarks));
        routes.put("/app/vipReceive", new BackendServer.Route(true, this::vipReceive));
        routes.put("/app/vipExchange", new BackendServer.Route(true, this::vipExchange));
    }

    // ------------------------------------------------------------------ earnings

    private static boolean within(LocalDateTime t, LocalDate from, LocalDate to) {
        return t != null && !t.toLocalDate().isBefore(from) && !t.toLocalDate().isAfter(to);
    }

    /**
     * Cash of a period: pay = orders paid in it (count), income = their estimated commission,
     * settle = commission settled in it. Invalid orders (status 13) count for nothing.
     */
    private static JsonObject cash(List<Store.Order> orders, LocalDate from, LocalDate to) {
        int pay = 0;
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal settle = BigDecimal.ZERO;
        for (Store.Order o : orders) {
            if (o.status == 13) {
                continue;
            }
            if (within(o.created, from, to)) {
                pay++;
                income = income.add(o.fee);
            }
            if (o.status == 3 && within(o.earned, from, to)) {
                settle = settle.add(o.fee);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("income", Store.money(income));
        c.addProperty("pay", String.valueOf(pay));
        c.addProperty("settle", Store.money(settle));
        return c;
    }

    private JsonObject cashDetail(BackendServer.Call c) {
        List<Store.Order> orders = store.ordersOf(c.user);
        LocalDate today = LocalDate.now();
        LocalDate monthStart = today.withDayOfMonth(1);
        LocalDate lastMonthStart = monthStart.minusMonths(1);
        JsonObject data = new JsonObject();
        data.add("td_cash", cash(orders, today, today));
        data.add("yd_cash", cash(orders, today.minusDays(1), today.minusDays(1)));
        data.add("tm_cash", cash(orders, monthStart, today));
        data.add("ym_cash", cash(orders, lastMonthStart, monthStart.minusDays(1)));
        return ok(data);
    }

    static BigDecimal settledTotal(Store store, Store.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Order o : store.ordersOf(u)) {
            if (o.status == 3) {
                sum = sum.add(o.fee);
            }
        }
        return sum;
    }

    static BigDecimal totalIncome(Store store, Store.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Order o : store.ordersOf(u)) {
            if (o.status != 13) {
                sum = sum.add(o.fee);
            }
        }
        return sum;
    }

    static String lastMonthIncome(Store store, Store.User u) {
        LocalDate monthStart = LocalDate.now().withDayOfMonth(1);
        return cash(store.ordersOf(u), monthStart.minusMonths(1), monthStart.minusDays(1))
                .get("income").getAsString();
    }

    // ------------------------------------------------------------------ orders

    private JsonObject order(Store.Order o) {
        Store.Goods g = store.goods.get(o.item);
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("tk_status", o.status);
        j.addProperty("alipay_total_price", Store.money(o.pay));
        j.addProperty("trade_parent_id", o.tradeId);
        j.addProperty("item_title", g == null ? "" : g.title);
        j.addProperty("item_img", g == null ? "" : store.goodsImage(g, 1));
        j.addProperty("tk_create_time", o.created.format(Store.DATE_TIME));
        j.addProperty("tk_earning_time", o.earned == null ? "" : o.earned.format(Store.DATE_TIME));
        j.addProperty("relation_fee", Store.money(o.fee));
        j.addProperty("item_id", o.item);
        return j;
    }

    private JsonObject orders(BackendServer.Call c) {
        return ok(Store.cursorPage(store.ordersOf(c.user), c.params.get("pageIndex"), store.pageSize, this::order));
    }

    /** One order of the caller by its number (exact, else the newest that holds q); none: null. */
    private JsonObject orderSearch(BackendServer.Call c) {
        String q = c.get("q");
        if (q.isEmpty()) {
            return fail(1, "请输入搜索信息");
        }
        List<Store.Order> mine = store.ordersOf(c.user);
        for (Store.Order o : mine) {
            if (o.tradeId.equals(q)) {
                return ok(order(o));
            }
        }
        for (Store.Order o : mine) {
            if (o.tradeId.contains(q)) {
                return ok(order(o));
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    // ------------------------------------------------------------------ Alipay and withdrawals

    private JsonObject alipaySendCode(BackendServer.Call c) {
        String name = c.get("alipay_name");
        String no = c.get("alipay_no");
        if (name.isEmpty()) {
            return fail(1, "请输入支付宝实名");
        }
        if (no.isEmpty()) {
            return fail(1, "请输入支付宝账号");
        }
        c.user.alipayPendingName = name;
        c.user.alipayPendingNo = no;
        c.user.alipayCode = store.sendSms(c.user.mobile, "支付宝绑定");
        return ok("验证码已发送至" + Store.masked(c.user.mobile), null);
    }

    private JsonObject alipayConfirm(BackendServer.Call c) {
        String name = c.get("alipay_name");
        String no = c.get("alipay_no");
        String refused = Store.checkCode(c.user.alipayCode, c.get("confim_code"));
        if (refused != null) {
            return fail(1, refused);
        }
        if (!name.equals(c.user.alipayPendingName) || !no.equals(c.user.alipayPendingNo)) {
            return fail(1, "支付宝信息与获取验证码时不一致");
        }
        c.user.alipayName = name;
        c.user.alipayNo = no;
        c.user.alipayCode = null;
        c.user.alipayPendingName = null;
        c.user.alipayPendingNo = null;
        return ok("支付宝绑定成功", null);
    }

    private JsonObject cashRecord(Store.CashRecord r) {
        JsonObject j = new JsonObject();
        j.addProperty("cash_num", Store.money(r.num));
        j.addProperty("addOrSub", r.addOrSub);
        j.addProperty("createDt", r.time.format(Store.DATE_TIME));
        j.addProperty("change", r.change);
        j.addProperty("applyDes", r.applyDes);
        return j;
    }

    private JsonObject cashRecords(BackendServer.Call c) {
        List<Store.CashRecord> list = new ArrayList<>(c.user.cash);
        list.sort((a, b) -> b.time.compareTo(a.time));
        return ok(Store.cursorPage(list, c.params.get("pageIndex"), store.pageSize, this::cashRecord));
    }

    /** Takes the amount from the balance to the bound Alipay account, as a cash record. */
    private JsonObject cashDrawal(BackendServer.Call c) {
        Store.User u = c.user;
        if (u.alipayNo.isEmpty()) {
            return fail(1, "请先绑定支付宝");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.get("cash_num"));
        } catch (NumberFormatException e) {
            return fail(1, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            return fail(1, "请输入正确的提现金额");
        }
        if (amount.compareTo(store.withdrawMin) < 0) {
            return fail(1, "单笔提现金额不能低于" + Store.money(store.withdrawMin) + "元");
        }
        if (amount.compareTo(store.withdrawMax) > 0) {
            return fail(1, "单笔提现金额不能高于" + Store.money(store.withdrawMax) + "元");
        }
        if (amount.compareTo(u.balance) > 0) {
            return fail(1, "提现金额超出可提现余额￥" + Store.money(u.balance));
        }
        u.balance = u.balance.subtract(amount);
        store.addCash(u, amount, 1, "提现", "提现到支付宝(" + u.alipayNo + ")，审核中");
        store.addMessage(u.id, "提现申请已提交", "您申请提现￥" + Store.money(amount) + "到支付宝，预计1-3个工作日到账。", "");
        return ok("提现申请已提交", null);
    }

    // ------------------------------------------------------------------ VIP

    private JsonObject vipMarks(BackendServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("price", Store.money(store.marksPrice));
        data.addProperty("invateUnit", store.invateUnit);
        data.addProperty("invateNum", store.directFans(c.user).size());
        return ok(data);
    }

    private static int count(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Receives free VIP months earned by inviting (BaseInfo vip_upgrade). */
    private JsonObject vipReceive(BackendServer.Call c) {
        Store.User u = c.user;
        int available = store.vipUpgrade(u);
        int months = count(c.get("receive_num"));
        if (available == 0) {
            return fail(1, "当前没有升级机会，快去邀请好友吧！");
        }
        if (months < 1) {
            return fail(1, "请先选择兑换时长");
        }
        if (months > available) {
            return fail(1, "最多可领取" + available + "个月");
        }
        u.vipReceived += months;
        store.extendVip(u, months);
        return ok("成功领取" + months + "个月VIP", u.vipUntil.format(Store.DATE));
    }

    /** Buys VIP months with the balance, as a cash record. */
    private JsonObject vipExchange(BackendServer.Call c) {
        Store.User u = c.user;
        if (!String.valueOf(store.vipSetts.get("settId").getAsInt()).equals(c.get("settId"))) {
            return fail(1, "兑换套餐不存在");
        }
        int months = count(c.get("sett_num"));
        if (months < 1 || months > store.vipMaxMonths) {
            return fail(1, "请选择1到" + store.vipMaxMonths + "个月");
        }
        BigDecimal cost = new BigDecimal(store.vipSetts.get("price").getAsString()).multiply(BigDecimal.valueOf(months));
        if (cost.compareTo(u.balance) > 0) {
            return fail(1, "余额不足：兑换需要￥" + Store.money(cost) + "，当前余额￥" + Store.money(u.balance));
        }
        u.balance = u.balance.subtract(cost);
        store.extendVip(u, months);
        store.addCash(u, cost, 1, "兑换VIP", "兑换" + months + "个月VIP");
        return ok("兑换成功，VIP有效期至" + u.vipUntil.format(Store.DATE), null);
    }
}
