/*
 * A LoadSir state callback that inflates the same layout_empty resource as EmptyCallback.
 */
package com.dalreto.base.ui.loadsir;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

public class XCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
