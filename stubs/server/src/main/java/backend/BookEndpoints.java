// Part of the backend stand-in: the endpoints of the app's ApiService for one book (detail with
// the author's and similar books, random and related books, shelf and update status, chapter list
// and contents with their signs, ratings and urges), computed from the data and state.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.Catalog.Book;
import backend.Catalog.Chapter;

final class BookEndpoints {
    private final Store store;
    private final Catalog catalog;
    private final Settings settings;
    private final Ranks ranks;

    private BookEndpoints(BackendServer server) {
        this.store = server.store;
        this.catalog = server.store.catalog;
        this.settings = server.settings;
        this.ranks = new Ranks(server.store);
    }

    static void register(BackendServer server) {
        BookEndpoints b = new BookEndpoints(server);
        server.route("/v1/book/single/detail", c -> b.catalog.bookJson(b.catalog.book(c.str("novel_id"))));
        server.route("/v1/android/book/query_novel_info_with_recommend", b::detail);
        server.route("/v1/android/resource/query_category_random_book", b::categoryRandom);
        server.route("/v1/android/resource/query_gender_random_book", b::genderRandom);
        server.route("/v1/android/book/related/single", b::related);
        server.route("/v1/book/check/status", b::offShelf);
        server.route("/v1/book/multi/list", b::multiList);
        server.routeOwnSign("/v1/book/chapter_list", b::chapterList);
        server.routeOwnSign("/v1/book/chapter_contents", b::chapterContents);
        server.routeOwnSign("/v1/quick_app/book/get_chapter_encrypt", b::urgeState);
        server.route("/v1/quick_app/book/urge_more_novel", b::urge);
        server.route("/v1/quick_app/book/evaluate_novel", b::evaluate);
    }

    // ---- detail and related books

    private List<Book> excluding(List<Book> books, Set<String> ids) {
        List<Book> list = new ArrayList<>();
        for (Book book : books) {
            if (!ids.contains(book.id)) {
                list.add(book);
            }
        }
        return list;
    }

    /** Books of the book's category, else of its gender, leaving out the book and the shelf. */
    private List<Book> sameKind(Book book, Set<String> shelf) {
        Set<String> skip = new LinkedHashSet<>(shelf);
        skip.add(book.id);
        List<Book> same = new ArrayList<>();
        for (Book other : excluding(catalog.onSale(book.gender), skip)) {
            if (other.category_id == book.category_id) {
                same.add(other);
            }
        }
        return same.isEmpty() ? excluding(catalog.onSale(book.gender), skip) : same;
    }

    private Object detail(Call call) throws ApiError {
        Book book = catalog.book(call.str("novel_id"));
        Map<String, Object> json = catalog.bookJson(book);
        List<Book> author = new ArrayList<>();
        for (Book other : catalog.onSale(0)) {
            if (other != book && other.author.equals(book.author)) {
                author.add(other);
            }
        }
        List<Book> kind = Endpoints.sorted(sameKind(book, new LinkedHashSet<>(call.list("bookIds"))), Comparator.comparingInt(b -> b.popularity));
        json.put("alist", ranks.books(author));
        json.put("tlist", ranks.books(kind.subList(0, Math.min(catalog.integer("random_book_count"), kind.size()))));
        json.put("newest_update_time", book.updated);
        json.put("keyword", book.tags.isEmpty() ? book.category_name : book.tags.get(0));
        json.put("tag", String.join(",", book.tags));
        json.put("rank_score", book.rating_score);
        json.put("rank_popularity", book.popularity);
        json.put("suit_gender", book.gender);
        json.put("vip", false);
        json.put("rankingInfo", ranks.rankingInfo(book));
        return json;
    }

    private List<Book> shuffled(List<Book> books) {
        List<Book> list = new ArrayList<>(books);
        Collections.shuffle(list);
        return list.subList(0, Math.min(catalog.integer("random_book_count"), list.size()));
    }

    private Object categoryRandom(Call call) throws ApiError {
        Book book = catalog.book(call.str("novel_id"));
        return ranks.books(shuffled(sameKind(book, new LinkedHashSet<>(call.list("bookIds")))));
    }

    private Object genderRandom(Call call) {
        return ranks.books(shuffled(catalog.onSale(call.integer("gender", 0))));
    }

