/*
 * Builds a real RecyclerView inside a Robolectric activity and wires it through
 * MultiAdapterHelper's fluent builder with one String binder. It feeds two items, forces a layout
 * pass, then checks the rows' text and the click callback. The binder's three overrides are the
 * whole contract it exercises: layout id, binding and tap handling.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list built through MultiAdapterHelper with a BaseItemBinder shows its items and reports a tap. */
@RunWith(RobolectricTestRunner.class)
public class MultiAdapterHelperTest {
    @Test
    public void showsItemsAndReportsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        List<String> clicked = new ArrayList<>();
        // The helper is configured, built and then given one binder keyed by String.class, which
        // the two String items below are drawn with.
        MultiAdapterHelper helper = MultiAdapterHelper.create(recyclerView)
                .setEnableLoadMore(false)
                .buildAdapter()
                .register(String.class, new BaseItemBinder<String>() {
                    @Override
                    protected int getViewLayoutId() {
                        // The platform's one-line layout supplies the TextView with id text1 that
                        // convert and the assertions look up.
                        return android.R.layout.simple_list_item_1;
                    }

                    @Override
                    protected void convert(BaseViewHolder holder, String item, int position, List<Object> payloads) {
                        holder.<TextView>getView(android.R.id.text1).setText(item);
                    }

                    @Override
                    protected void onItemClick(View view, int position, String item) {
                        // Records position and item; a tap on the second row gives 1:second, since
                        // positions count from zero.
                        clicked.add(position + ":" + item);
                    }
                });

        helper.updateItemsWithNotify(Arrays.asList("first", "second"), true, true);
        // RecyclerView creates child views only during layout, so without an explicit measure and
        // layout at 480 by 800 pixels getChildCount stays zero.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        // Runs any work posted to the paused main looper before the children are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, recyclerView.getChildCount());
        assertEquals("first", ((TextView) recyclerView.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("second", ((TextView) recyclerView.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // Clicks the row view itself; the looper is idled again in case the callback is posted
        // rather than run at once.
        recyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1:second"), clicked);
    }
}
