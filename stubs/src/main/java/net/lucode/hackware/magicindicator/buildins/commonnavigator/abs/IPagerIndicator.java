// Stand-in for the MagicIndicator library (not served): the mark under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library's indicator receives title position data through onPositionDataProvide, not views.
 */
public interface IPagerIndicator {
    /** The title views, left to right, whose positions the indicator follows. */
    void onTitlesLaidOut(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
