/*
 * Declares what the app's dependency graph offers. The inject overloads fill the @Inject members
 * of the listed Android classes. The getters hand shared objects to code that obtains the
 * component directly, as DialogView does through the application context. Builder binds the
 * LibraryApplication into the graph before build produces the component.
 */
package com.dradano.server.library.application;

import com.dradano.server.library.activity.external.IntentPresenter;
import com.dradano.server.library.activity.main.MainFragment;
import com.dradano.server.library.activity.main.PermissionRequestFragment;
import com.dradano.server.library.activity.preferences.fragments.SettingsFragment;
import com.dradano.server.library.dialog.DialogMessage;
import com.dradano.server.library.dialog.DialogView;
import com.dradano.server.library.dialog.about.DialogAbout;
import com.dradano.server.library.dialog.network.DialogNetwork;
import com.dradano.server.library.directorychooser.DirectoryChooserViewFragment;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.installpackage.InstallerPackage;
import com.dradano.server.library.service.AutoStart;
import com.dradano.server.library.service.background.BackgroundService;

/**
 * What every server application's component injects and hands out.
 */
public interface LibraryApplicationComponent {

    /**
     * Each overload is chosen at compile time by the argument's static type. A DialogView subclass
     * that does not override inject, such as DialogInstall or DialogLog, therefore reaches the
     * DialogView overload and gets only the base members.
     */
    void inject(AutoStart object);
    void inject(SettingsFragment object);
    void inject(PermissionRequestFragment object);
    void inject(MainFragment object);
    void inject(DialogView object);
    void inject(DialogAbout object);
    void inject(DialogMessage object);
    void inject(DialogNetwork object);
    void inject(DirectoryChooserViewFragment object);
    void inject(BackgroundService object);

    /**
     * DialogLog reads preferences through this getter each time its view is created or destroyed,
     * rather than having them injected.
     */
    Preferences getPreferences();
    ServerPreferences getServerPreferences();
    ServerControl getServerControl();
    ServerModuleManager getServerModuleManager();
    InstallerPackage getInstallerPackage();
    IntentPresenter getIntentPresenter();

    /**
     * The application given here is what the built component is tied to, so application comes
     * before build.
     */
    interface Builder {
        Builder application(LibraryApplication application);
        LibraryApplicationComponent build();
    }
}
