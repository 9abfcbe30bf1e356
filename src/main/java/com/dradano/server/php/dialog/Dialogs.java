/*
 * Holds no state: each show method creates a fresh fragment and passes it to the given activity's
 * support fragment manager under a fixed tag. The settings screen instead replaces the container
 * fragment. The tests find dialogs again by these tags, for example install and about.
 */
package com.dradano.server.php.dialog;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dradano.server.library.activity.preferences.fragments.SettingsFragment;
import com.dradano.server.library.dialog.about.DialogAbout;
import com.dradano.server.library.dialog.install.DialogInstall;
import com.dradano.server.library.dialog.log.DialogLog;
import com.dradano.server.library.dialog.network.DialogNetwork;
import com.dradano.server.library.dialog.serverdataaction.ServerDataActionSetup;
import com.dradano.server.library.directorychooser.DirectoryChooserViewFragment;
import com.dradano.server.php.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens the application's dialogs and screens over the main screen.
 */
@Singleton
public class Dialogs {

    @Inject
    public Dialogs() {
    }

    public void showInstall(final FragmentActivity activity) {
        show(activity, new DialogInstall(), "install");
    }

    public void showLog(final FragmentActivity activity) {
        show(activity, new DialogLog(), "log");
    }

    public void showAbout(final FragmentActivity activity) {
        show(activity, new DialogAbout(), "about");
    }

    public void showNetwork(final FragmentActivity activity) {
        show(activity, new DialogNetwork(), "network");
    }

    public void showDirectoryChooser(final FragmentActivity activity) {
        show(activity, new DirectoryChooserViewFragment(), "directoryChooser");
    }

    /**
     * The settings fragment replaces whatever fills R.id.container and goes on the back stack, so
     * a back press returns to the previous screen; the settings test leaves settings this way
     * before checking the stored values.
     */
    public void showSettings(final FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SettingsFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The action string doubles as the fragment tag, so each action's dialog can be found by its
     * action name. Title and action travel in the fragment arguments, which the fragment framework
     * restores when it recreates the dialog.
     */
    public void showDataAction(final FragmentActivity activity, @StringRes final int title, final String action) {
        final Bundle arguments = new Bundle();
        new ServerDataActionSetup.Arguments(title, action).toBundle(arguments);
        final ServerDataActionSetup dialog = new ServerDataActionSetup();
        dialog.setArguments(arguments);
        show(activity, dialog, action);
    }

    private static void show(final FragmentActivity activity, final DialogFragment dialog, final String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
    }
}
