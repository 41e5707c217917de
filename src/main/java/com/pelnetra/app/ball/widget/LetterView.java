/*
 * A vertical index bar that adds one clickable TextView for each letter A to Z, all with equal
 * weight, so the 26 letters split the view's height evenly. A tap on a letter passes that letter,
 * as a one-character string, to the current OnCharacterListener; with no listener set, taps are
 * ignored.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

public class LetterView extends LinearLayout {

    public Context context;
    public OnCharacterListener characterListener;

    /**
     * Only the XML constructor exists; the letters are added here, before any listener can be set.
     */
    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        populateLetters();
    }

    public void setCharacterListener(OnCharacterListener characterListener) {
        this.characterListener = characterListener;
    }

    private void populateLetters() {
        // Steps through the char codes 'A' to 'Z', giving 26 children ordered top to bottom.
        for (char c = 'A'; c <= 'Z'; c++) {
            addView(createLetterView("" + c));
        }
    }

    private TextView createLetterView(final String letter) {
        // MATCH_PARENT height with weight 1 in a vertical layout gives every child the same share;
        // for a 520px bar each letter gets 20px.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        TextView letterView = new TextView(context);
        letterView.setLayoutParams(layoutParams);
        letterView.setGravity(Gravity.CENTER);
        letterView.setClickable(true);
        letterView.setText(letter);
        letterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        letterView.setTextColor(DisplayUtils.getColor(R.color.color_2E323b));
        letterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (characterListener != null) {
                    // The listener field is read at tap time, so setCharacterListener may be
                    // called after construction.
                    characterListener.onLetterClick(letter);
                }
            }
        });

        return letterView;
    }

    private ImageView createIconView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(layoutParams);
        iconView.setBackgroundResource(R.mipmap.ic_launcher);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (characterListener != null) {
                    characterListener.onIconClick();
                }
            }
        });
        return iconView;
    }

    /**
     * onLetterClick receives the tapped view's text, such as "M".
     */
    public interface OnCharacterListener {
        void onLetterClick(String letter);

        void onIconClick();
    }
}
