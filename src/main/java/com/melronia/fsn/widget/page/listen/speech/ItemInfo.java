/*
 * Holds one speaker choice; onSpeakerSelected passes its title and url to the player.
 */
package com.melronia.fsn.widget.page.listen.speech;

public class ItemInfo {
    public String title;
    public String id;
    public String url;

    public ItemInfo(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
