/*
 * Calls showTintedToast once and inspects the latest toast Robolectric recorded. It checks the
 * toast's length, that its message view has text, and that the text colour differs from a plain
 * TextView's.
 */
package com.evnotro.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The library's one public call shows a long toast whose message text is recoloured. */
@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
    @Test
    public void showsLongToastWithRecolouredMessage() {
        Application context = RuntimeEnvironment.getApplication();
        // A fresh TextView's colour is the theme default that the toast text is compared against.
        int defaultColor = new TextView(context).getCurrentTextColor();

        ToastHelper.showTintedToast(context);

        Toast shown = ShadowToast.getLatestToast();
        assertNotNull(shown);
        assertEquals(Toast.LENGTH_LONG, shown.getDuration());
        // The toast's view must contain the platform message id; a null view or a missing id fails
        // with a NullPointerException here.
        TextView message = shown.getView().findViewById(android.R.id.message);
        assertNotEquals(0, message.getText().length());
        assertNotEquals(defaultColor, message.getCurrentTextColor());
    }
}
