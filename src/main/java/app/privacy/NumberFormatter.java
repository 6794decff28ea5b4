/*
 * Divides in BigDecimal and prints without an exponent, so format(12345, 10000, 1,
 * BigDecimal.ROUND_DOWN) returns "1.2". A zero divisor throws ArithmeticException.
 */
package app.privacy;

import java.math.BigDecimal;

/** Formats a count in larger units: value / divisor with the given decimals and rounding mode. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value, double divisor, int scale, int roundingMode) {
        return new BigDecimal(value).divide(BigDecimal.valueOf(divisor), scale, roundingMode).toPlainString();
    }
}
