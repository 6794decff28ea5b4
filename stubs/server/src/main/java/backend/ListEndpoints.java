// Part of the backend stand-in: the book list endpoints of the app's ApiService (search and
// suggestions, rank labels and ranks, category and limit-free lists, recommendations and the
// recommendation slots), computed from the data and state.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Page;
import backend.Catalog.Book;

final class ListEndpoints {
    private final Store store;
    private final Catalog catalog;
    private final Ranks ranks;
    private final BackendServer server;

    private ListEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.catalog = server.store.catalog;
        this.ranks = new Ranks(server.store);
    }

    static void register(BackendServer server) {
        ListEndpoints l = new ListEndpoints(server);
        server.route("/v1/search/do_search", l::legacySearch);
        server.route("/v1/search/detail", l::legacySearchPage);
        server.route("/v1/search/suggestion", l::suggestions);
        server.route("/v1/android/resource/do_search", l::search);
        server.route("/v1/android/resource/search_by_tag", l::searchByTag);
        server.route("/v1/android/resource/query_search_data", l::searchData);
        server.route("/v1/android/ranking/query_ranking_label", l::rankLabels);
        server.route("/v1/android/ranking/query_ranking", l::ranking);
        server.route("/v1/quick_app/resource/query_novel_rank_label", l::categories);
        server.route("/v1/quick_app/resource/query_novel_rank", l::categoryBooks);
        server.route("/v1/quick_app/resource/query_limit_free_novel", l::limitFree);
        server.route("/v1/android/recommend/get_v2", l::recommend);
        server.route("/v1/android/recommend/viewed", l::viewed);
        server.route("/v1/quick_app/recommend/position", l::position);
        server.route("/v1/bookshelf/recommend/list", l::shelfRecommend);
    }

    // ---- search

    private List<Book> matching(String keyword, String author) {
        List<Book> found = new ArrayList<>();
        String key = keyword.toLowerCase(Locale.ROOT);
        for (Book book : catalog.onSale(0)) {
            boolean byName = !key.isEmpty() && (book.name.toLowerCase(Locale.ROOT).contains(key) || book.author.toLowerCase(Locale.ROOT).contains(key));
            if (byName && (author.isEmpty() || book.author.contains(author))) {
                found.add(book);
            }
        }
        return found;
    }

    private List<Book> tagged(String tag) {
        List<Book> found = new ArrayList<>();
        for (Book book : catalog.onSale(0)) {
            if (book.tags.contains(tag)) {
                found.add(book);
            }
        }
        return Endpoints.sorted(found, Comparator.comparingInt(b -> b.popularity));
    }

    private Object legacySearch(Call call) {
        String keyword = Endpoints.text(call.str("keyword"));
        List<Book> found = matching(keyword, Endpoints.text(call.str("author")));
        List<Object> others = new ArrayList<>();
        for (Book book : Endpoints.sorted(catalog.onSale(call.integer("gender", 0)), Comparator.comparingInt(b -> b.popularity))) {
            if (!found.contains(book) && others.size() < 3) {
                others.add(catalog.bookJson(book));
            }
        }
        return Page.of(found, Endpoints.pageIndex(call), 10, page -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("novelList", ranks.books(page));
            result.put("recommendList", others);
            return result;
        });
    }

    private Object legacySearchPage(Call call) {
        List<Object> hot = new ArrayList<>();
        for (Book book : ranks.top(catalog.onSale(call.integer("gender", 0)), 10)) {
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("relatedId", book.id);
            rank.put("name", book.name);
            rank.put("imgUrl", "");
            rank.put("tips", Catalog.wan(book.popularity) + "人气");
            hot.add(rank);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hotList", hot);
        return data;
    }

    private Object suggestions(Call call) {
        List<Object> list = new ArrayList<>();
        for (Book book : matching(Endpoints.text(call.str("keyword")), "")) {
            if (list.size() < 10) {
                Map<String, Object> fill = new LinkedHashMap<>();
                fill.put("name", book.name);
                fill.put("author", book.author);
                list.add(fill);
            }
        }
        return list;
    }

    private Map<String, Object> searchBook(Book book, boolean fromTag) {
        Map<String, Object> json = catalog.bookJson(book);
        json.put("by_lead", false);
        json.put("lead_role", null);
        json.put("fromTag", fromTag);
        return json;
    }

    private Map<String, Object> tagBean(String tag, List<Book> books) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", tag);
        JsonElement desc = catalog.catalog.getAsJsonObject("tags").get(tag);
        bean.put("desc_info", desc == null ? "" : desc.getAsString());
        List<Object> first = new ArrayList<>();
        for (Book book : books.subList(0, Math.min(3, books.size()))) {
            first.add(searchBook(book, true));
        }
        bean.put("novel_list", first);
        return bean;
    }

    /** Books whose name or author holds the keyword, then the books of a tag of that name past its block. */
    private Object search(Call call) {
        String keyword = Endpoints.text(call.str("keyword"));
        int page = Endpoints.pageIndex(call);
        if (!keyword.isEmpty() && page == 1) {
            store.searched(keyword);
        }
        List<Book> byName = matching(keyword, "");
        List<Book> byTag = tagged(keyword);
        List<Book> all = new ArrayList<>(byName);
        for (Book book : byTag) {
            if (!all.contains(book)) {
                all.add(book);
            }
        }
        all.removeAll(byTag.subList(0, Math.min(3, byTag.size()))); // the tag block shows them
        return Page.of(all, page, 10, items -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tag", byTag.isEmpty() ? null : tagBean(keyword, byTag));
            List<Object> list = new ArrayList<>();
            for (Book book : items) {
                Map<String, Object> json = searchBook(book, !byName.contains(book));
                json.put("index", Math.max(byTag.indexOf(book), 0)); // its place in the tag's ranking
                list.add(json);
            }
            result.put("novel_list", list);
            return result;
        });
    }

    private Object searchByTag(Call call) {
        String tag = Endpoints.text(call.str("keyword"));
        List<Book> books = tagged(tag);
        return Page.of(books, Endpoints.pageIndex(call), 10, items -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tag", books.isEmpty() ? null : tagBean(tag, books));
            List<Object> list = new ArrayList<>();
            for (Book book : items) {
                Map<String, Object> json = searchBook(book, true);
                json.put("index", books.indexOf(book)); // its place in the tag's ranking
                list.add(json);
            }
            result.put("novel_list", list);
            return result;
        });
    }

    /** The hot books of the gender, and the words searched most, filled up with the commonest tags. */
    private Object searchData(Call call) {
        List<Book> onSale = catalog.onSale(call.integer("gender", 0));
        List<Object> hot = new ArrayList<>();
        for (Book book : ranks.top(onSale, 10)) {
            hot.add(ranks.rankBook(book, ranks.label(1)));
        }
        int count = catalog.integer("hot_word_count");
        List<String> words = store.topSearches(count);
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (Book book : onSale) {
            for (String tag : book.tags) {
                tags.merge(tag, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> common = new ArrayList<>(tags.entrySet());
        common.sort((a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> tag : common) {
            if (words.size() < count && !words.contains(tag.getKey())) {
                words.add(tag.getKey());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hotList", hot);
        data.put("searchWords", words);
        return data;
    }

    // ---- ranks and lists

    /** The rank labels, each with the categories of this gender's books it ranks. */
    private Object rankLabels(Call call) {
        Set<String> categories = new LinkedHashSet<>();
        for (Book book : catalog.onSale(Ranks.suitGender(call))) {
            categories.add(book.category_name);
        }
        List<Object> labels = new ArrayList<>();
        for (JsonElement e : catalog.catalog.getAsJsonArray("rank_labels")) {
            JsonObject label = e.getAsJsonObject();
            List<String> cates = new ArrayList<>();
            for (JsonElement cate : label.getAsJsonArray("cateList")) {
                if (categories.contains(cate.getAsString())) {
                    cates.add(cate.getAsString());
                }
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", label.get("id").getAsInt());
            json.put("name", label.get("name").getAsString());
            json.put("cateList", cates);
            labels.add(json);
        }
        return labels;
    }

    /** The books of a rank label (ranking_type), in a category when one is named, by the label's field. */
    private Object ranking(Call call) {
        JsonObject label = ranks.label(call.integer("ranking_type", 0));
        List<Book> books = ranks.ranked(label, Ranks.suitGender(call), call.str("category_name"));
        if (call.integer("location", 0) == 1) {
            books = books.subList(0, Math.min(catalog.integer("rank_home_size"), books.size()));
        }
        List<Object> list = new ArrayList<>();
        for (Book book : books) {
            list.add(ranks.rankBook(book, label));
        }
        return list;
    }

    /** The categories of this gender's books, in category order. */
    private Object categories(Call call) {
        List<Book> books = new ArrayList<>(catalog.onSale(Ranks.suitGender(call)));
        books.sort(Comparator.comparingInt(b -> b.category_id));
        Set<String> names = new LinkedHashSet<>();
        for (Book book : books) {
            names.add(book.category_name);
        }
        return new ArrayList<>(names);
    }

    /** A category's books, filtered by word count and completion, sorted by the sort type, paged. */
    private Object categoryBooks(Call call) {
        JsonElement sort = catalog.catalog.getAsJsonObject("sort_fields").get(String.valueOf(call.integer("sort_type", 1)));
        String field = sort == null ? "popularity" : sort.getAsString();
        JsonElement range = catalog.catalog.getAsJsonObject("count_types").get(String.valueOf(call.integer("count_type", 0)));
        String category = call.str("category_name");
        int completeType = call.integer("complete_type", 0);
        List<Book> books = new ArrayList<>();
        for (Book book : catalog.onSale(Ranks.suitGender(call))) {
            boolean inCategory = category == null || category.isEmpty() || "全部".equals(category) || category.equals(book.category_name);
            boolean inRange = range == null || book.words >= range.getAsJsonArray().get(0).getAsInt() && book.words < range.getAsJsonArray().get(1).getAsInt();
            if (inCategory && inRange && Ranks.completeMatches(book, completeType)) {
                books.add(book);
            }
        }
        JsonObject label = ranks.labelFor(field);
        return Page.of(Endpoints.sorted(books, ranks.field(field)), Endpoints.pageIndex(call), 10, items -> {
            List<Object> list = new ArrayList<>();
            for (Book book : items) {
                list.add(ranks.rankBook(book, label));
            }
            return list;
        });
    }

    /** The limit-free books, free until the end of this week. */
    private Object limitFree(Call call) {
        List<Book> books = new ArrayList<>();
        for (Book book : catalog.onSale(0)) {
            if (catalog.limitFree(book)) {
                books.add(book);
            }
        }
        LocalDateTime end = LocalDateTime.of(LocalDate.now().with(java.time.temporal.TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)), LocalTime.of(23, 59, 59));
        return Page.of(books, Endpoints.pageIndex(call), call.integer("page_size", 20), items -> {
            List<Object> list = new ArrayList<>();
            for (Book book : items) {
                list.add(ranks.rankBook(book, ranks.label(1)));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("endDate", end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            result.put("novelInfoList", list);
            return result;
        });
    }

    // ---- recommendations

    /**
     * A batch of books not on the shelf (bookIds) and not in the last batch (viewedBookIds): from
     * the request's gender first (level 0), then all genders (level 1), then with the last batch
     * put behind the rest when the batch would still come short (level 2). The level goes back to the app, which sends it on.
     */
    private Object recommend(Call call) {
        Set<String> shelf = new LinkedHashSet<>(call.list("bookIds"));
        Set<String> lastBatch = new LinkedHashSet<>(call.list("viewedBookIds"));
        Set<String> viewed = store.viewedBy(call.user);
        int completeType = call.integer("complete_type", 0);
        int batch = catalog.integer("recommend_batch");
        List<Book> candidates = new ArrayList<>();
        int level = Math.max(call.integer("recommend_level", 0), 0);
        for (; level <= 2; level++) {
            candidates.clear();
            for (Book book : catalog.onSale(level == 0 ? call.integer("gender", 0) : 0)) {
                boolean skip = shelf.contains(book.id) || level < 2 && lastBatch.contains(book.id) || level == 0 && viewed.contains(book.id);
                if (!skip && Ranks.completeMatches(book, completeType)) {
                    candidates.add(book);
                }
            }
            if (candidates.size() >= batch || level == 2) {
                break;
            }
        }
        // Last batch's books go behind the others, so that a short list still shows something new.
        List<Book> sorted = Endpoints.sorted(candidates, Comparator.<Book, Boolean>comparing(b -> !lastBatch.contains(b.id))
                .thenComparingInt(b -> b.popularity));
        int used = Math.min(level, 2);
        return Page.of(sorted, 1, batch, items -> {
            List<Object> list = new ArrayList<>();
            for (Book book : items) {
                Map<String, Object> json = ranks.rankBook(book, ranks.label(1));
                String desc = book.desc;
                int stop = desc.indexOf('。');
                json.put("title", stop > 0 ? desc.substring(0, stop + 1) : desc);
                json.put("exitBookShell", false);
                list.add(json);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("recommends", list);
            result.put("recommend_level", used);
            return result;
        });
    }

    private Object viewed(Call call) throws ApiError {
        Book book = catalog.book(call.str("novel_id"));
        if (call.user != null) {
            store.markViewed(call.user, book.id);
            server.log("recommend viewed: " + book.id + " by " + call.user.mobile);
        }
        return null;
    }

    /** A recommendation slot (bookshelf, dailywelfare): the gender's best books by the slot's field. */
    private Object position(Call call) throws ApiError {
        JsonElement slot = catalog.catalog.getAsJsonObject("positions").get(Endpoints.text(call.str("positionCode")));
        if (slot == null) {
            throw new ApiError("0404", "推荐位不存在");
        }
        JsonObject position = slot.getAsJsonObject();
        List<Book> books = Endpoints.sorted(catalog.onSale(call.integer("gender", 0)), ranks.field(position.get("sort").getAsString()));
        return ranks.books(books.subList(0, Math.min(position.get("count").getAsInt(), books.size())));
    }

    private Object shelfRecommend(Call call) {
        return ranks.books(ranks.top(catalog.onSale(call.integer("gender", 0)), catalog.integer("shelf_recommend_count")));
    }
}
