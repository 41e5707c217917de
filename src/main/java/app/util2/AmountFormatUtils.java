package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text for amounts and body data. Amounts come in fen and are shown in yuan with at most two
 * decimals and no trailing zeros (1250 gives "12.5"); stored body data are tenths (1780 gives
 * "178").
 */
public class AmountFormatUtils {

    public static String format(double fen) {
        return plain(fen / 100);
    }

    public static String formatAmount(double fen) {
        return format(fen);
    }

    public static String formatPrice(double fen) {
        return format(fen);
    }

    public static String formatPlain(double value) {
        return plain(value);
    }

    /**
     * For a value stored in tenths.
     */
    public static String formatTenths(double tenths) {
        return plain(tenths / 10);
    }

    /**
     * Height and weight stored in tenths, such as "178cm/63kg".
     */
    public static String formatHeightWeight(int height, int weight) {
        return formatTenths(height) + "cm/" + formatTenths(weight) + "kg";
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
