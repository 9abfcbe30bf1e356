/*
 * Builds the settings screen as a PreferenceList filled by the root factory, and writes the fields
 * back to Preferences in onPause.
 */
package com.dradano.server.library.activity.preferences.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryProvider;
import com.dradano.server.library.activity.preferences.factory.PreferenceList;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;

import javax.inject.Inject;

/**
 * The settings, stored when the screen is left; the server uses them at its next start.
 */
public class SettingsFragment extends Fragment {

    @Inject PreferenceFactoryProvider factory;
    @Inject Preferences preferences;
    @Inject ServerControl control;
    /**
     * Created in onCreateView; onPause uses it, and the lifecycle runs onPause only after the view
     * exists.
     */
    private PreferenceList list;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A new list per view creation rereads the stored values, so a recreated view shows what
        // the last pause saved.
        list = new PreferenceList(requireContext(), preferences);
        factory.get().create(list);
        return list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause also runs when the screen is only covered, so values are saved then too,
        // possibly more than once per visit.
        list.store();
    }
}
