/*
 * Describes one row of a listen list: its text and an index. ListenPresenter reads index -1 as no
 * timer and passes any other index to startTimer.
 */
package com.melronia.fsn.widget.page.listen.speech;

public class ListenItem {
    public String text;
    public int index;
    private String duration;
    private boolean selected = false;
    private long position;

    public ListenItem(String t, int i) {
        this.text = t;
        this.index = i;
        // Starts as the zero time string until setDuration replaces it.
        this.duration = "00:00";
    }

    public String getDuration() {
        return duration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
