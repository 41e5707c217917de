package app.util2;

import android.content.Context;
import android.widget.TextView;

/**
 * UI 相关工具函数（TextView设置、dp转px、格式化等）
 */
public class UiUtil {

    /**
     * 字符串格式化
     */
    public static String format(String format, Object... args) {
        // Uses the default locale, so number formatting can differ between devices.
        return String.format(format, args);
    }

    /**
     * 将 dp 转换为 px
     *
     * @param context 上下文
     * @param dp 要转换的 dp 值
     * @return 对应的 px 值
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 设置 TextView 文本，如果文本为空则使用默认值
     *
     * @param textView TextView 对象
     * @param text 要设置的文本
     * @param defaultText 默认文本
     */
    public static void setTextOrDefault(TextView textView, String text, String defaultText) {
        if (textView == null) return;
        // The (Object) cast selects the Object overload of CountFormatter.isNotEmpty.
        if (CountFormatter.isNotEmpty((Object) text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultText);
        }
    }

    /**
     * 设置 TextView 文本，如果文本为空则使用空字符串
     *
     * @param textView TextView 对象
     * @param text 要设置的文本
     */
    public static void setTextOrEmpty(TextView textView, String text) {
        setTextOrDefault(textView, text, "");
    }

}
