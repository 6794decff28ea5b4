// Part of the backend stand-in: the signs the app puts on its requests, computed the way the app
// computes them, to check what it sends.
package backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Signs {
    private Signs() {
    }

    /** Hex md5 of the text's bytes in the platform charset, as the app hashes. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The chapter list's sign: the book id, "$", then the salt. */
    static String bookSign(String novelId, Settings settings) {
        return md5(novelId + "$" + settings.salt);
    }

    /** The chapter contents' sign: the book id, "$", the comma-joined chapter ids, "$", the salt. */
    static String idsSign(String novelId, String ids, Settings settings) {
        return md5(novelId + "$" + ids + "$" + settings.salt);
    }

    /** The urge state's sign: the book id, "$", the chapter index, then the salt. */
    static String urgeSign(String novelId, int index, Settings settings) {
        return md5(novelId + "$" + index + settings.salt);
    }
}
