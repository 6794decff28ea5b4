/*
 * Maps nine XML resource ids, numbered in name order from 2131951616 to 2131951624, for Android
 * calls that open XML resources by id; the private constructor blocks instantiation.
 */
package com.fenvolor.mm.reader;

public final class R$xml {

    private R$xml() {
    }

    public static final int file_paths = 2131951616;

    public static final int gdt_file_path = 2131951617;

    public static final int network_config = 2131951618;

    public static final int standalone_badge = 2131951619;

    /**
     * The four standalone_badge_ variants sort after the bare standalone_badge (2131951619) and
     * take 2131951620 to 2131951623.
     */
    public static final int standalone_badge_gravity_bottom_end = 2131951620;

    public static final int standalone_badge_gravity_bottom_start = 2131951621;

    public static final int standalone_badge_gravity_top_start = 2131951622;

    public static final int standalone_badge_offset = 2131951623;

    public static final int toutiao_file_path = 2131951624;
}
