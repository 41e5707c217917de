/*
 * Builds styled text in a SpannableStringBuilder, where each style call covers the range from the
 * start of the most recently added text to the current end. fromText makes a fresh Builder, while
 * appendToShared reuses one static Builder and replaces its text on every call. Calls must go text
 * first, style second: append or setText moves the range start, then setColor, addUnderline and
 * the rest attach a span over that range using the current flags. into or getBuilder hands out the
 * finished text.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TabStopSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class SpanUtils {


    /**
     * Created on the first appendToShared call and public, so every caller shares its text and its
     * cached underline and strikethrough spans.
     */
    public static Builder instance;

    public static Builder fromText(String text) {
        Builder builder = new Builder();
        Builder.applyText(builder, text);
        return builder;
    }

    /**
     * Each call clears the shared text and writes the new text, so a Builder returned earlier sees
     * its content replaced.
     */
    public static Builder appendToShared(String text) {
        if (instance == null) {
            synchronized (SpanUtils.class) {
                if (instance == null) {
                    instance = new Builder();
                }
            }
        }
        Builder.applyText(instance, text);
        return instance;
    }

    public static class Builder {

        public SpannableStringBuilder builder;
        /**
         * Start index for spans applied next; applySpan always ends the range at the current text
         * length.
         */
        public int spanStart;
        public int spanLength;
        /**
         * With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of a span is not covered by
         * that span.
         */
        public int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        /**
         * Cached once per Builder; setSpan on an object already attached only moves its range, so
         * a second addUnderline moves the underline to the newest piece instead of adding another.
         */
        public UnderlineSpan underlineSpan;
        public StrikethroughSpan strikethroughSpan;

        public Builder() {
            this.builder = new SpannableStringBuilder();
        }

        public static void applyText(Builder builder, String text) {
            builder.setText(text);
        }

        /**
         * Resets the range to the whole new text, so fromText("Hi").setColor(c) colors indices 0
         * to 2.
         */
        private void setText(String text) {
            builder.clear();
            spanStart = 0;
            spanLength = text.length();
            builder.append(text);
        }

        /**
         * The newline is part of the appended piece, so the next style call covers it too.
         */
        public Builder appendLine(String text) {
            return append("\n" + text);
        }

        /**
         * applySpan runs after append so the superscript covers only the newly added text.
         */
        public void appendSuperscript(String text) {
            Parcel parcel = Parcel.obtain();
            parcel.writeString(text);
            SuperscriptSpan span = new SuperscriptSpan(parcel);
            append(text);
            applySpan(span);
            parcel.recycle();
        }

        /**
         * With "ab" already present, append("cd") sets spanStart to 2, so the next style covers
         * indices 2 to 4.
         */
        public Builder append(String text) {
            spanLength = text.length();
            spanStart = builder.length();
            builder.append(text);
            return this;
        }

        /**
         * When the condition is false the range stays on the previous piece, so chained style
         * calls restyle that earlier text.
         */
        public Builder appendIf(boolean condition, String text) {
            if (condition) {
                return append(text);
            }
            return this;
        }


        public Builder addUnderline() {
            if (underlineSpan == null) {
                underlineSpan = new UnderlineSpan();
            }
            return applySpan(underlineSpan);
        }

        public Builder addStrikethrough() {
            if (strikethroughSpan == null) {
                strikethroughSpan = new StrikethroughSpan();
            }
            return applySpan(strikethroughSpan);
        }

        public Builder strikethrough() {
            return addStrikethrough();
        }

        public Builder setRelativeSize(float proportion) {
            return applySpan(new RelativeSizeSpan(proportion));
        }

        public Builder setColor(@ColorInt int color) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            builder.setSpan(span, spanStart, builder.length(), flags);
            return applySpan(span);
        }

        public Builder setBackgroundColor(@ColorInt int color) {
            return applySpan(new BackgroundColorSpan(color));
        }

        public Builder setAbsoluteSizePx(int size) {
            return applySpan(new AbsoluteSizeSpan(size));
        }

        /**
         * Converts with scaledDensity, so the user's font scale is included: size 14 at
         * scaledDensity 3 gives 42 px.
         */
        public Builder setAbsoluteSizeDip(Context context, float size) {
            return applySpan(new AbsoluteSizeSpan(toPx(context, size)));
        }

        /**
         * With dip true the span reads size as density-independent pixels; with false, as raw
         * pixels.
         */
        public Builder setAbsoluteSizeStyled(int size, boolean dip) {
            return applySpan(new AbsoluteSizeSpan(size, dip));
        }

        public void addTabStopAt(int position) {
            TabStopSpan span = new TabStopSpan.Standard(position);
            applySpan(span);
        }

        public void addTabStop(int position) {
            TabStopSpan span = new TabStopSpan.Standard(position);
            applySpan(span);
        }

        /**
         * Only spans applied after this call use the new flags; spans already attached keep
         * theirs.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setTypeface(String family) {
            return applySpan(new TypefaceSpan(family));
        }

        public Builder setStyle(int style) {
            return applySpan(new StyleSpan(style));
        }

        public Builder setImage(ImageSpan span) {
            return applySpan(span);
        }

        public Builder setClickable(ClickableSpan span) {
            return applySpan(span);
        }

        public Builder setUrl(String url) {
            return applySpan(new URLSpan(url));
        }

        public void setTextAppearance(Context context, int resId) {
            setTextAppearanceWithFlags(context, resId, -1);
        }

        public void setTextAppearanceWithFlags(Context context, int resId, int colorList) {
            applySpan(new TextAppearanceSpan(context, resId, colorList));
        }

        public void setTextAppearanceFamily(String family, int style, int size, ColorStateList textColor, ColorStateList linkTextColor) {
            applySpan(new TextAppearanceSpan(family, style, size, textColor, linkTextColor));
        }

        public void setTextAppearanceFamilyScaled(Context context, String family, int style, int size, ColorStateList textColor, ColorStateList linkTextColor) {
            // The size goes through toPx, so it follows the user's font scale;
            // setTextAppearanceFamily passes the size through unchanged.
            applySpan(new TextAppearanceSpan(family, style, toPx(context, size), textColor, linkTextColor));
        }

        /**
         * Every style method ends here; because the range ends at the current length, right after
         * an append it matches exactly that appended text.
         */
        private Builder applySpan(Object object) {
            builder.setSpan(object, spanStart, builder.length(), flags);
            return this;
        }

        private int toPx(Context context, float size) {
            float scale = context.getResources().getDisplayMetrics().scaledDensity;
            // Adding 0.5 before truncating rounds positive results to the nearest pixel, for
            // example 10.6 becomes 11.
            return (int) (size * scale + 0.5f);
        }

        public void into(TextView target) {
            target.setText(getBuilder());
        }

        public SpannableStringBuilder getBuilder() {
            return builder;
        }
    }
}