    private static Map<String, Object> comment(Store.Rating rating) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("content", rating.content);
        json.put("score", rating.score);
        return json;
    }

    /**
     * The book to read after a finished one: the author's other books first, then its category's,
     * one at a time; each ask turns to the next. With the ratings of the finished book.
     */
    private Object related(Call call) throws ApiError {
        Book book = catalog.book(call.str("novel_id"));
        Set<String> shelf = new LinkedHashSet<>(call.list("bookIds"));
        shelf.add(book.id);
        List<Book> candidates = new ArrayList<>();
        for (Book other : excluding(catalog.onSale(0), shelf)) {
            if (other.author.equals(book.author)) {
                candidates.add(other);
            }
        }
        int sameAuthor = candidates.size();
        candidates.addAll(Endpoints.sorted(sameKind(book, shelf), Comparator.comparingInt(b -> b.popularity)));
        if (candidates.isEmpty()) {
            throw new ApiError("0404", "暂无推荐");
        }
        int turn = store.nextTurn((call.user == null ? "guest" : call.user.id) + "/" + book.id) % candidates.size();
        Book next = candidates.get(turn);
        Map<String, Object> info = catalog.bookJson(next);
        info.put("keyword", next.tags.isEmpty() ? next.category_name : next.tags.get(0));
        info.put("rank_score", next.rating_score);
        List<Object> comments = new ArrayList<>();
        Object self = null;
        for (Store.Rating rating : store.ratings(book)) {
            comments.add(comment(rating));
            if (call.user != null && rating.userId.equals(call.user.id)) {
                self = comment(rating);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("book", info);
        result.put("sameAuthor", turn < sameAuthor);
        result.put("selfComment", self);
        result.put("comments", comments);
        return result;
    }

    // ---- shelf status

    /** The ids among those asked of books taken off sale; ids it never had (local books) are not its to report. */
    private Object offShelf(Call call) {
        List<String> off = new ArrayList<>();
        for (String id : call.list("check_novel_ids")) {
            Book book = catalog.byId.get(id);
            if (book != null && book.off_shelf) {
                off.add(id);
            }
        }
        return off;
    }

    private Object multiList(Call call) {
        List<Book> books = new ArrayList<>();
        for (String id : call.list("novel_ids")) {
            Book book = catalog.byId.get(id);
            if (book != null && !book.off_shelf) {
                books.add(book);
            }
        }
        return ranks.books(books);
    }

    // ---- chapters

    private static void checkSign(String expected, String given) throws ApiError {
        if (given == null || !given.equals(expected)) {
            throw new ApiError("0403", "签名错误");
        }
    }

    /** The chapter list: sign = md5(novel_id + "$" + salt). */
    private Object chapterList(Call call) throws ApiError {
        Book book = catalog.book(call.str("novel_id"));
        checkSign(Signs.bookSign(book.id, settings), call.query.get("sign"));
        List<Object> list = new ArrayList<>();
        for (Chapter chapter : book.list) {
            list.add(catalog.chapterJson(chapter, store.owns(call.user, chapter)));
        }
        return list;
    }

    /** The texts of the chapters asked for: sign = md5(novel_id + "$" + ids + "$" + salt). */
    private Object chapterContents(Call call) throws ApiError {
        String ids = call.str("chapter_ids");
        Book book = catalog.book(call.str("novel_id"));
        checkSign(Signs.idsSign(book.id, ids, settings), call.query.get("sign"));
        List<Object> list = new ArrayList<>();
        for (String id : call.list("chapter_ids")) {
            Chapter chapter = catalog.chapter(book, id);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("chapter_id", chapter.id);
            json.put("version", chapter.version);
            json.put("content", chapter.content);
            list.add(json);
        }
        return list;
    }

    /** How many readers urged the chapter at this index, and whether this one did: sign = md5(novel_id + "$" + index + salt). */
    private Object urgeState(Call call) throws ApiError {
        Book book = catalog.book(call.str("novel_id"));
        int index = call.integer("index", -1);
        checkSign(Signs.urgeSign(book.id, index, settings), call.query.get("sign"));
        Set<String> users = store.urgedBy(book, index);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("urgeCount", users.size());
        json.put("hasUrge", call.user != null && users.contains(call.user.id));
        return json;
    }

    private Object urge(Call call) throws ApiError {
        Store.User user = call.requireUser();
        Book book = catalog.book(call.str("novel_id"));
        if (book.completed) {
            throw new ApiError("0001", "本书已完结");
        }
        int index = call.integer("chapter_index", -1);
        if (index < 0 || index >= book.list.size()) {
            throw new ApiError("0404", "章节不存在");
        }
        store.urge(user, book, index);
        return null;
    }

    private Object evaluate(Call call) throws ApiError {
        Store.User user = call.requireUser();
        Book book = catalog.book(call.str("novel_id"));
        int score = call.integer("score", 0);
        if (score < 1 || score > 10) {
            throw new ApiError("0001", "请先评分");
        }
        store.rate(user, book, Endpoints.text(call.str("content")), score);
        return null;
    }
}
