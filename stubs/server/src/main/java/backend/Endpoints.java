// Part of the backend stand-in: registers the endpoints of the app's ApiService (books, accounts
// and money, the rest of the site) on the server, and the helpers they share.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Endpoints {
    private Endpoints() {
    }

    static void register(BackendServer server) {
        BookEndpoints.register(server);
        ListEndpoints.register(server);
        AccountEndpoints.register(server);
        SiteEndpoints.register(server);
    }

    /** The page the request asks for (page_index, or page), 1 when it names none. */
    static int pageIndex(BackendServer.Call call) {
        int index = call.integer("page_index", 0);
        return index > 0 ? index : Math.max(call.integer("page", 1), 1);
    }

    /** The list sorted by a field of the books, largest first. */
    static List<Catalog.Book> sorted(List<Catalog.Book> books, Comparator<Catalog.Book> field) {
        List<Catalog.Book> list = new ArrayList<>(books);
        list.sort(field.reversed());
        return list;
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }
}
