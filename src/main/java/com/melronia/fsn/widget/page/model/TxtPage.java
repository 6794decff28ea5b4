/*
 * Holds one laid-out page of a chapter: its title and title line count, the text lines it shows,
 * its position and index, and flags for last, custom-view, ad, loading and tips pages, with
 * pageType naming the kind of page and defaulting to content.
 */
package com.melronia.fsn.widget.page.model;

import java.util.List;

public class TxtPage {
    public int position;

    public int paragraphCount;

    public String title;

    public int titleLines;

    public List<String> lines;

    public int index;

    public boolean isLastPage;
    public boolean isCustomView;
    public boolean hasDrawAd;
    public int startOffset = -100;

    public boolean isLoading = false;
    public boolean isTips;
    public String pageType = "content";

    public boolean isContentPage(){
        return pageType == "content";
    }

    @Override
    public String toString() {
        // Prints only the size of lines, 0 when the list is null, not the text itself.
        return "TxtPage{" +
                "position=" + position +
                ", paragraphCount=" + paragraphCount +
                ", title='" + title + '\'' +
                ", titleLines=" + titleLines +
                ", lines=" + (lines == null ? 0 : lines.size()) +
                ", index=" + index +
                ", isLastPage=" + isLastPage +
                ", isCustomView=" + isCustomView +
                ", hasDrawAd=" + hasDrawAd +
                ", isTips=" + isTips +
                ", pageType='" + pageType + '\'' +
                '}';
    }
}
