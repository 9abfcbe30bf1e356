/*
 * Shows an About dialog built from text groups. onCreateView concatenates every group the
 * TextGroupManager returns into one HTML string and converts it with Utils.fromHtml. The result
 * goes into a padded TextView wrapped in a ScrollView, so long text scrolls instead of being cut
 * off.
 */
package com.dradano.server.library.dialog.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.dialog.DialogView;
import com.dradano.server.library.model.textgroup.TextGroup;
import com.dradano.server.library.model.textgroup.TextGroupManager;
import com.dradano.server.library.service.Utils;

import javax.inject.Inject;

public class DialogAbout extends DialogView {

    @Inject TextGroupManager textGroupManager;

    @Override
    protected void inject(final LibraryApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setTitle(getString(R.string.about));
        final StringBuilder html = new StringBuilder();
        for (TextGroup group : textGroupManager.getGroups()) {
            // Each group's title is a string resource shown as an h4 heading. The group's text is
            // appended without escaping, so any markup it carries is rendered.
            html.append("<h4>").append(getString(group.title)).append("</h4>")
                    .append(textGroupManager.getText(group));
        }
        final TextView text = new TextView(requireContext());
        // Converts 16 dp to pixels: at a density of 2.0 this gives 32 px, and the int cast drops
        // any fraction, so 1.5 × 16 = 24 stays 24.
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, 0, padding, padding);
        text.setText(Utils.fromHtml(html.toString()));
        // The ScrollView is the whole returned view, so the text scrolls inside the dialog rather
        // than pushing the dialog past the screen.
        final ScrollView view = new ScrollView(requireContext());
        view.addView(text);
        return view;
    }
}
