package com.melronia.fsn.widget.page.listen;

/**
 * Listen for call state changes, respecting the API level of the Android OS.
 */

class CallStateCallback extends PlaybackService.TelephonyCallbackBase {

    /**
     * The service whose call listener receives forwarded call states.
     */
    private final PlaybackService service;

    CallStateCallback(PlaybackService service) {
        // Qualified super call, required because the base is an inner class of PlaybackService and
        // needs an enclosing instance.
        service.super();
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state) {
        // Passes an empty number, since the newer callback gives none, so both API paths share one
        // pause and resume rule.
        service.phoneStateListener.onCallStateChanged(state, "");
    }
}
