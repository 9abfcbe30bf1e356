/*
 * Sits between the main screen and the PHP server: status and URL come from the foreground
 * control, the error and running state from Php, the installed flag from preferences and the
 * directory list from the card view model. Starting and choosing the document root first ask for a
 * permission through PermissionRequestFragment, then run their action whatever the answer. Data
 * actions are the fixed list, cut down to those Php supports.
 */
package com.dradano.server.php.activity.main;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.dradano.server.library.activity.main.PermissionRequestFragment;
import com.dradano.server.library.activity.main.card.ListCardDataViewModel;
import com.dradano.server.library.dialog.install.DialogInstallViewModel;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.permission.PermissionListener;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.library.server.ServerControlNetwork;
import com.dradano.server.library.server.ServerFilesystem;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.php.R;
import com.dradano.server.php.dialog.Dialogs;
import com.dradano.server.php.server.Php;
import com.dradano.server.php.server.PhpFilesystem;

import java.util.ArrayList;
import java.util.List;

/**
 * What the main screen shows of the PHP server and what its buttons do.
 */
public class PhpMainPresenter {

    /**
     * Pairs a string resource for the button title with the name Php is asked about in
     * hasDataAction.
     */
    public static class DataAction {
        public final int title;
        public final String name;

        DataAction(final int title, final String name) {
            this.title = title;
            this.name = name;
        }
    }

    /**
     * getDataActions returns entries in this order.
     */
    private static final DataAction[] DATA_ACTIONS = {
            new DataAction(R.string.data_action_reinstall_files, "dataReinstallFiles"),
            new DataAction(R.string.data_action_backup, "dataActionBackup"),
            new DataAction(R.string.data_action_restore, "dataActionRestore"),
    };

    private final Php php;
    private final ServerControlForeground foreground;
    private final ServerPreferences preferences;
    private final Dialogs dialogs;
    private final ListCardDataViewModel listCardDataViewModel;

    public PhpMainPresenter(
            final Php php,
            final ServerControlForeground foreground,
            final ServerControlNetwork network,
            final ServerPreferences preferences,
            final Dialogs dialogs,
            final InstallPackageManager installPackageManager,
            final PhpFilesystem filesystem,
            final ListCardDataViewModel listCardDataViewModel,
            final DialogInstallViewModel dialogInstallViewModel
    ) {
        this.php = php;
        this.foreground = foreground;
        this.preferences = preferences;
        this.dialogs = dialogs;
        this.listCardDataViewModel = listCardDataViewModel;
    }

    public LiveData<ServerControl.Status> getStatus() {
        return foreground.getStatus();
    }

    public Throwable getError() {
        return php.getError();
    }

    public String getUrl() {
        return foreground.getUrl();
    }

    public boolean isInstalled() {
        // No recorded installed package means nothing is installed yet.
        return preferences.getInstalledPackage() != null;
    }

    /**
     * Asks for the server's notification first where Android needs that; the server starts either
     * way.
     */
    public void start(final FragmentActivity activity) {
        // Before Android 13 notifications need no runtime permission, so the server starts at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            php.startServer();
        } else {
            withPermission(activity, Manifest.permission.POST_NOTIFICATIONS, php::startServer);
        }
    }

    /**
     * Asks for the storage that a document root outside the application needs, then lets the user
     * choose one.
     */
    public void chooseDocumentRoot(final FragmentActivity activity) {
        withPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> dialogs.showDirectoryChooser(activity));
    }

    /**
     * Both answers run the same action, so the permission is asked for but never holds the action
     * back; the action has to cope without it.
     */
    private static void withPermission(final FragmentActivity activity, final String permission, final Runnable then) {
        PermissionRequestFragment.request(activity, permission, new PermissionListener() {
            @Override
            public void onGranted() {
                then.run();
            }

            @Override
            public void onDenied() {
                then.run();
            }
        });
    }

    public void stop() {
        php.stopServer();
    }

    /**
     * The server was started, and the service that ran it has died since.
     */
    public boolean isServiceDead() {
        // Reads Php's own status, not the foreground control's; any status other than STOPPED,
        // including no value yet, gives false. Example: started flag set, not running and STOPPED
        // gives true.
        return preferences.isServerStarted() && !php.isRunning()
                && php.getStatus().getValue() == ServerControl.Status.STOPPED;
    }

    public List<DataAction> getDataActions() {
        final List<DataAction> result = new ArrayList<>();
        for (DataAction action : DATA_ACTIONS) {
            // Example: if Php supports only dataActionBackup, the result holds just the backup
            // entry.
            if (php.hasDataAction(action.name)) {
                result.add(action);
            }
        }
        return result;
    }

    public List<ServerFilesystem.DirectoryInfo> getDirectoriesInfo() {
        return listCardDataViewModel.getEntries();
    }
}
