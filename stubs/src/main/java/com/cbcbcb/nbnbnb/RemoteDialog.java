// Stand-in for com.cbcbcb.nbnbnb.RemoteDialog, outside code that can't be had: MainActivity asks it
// on every resume to show a remotely configured dialog. Here there is none, so it shows nothing.
package com.cbcbcb.nbnbnb;

import android.app.Activity;

public final class RemoteDialog {
    private RemoteDialog() {
    }

    public static void showDialog(Activity activity) {
    }
}
