/*
 * Stores the single plurals resource id, for Android plural-string lookups; the class cannot be
 * instantiated.
 */
package com.fenvolor.mm.reader;

public final class R$plurals {

    private R$plurals() {
    }

    public static final int mtrl_badge_content_description = 2131623936;
}
