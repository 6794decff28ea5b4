/*
 * Carries one slot's rule as parsed from the config, read only through getters. The levels form
 * the waterfall that a loader flattens into its unit order. BaseBannerAdLoader, for one, sorts the
 * levels by sort and falls back to -1 when start_chapter is missing.
 */
package com.melronia.ad.model;

import java.util.List;

/**
 * The rule of one ad slot, as the advertise config sends it: the slot's code, its levels (each a
 * sort order and the units tried at that level) and the slot's numbers. A missing number is null,
 * and each reader picks its own default.
 */
public class AdEntity {

    private String code;
    /**
     * May be null. BaseBannerAdLoader then builds no units, so its request ends at once without an
     * ad.
     */
    private List<Level> levels;
    /** How many loaded feed ads are kept ahead. */
    private Integer max_cache_count;
    /** Every how many pages a feed ad is shown. */
    private Integer frequency_page;
    /** The first page index that may show a feed ad. */
    private Integer start_chapter;
    /** The 1-based row of the bookshelf feed ad. */
    private Integer start_position;

    public String getCode() {
        return code;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public Integer getMax_cache_count() {
        return max_cache_count;
    }

    public Integer getFrequency_page() {
        return frequency_page;
    }

    public Integer getStart_chapter() {
        return start_chapter;
    }

    public Integer getStart_position() {
        return start_position;
    }

    /** One level of the waterfall: levels are tried by ascending sort. */
    public static class Level {
        private int sort;
        /**
         * May be null, and BaseBannerAdLoader reads null as no units.
         */
        private List<AdUnit> units;

        public int getSort() {
            return sort;
        }

        public List<AdUnit> getUnits() {
            return units;
        }
    }
}
