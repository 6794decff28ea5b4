/*
 * Runs MainActivity against a local backend server to check the home feed: what the rank header
 * and the recommendation list show, which books are left out, what a row click starts, and when
 * the home tab is not shown at all. start brings the server up, marks the first start done and
 * empties the book repository. stop shuts the server down and resets the repository, the stored
 * user and the teenager mode, because the tests change all of these through the shared AppConfig
 * and BookRepository singletons. The static helpers tab, texts and row walk the view tree
 * directly, so the assertions read the texts that are actually laid out.
 */
package com.melronia.fsn.ui.fragment.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.drakeet.multitype.MultiTypeAdapter;
import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.enums.TeenagersTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.RecommendBook;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.RankReq;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.remote.resp.RankLabel;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home feed, the first tab after the start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecommendTest {
    /**
     * Reassigned inside the offline test when the backend is restarted on the same port, so stop
     * always shuts down the current instance.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
        // Cleared so that no shelf book left by an earlier test hides a recommendation.
        BookRepository.getInstance().deleteAll();
    }

    @After
    public void stop() {
        server.stop();
        BookRepository.getInstance().deleteAll();
        // The teenager test and the sign-ins leave a user and a mode in AppConfig; resetting both
        // puts the next test back on the plain home feed.
        AppConfig.getInstance().setUser(null);
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.NO.getValue());
    }

    @Test
    public void feedSkipsShelfBooksShowsRanksAndOpensABook() throws Exception {
        // b1001 is fetched from the backend and saved as a shelf book before the activity starts,
        // so the feed's first load must already leave it out.
        Book onShelf = AppServiceProvider.getAppService().getMultiBookList(new UpdateReq("b1001")).blockingFirst().getData().get(0);
        onShelf.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
        onShelf.setMode(AppConfig.getInstance().getMode());
        BookRepository.getInstance().saveCollBook(onShelf);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv);
        // The rank header: the backend's labels as tabs, the first label's books in the grid.
        List<RankLabel> labels = AppServiceProvider.getAppService().queryRankingLabel(new RankReq(0)).blockingFirst().getData();
        // The labels and the ranking are queried directly with the same requests, RankReq(0) and
        // then RankReq(1, first label id), so the expected texts come from the same backend data
        // the header shows.
        List<RankBook> ranked = AppServiceProvider.getAppService().queryRanking(new RankReq(1, labels.get(0).getId())).blockingFirst().getData();
        // Both the rank grid (tv_name) and the recommendation rows (tv_book_name) must be
        // non-empty before any get(0) below can succeed.
        AppTestSupport.waitUntil(() -> !texts(feed, R.id.tv_name).isEmpty() && !texts(feed, R.id.tv_book_name).isEmpty());
        assertEquals(labels.get(0).getName(), texts(feed, R.id.tv_title).get(0));
        assertEquals(ranked.get(0).getName(), texts(feed, R.id.tv_name).get(0));

        // Below it the backend's recommendations, without the book already on the shelf.
        assertTrue(server.calls().contains("/v1/android/recommend/get_v2"));
        // Only rows that the RecyclerView has laid out are read, so this checks the visible part
        // of the feed.
        List<String> shown = texts(feed, R.id.tv_book_name);
        assertFalse(shown.contains(onShelf.getName()));
        AppTestSupport.screenshot(main, "home");

        // row gives null when no laid-out child shows that name, and the click would then fail
        // with NullPointerException.
        View row = (View) row(feed, shown.get(0));
        row.performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The reader intent must carry the clicked book as the parcelable extra_coll_book.
        assertEquals(shown.get(0), ((Book) reader.getParcelableExtra("extra_coll_book")).getName());
    }

    /**
     * Starts the screen with no network and a stopped backend, brings both back, and retries. The
     * test then expects the recommendation under the top header to be shown and later reported as
     * viewed.
     */
    @Test
    public void theBookUnderTheTopHeaderIsReportedViewedOnceShown() throws Exception {
        // Started offline: no rank labels, and the feed offers a retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the backend is back.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The port is remembered so that the restarted backend listens where the app already
        // points.
        int port = server.port();
        server.stop();
        // Requests run at once while the screen starts, so the labels have failed before the backend is back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler is cleared right after setup, so requests made after the retry run on the
        // normal IO scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        server = BackendServer.start(port);
        // Signing in must come before the retry, because the viewed report checked at the end
        // names this mobile.
        AppTestSupport.signIn(server, "13800000110");
        shadowOf(cm).setActiveNetworkInfo(online);

        // Back online, the retry shows the books under the top header, which tells the first one's title.
        main.findViewById(R.id.btn_retry).performClick();
        RecyclerView feed = main.findViewById(R.id.rv);
        AppTestSupport.waitUntil(() -> !texts(feed, R.id.tv_private_made_title).isEmpty() && !texts(feed, R.id.tv_book_name).isEmpty());
        // Item 1 is cast to RecommendBook, so the adapter's list must hold the header's book at
        // that index; the title and name views are then checked against it.
        List<Object> items = ((MultiTypeAdapter) feed.getAdapter()).getItems();
        RecommendBook first = (RecommendBook) items.get(1);
        assertEquals(first.getTitle(), texts(feed, R.id.tv_private_made_title).get(0));
        assertEquals(first.getName(), texts(feed, R.id.tv_book_name).get(0));
        AppTestSupport.settle(1000);
        AppTestSupport.screenshot(main, "home-top-header");

        // Shown for 1.5 s, that book is reported viewed for the signed-in user.
        AppTestSupport.waitUntil(() -> server.log().contains("recommend viewed: " + first.getId() + " by 13800000110"));
    }

    @Test
    public void noHomeTabForTeenagersOrAdFreeUsers() {
        // Teenager mode alone must remove the home tab, titled 首页, while keeping the bookshelf
        // tab.
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.YES.getValue());
        MainActivity teen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, tab(teen, "首页"));
        assertTrue(tab(teen, teen.getString(R.string.tab_bookshelf)) != null);

        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.NO.getValue());
        User vip = new User();
        vip.setVip(true);
        // A VIP end time one day ahead (86 400 000 ms) makes an active member, which must also
        // remove the home tab.
        vip.setVipEndTime(System.currentTimeMillis() + 86_400_000L);
        AppConfig.getInstance().setUser(vip);
        MainActivity adFree = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, tab(adFree, "首页"));
        // With no user and teenager mode off the home tab returns, which shows that the two
        // earlier absences came from these settings.
        AppConfig.getInstance().setUser(null);
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(plain, "首页") != null);
    }

    /**
     * Finds a bottom tab by the text of its second child. Every child of mainTabBar must be a
     * ViewGroup whose child 1 is a TextView, or the casts fail. Returns null when no title
     * matches.
     */
    static View tab(MainActivity main, String title) {
        ViewGroup bar = main.findViewById(R.id.mainTabBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            if (title.equals(((TextView) tab.getChildAt(1)).getText().toString())) {
                return tab;
            }
        }
        return null;
    }

    /** The texts of the views with this id under the root, in layout order. */
    static List<String> texts(View root, int id) {
        // Searches depth first, so a parent's own match comes before its children's. A view that
        // matches by id but is not a TextView is skipped, while its children are still searched.
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The list row whose book name is this. */
    static View row(RecyclerView list, String name) {
        // Only children the RecyclerView currently has laid out are searched. The first child
        // whose subtree shows the name wins, and null comes back when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.tv_book_name).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
