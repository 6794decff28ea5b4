// Part of the backend stand-in: its state, kept in memory from start to stop. The data it serves
// (Catalog, read at start) and what the app's calls change: users and their tokens, SMS codes,
// coins, bonus coins, VIP time, orders, bought and unlocked chapters, sign-ins, ratings, urges,
// feedback, searches and the app's log events.
package backend;

import java.io.IOException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

final class Store {
    static final long DAY = 24L * 60 * 60 * 1000;

    static final class User {
        final String id;
        final String mobile;
        final String nick;
        final long created;
        String token;
        int normalGold;
        long vipEnd;
        boolean recharged;
        final List<Gift> gifts = new ArrayList<>();
        final List<Purchase> purchases = new ArrayList<>();
        /** Chapters bought or unlocked, by book id. */
        final Map<String, Set<String>> owned = new HashMap<>();
        LocalDate lastSign;
        int signStreak;

        User(String id, String mobile, long created) {
            this.id = id;
            this.mobile = mobile;
            this.nick = "书友" + mobile.substring(mobile.length() - 4);
            this.created = created;
        }

        boolean isVip(long now) {
            return vipEnd > now;
        }
    }

    /** Bonus coins: granted with a pack or a sign-in, spent first, valid for a number of days. */
    static final class Gift {
        final String name;
        final int amount;
        final long time;
        final long expires;
        int used;

        Gift(String name, int amount, long time, long expires) {
            this.name = name;
            this.amount = amount;
            this.time = time;
            this.expires = expires;
        }
    }

    /** One bought chapter and what it cost, in bonus and in paid coins. */
    static final class Purchase {
        final Catalog.Chapter chapter;
        final int give;
        final int normal;
        final long time;

        Purchase(Catalog.Chapter chapter, int give, int normal, long time) {
            this.chapter = chapter;
            this.give = give;
            this.normal = normal;
            this.time = time;
        }
    }

    static final class Order {
        final long id;
        final String seq;
        final User user;
        final Catalog.Pack pack;
        final int payType;
        final long created;
        /** OderStatusEnum: 0 pending, 1 paid, 2 failed. */
        int status;
        long paid;

        Order(long id, User user, Catalog.Pack pack, int payType, long created) {
            this.id = id;
            this.seq = "SO" + id;
            this.user = user;
            this.pack = pack;
            this.payType = payType;
            this.created = created;
        }
    }

    static final class Rating {
        final String userId;
        final String content;
        final int score;

        Rating(String userId, String content, int score) {
            this.userId = userId;
            this.content = content;
            this.score = score;
        }
    }

    final Catalog catalog;
    private final Consumer<String> log;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private long nextUserId = 10001;
    private long nextOrderId = 2025000001L;
    private final Map<String, List<Rating>> ratings = new HashMap<>();
    /** Urges by book id, then chapter index, the users who urged. */
    private final Map<String, Map<Integer, Set<String>>> urges = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<String> logEvents = new ArrayList<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, Set<String>> viewed = new HashMap<>();
    private final Map<String, Integer> relatedTurns = new HashMap<>();

    Store(Path dataDir, Consumer<String> log) throws IOException {
        this.catalog = new Catalog(dataDir);
        this.log = log;
    }

    long now() {
        return System.currentTimeMillis();
    }

    // ---- users

    synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String bare = token.startsWith("Bearer ") ? token.substring("Bearer ".length()) : token;
        return usersByToken.get(bare);
    }

    /** Makes a new code for the number and hands it to the log, as an SMS gateway delivers it. */
    synchronized void sendSms(String mobile) throws BackendServer.ApiError {
        checkMobile(mobile);
        int length = catalog.config.get("sms_code_length").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(mobile, code.toString());
        log.accept("SMS to " + mobile + ": code " + code);
    }

    private static void checkMobile(String mobile) throws BackendServer.ApiError {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiError("0001", "请输入正确的手机号");
        }
    }

    /** Checks the number's code (each code works once) and signs the user in with a new token. */
    synchronized User login(String mobile, String code) throws BackendServer.ApiError {
        checkMobile(mobile);
        String sent = smsCodes.get(mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw new BackendServer.ApiError("0002", "验证码错误");
        }
        smsCodes.remove(mobile);
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User(String.valueOf(nextUserId++), mobile, now());
            usersByMobile.put(mobile, user);
        }
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        user.token = token.toString();
        usersByToken.put(user.token, user);
        return user;
    }

    synchronized void logout(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    /** Deletes the account with all it holds; the number can sign up again as a new user. */
    synchronized void deleteAccount(User user) {
        logout(user);
        usersByMobile.remove(user.mobile);
        for (Map<Integer, Set<String>> byIndex : urges.values()) {
            for (Set<String> users : byIndex.values()) {
                users.remove(user.id);
            }
        }
        for (List<Rating> list : ratings.values()) {
            list.removeIf(r -> r.userId.equals(user.id));
        }
        orders.values().removeIf(o -> o.user == user);
        viewed.remove(user.id);
    }

    // ---- coins

    /** Bonus coins not spent and not expired. */
    synchronized int giveGold(User user) {
        long now = now();
        int sum = 0;
        for (Gift gift : user.gifts) {
            if (gift.expires > now) {
                sum += gift.amount - gift.used;
            }
        }
        return sum;
    }

    synchronized void grant(User user, String name, int amount) {
        long now = now();
        int days = catalog.config.get("gift_valid_days").getAsInt();
        user.gifts.add(new Gift(name, amount, now, now + days * DAY));
    }

    synchronized boolean owns(User user, Catalog.Chapter chapter) {
        return user != null && user.owned.getOrDefault(chapter.book.id, Collections.emptySet()).contains(chapter.id);
    }

    /**
     * Buys the chapters that are locked and not owned yet, all or none: bonus coins go first (the
     * oldest gift first), then paid coins. Free and owned chapters cost nothing.
     */
    synchronized void buy(User user, List<Catalog.Chapter> chapters) throws BackendServer.ApiError {
        List<Catalog.Chapter> toBuy = new ArrayList<>();
        long total = 0;
        for (Catalog.Chapter chapter : new LinkedHashSet<>(chapters)) {
            if (!catalog.isFree(chapter) && !owns(user, chapter)) {
                toBuy.add(chapter);
                total += catalog.price(chapter);
            }
        }
        if (total > giveGold(user) + user.normalGold) {
            throw new BackendServer.ApiError("0020", "余额不足，请充值");
        }
        long now = now();
        for (Catalog.Chapter chapter : toBuy) {
            int price = (int) catalog.price(chapter);
            int fromGifts = 0;
            for (Gift gift : user.gifts) {
                if (fromGifts == price) {
                    break;
                }
                if (gift.expires > now) {
                    int take = Math.min(gift.amount - gift.used, price - fromGifts);
                    gift.used += take;
                    fromGifts += take;
                }
            }
            user.normalGold -= price - fromGifts;
            user.purchases.add(new Purchase(chapter, fromGifts, price - fromGifts, now));
            own(user, chapter);
        }
    }

    synchronized void own(User user, Catalog.Chapter chapter) {
        user.owned.computeIfAbsent(chapter.book.id, k -> new LinkedHashSet<>()).add(chapter.id);
    }

    synchronized List<String> owned(User user, Catalog.Book book) {
        return user == null ? new ArrayList<>() : new ArrayList<>(user.owned.getOrDefault(book.id, Collections.emptySet()));
    }

    /** How many chapters of the book all users have bought: the sales rank. */
    synchronized int sales(Catalog.Book book) {
        int count = 0;
        for (User user : usersByMobile.values()) {
            for (Purchase purchase : user.purchases) {
                if (purchase.chapter.book == book) {
                    count++;
                }
            }
        }
        return count;
    }

    // ---- orders

    synchronized Order createOrder(User user, Catalog.Pack pack, int payType) {
        Order order = new Order(nextOrderId++, user, pack, payType, now());
        orders.put(order.id, order);
        return order;
    }

    synchronized Order order(User user, long id) throws BackendServer.ApiError {
        Order order = orders.get(id);
        if (order == null || order.user != user) {
            throw new BackendServer.ApiError("0404", "订单不存在");
        }
        return order;
    }

    /** The user's orders, the newest first. */
    synchronized List<Order> ordersOf(User user) {
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.user == user) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    synchronized boolean paidFor(User user, Catalog.Pack pack) {
        for (Order order : orders.values()) {
            if (order.user == user && order.pack == pack && order.status == 1) {
                return true;
            }
        }
        return false;
    }

    /** The user's bonus grants, the newest first. */
    synchronized List<Gift> giftsOf(User user) {
        List<Gift> gifts = new ArrayList<>(user.gifts);
        Collections.reverse(gifts);
        return gifts;
    }

    /** The user's bought chapters, the newest first. */
    synchronized List<Purchase> purchasesOf(User user) {
        List<Purchase> bought = new ArrayList<>(user.purchases);
        Collections.reverse(bought);
        return bought;
    }

    synchronized void markOrderPaid(long id) {
        Order order = orders.get(id);
        if (order == null) {
            throw new IllegalArgumentException("no order " + id);
        }
        if (order.status == 1) {
            return;
        }
        long now = now();
        order.status = 1;
        order.paid = now;
        User user = order.user;
        user.recharged = true;
        user.normalGold += order.pack.coins;
        if (order.pack.give > 0) {
            grant(user, "充值赠送（" + order.pack.name + "）", order.pack.give);
        }
        if (order.pack.isVip()) {
            user.vipEnd = Math.max(now, user.vipEnd) + order.pack.vip_days * DAY;
        }
        log.accept("order " + id + " paid: " + order.pack.name + " for user " + user.id);
    }

    // ---- sign-in

    /** The streak that today's sign-in continues: 0 after a gap, cycling through the seven days. */
    synchronized int streakBeforeToday(User user) {
        if (user == null || user.lastSign == null) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        if (user.lastSign.equals(today)) {
            return (user.signStreak - 1) % 7;
        }
        if (user.lastSign.equals(today.minusDays(1))) {
            return user.signStreak % 7;
        }
        return 0;
    }

    synchronized boolean signedToday(User user) {
        return user != null && LocalDate.now().equals(user.lastSign);
    }

    synchronized void sign(User user, int reward) {
        int before = streakBeforeToday(user);
        user.signStreak = before + 1;
        user.lastSign = LocalDate.now();
        grant(user, "签到奖励（第" + user.signStreak + "天）", reward);
    }

    // ---- the rest

    synchronized void rate(User user, Catalog.Book book, String content, int score) {
        List<Rating> list = ratings.computeIfAbsent(book.id, k -> new ArrayList<>());
        list.removeIf(r -> r.userId.equals(user.id));
        list.add(new Rating(user.id, content, score));
    }

    synchronized List<Rating> ratings(Catalog.Book book) {
        return new ArrayList<>(ratings.getOrDefault(book.id, Collections.emptyList()));
    }

    synchronized void urge(User user, Catalog.Book book, int index) {
        urges.computeIfAbsent(book.id, k -> new HashMap<>()).computeIfAbsent(index, k -> new LinkedHashSet<>()).add(user.id);
    }

    synchronized Set<String> urgedBy(Catalog.Book book, int index) {
        return new LinkedHashSet<>(urges.getOrDefault(book.id, Collections.emptyMap()).getOrDefault(index, Collections.emptySet()));
    }

    synchronized void addFeedback(Map<String, Object> entry) {
        feedback.add(entry);
    }

    synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    synchronized void addLogEvent(String event) {
        logEvents.add(event);
    }

    synchronized List<String> logEvents() {
        return new ArrayList<>(logEvents);
    }

    synchronized void searched(String keyword) {
        searches.merge(keyword, 1, Integer::sum);
    }

    /** The keywords searched most, most first. */
    synchronized List<String> topSearches(int count) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searches.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> top = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries) {
            if (top.size() < count) {
                top.add(e.getKey());
            }
        }
        return top;
    }

    synchronized void markViewed(User user, String bookId) {
        viewed.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(bookId);
    }

    synchronized Set<String> viewedBy(User user) {
        return user == null ? Collections.emptySet() : new LinkedHashSet<>(viewed.getOrDefault(user.id, Collections.emptySet()));
    }

    /** Counts the asks for a book's follow-up, so "change one" turns to the next candidate. */
    synchronized int nextTurn(String key) {
        return relatedTurns.merge(key, 1, Integer::sum) - 1;
    }
}
