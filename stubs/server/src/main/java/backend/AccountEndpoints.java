// Part of the backend stand-in: the account and money endpoints of the app's ApiService (SMS
// login, user and VIP info, logout and account deletion; recharge packs, orders that stay unpaid
// until a test marks them paid, chapter purchase and unlock, the statements). One-key login
// refuses: there is no carrier here.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Page;
import backend.Catalog.Book;
import backend.Catalog.Chapter;
import backend.Catalog.Pack;
import backend.Store.Order;
import backend.Store.User;

final class AccountEndpoints {
    private final Store store;
    private final Catalog catalog;
    private final Settings settings;

    private AccountEndpoints(BackendServer server) {
        this.store = server.store;
        this.catalog = server.store.catalog;
        this.settings = server.settings;
    }

    static void register(BackendServer server) {
        AccountEndpoints a = new AccountEndpoints(server);
        server.route("/v1/user/auth/login_sms/send", a::sendSms);
        server.route("/v1/user/auth/login", a::login);
        server.route("/v1/user/auth/login_uni", c -> {
            throw new ApiError("0030", "本机号码一键登录不可用，请使用验证码登录");
        });
        server.route("/v1/user/uni/get_mobile", c -> {
            throw new ApiError("0030", "无法获取本机号码，请使用验证码登录");
        });
        server.route("/v1/quick_app/user/info", a::userInfo);
        server.route("/v1/android/user/info", a::vipDetail);
        server.route("/v1/user/auth/logout", a::logout);
        server.route("/v1/android/auth/real_logout", a::deleteAccount);
        server.route("/v1/quick_app/charge/recharge/list", a::packs);
        server.route("/v1/android/prepare_order", a::prepareOrder);
        server.route("/v1/android/renew_contract", a::renewContract);
        server.route("/v1/android/query_order", a::queryOrder);
        server.route("/v1/android/contract_info", a::orderPaid);
        server.route("/v1/android/charge/book/buy", a::buy);
        server.route("/v1/android/charge/book/batch_buy", a::batchBuy);
        server.route("/v1/android/charge/book/purchased", a::purchased);
        server.route("/v1/quick_app/ad/batch_unlock_chapter", a::unlock);
        server.route("/v1/android/order/list", a::orders);
        server.route("/v1/android/give/list", a::gifts);
        server.route("/v1/quick_app/charge/purchased/list", a::purchases);
    }

    // ---- users

    /** A user with the fields of the app's User entity; the token only at login. */
    static Map<String, Object> userJson(Store store, User user, boolean withToken) {
        long now = store.now();
        int give = store.giveGold(user);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", user.id);
        json.put("nick", user.nick);
        json.put("mobile", user.mobile);
        json.put("avatar", "");
        json.put("gold", user.normalGold + give);
        json.put("normalGold", user.normalGold);
        json.put("giveGold", give);
        json.put("vip", user.isVip(now));
        json.put("superVip", false);
        json.put("vipEndTime", user.vipEnd);
        json.put("needRenewContract", user.isVip(now) && user.vipEnd - now < 3 * Store.DAY);
        json.put("contractUser", false);
        json.put("recharged", user.recharged);
        json.put("login", true);
        if (withToken) {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", user.token);
            token.put("token_type", "Bearer");
            json.put("token", token);
        }
        json.put("loginRewardSuccess", false);
        return json;
    }

    private Object sendSms(Call call) throws ApiError {
        store.sendSms(Endpoints.text(call.str("mobile")));
        return null;
    }

    private Object login(Call call) throws ApiError {
        User user = store.login(Endpoints.text(call.str("mobile")), call.str("code"));
        return userJson(store, user, true);
    }

    /** The signed-in user, or for a caller without a token a guest who is not logged in. */
    private Object userInfo(Call call) throws ApiError {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", call.user != null ? userJson(store, call.user, false) : guestJson());
        return data;
    }

