/*
 * Covers the category tab and NovelListActivity against a local BackendServer. A tag opens its
 * list, the "全部" tag and the "完结" filter narrow it, and a book opens the reader. Teenager mode
 * shows one list per gender plus the limit-free list, which asks for no page past its end. A
 * filter with no books, and a VIP list starting past the catalogue's end, both show the empty row.
 * Three static helpers read views directly: texts collects shown TextViews by id, footer reads a
 * list's last row, and pickFilter reaches the popup window through WindowManagerGlobal by
 * reflection. Teardown resets the AppConfig user and teenager type that tests change.
 */
package com.melronia.fsn.ui.fragment.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.privacy.PrefsStore;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.TeenagersTypeEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.ui.activity.MainActivity;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The category tab and its book lists, from the program's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
    }

    @After
    public void stop() {
        server.stop();
        // These tests change the user and the teenager type on the AppConfig instance, so both are
        // put back after each one.
        AppConfig.getInstance().setUser(null);
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.NO.getValue());
    }

    @Test
    public void tagOpensTheCategorysBooksFilteredByTheBackend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(300);
        // The tab is found by its label text, then settled so the tag grid is drawn before the
        // screenshot.
        AppTestSupport.clickTab(main, "分类");
        AppTestSupport.settle(500);
        AppTestSupport.screenshot(main, "classify");
        ((View) AppTestSupport.withText(main.getWindow().getDecorView(), "玄幻").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NovelListActivity.class.getName(), next.getComponent().getClassName());

        NovelListActivity list = Robolectric.buildActivity(NovelListActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> !texts(root, R.id.tv_book_name).isEmpty());
        assertEquals("玄幻", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Only one book matches this category under the backend's filter.
        assertEquals(Collections.singletonList("龙城守卫"), texts(root, R.id.tv_book_name));
        // The footer row reads "没有更多了" once the list has reached its end.
        AppTestSupport.waitUntil(() -> "没有更多了".equals(footer(root)));
        AppTestSupport.screenshot(list, "novel-list");

        // All of this gender's categories, by popularity; then only the finished ones.
        ((View) AppTestSupport.withText(root, "全部").getParent()).performClick();
        // The wait polls for exactly four books before checking their order.
        AppTestSupport.waitUntil(() -> texts(root, R.id.tv_book_name).size() == 4);
        assertEquals(Arrays.asList("龙城守卫", "青山剑录", "星河拾荒者", "雾港灯塔"), texts(root, R.id.tv_book_name));
        // The 完结 filter narrows the four books to the two finished ones.
        pickFilter(list, R.id.tv_complete_status, "完结");
        AppTestSupport.waitUntil(() -> texts(root, R.id.tv_book_name).size() == 2);
        assertEquals(Arrays.asList("青山剑录", "星河拾荒者"), texts(root, R.id.tv_book_name));

        ((View) AppTestSupport.withText(root, "青山剑录").getParent()).performClick();
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The tapped book reaches the reader through extra_coll_book.
        assertEquals("青山剑录", ((Book) reader.getParcelableExtra("extra_coll_book")).getName());
    }

    @Test
    public void teenagersGetTheGenderPagesAndTheLimitFreeList() throws Exception {
        // The teenager type and the limit_free_tab flag are set before MainActivity is built, so
        // they are in place at setup.
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.YES.getValue());
        PrefsStore.getInstance().putBoolean("limit_free_tab", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(300);
        AppTestSupport.clickTab(main, "分类");
        View root = main.getWindow().getDecorView();
        // One list per gender, the reader's own first.
        AppTestSupport.waitUntil(() -> texts(root, R.id.tv_book_name).size() == 8);
        assertEquals(Arrays.asList("龙城守卫", "青山剑录", "星河拾荒者", "雾港灯塔"), texts(root, R.id.tv_book_name).subList(0, 4));
        // search is not hidden by the config: the tab shows its search button
        View category = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get().getView();
        assertEquals(View.VISIBLE, category.findViewById(R.id.tv_search).getVisibility());

        main.findViewById(R.id.rb_limit_free).performClick();
        // The free-time label appears once the limit-free page has loaded, and it must start with
        // "限免结束时间：".
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_free_time) != null
                && ((TextView) main.findViewById(R.id.tv_free_time)).getText().toString().startsWith("限免结束时间："));
        // Each name is polled on its own, since rows in rv_category can bind at different times.
        for (String name : Arrays.asList("青山剑录", "城南旧事录", "猫咪咖啡馆的秘密")) {
            AppTestSupport.waitUntil(() -> AppTestSupport.withText(main.findViewById(R.id.rv_category), name) != null);
        }
        AppTestSupport.settle(1000);
        AppTestSupport.screenshot(main, "limit-free");
        // Three books fit one page: the list says so and asks for no page past the end.
        assertEquals("没有更多了", footer(main.findViewById(R.id.rv_category)));
        // A count of exactly 1 shows the list made no second page request.
        assertEquals(1, Collections.frequency(server.calls(), "/v1/quick_app/resource/query_limit_free_novel"));
    }

    @Test
    public void aFilterWithNoBooksAndAPagePastTheEnd() throws Exception {
        // The intent is built by hand with gender 1 and defaultCategory "玄幻". The class name is
        // set under the app's package so Robolectric can build the list screen directly.
        Intent intent = new Intent(AppTestSupport.class.getName()).putExtra("gender", 1).putExtra("defaultCategory", "玄幻");
        intent.setClassName("com.fenvolor.manyue.reader", NovelListActivity.class.getName());
        NovelListActivity list = Robolectric.buildActivity(NovelListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> !texts(root, R.id.tv_book_name).isEmpty());
        // 玄幻 has no finished book: the list shows its empty row.
        pickFilter(list, R.id.tv_complete_status, "完结");
        // The filter empties the list; the wait polls until no book name is shown, and then the
        // empty row must be present.
        AppTestSupport.waitUntil(() -> texts(root, R.id.tv_book_name).isEmpty());
        assertNotNull(AppTestSupport.withText(root, "暂无数据"));

        // A VIP's lists start at page 5, past this catalogue's end: nothing to show, nothing more.
        User vip = new User();
        vip.setVip(true);
        // The VIP end time is one day ahead (86,400,000 ms is 24 hours), so the membership is
        // active.
        vip.setVipEndTime(System.currentTimeMillis() + 86_400_000L);
        AppConfig.getInstance().setUser(vip);
        // The same intent is used again; only the user set on AppConfig differs.
        NovelListActivity vipList = Robolectric.buildActivity(NovelListActivity.class, intent).setup().get();
        View vipRoot = vipList.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> AppTestSupport.withText(vipRoot, "暂无数据") != null);
        assertTrue(texts(vipRoot, R.id.tv_book_name).isEmpty());
    }

    /** Opens the filter popup of the button and taps the option in it, the newest window. */
    private static void pickFilter(Activity activity, int button, String option) throws Exception {
        activity.findViewById(button).performClick();
        AppTestSupport.settle(200);
        // WindowManagerGlobal is reached by reflection. The last of its root names is taken as the
        // newest window, the popup just opened.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        String[] names = (String[]) windows.getClass().getMethod("getViewRootNames").invoke(windows);
        View popup = (View) windows.getClass().getMethod("getRootView", String.class).invoke(windows, names[names.length - 1]);
        ((View) AppTestSupport.withText(popup, option).getParent()).performClick();
        AppTestSupport.settle(200);
    }

    /** The last row's text when it is the list's footer. */
    private static String footer(View list) {
        // Accepts either a RecyclerView itself or a root to search for rv_book.
        ViewGroup rv = (ViewGroup) (list instanceof androidx.recyclerview.widget.RecyclerView ? list : list.findViewById(R.id.rv_book));
        View last = rv.getChildAt(rv.getChildCount() - 1);
        // Gives null when the last row is not a TextView, so a wait on the footer keeps polling.
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /**
     * Walks the tree depth first and keeps the root's own text ahead of its children's, in child
     * order. Only views that are shown count, so hidden rows drop out.
     */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
