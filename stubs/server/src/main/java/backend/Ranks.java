// Part of the backend stand-in: what the book lists share: the books as JSON, the rank labels and
// the fields they sort by, a book's place in them, and the request's gender and completion filter.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Call;
import backend.Catalog.Book;

final class Ranks {
    private final Store store;
    private final Catalog catalog;

    Ranks(Store store) {
        this.store = store;
        this.catalog = store.catalog;
    }

    List<Object> books(List<Book> books) {
        List<Object> list = new ArrayList<>();
        for (Book book : books) {
            list.add(catalog.bookJson(book));
        }
        return list;
    }

    List<Book> top(List<Book> books, int count) {
        List<Book> sorted = Endpoints.sorted(books, Comparator.comparingInt(b -> b.popularity));
        return sorted.subList(0, Math.min(count, sorted.size()));
    }

    Comparator<Book> field(String name) {
        switch (name) {
            case "rating_score":
                return Comparator.comparingDouble(b -> b.rating_score);
            case "collect":
                return Comparator.comparingInt(b -> b.collect);
            case "sales":
                return Comparator.<Book>comparingInt(store::sales).thenComparingInt(b -> b.popularity);
            case "updated":
                return Comparator.comparingLong(b -> b.updatedMillis);
            case "word_count":
                return Comparator.comparingInt(b -> b.words);
            default:
                return Comparator.comparingInt(b -> b.popularity);
        }
    }

    JsonObject label(int id) {
        JsonObject first = null;
        for (JsonElement e : catalog.catalog.getAsJsonArray("rank_labels")) {
            JsonObject label = e.getAsJsonObject();
            first = first == null ? label : first;
            if (label.get("id").getAsInt() == id) {
                return label;
            }
        }
        return first;
    }

    /** The rank label that sorts by the field, for its ranking text; the first label if none does. */
    JsonObject labelFor(String field) {
        for (JsonElement e : catalog.catalog.getAsJsonArray("rank_labels")) {
            if (e.getAsJsonObject().get("field").getAsString().equals(field)) {
                return e.getAsJsonObject();
            }
        }
        return label(0);
    }

    /** A book with the fields of the app's RankBook: the score, the popularity and the label's text. */
    Map<String, Object> rankBook(Book book, JsonObject label) {
        Map<String, Object> json = catalog.bookJson(book);
        json.put("rank_score", book.rating_score);
        json.put("rank_popularity", book.popularity);
        String unit = label.get("unit").getAsString();
        String text;
        switch (label.get("field").getAsString()) {
            case "rating_score":
                text = book.rating_score + unit;
                break;
            case "collect":
                text = Catalog.wan(book.collect) + unit;
                break;
            case "sales":
                text = store.sales(book) + unit;
                break;
            case "updated":
                text = book.updated.substring(5, 10) + unit;
                break;
            default:
                text = Catalog.wan(book.popularity) + unit;
        }
        json.put("rankingText", text);
        return json;
    }

    List<Book> ranked(JsonObject label, int gender, String category) {
        List<Book> books = new ArrayList<>();
        for (Book book : catalog.onSale(gender)) {
            if (category == null || category.isEmpty() || "全部".equals(category) || category.equals(book.category_name)) {
                books.add(book);
            }
        }
        return Endpoints.sorted(books, field(label.get("field").getAsString()));
    }

    /** The book's best place in the rank labels, within its category: id, name, 1-based index. */
    Map<String, Object> rankingInfo(Book book) {
        Map<String, Object> best = null;
        for (JsonElement e : catalog.catalog.getAsJsonArray("rank_labels")) {
            JsonObject label = e.getAsJsonObject();
            int index = ranked(label, book.gender, book.category_name).indexOf(book) + 1;
            if (index > 0 && (best == null || index < (int) best.get("index"))) {
                best = new LinkedHashMap<>();
                best.put("id", label.get("id").getAsInt());
                best.put("name", label.get("name").getAsString());
                best.put("index", index);
            }
        }
        return best;
    }

    static int suitGender(Call call) {
        int gender = call.integer("suit_gender", -1);
        return gender == -1 ? call.integer("gender", 0) : gender;
    }

    static boolean completeMatches(Book book, int completeType) {
        return completeType == 1 ? !book.completed : completeType != 2 || book.completed;
    }
}
