/*
 * Builds its spinner and text in code, starts hidden, and each show call makes it visible; nothing
 * here hides it again, so callers do.
 */
package com.dradano.server.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A status line: an optional progress spinner beside a text; hidden until shown.
 */
public class MessageView extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;
    private final int colorDefault;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        // Taken from a fresh TextView so the two-argument show restores the theme colour after a
        // coloured message.
        colorDefault = text.getCurrentTextColor();
        addView(progress);
        // Width 0 with weight 1 gives the text all the width the spinner leaves.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
    }

    public void show(CharSequence message, boolean inProgress) {
        show(message, inProgress, false, colorDefault);
    }

    // A selectable text can be copied.
    public void show(CharSequence message, boolean inProgress, boolean selectable, int color) {
        progress.setVisibility(inProgress ? VISIBLE : GONE);
        text.setText(message);
        text.setTextColor(color);
        text.setTextIsSelectable(selectable);
        setVisibility(VISIBLE);
    }

    public Completable show(CharSequence message, int timeoutMs) {
        show(message, false);
        // The timer is cold: it counts from subscription, not from when the message appears, and
        // completes on the main thread; 3000 means three seconds after subscribe.
        return Completable.timer(timeoutMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
