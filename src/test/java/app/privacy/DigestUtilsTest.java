/*
 * Computes the expected sign independently with MessageDigest and the salt string resource, then
 * compares md5WithPair against it. Empty ids must give an empty string rather than a digest.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;

import com.fenvolor.manyue.reader.R;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign the app puts on a chapter-contents request: md5 of book id, "$", the ids, "$", the salt. */
@RunWith(RobolectricTestRunner.class)
public class DigestUtilsTest {
    @Test
    public void chapterContentsSignIsMd5OfBookIdsAndSalt() throws Exception {
        String salt = RuntimeEnvironment.getApplication().getString(R.string.config_salt);
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(("b1001$b1001c01,b1001c02$" + salt).getBytes("UTF-8"));
        // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits; a
        // digest whose first byte is 0x0a would otherwise print only 31.
        String expected = String.format("%032x", new BigInteger(1, digest));

        assertEquals(expected, DigestUtils.md5WithPair("b1001", "b1001c01,b1001c02"));
        assertEquals("", DigestUtils.md5WithPair("b1001", ""));
    }
}
