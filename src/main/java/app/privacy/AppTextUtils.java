/*
 * Static string helpers with no shared mutable state: pattern checks for phone numbers, letters
 * and CJK characters, phone masking, full-width conversion, list joining, and a TextView
 * highlighter that applies colored spans. buildSign reads an OkHttp request body as text and
 * hashes it together with the app sign key. detectCharset sniffs a file's leading bytes to choose
 * between GBK and UTF-8, and closes the stream through closeQuietly. The methods are independent
 * of each other, and none needs a prior call.
 */
package app.privacy;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melronia.fsn.app.AppConfig2;
import com.melronia.fsn.enums.CharsetEnum;
import com.velnodex.base.utils.LogUtils2;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

public class AppTextUtils {
    private static String TAG = "my______________";
    /**
     * isSymbol compares whole strings against these entries. A run like "~~~~" therefore matches
     * only when the input is exactly that run, not a single "~".
     */
    private static String[] SYMBOLS = new String[]{"“", "《", "…", "……", "－", "~~~~", "—", "```", "`````", "??", "．．．．．．．．．"};
    /**
     * A single character class, so each match covers exactly one character. Some characters are
     * listed more than once, which does not change what it matches.
     */
    public static Pattern PUNCTUATION_PATTERN = Pattern.compile("[\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\uff0c\uff0e\uff1f\uff01\uff1a\uff1b\u3001\u2026\u2026\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e\u3000\uff02\uff07\uff02\uff07\u00b4\uff07\uff08\uff09\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e\uff1c\uff1e\uff08\uff09\uff3c\uff3b\uff3c\uff3d\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009\uff5b\uff5d\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u3016\u3017\u300e\u300f\uff0f\uff5c\uff3c\uff5c\uff3f\u00af\uff3f\ufe4d\ufe4e\uff40\u00a6\u00a1\u00ad\u02ca\u00af]");
    /**
     * Alternatives are tried left to right at each position. First comes a digit run with up to
     * two ".digits" parts, so "1.2.3" is one token. Then a run of ASCII letters, then one
     * character from the range containsChinese checks, and finally any other single character.
     */
    static Pattern TOKEN_PATTERN = Pattern.compile("(\\d+(\\.\\d+)?+(\\.\\d+)?)|[a-zA-Z]+|[\\u4e00-\\u9fa5]|.");
    public static final String FULL_WIDTH_SPACE = String.valueOf('\u3000');

