/*
 * Reports whether consent was given by reading the stored agree_policy flag from PrefsStore.
 */
package app.core.common.privacy;

import app.privacy.PrefsStore;

/**
 * Whether the user accepted the privacy agreement. The app keeps one consent (agree_policy) for
 * the agreement as it stands; a changed agreement is asked again at start.
 */
public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static boolean isAgreed(String agreementVersion) {
        // False until the flag has been stored.
        return PrefsStore.getInstance().getBoolean("agree_policy", false);
    }
}
