/*
 * Formats count strings into a shortened form with the 万 suffix and parses integers with a zero
 * fallback.
 */
package com.velnodex.base.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * 数字格式化
     */
    public static String formatWan(String amount) {
        return formatWanWithPattern(amount, "0.0");
    }

    public static String formatWanWithPattern(String amount, String pattern) {
        try {
            int count = Integer.valueOf(amount);
            // Only values of 10000 and above are shortened; for example "12345" with pattern "0.0"
            // gives 1.2345, formatted as "1.2万", while "9999" or a negative count is returned
            // unchanged.
            if (count > 9999) {
                DecimalFormat decimalFormat = new DecimalFormat(pattern);
                amount = decimalFormat.format(count * 1.0 / 10000) + "万";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return amount;
    }

    public static int parseIntOrZero(String s) {
        int result;
        try {
            result = Integer.parseInt(s);
        } catch (NumberFormatException ignored) {
            result = 0;
        }
        return result;
    }
}