    /**
     * Only IOException is caught and printed, and a null argument is a no-op.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // Colors the whole target when src contains it, otherwise every single matching character
    public static void highlightText(TextView targetTv, String src, String target, int color) {
        // A null TextView or an empty src returns without touching the view, so its previous text
        // stays in place.
        if (targetTv != null) {
            if (!TextUtils.isEmpty(src)) {
                if (TextUtils.isEmpty(target)) {
                    targetTv.setText(src);
                } else {
                    boolean contains = false;

                    // Pre-check: if no character of target occurs anywhere in src, the plain text
                    // is shown with no spans.
                    for (int i = 0; i < target.length(); ++i) {
                        if (src.contains(String.valueOf(target.charAt(i)))) {
                            contains = true;
                            break;
                        }
                    }

                    if (contains) {
                        SpannableString spannableString;
                        int index;
                        // src.equals(target) implies src.contains(target), so this branch runs
                        // only when target is not a substring of src.
                        if (!src.equals(target) && !src.contains(target)) {
                            SpannableStringBuilder styledText = new SpannableStringBuilder(src);

                            // Each character of target colors every occurrence of it in src. For
                            // src "hello" and target "ol", 'o' colors index 4 and 'l' colors
                            // indexes 2 and 3. A character repeated in target adds a second span
                            // over the same positions.
                            for (index = 0; index < target.length(); ++index) {
                                char temp = target.charAt(index);

                                for (int i = 0; i < src.length(); ++i) {
                                    if (temp == src.charAt(i)) {
                                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                                        styledText.setSpan(span, i, i + 1, 33);
                                    }
                                }
                            }

                            targetTv.setText(styledText);
                        } else {
                            spannableString = new SpannableString(src);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            // indexOf finds the first occurrence only. For src "hello" and target
                            // "lo" it gives 3, so the span covers 3..5, and later occurrences stay
                            // uncolored.
                            index = src.indexOf(target);
                            spannableString.setSpan(colorSpan, index, index + target.length(), 33);
                            targetTv.setText(spannableString);
                        }
                    } else {
                        targetTv.setText(src);
                    }
                }

            }
        }
    }

    public static String join(List<String> list, String separator) {
        // A null or empty list, or an empty separator, yields "".
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(separator)) {
            StringBuffer sb = new StringBuffer();
            Iterator<String> iterator = list.iterator();

            while (iterator.hasNext()) {
                String str = iterator.next();
                // Null and empty entries are skipped, so they never produce doubled separators.
                if (!TextUtils.isEmpty(str)) {
                    sb.append(str + separator);
                }
            }

            // Every kept entry is followed by the separator, so the trailing one is cut off. For
            // example, ["a", "", "b"] with "," builds "a,b," and returns "a,b". If every entry was
            // skipped, the buffer is empty and "" is returned.
            return sb.length() == 0 ? "" : sb.substring(0, sb.length() - separator.length());
        } else {
            return "";
        }
    }

    public static boolean isSymbol(String str) {
        String[] symbols = SYMBOLS;
        int count = symbols.length;

        for (int i = 0; i < count; ++i) {
            String s = symbols[i];
            // Exact equality only. A null str never matches, because every entry is non-null.
            if (TextUtils.equals(s, str)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Anchored with ^ and $, so find() acts as a full match: exactly 11 digits, starting with
        // 1 and then a digit from 3 to 9. "13912345678" passes and "12912345678" fails. The
        // pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.find();
    }

    public static boolean hasAlphanumeric(String value) {
        // True if at least one ASCII digit or letter appears anywhere; full-width digits and
        // letters do not count.
        Pattern pattern = Pattern.compile("[\\da-zA-Z]");
        Matcher matcher = pattern.matcher(value);
        return matcher.find();
    }

    public static boolean containsChinese(String str) {
        return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        } else {
            // Every run of 11 consecutive digits keeps its first three and last four digits, so
            // "13812345678" becomes "138****5678". Strings without such a run come back unchanged.
            String maskedNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            return maskedNumber;
        }
    }

    public static String toFullWidth(String input) {
        char[] chars = input.toCharArray();

        for (int idx = 0; idx < chars.length; ++idx) {
            // Space (32) maps to 12288, the same character as FULL_WIDTH_SPACE. Printable ASCII 33
            // to 126 is shifted by 65248, so 'A' (65) becomes 65313. Every other character is left
            // as it is.
            if (chars[idx] == 32) {
                chars[idx] = 12288;
            } else if (chars[idx] > 32 && chars[idx] < 127) {
                chars[idx] += 65248;
            }
        }

        return new String(chars);
    }

    public static String generateUuid() {
        // Returns a new random UUID on each call, in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    // Signs the request body together with the app key
    public static String buildSign(Request request) {
        // Stays empty if reading the body fails, for example when request.body() returns null.
        // Only the sign key is then hashed.
        String signSource = "";

        try {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // Copies the whole body into an in-memory Buffer so it can be decoded as one string.
            requestBody.writeTo(buffer);
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The content type's charset parameter wins; UTF-8 is used when there is no such
                // parameter or no content type at all.
                UTF8 = contentType.charset(UTF8);
            }

            signSource = buffer.readString(UTF8);
        } catch (Exception e) {
            LogUtils2.error("Vendor-log", TAG + " -> getSign", e);
        }

        LogUtils2.info("Vendor-log", TAG + " -> " + signSource);
        // The digest input is the body text followed directly by the key, with nothing between
        // them. Changing that order or adding a separator changes every signature.
        return DigestUtils.md5(signSource + AppConfig2.INSTANCE.getSignKey());
    }

    // Defaults to GBK; UTF-8 is reported for a UTF-8 BOM or a valid three-byte UTF-8 sequence
    public static CharsetEnum detectCharset(String filePath) {
        // Returned unchanged for an empty file, a file that cannot be opened, or any exception.
        CharsetEnum charset = CharsetEnum.GBK;
        byte[] first3Bytes = new byte[3];
        BufferedInputStream bis = null;

        try {
            boolean checked = false;
            bis = new BufferedInputStream(new FileInputStream(filePath));
            bis.mark(0);
            // For a file shorter than three bytes, the unfilled array slots stay zero, so the BOM
            // test below fails.
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) {
                return charset;
            }

            // Java bytes are signed, so the three BOM bytes are compared as negative values.
            if (first3Bytes[0] == -17 && first3Bytes[1] == -69 && first3Bytes[2] == -65) {
                charset = CharsetEnum.UTF8;
                checked = true;
            }

            bis.mark(0);
            // The scan starts at the fourth byte, because the first three were already read and
            // the stream is never reset. Bytes below 128 are passed over as ASCII.
            if (!checked) {
                while ((read = bis.read()) != -1) {
                    // A byte of 240 or more, or a continuation byte (128 to 191) without a lead
                    // byte before it, ends the scan and keeps GBK.
                    if (read >= 240 || 128 <= read && read <= 191) {
                        break;
                    }

                    // A two-byte lead (192 to 223) followed by one continuation byte is accepted
                    // and scanning goes on. This case alone never switches the result to UTF-8.
                    if (192 <= read && read <= 223) {
                        read = bis.read();
                        if (128 <= read && read <= 191) {
                            continue;
                        }
                        break;
                    }

                    // A three-byte lead (224 to 239) settles the result either way. If two
                    // continuation bytes follow, as in 224, 160, 128, the result is UTF-8;
                    // anything else ends the scan with GBK.
                    if (224 <= read && read <= 239) {
                        read = bis.read();
                        if (128 <= read && read <= 191) {
                            read = bis.read();
                            if (128 <= read && read <= 191) {
                                charset = CharsetEnum.UTF8;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return charset;
        } finally {
            // Runs on every path, including the early returns, and a stream that failed to open is
            // null, which closeQuietly ignores.
            closeQuietly(bis);
        }

        return charset;
    }
}
