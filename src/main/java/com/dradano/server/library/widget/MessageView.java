package com.dradano.server.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A one-line status: an optional progress spinner beside a text. Hidden until shown.
 */
public class MessageView extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;
    private final ColorStateList colorDefault;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        colorDefault = text.getTextColors();
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
    }

    public void show(CharSequence message, boolean inProgress) {
        show(message, inProgress, false, colorDefault);
    }

    /**
     * A selectable text can be copied, e.g. an error.
     */
    public void show(CharSequence message, boolean inProgress, boolean selectable, int color) {
        show(message, inProgress, selectable, ColorStateList.valueOf(color));
    }

    /**
     * Shows the message; the returned completable completes on the main thread once the
     * timeout has passed.
     */
    public Completable show(CharSequence message, int timeoutMs) {
        show(message, false);
        return Completable.timer(timeoutMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    private void show(CharSequence message, boolean inProgress, boolean selectable, ColorStateList color) {
        progress.setVisibility(inProgress ? VISIBLE : GONE);
        text.setText(message);
        text.setTextColor(color);
        text.setTextIsSelectable(selectable);
        setVisibility(VISIBLE);
    }
}
