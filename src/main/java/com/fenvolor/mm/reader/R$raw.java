/*
 * Stores one raw resource id, for Android calls that open raw resources; instances cannot be
 * created.
 */
package com.fenvolor.mm.reader;

public final class R$raw {

    private R$raw() {
    }

    public static final int zeus_keep_res_live = 2131689472;
}
