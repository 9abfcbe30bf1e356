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
import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.fields.FormField;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;

import javax.inject.Inject;

/**
 * The settings screen: a form of the application's settings, each showing its stored value; the
 * values are stored when the screen is left, and the server uses them at its next start.
 */
public class SettingsFragment extends Fragment {

    @Inject PreferenceFactoryProvider factory;
    @Inject Preferences preferences;
    @Inject ServerControl control;
    private PreferenceList list;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        list = new PreferenceList(requireContext(), preferences);
        factory.get().create(list);
        final Form form = new Form(requireContext());
        form.add(list.fields.toArray(new FormField[0]));
        return form;
    }

    @Override
    public void onPause() {
        super.onPause();
        list.store();
    }
}
