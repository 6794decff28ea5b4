/*
 * Plain holder for one wheel sector with no logic. The angle and recharge_content_id are ints, so
 * both read 0 when unset, and 0 is also the value that means no item.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * One sector of the prize wheel: its text, colour, angle in degrees and the recharge item it gives
 * (0 for none).
 */
public class TurntableEntity {

    private String title;
    /**
     * Colour kept as the backend's string; nothing here parses it.
     */
    private String start_color;
    /**
     * An int, so only whole degrees can be held.
     */
    private int angle;
    private int recharge_content_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_color() {
        return start_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getRecharge_content_id() {
        return recharge_content_id;
    }

    public void setRecharge_content_id(int recharge_content_id) {
        this.recharge_content_id = recharge_content_id;
    }
}
