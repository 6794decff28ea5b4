/*
 * Drives the home screen's rank link through to the rank screen under Robolectric, with a backend
 * server running for the whole test and stopped in finally even when an assertion fails.
 * Robolectric does not launch the next activity, so the intent the main activity would start is
 * read from its shadow and used to build a RankActivity. The test then polls until the backend's
 * labels and books are on screen before taking a screenshot.
 */
package com.melronia.fsn.ui.activity.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The ranks, from the home feed's "完整榜单", against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankTest {
    @Test
    public void moreOpensTheRanksWithTheBackendsLabelsAndBooks() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        try {
            AppTestSupport.firstStartDone(1);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The link exists only once the home feed has loaded, so the test polls for it before
            // clicking.
            AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_more_rank) != null);
            main.findViewById(R.id.tv_more_rank).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());

            RankActivity rank = Robolectric.buildActivity(RankActivity.class, next).setup().get();
            View root = rank.getWindow().getDecorView();
            // Both a rank label and a book title must be present, because the labels alone could
            // show before the book list arrives.
            AppTestSupport.waitUntil(() -> AppTestSupport.withText(root, "人气榜") != null && AppTestSupport.withText(root, "龙城守卫") != null);
            assertNotNull(AppTestSupport.withText(root, "好评榜"));
            // Gives pending main-thread work time to run, so the screenshot shows the settled
            // layout.
            AppTestSupport.settle(500);
            AppTestSupport.screenshot(rank, "ranks");
        } finally {
            server.stop();
        }
    }
}