    private static Map<String, Object> guestJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", "");
        json.put("nick", "");
        json.put("gold", 0);
        json.put("normalGold", 0);
        json.put("giveGold", 0);
        json.put("vip", false);
        json.put("login", false);
        return json;
    }

    /** The member card: VIP state (0 never, 1 now, 2 expired), its text, and books for the gender. */
    private Object vipDetail(Call call) throws ApiError {
        User user = call.requireUser();
        long now = store.now();
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(user.vipEnd));
        int status = user.isVip(now) ? 1 : user.vipEnd > 0 ? 2 : 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vipStatus", status);
        data.put("label", status == 1 ? "会员有效期至" + end : status == 2 ? "会员已于" + end + "到期" : "开通会员，全站书籍免费读");
        data.put("buttonTxt", status == 1 ? "续费会员" : "开通会员");
        List<Object> books = new ArrayList<>();
        List<Book> onSale = new ArrayList<>(catalog.onSale(call.integer("gender", 0)));
        Collections.shuffle(onSale);
        for (Book book : onSale.subList(0, Math.min(catalog.integer("random_book_count"), onSale.size()))) {
            books.add(catalog.bookJson(book));
        }
        data.put("novelInfoList", books);
        data.put("userInfo", userJson(store, user, false));
        return data;
    }

    private Object logout(Call call) throws ApiError {
        store.logout(call.requireUser());
        return null;
    }

    private Object deleteAccount(Call call) throws ApiError {
        User user = call.requireUser();
        store.deleteAccount(user);
        return null;
    }

    // ---- recharge

    private static String payTypeText(int payType) {
        return payType == 1 ? "微信" : payType == 2 ? "支付宝" : "";
    }

    private Map<String, Object> packJson(Pack pack, boolean selected) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", pack.code);
        json.put("name", pack.name);
        json.put("count", pack.isVip() ? pack.vip_days : pack.coins);
        json.put("vipType", pack.isVip());
        json.put("finalMoney", pack.money);
        json.put("normalMoney", pack.normal_money);
        json.put("giveDesc", pack.give_desc);
        json.put("longDesc", pack.long_desc);
        json.put("payType", pack.pay_type);
        json.put("alipayRandomFree", pack.alipay_random_free);
        json.put("selected", selected);
        json.put("showType", pack.show_type);
        return json;
    }

    /** The packs of the asked type (ComboEnum: 1 recharge); the first highlighted one is selected. */
    private Object packs(Call call) {
        int type = call.integer("type", 1);
        List<Object> list = new ArrayList<>();
        boolean selected = false;
        for (Pack pack : catalog.packs.values()) {
            if (pack.type == type) {
                boolean select = !selected && pack.show_type == 1;
                selected |= select;
                list.add(packJson(pack, select));
            }
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("recharge_desc", catalog.money.get("recharge_desc").getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", catalog.money.get("desc").getAsString());
        data.put("list", list);
        data.put("rechargeConfig", config);
        return data;
    }

    /** The order as the payment apps would take it; nothing here ever pays it. */
    private Map<String, Object> orderEntity(Order order, boolean contract) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("order_id", order.id);
        String money = String.format(Locale.ROOT, "%.2f", order.pack.money);
        if (contract) {
            json.put("pre_entrust_id", "entrust" + order.seq);
        } else if (order.payType == 2) {
            String body = "out_trade_no=" + order.seq + "&total_amount=" + money + "&subject=" + order.pack.name;
            json.put("ali_body", body + "&sign=" + Signs.md5(body + settings.signKey));
        } else {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("prepayid", "wx" + order.seq);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Signs.md5(order.seq + order.created).substring(0, 16));
            wx.put("timestamp", String.valueOf(order.created / 1000));
            wx.put("sign", Signs.md5("wx" + order.seq + money + settings.signKey));
            json.put("wx_body", wx);
        }
        return json;
    }

    private Object prepareOrder(Call call) throws ApiError {
        User user = call.requireUser();
        Pack pack = catalog.packs.get(call.str("code"));
        if (pack == null) {
            throw new ApiError("0404", "套餐不存在");
        }
        int payType = call.integer("pay_type", 0);
        if (!Arrays.asList(pack.pay_type.split(",")).contains(String.valueOf(payType))) {
            throw new ApiError("0001", "该套餐不支持此支付方式");
        }
        if (pack.type != 1 && store.paidFor(user, pack)) {
            throw new ApiError("0001", "该福利限购一次");
        }
        return orderEntity(store.createOrder(user, pack, payType), false);
    }

    /** A renewal (signing) order for the VIP pack the config names, paid through WeChat. */
    private Object renewContract(Call call) throws ApiError {
        User user = call.requireUser();
        Pack pack = catalog.packs.get(catalog.config.get("vip_renew_pack").getAsString());
        return orderEntity(store.createOrder(user, pack, 1), true);
    }

    private Map<String, Object> orderInfo(Order order) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", order.pack.name);
        json.put("order_subject", order.pack.long_desc);
        json.put("recharge_money", order.pack.money);
        json.put("pay_type", order.payType);
        json.put("pay_type_text", payTypeText(order.payType));
        json.put("pay_status", order.status);
        json.put("recharge_time", Catalog.time(order.paid > 0 ? order.paid : order.created));
        json.put("seq_no", order.seq);
        json.put("vip_duration_desc", order.pack.isVip() ? order.pack.vip_days + "天" : "");
        return json;
    }

    private static long orderId(Call call) throws ApiError {
        try {
            return Long.parseLong(call.str("order_id"));
        } catch (NumberFormatException e) {
            throw new ApiError("0404", "订单不存在");
        }
    }

    private Object queryOrder(Call call) throws ApiError {
        User user = call.requireUser();
        Order order = store.order(user, orderId(call));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_info", orderInfo(order));
        data.put("user_info", call.bool("need_user_info") ? userJson(store, user, false) : null);
        return data;
    }

    private Object orderPaid(Call call) throws ApiError {
        User user = call.requireUser();
        return store.order(user, orderId(call)).status == 1;
    }

    // ---- chapters

    private Map<String, Object> goldInfo(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldInfo", userJson(store, user, false));
        return data;
    }

    private Object buy(Call call) throws ApiError {
        User user = call.requireUser();
        Book book = catalog.book(call.str("novel_id"));
        store.buy(user, Collections.singletonList(catalog.chapter(book, call.str("chapter_id"))));
        return goldInfo(user);
    }

    private Object batchBuy(Call call) throws ApiError {
        User user = call.requireUser();
        Book book = catalog.book(call.str("novel_id"));
        List<Chapter> chapters = new ArrayList<>();
        for (String id : call.list("chapter_ids")) {
            chapters.add(catalog.chapter(book, id));
        }
        if (chapters.isEmpty()) {
            throw new ApiError("0001", "请选择要购买的章节");
        }
        store.buy(user, chapters);
        return goldInfo(user);
    }

    /** The ids of the book's chapters the user bought or unlocked; none for a guest. */
    private Object purchased(Call call) throws ApiError {
        return store.owned(call.user, catalog.book(call.str("novel_id")));
    }

    /** Unlocks chapters after a reward video: at most the config's ad_unlock_chapter_count at once. */
    private Object unlock(Call call) throws ApiError {
        User user = call.requireUser();
        Book book = catalog.book(call.str("novel_id"));
        List<String> ids = call.list("chapter_ids");
        int limit = catalog.config.getAsJsonObject("global").get("ad_unlock_chapter_count").getAsInt();
        if (ids.isEmpty() || ids.size() > limit) {
            throw new ApiError("0001", "每次最多解锁" + limit + "章");
        }
        List<Chapter> chapters = new ArrayList<>();
        for (String id : ids) {
            chapters.add(catalog.chapter(book, id));
        }
        for (Chapter chapter : chapters) {
            store.own(user, chapter);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("purchased", store.owned(user, book));
        return data;
    }

    // ---- statements

    private Object orders(Call call) throws ApiError {
        User user = call.requireUser();
        return Page.of(store.ordersOf(user), Endpoints.pageIndex(call), call.integer("page_size", 20), items -> {
            List<Object> list = new ArrayList<>();
            for (Order order : items) {
                list.add(orderInfo(order));
            }
            return list;
        });
    }

    private Object gifts(Call call) throws ApiError {
        User user = call.requireUser();
        long now = store.now();
        return Page.of(store.giftsOf(user), Endpoints.pageIndex(call), call.integer("page_size", 20), items -> {
            List<Object> list = new ArrayList<>();
            for (Store.Gift gift : items) {
                Map<String, Object> json = new LinkedHashMap<>();
                boolean expired = gift.expires <= now;
                json.put("name", gift.name);
                json.put("ext_desc", "剩余" + (expired ? 0 : gift.amount - gift.used) + "书券");
                if (!expired && gift.expires - now <= Store.DAY) {
                    json.put("expire_tip", "有效期至" + Catalog.time(gift.expires).substring(0, 10));
                }
                json.put("expireTime", Catalog.time(gift.expires));
                json.put("formatTime", Catalog.time(gift.time));
                json.put("is_expire", expired);
                json.put("is_used", gift.used == gift.amount);
                json.put("itemCount", gift.amount);
                json.put("itemUnit", "");
                json.put("itemName", "书券");
                list.add(json);
            }
            return list;
        });
    }

    private Object purchases(Call call) throws ApiError {
        User user = call.requireUser();
        return Page.of(store.purchasesOf(user), Endpoints.pageIndex(call), call.integer("page_size", 20), items -> {
            List<Object> list = new ArrayList<>();
            for (Store.Purchase purchase : items) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("chapterName", purchase.chapter.name);
                json.put("novelName", purchase.chapter.book.name);
                json.put("formatTime", Catalog.time(purchase.time));
                json.put("giveGold", purchase.give);
                json.put("normalGold", purchase.normal);
                list.add(json);
            }
            return list;
        });
    }
}
