// Part of the backend stand-in: the rest of the app's ApiService (activities with the daily
// sign-in, feedback, FAQ, the global config, the ad slot list, the font list) and the app's log
// posts; besides the envelope, the H5 agreement pages, the font files the font list names and the
// offline voice package (a 7z archive of the files in data/tts).
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Raw;
import backend.Catalog.Pack;
import backend.Store.User;

final class SiteEndpoints {
    private static final String FONT_PATH = "/v1/static/font";
    private static final String APK_PATH = "/v1/static/apk";
    private static final String TTS_PATH = "/v1/static/tts";
    private static final String TTS_NAME = "baidu_tts.7z";

    private final BackendServer server;
    private final Store store;
    private final Catalog catalog;

    private SiteEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.catalog = server.store.catalog;
    }

    static void register(BackendServer server) {
        SiteEndpoints s = new SiteEndpoints(server);
        server.route("/v1/android/config/global", s::config);
        server.route("/v1/config/advertise", c -> s.catalog.ads.getAsJsonArray("slots"));
        server.route("/v1/config/font", s::fonts);
        server.route("/v1/quick_app/activity/list", s::activities);
        server.route("/v1/quick_app/activity/detail", s::activity);
        server.route("/v1/quick_app/activity/sign", s::sign);
        server.route("/v1/android/resource/question_answer", s::questions);
        server.route("/v1/user/log/advice", s::feedback);
        server.route("/v1/log/report", s::logReport);
        server.routeFiles("/v1/client/h5/android", s::page);
        server.routeFiles(FONT_PATH, s::fontFile);
        server.routeFiles(APK_PATH, s::apkFile);
        server.routeFiles(TTS_PATH, s::ttsFile);
    }

    /** The config's fields as the app's Config entity names them, and the free chapter count. */
    private Object config(Call call) {
        JsonObject config = catalog.config.getAsJsonObject("global").deepCopy();
        config.addProperty("free_chapter_count", catalog.config.get("free_chapter_count").getAsInt());
        try {
            config.addProperty("baidu_tts_url", server.address() + TTS_PATH.substring(1) + "/" + TTS_NAME);
            config.addProperty("baidu_tts_size", String.format(Locale.ROOT, "%.2fK", ttsArchive().length / 1024f));
        } catch (IOException e) {
            throw new IllegalStateException("the voice package can't be built", e);
        }
        BackendServer.Release release = server.release;
        if (release != null) {
            JsonObject version = new JsonObject();
            version.addProperty("has_new", true);
            version.addProperty("enable_suggest", true);
            version.addProperty("suggest_type", release.force ? 2 : 1);
            version.addProperty("url", server.address() + APK_PATH.substring(1) + "/" + release.file);
            version.addProperty("desc_info", release.notes);
            version.addProperty("is_diversion", 0);
            config.add("version", version);
        }
        return config;
    }

    /** The APK of the published release. */
    private Raw apkFile(String name, Map<String, String> query) throws ApiError {
        BackendServer.Release release = server.release;
        if (release == null || !name.equals(release.file)) {
            throw new ApiError("0404", "no such release: " + name);
        }
        return new Raw("application/vnd.android.package-archive", release.apk);
    }

    // ---- the offline voice package

    private byte[] ttsArchive;

    /** The files of data/tts packed as a 7z archive. */
    private synchronized byte[] ttsArchive() throws IOException {
        if (ttsArchive == null) {
            SeekableInMemoryByteChannel archive = new SeekableInMemoryByteChannel();
            try (SevenZOutputFile out = new SevenZOutputFile(archive);
                 DirectoryStream<Path> files = Files.newDirectoryStream(catalog.h5Dir.resolveSibling("tts"))) {
                for (Path file : files) {
                    out.putArchiveEntry(out.createArchiveEntry(file, file.getFileName().toString()));
                    out.write(file);
                    out.closeArchiveEntry();
                }
                out.finish();
                ttsArchive = Arrays.copyOf(archive.array(), (int) archive.size());
            }
        }
        return ttsArchive;
    }

    private Raw ttsFile(String name, Map<String, String> query) throws ApiError {
        try {
            return name.equals(TTS_NAME) ? new Raw("application/x-7z-compressed", ttsArchive()) : null;
        } catch (IOException e) {
            throw new ApiError("500", "the voice package can't be built");
        }
    }

    // ---- fonts

    /** The font files of the list that this machine has, with their sizes. */
    private List<Path> fontFiles() {
        List<Path> files = new ArrayList<>();
        for (JsonElement e : catalog.catalog.getAsJsonArray("fonts")) {
            Path file = Paths.get(e.getAsJsonObject().get("file").getAsString());
            if (Files.isRegularFile(file)) {
                files.add(file);
            }
        }
        return files;
    }

    private Object fonts(Call call) throws ApiError {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.catalog.getAsJsonArray("fonts")) {
            Path file = Paths.get(e.getAsJsonObject().get("file").getAsString());
            if (!Files.isRegularFile(file)) {
                continue;
            }
            Map<String, Object> font = new LinkedHashMap<>();
            font.put("name", e.getAsJsonObject().get("name").getAsString());
            font.put("download_url", server.address() + FONT_PATH.substring(1) + "/" + file.getFileName());
            try {
                font.put("file_length", Files.size(file));
            } catch (IOException ex) {
                throw new ApiError("500", "font unreadable: " + file.getFileName());
            }
            font.put("local", false);
            list.add(font);
        }
        return list;
    }

    private Raw fontFile(String name, Map<String, String> query) throws ApiError {
        for (Path file : fontFiles()) {
            if (file.getFileName().toString().equals(name)) {
                try {
                    return new Raw("font/ttf", Files.readAllBytes(file));
                } catch (IOException e) {
                    throw new ApiError("500", "font unreadable: " + name);
                }
            }
        }
        return null;
    }

    /** An agreement page, for the app's own api_key only, with the app's name filled in. */
    private Raw page(String name, Map<String, String> query) throws ApiError {
        if (!server.settings.apiKey.equals(query.get("api_key"))) {
            throw new ApiError("0403", "bad api_key");
        }
        Path file = catalog.h5Dir.resolve(name + ".html");
        if (!name.matches("[a-z_]+") || !Files.isRegularFile(file)) {
            return null;
        }
        try {
            String html = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            String app = query.getOrDefault("app_name", "");
            return new Raw("text/html; charset=utf-8", html.replace("{{app_name}}", app).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiError("500", "page unreadable: " + name);
        }
    }

    // ---- activities

    private JsonArray signRewards(JsonObject activity) {
        return activity.getAsJsonArray("sign_rewards");
    }

    /**
     * The seven days of the sign-in: the day the streak has reached is selected; the days before
     * it, and it once signed today, are signed (sign_type 1).
     */
    private Map<String, Object> signBody(JsonObject activity, User user) {
        boolean signed = store.signedToday(user);
        int today = store.streakBeforeToday(user) + 1;
        List<Object> days = new ArrayList<>();
        JsonArray rewards = signRewards(activity);
        for (int day = 1; day <= rewards.size(); day++) {
            int reward = rewards.get(day - 1).getAsInt();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("sign_id", day);
            bean.put("sign_type", day < today || day == today && signed ? 1 : 0);
            bean.put("day", day);
            bean.put("title", "第" + day + "天");
            bean.put("count", reward);
            bean.put("mystic", day == rewards.size());
            bean.put("select", day == today);
            bean.put("success_desc", "签到成功，获得" + reward + "书券");
            bean.put("day_desc", day == today ? "今天" : day == today + 1 ? "明天" : day + "天");
            days.add(bean);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("rule", activity.get("rule").getAsString());
        body.put("sign_list", days);
        return body;
    }

    /**
     * An activity as the app's ActivityBean: a welfare offer lists its packs, and is off for a user
     * who bought them all, or who never recharged when it is for recharged users only.
     */
    private Map<String, Object> activityJson(JsonObject activity, User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        boolean enable = activity.get("enable").getAsBoolean();
        boolean rechargedOnly = activity.has("recharged_user") && activity.get("recharged_user").getAsBoolean();
        json.put("activity_id", activity.get("activity_id").getAsInt());
        json.put("activity_name", activity.get("activity_name").getAsString());
        json.put("activity_type", activity.get("activity_type").getAsInt());
        json.put("code", activity.get("code").getAsString());
        json.put("back_color", activity.get("back_color").getAsString());
        json.put("rule", activity.get("rule").getAsString());
        json.put("recharged_user", rechargedOnly);
        json.put("attach", false);
        if (activity.has("sign_rewards")) {
            json.put("attach_body", signBody(activity, user));
        } else {
            List<Object> offers = new ArrayList<>();
            boolean allBought = true;
            for (JsonElement code : activity.getAsJsonArray("packs")) {
                Pack pack = catalog.packs.get(code.getAsString());
                allBought &= user != null && store.paidFor(user, pack);
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("code", pack.code);
                offer.put("final_money", String.valueOf(pack.money));
                offer.put("order_subject", pack.name);
                offer.put("pay_type", pack.pay_type);
                offer.put("show_type", pack.show_type);
                offer.put("alipay_random_free", pack.alipay_random_free);
                offers.add(offer);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("recharge_list", offers);
            json.put("attach_body", body);
            enable &= !allBought && (!rechargedOnly || user != null && user.recharged);
        }
        json.put("enable", enable);
        return json;
    }

    private Object activities(Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.activities.getAsJsonArray("activities")) {
            list.add(activityJson(e.getAsJsonObject(), call.user));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activities", list);
        return data;
    }

    private JsonObject activityData(String code) throws ApiError {
        for (JsonElement e : catalog.activities.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("0404", "活动不存在");
    }

    private Object activity(Call call) throws ApiError {
        return activityJson(activityData(Endpoints.text(call.str("code"))), call.user);
    }

    /** Signs today's day in, once a day: the day's reward comes as bonus coins. */
    private Object sign(Call call) throws ApiError {
        User user = call.requireUser();
        JsonObject activity = activityData("sign_activity");
        if (!activity.get("enable").getAsBoolean()) {
            throw new ApiError("0001", "签到活动未开启");
        }
        if (store.signedToday(user)) {
            throw new ApiError("0001", "今天已经签到过了");
        }
        int today = store.streakBeforeToday(user) + 1;
        if (call.integer("sign_id", 0) != today) {
            throw new ApiError("0001", "只能签到今天");
        }
        store.sign(user, signRewards(activity).get(today - 1).getAsInt());
        return AccountEndpoints.userJson(store, user, false);
    }

    // ---- help, feedback, logs

    private Object questions(Call call) {
        int position = call.integer("position", 1);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalog.activities.getAsJsonArray("faq")) {
            JsonObject faq = e.getAsJsonObject();
            if (faq.get("position").getAsInt() == position) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("question", faq.get("question").getAsString());
                json.put("answer", faq.get("answer").getAsString());
                json.put("expand", false);
                list.add(json);
            }
        }
        return list;
    }

    /** Keeps a report; one naming a word of the config's alert_keyword is marked urgent. */
    private Object feedback(Call call) throws ApiError {
        String content = Endpoints.text(call.str("content"));
        if (content.isEmpty()) {
            throw new ApiError("0001", "请填写反馈内容");
        }
        boolean urgent = false;
        for (String word : catalog.config.getAsJsonObject("global").get("alert_keyword").getAsString().split(",")) {
            urgent |= !word.isEmpty() && content.contains(word);
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("user_id", call.user == null ? null : call.user.id);
        entry.put("contact", Endpoints.text(call.str("contact")));
        entry.put("content", content);
        entry.put("book_id", call.integer("book_id", 0));
        entry.put("content_type", call.integer("content_type", 0));
        entry.put("urgent", urgent);
        entry.put("time", Catalog.time(store.now()));
        store.addFeedback(entry);
        return null;
    }

    private Object logReport(Call call) {
        store.addLogEvent(call.rawBody);
        return null;
    }
}
