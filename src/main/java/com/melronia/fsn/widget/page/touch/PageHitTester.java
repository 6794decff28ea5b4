/*
 * Decides whether a touch point lands in a band derived from one of two page rectangles. Callers
 * set each page's RectF and an offset/hit pair, then call hitTestFirstPage or hitTestSecondPage
 * with a band height (numPageBottomPos) and a radius. Each test builds two bands: one from the
 * first offset, always moved up, and one from the second offset, added with its sign. Only
 * hitTestSecondPage writes the matched hit value into hitState, and reset puts every offset, hit
 * value and hitState back to -1.
 */
package com.melronia.fsn.widget.page.touch;

import android.graphics.RectF;

/**
 * 纸张命中测试器
 * 处理页面区域的点击检测
 */
public class PageHitTester {

    private RectF firstPageRect;
    private RectF secondPageRect;
    /**
     * -1 is the value both the field initializers and reset use, so an offset never set goes into
     * the band math as -1 (one pixel up) rather than being skipped.
     */
    private int firstOffset = -1;
    private int secondOffset = -1;
    private int firstHit = -1;
    private int secondHit = -1;

    // 当前命中状态
    private int hitState = -1;

    /**
     * 设置第一页的偏移和命中值
     */
    public void setFirstOffsets(int offset, int hitValue) {
        firstOffset = offset;
        firstHit = hitValue;
    }

    /**
     * 设置第二页的偏移和命中值
     */
    public void setSecondOffsets(int offset, int hitValue) {
        secondOffset = offset;
        secondHit = hitValue;
    }

    /**
     * 重置所有状态
     */
    public void reset() {
        firstOffset = -1;
        secondOffset = -1;
        firstHit = -1;
        secondHit = -1;
        hitState = -1;
    }

    /**
     * 获取当前命中状态
     */
    public int getHitState() {
        return hitState;
    }

    /**
     * 设置第一页区域
     */
    public void setFirstPageRect(RectF rect) {
        firstPageRect = rect;
    }

    /**
     * 设置第二页区域
     */
    public void setSecondPageRect(RectF rect) {
        secondPageRect = rect;
    }

    /**
     * 检查点是否在第一页区域内
     */
    public boolean isInFirstRect(int x, int y) {
        // A rectangle that was never set gives false instead of throwing.
        return firstPageRect != null && firstPageRect.contains(x, y);
    }

    /**
     * 检查点是否在第二页区域内
     */
    public boolean isInSecondRect(int x, int y) {
        return secondPageRect != null && secondPageRect.contains(x, y);
    }

    /**
     * 测试第一页命中
     */
    public boolean hitTestFirstPage(int x, int y, int numPageBottomPos, int radius) {
        if (firstPageRect == null) return false;

        // The first band uses the absolute first offset, so it sits above the page top whether the
        // offset is positive or negative.
        RectF area = shiftRectByOffset(firstOffset, firstPageRect, numPageBottomPos, radius);
        if (area.contains(x, y)) {
            return true;
        }

        // The second band adds the signed second offset to the page top, so a negative value moves
        // it up and a positive one down.
        area = shiftPageRect(firstPageRect, secondOffset, firstPageRect, numPageBottomPos, radius);
        if (area.contains(x, y)) {
            return true;
        }

        return false;
    }

    /**
     * 测试第二页命中
     */
    public boolean hitTestSecondPage(int x, int y, int numPageBottomPos, int radius) {
        if (secondPageRect == null) return false;

        // The second page is also tested against firstOffset, so both pages share the same pair of
        // offsets.
        RectF area = shiftRectByOffset(firstOffset, secondPageRect, numPageBottomPos, radius);
        if (area.contains(x, y)) {
            // On a hit, hitState takes the hit value of whichever band matched, first band first.
            hitState = firstHit;
            return true;
        }

        area = shiftPageRect(secondPageRect, secondOffset, secondPageRect, numPageBottomPos, radius);
        if (area.contains(x, y)) {
            hitState = secondHit;
            return true;
        }

        return false;
    }

    // 无论偏移方向如何，都向上平移
    private RectF shiftRectByOffset(float offset, RectF rect, int numPageBottomPos, int radius) {
        // startY is top minus |offset|. For example, top 200 and offset -50 gives 150, plus radius.
        float startY = rect.top - Math.abs(offset);
        startY += radius;
        // numPageBottomPos is the band height: top 200, offset -50 and radius 10 give startY 160,
        // and height 300 gives endY 460.
        float endY = startY + numPageBottomPos;
        return new RectF(rect.left, startY, rect.right, endY);
    }

    private RectF shiftPageRect(RectF pageRect, float offset, RectF start, int numPageBottomPos, int radius) {
        // Top 200, offset -50 and radius 10 give 160, while offset 50 gives 260; pageRect supplies
        // the horizontal edges and start the top, and both callers pass the same rectangle.
        float startY = start.top + offset;
        startY += radius;
        float endY = startY + numPageBottomPos;
        return new RectF(pageRect.left, startY, pageRect.right, endY);
    }
}
