/*
 * Keeps the server clock as one shared offset from the device clock: sync stores the offset when a
 * response arrives, and getTime adds it on every read.
 */
package com.melronia.fsn.mvp.model.remote;

/**
 * The server's clock: the device clock shifted by the offset of the last server time seen
 * (BaseResp.now, in milliseconds). Until one is seen it is the device clock.
 */
public class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    private volatile long offset;

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    /** The server's current time in milliseconds. */
    public long getTime() {
        return System.currentTimeMillis() + offset;
    }

    /** Takes the server time of a response; a missing or non-numeric value is ignored. */
    public void sync(String now) {
        if (now == null) {
            return;
        }
        try {
            // Example: a server time of 1000 read at device time 900 stores 100, so getTime then
            // returns the device clock plus 100. A non-numeric value keeps the old offset.
            offset = Long.parseLong(now.trim()) - System.currentTimeMillis();
        } catch (NumberFormatException ignored) {
        }
    }
}
