/*
 * Builds a vertical card in code: a title, a short content text and a horizontal row of buttons
 * that grows on demand. Callers set texts and colors through the setters and fetch buttons by
 * position. New buttons start hidden, so only those a caller makes visible appear.
 */
package com.dradano.server.library.activity.main.card;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A card with a title, a short content and a row of buttons.
 */
public class ListCardView extends LinearLayout {

    private final TextView title;
    private final TextView content;
    private final LinearLayout buttons;
    /**
     * Mirrors the children of the buttons row in position order; getButton relies on this to index
     * both alike.
     */
    private final List<Button> buttonList = new ArrayList<>();

    public ListCardView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 density-independent pixels converted to pixels and truncated: a density of 1.5 gives
        // 24 px, a density of 2.0 gives 32 px.
        final int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(title = new TextView(context));
        addView(content = new TextView(context));
        addView(buttons = new LinearLayout(context));
        // The single-argument setTextSize takes scaled pixels, so the title follows the user's
        // font scale.
        title.setTextSize(18);
    }

    public void setTitle(final CharSequence text) {
        title.setText(text);
    }

    public void setContentShort(final CharSequence text) {
        content.setText(text);
    }

    public void setColors(final int background, final int text) {
        setBackgroundColor(background);
        title.setTextColor(text);
        content.setTextColor(text);
    }

    /**
     * The button at the given position, created hidden when it is new.
     */
    public Button getButton(final int position) {
        // Asking for position 2 on an empty card creates positions 0, 1 and 2, all hidden; a
        // negative position creates nothing, and get() then throws.
        while (buttonList.size() <= position) {
            final Button button = new Button(getContext());
            button.setVisible(false);
            buttonList.add(button);
            buttons.addView(button);
        }
        return buttonList.get(position);
    }

    public static class Button extends AppCompatButton {

        public Button(final Context context) {
            super(context);
        }

        public void setTitle(final CharSequence text) {
            setText(text);
        }

        public void setListener(final View.OnClickListener listener) {
            setOnClickListener(listener);
        }

        /**
         * GONE rather than INVISIBLE, so hidden buttons take no room in the row.
         */
        public void setVisible(final boolean visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
