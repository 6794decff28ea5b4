/*
 * A LoadSir state callback whose view is inflated from the layout_error resource.
 */
package com.dalreto.base.ui.loadsir;

import com.dalreto.base.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
