// Part of the backend stand-in: the data it serves, read once at start from stubs/server/data
// (books with their chapters, rank labels, recharge packs, activities, FAQ, fonts, ad slots, the
// global config), and the JSON views of a book that the app's entities parse.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    /** A book as books.json holds it, with its chapters worked out at load. */
    static final class Book {
        String id;
        String name;
        String author;
        int gender;
        int category_id;
        String category_name;
        List<String> tags;
        boolean completed;
        boolean off_shelf;
        int popularity;
        double rating_score;
        int collect;
        String updated;
        String desc;
        List<Text> chapters;

        transient List<Chapter> list;
        transient int words;
        transient long updatedMillis;
    }

    static final class Text {
        String title;
        List<String> text;
    }

    /** One chapter: its id, 0-based index, text, word count and a version that follows the text. */
    static final class Chapter {
        final Book book;
        final String id;
        final int index;
        final String name;
        final String content;
        final int words;
        final String version;

        Chapter(Book book, int index, Text text) {
            this.book = book;
            this.index = index;
            this.id = book.id + String.format(Locale.ROOT, "c%02d", index + 1);
            this.name = text.title;
            this.content = String.join("\n", text.text);
            this.words = content.replaceAll("\\s", "").length();
            this.version = Signs.md5(name + "\n" + content).substring(0, 8);
        }
    }

    static final class Pack {
        String code;
        int type;
        String name;
        int coins;
        int vip_days;
        int give;
        double money;
        double normal_money;
        String give_desc;
        String long_desc;
        String pay_type;
        String alipay_random_free;
        int show_type;

        boolean isVip() {
            return vip_days > 0;
        }
    }

    final List<Book> books = new ArrayList<>();
    final Map<String, Book> byId = new LinkedHashMap<>();
    final JsonObject config;
    final JsonObject catalog;
    final JsonObject money;
    final JsonObject activities;
    final JsonObject ads;
    final Map<String, Pack> packs = new LinkedHashMap<>();
    final Path h5Dir;

    Catalog(Path dir) throws IOException {
        List<Book> loaded = BackendServer.GSON.fromJson(object(dir.resolve("books.json")).get("books"), new TypeToken<List<Book>>() {
        }.getType());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        for (Book book : loaded) {
            book.list = new ArrayList<>();
            for (Text text : book.chapters) {
                Chapter chapter = new Chapter(book, book.list.size(), text);
                book.list.add(chapter);
                book.words += chapter.words;
            }
            try {
                book.updatedMillis = format.parse(book.updated).getTime();
            } catch (ParseException e) {
                throw new IOException("books.json: bad updated time of " + book.id, e);
            }
            books.add(book);
            byId.put(book.id, book);
        }
        config = object(dir.resolve("config.json"));
        catalog = object(dir.resolve("catalog.json"));
        money = object(dir.resolve("money.json"));
        activities = object(dir.resolve("activities.json"));
        ads = object(dir.resolve("ads.json"));
        for (JsonElement e : money.getAsJsonArray("packs")) {
            Pack pack = BackendServer.GSON.fromJson(e, Pack.class);
            packs.put(pack.code, pack);
        }
        h5Dir = dir.resolve("h5");
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static JsonObject object(Path file) throws IOException {
        return JsonParser.parseString(read(file)).getAsJsonObject();
    }

    // ---- rules from the data

    int sampleRate() {
        return config.getAsJsonObject("global").get("sample_rate").getAsInt();
    }

    /** Coins for a chapter: its words in thousands times the sample rate, rounded as the app rounds. */
    long price(Chapter chapter) {
        return Math.round((double) chapter.words / 1000 * sampleRate());
    }

    boolean limitFree(Book book) {
        for (JsonElement id : catalog.getAsJsonObject("limit_free").getAsJsonArray("book_ids")) {
            if (id.getAsString().equals(book.id)) {
                return true;
            }
        }
        return false;
    }

    /** Free chapters: the config's count, or all of them for a limit-free book or when all is free. */
    int freeCount(Book book) {
        if (limitFree(book) || config.getAsJsonObject("global").get("all_free").getAsBoolean()) {
            return book.list.size();
        }
        return Math.min(config.get("free_chapter_count").getAsInt(), book.list.size());
    }

    /**
     * The first free_chapter_count chapters, as the app's PageManager counts them: the app puts a
     * title page at index 0, so its index is this one's + 1, and it reads index < count + 1.
     */
    boolean isFree(Chapter chapter) {
        return chapter.index < freeCount(chapter.book);
    }

    int integer(String key) {
        return catalog.get(key).getAsInt();
    }

    /** Books on sale (not off shelf) of a reading gender; 0 or a missing gender means all. */
    List<Book> onSale(int gender) {
        List<Book> list = new ArrayList<>();
        for (Book book : books) {
            if (!book.off_shelf && (gender != 1 && gender != 2 || book.gender == gender)) {
                list.add(book);
            }
        }
        return list;
    }

    Book book(String id) throws BackendServer.ApiError {
        Book book = id == null ? null : byId.get(id);
        if (book == null || book.off_shelf) {
            throw new BackendServer.ApiError("0404", "书籍不存在或已下架");
        }
        return book;
    }

    Chapter chapter(Book book, String chapterId) throws BackendServer.ApiError {
        for (Chapter chapter : book.list) {
            if (chapter.id.equals(chapterId)) {
                return chapter;
            }
        }
        throw new BackendServer.ApiError("0404", "章节不存在：" + chapterId);
    }

    // ---- JSON views

    /** A book with the fields of the app's Book entity. */
    Map<String, Object> bookJson(Book book) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", book.id);
        json.put("name", book.name);
        json.put("author", book.author);
        json.put("category_id", book.category_id);
        json.put("category_name", book.category_name);
        json.put("desc_info", book.desc);
        json.put("image_url", "");
        json.put("completed", book.completed);
        json.put("word_count", book.words);
        json.put("chapter_count", book.list.size());
        json.put("free_chapter_count", freeCount(book));
        long total = 0;
        for (Chapter chapter : book.list) {
            total += price(chapter);
        }
        json.put("chapter_price", Math.round((double) total / book.list.size()));
        json.put("price", total);
        json.put("pay_type", 1);
        json.put("rating_score", book.rating_score);
        json.put("popularity", book.popularity);
        json.put("category_rank", categoryRank(book));
        Chapter newest = book.list.get(book.list.size() - 1);
        json.put("newest_chapter", book.list.size());
        json.put("newest_chapter_name", newest.name);
        json.put("last_version", String.valueOf(book.list.size()));
        json.put("last_version_v2", lastVersion(book));
        return json;
    }

    /** Follows every chapter's id and version, so it changes when a chapter is added or edited. */
    static String lastVersion(Book book) {
        StringBuilder all = new StringBuilder();
        for (Chapter chapter : book.list) {
            all.append(chapter.id).append(':').append(chapter.version).append(';');
        }
        return Signs.md5(all.toString()).substring(0, 12);
    }

    /** The book's place by popularity among the books of its category, from 1. */
    int categoryRank(Book book) {
        int rank = 1;
        for (Book other : books) {
            if (!other.off_shelf && other.category_id == book.category_id && other.popularity > book.popularity) {
                rank++;
            }
        }
        return rank;
    }

    /** A chapter with the fields of the app's Chapter entity. */
    Map<String, Object> chapterJson(Chapter chapter, boolean bought) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("chapter_id", chapter.id);
        json.put("book_id", chapter.book.id);
        json.put("name", chapter.name);
        json.put("index", chapter.index);
        json.put("version", chapter.version);
        json.put("word_count", chapter.words);
        json.put("is_buy", bought);
        return json;
    }

    /** 12.8万 for 128000, as the app's lists print counts. */
    static String wan(double value) {
        if (value >= 10000) {
            return String.format(Locale.ROOT, "%.1f万", value / 10000);
        }
        return String.valueOf((long) value);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date(millis));
    }
}
