/*
 * Wires together the object graph of the PHP server app. A builder takes the LibraryApplication,
 * the constructor creates every provider once in initialize, and the public inject and getter
 * methods then hand out objects from those providers. Most providers are wrapped in DoubleCheck,
 * so each yields one shared instance for the life of the component, while the plain factories and
 * the private get helpers build a fresh object on each call. Php is in a dependency cycle with
 * Preferences, ServerModuleManager and the backup and restore actions, and Log is in one with
 * PhpFilesystem; both cycles are closed with DelegateFactory providers whose targets are set
 * partway through initialize.
 */
package com.dradano.server.php.application;

import androidx.lifecycle.ViewModel;

import com.dradano.server.library.activity.external.IntentPresenter;
import com.dradano.server.library.activity.main.MainFragment;
import com.dradano.server.library.activity.main.MainFragment_MembersInjector;
import com.dradano.server.library.activity.main.MainPresenterPackageInstall;
import com.dradano.server.library.activity.main.MainPresenterPackageInstall_Factory;
import com.dradano.server.library.activity.main.PermissionRequestFragment;
import com.dradano.server.library.activity.main.PermissionRequestFragment_MembersInjector;
import com.dradano.server.library.activity.main.card.ListCardDataViewModel;
import com.dradano.server.library.activity.main.card.ListCardDataViewModel_Factory;
import com.dradano.server.library.activity.preferences.factory.PreferenceFactoryProvider;
import com.dradano.server.library.activity.preferences.factory.generic.PreferenceFactoryGroupGeneric_Factory;
import com.dradano.server.library.activity.preferences.factory.generic.PreferenceFactoryStartOnBoot_Factory;
import com.dradano.server.library.activity.preferences.factory.logs.PreferenceFactoryGroupLogs_Factory;
import com.dradano.server.library.activity.preferences.factory.logs.PreferenceFactoryLogsBackend_Factory;
import com.dradano.server.library.activity.preferences.factory.logs.PreferenceFactoryLogsEnabled_Factory;
import com.dradano.server.library.activity.preferences.factory.logs.PreferenceFactoryLogsLimit_Factory;
import com.dradano.server.library.activity.preferences.factory.modules.PreferenceFactoryGroupModules;
import com.dradano.server.library.activity.preferences.factory.modules.PreferenceFactoryModules_Factory;
import com.dradano.server.library.activity.preferences.fragments.SettingsFragment;
import com.dradano.server.library.activity.preferences.fragments.SettingsFragment_MembersInjector;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.application.LibraryApplicationModule_ProvideIntentPresenterFactory;
import com.dradano.server.library.application.LibraryApplicationModule_ProvidesDradanoServiceApiFactory;
import com.dradano.server.library.dialog.DialogMessage;
import com.dradano.server.library.dialog.DialogMessage_MembersInjector;
import com.dradano.server.library.dialog.DialogView;
import com.dradano.server.library.dialog.DialogView_MembersInjector;
import com.dradano.server.library.dialog.about.DialogAbout;
import com.dradano.server.library.dialog.about.DialogAbout_MembersInjector;
import com.dradano.server.library.dialog.install.DialogInstallViewModel;
import com.dradano.server.library.dialog.install.DialogInstallViewModel_Factory;
import com.dradano.server.library.dialog.log.DialogLogViewModel;
import com.dradano.server.library.dialog.log.DialogLogViewModel_Factory;
import com.dradano.server.library.dialog.network.DialogNetwork;
import com.dradano.server.library.dialog.network.DialogNetwork_MembersInjector;
import com.dradano.server.library.directorychooser.DirectoryChooserViewFragment;
import com.dradano.server.library.directorychooser.DirectoryChooserViewFragment_MembersInjector;
import com.dradano.server.library.model.ViewModelFactory;
import com.dradano.server.library.model.ViewModelFactory_Factory;
import com.dradano.server.library.model.ViewModelProviders;
import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.model.log.Log_Factory;
import com.dradano.server.library.model.manager.InstallPackageManager;
import com.dradano.server.library.model.manager.InstallPackageManager_Factory;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.model.manager.Network_Factory;
import com.dradano.server.library.model.manager.Process_Factory;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.model.module.ServerModuleManager_Factory;
import com.dradano.server.library.model.textgroup.TextGroupManager;
import com.dradano.server.library.model.textgroup.TextGroupManager_Factory;
import com.dradano.server.library.permission.PermissionActivityHelper;
import com.dradano.server.library.permission.PermissionRequester;
import com.dradano.server.library.preferences.Preferences;
import com.dradano.server.library.preferences.Preferences_Factory;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerControlDependencies_Factory;
import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.library.server.ServerControlForeground_Factory;
import com.dradano.server.library.server.ServerControlNetwork;
import com.dradano.server.library.server.ServerControlNetwork_Factory;
import com.dradano.server.library.server.ServerExternalLogs;
import com.dradano.server.library.server.ServerExternalLogs_Factory;
import com.dradano.server.library.server.ServerPreferences;
import com.dradano.server.library.server.ServerPreferences_Factory;
import com.dradano.server.library.server.api.DradanoService;
import com.dradano.server.library.server.api.DradanoServiceFactory;
import com.dradano.server.library.server.api.DradanoServiceFactory_Factory;
import com.dradano.server.library.server.cgi.CgiDownloader;
import com.dradano.server.library.server.cgi.CgiDownloader_Factory;
import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.server.dataaction.ServerDataActionBackup_Factory;
import com.dradano.server.library.server.dataaction.ServerDataActionReinstallFiles_Factory;
import com.dradano.server.library.server.dataaction.ServerDataActionRestore_Factory;
import com.dradano.server.library.server.installpackage.InstallToDocumentRoot;
import com.dradano.server.library.server.installpackage.InstallToDocumentRoot_Factory;
import com.dradano.server.library.server.installpackage.InstallerPackage;
import com.dradano.server.library.service.AutoStart;
import com.dradano.server.library.service.AutoStart_MembersInjector;
import com.dradano.server.library.service.background.BackgroundService;
import com.dradano.server.library.service.background.BackgroundServiceNotificationHelper;
import com.dradano.server.library.service.background.BackgroundServiceNotificationManager;
import com.dradano.server.library.service.background.BackgroundServiceNotificationManager_Factory;
import com.dradano.server.library.service.background.BackgroundService_MembersInjector;
import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.library.service.documentchooser.DocumentChooser_Factory;
import com.dradano.server.php.activity.main.PhpMainPresenter;
import com.dradano.server.php.activity.preferences.factory.PreferenceFactoryApplicationPhp;
import com.dradano.server.php.activity.preferences.factory.PreferenceFactoryApplicationPhp_Factory;
import com.dradano.server.php.activity.preferences.factory.PreferenceFactoryGroupPhp_Factory;
import com.dradano.server.php.activity.preferences.factory.PreferenceFactoryRouterScriptFile_Factory;
import com.dradano.server.php.activity.preferences.factory.PreferenceFactoryRouterScript_Factory;
import com.dradano.server.php.dialog.DialogExternalScriptViewModel;
import com.dradano.server.php.dialog.DialogExternalScriptViewModel_Factory;
import com.dradano.server.php.dialog.Dialogs;
import com.dradano.server.php.dialog.Dialogs_Factory;
import com.dradano.server.php.model.textgroup.PhpManualVariableProvider;
import com.dradano.server.php.model.textgroup.PhpManualVariableProvider_Factory;
import com.dradano.server.php.server.Php;
import com.dradano.server.php.server.PhpExternalScriptDownloader;
import com.dradano.server.php.server.PhpExternalScriptDownloader_Factory;
import com.dradano.server.php.server.PhpFilesystem;
import com.dradano.server.php.server.PhpFilesystem_Factory;
import com.dradano.server.php.server.PhpInstallerDataDirectory_Factory;
import com.dradano.server.php.server.PhpInstallerPackage;
import com.dradano.server.php.server.PhpInstallerPackage_Factory;
import com.dradano.server.php.server.PhpServerLogParser;
import com.dradano.server.php.server.PhpServerLogParser_Factory;
import com.dradano.server.php.server.Php_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * A single instance owns all the scoped objects. Building a second component would create a
 * separate set of every shared object, including a second Php server control.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerPhpApplicationComponent implements PhpApplicationComponent {

    // Collects the inputs for the component. The application is required, and the data module
    // falls back to a default when it is not supplied.
    private static final class Builder implements PhpApplicationComponent.Builder {
        /**
         * Set only through application(); build refuses to continue while this is still null.
         */
        private LibraryApplication application;

        /**
         * Fills in a default PhpApplicationDataModule before the application check, so the module
         * field is never null when initialize reads it. With no application set, this throws
         * IllegalStateException naming LibraryApplication.
         */
        public PhpApplicationComponent build() {
            if (phpApplicationDataModule == null) {
                this.phpApplicationDataModule = new PhpApplicationDataModule();
            }
            if (application == null) {
                throw new IllegalStateException(LibraryApplication.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerPhpApplicationComponent(this);
            }
        }

        /**
         * Source of the export, import and reinstall-files data actions. Nothing in this builder
         * assigns it, so build always creates a new one.
         */
        private PhpApplicationDataModule phpApplicationDataModule;

        @Override
        public Builder application(LibraryApplication application) {
            // Null is rejected here at call time, so build's own null check only fires when this
            // method was never called.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    // Returns the builder's application on every get and is the root input for most factories
    // below.
    private Provider<LibraryApplication> applicationProvider;

    private Provider<Network> networkProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<ServerPreferences> serverPreferencesProvider;

    private Provider<DradanoServiceFactory> dradanoServiceFactoryProvider;

    // Scoped API built from the single DradanoServiceFactory, so every consumer, such as
    // InstallPackageManager, shares one instance.
    private Provider<DradanoService> providesDradanoServiceApiProvider;

    private Provider<InstallPackageManager> installPackageManagerProvider;

    private Provider<ServerControlNetwork> serverControlNetworkProvider;

    private Provider<ServerControlForeground> serverControlForegroundProvider;

    // Typed as a plain Provider but assigned a DelegateFactory in initialize, because Log and
    // PhpFilesystem each depend on the other.
    private Provider<Log> logProvider;

    private Provider<PhpFilesystem> phpFilesystemProvider;

    private Provider<com.dradano.server.library.model.manager.Process> processProvider;

    private Provider<BackgroundServiceNotificationManager> backgroundServiceNotificationManagerProvider;

    private Provider<InstallToDocumentRoot> installToDocumentRootProvider;

    // Unscoped, so each get builds a new installer data directory object around the shared
    // InstallToDocumentRoot.
    private PhpInstallerDataDirectory_Factory phpInstallerDataDirectoryProvider;

    private Provider<ServerModuleManager> serverModuleManagerProvider;

    private Provider<CgiDownloader> cgiDownloaderProvider;

    private Provider<ServerDataAction> provideServerDataExportActionProvider;

    private Provider<ServerDataAction> provideServerDataImportActionProvider;

    private Provider<DocumentChooser> documentChooserProvider;

    // Unscoped factory for backup actions. The DoubleCheck provider below wraps it so that only
    // one backup action is ever handed out.
    private ServerDataActionBackup_Factory serverDataActionBackupProvider;

    private Provider<ServerDataAction> provideServerDataBackupActionProvider;

    private ServerDataActionRestore_Factory serverDataActionRestoreProvider;

    private Provider<ServerDataAction> provideServerDataRestoreActionProvider;

    private ServerDataActionReinstallFiles_Factory serverDataActionReinstallFilesProvider;

    private Provider<ServerDataAction> provideServerDataReinstallFilesActionProvider;

    private Provider<PhpServerLogParser> phpServerLogParserProvider;

    // Unscoped, so each get assembles a new bundle. It is passed only to the Php factory, and that
    // factory's result is scoped.
    private ServerControlDependencies_Factory serverControlDependenciesProvider;

    // The single Php instance acts as ServerControl for the whole app. It starts as an empty
    // DelegateFactory so that earlier providers can depend on it before the real Php provider
    // exists.
    private Provider<Php> phpProvider;

    // Unscoped group factories that feed the scoped PreferenceFactoryApplicationPhp provider.
    private PreferenceFactoryGroupGeneric_Factory preferenceFactoryGroupGenericProvider;

    private PreferenceFactoryGroupLogs_Factory preferenceFactoryGroupLogsProvider;

    private PreferenceFactoryModules_Factory preferenceFactoryModulesProvider;

    private PreferenceFactoryRouterScriptFile_Factory preferenceFactoryRouterScriptFileProvider;

    private PreferenceFactoryGroupPhp_Factory preferenceFactoryGroupPhpProvider;

    private Provider<PreferenceFactoryApplicationPhp> preferenceFactoryApplicationPhpProvider;

    private Provider<Dialogs> dialogsProvider;

    private Provider<ServerExternalLogs> serverExternalLogsProvider;

    private Provider<DialogLogViewModel> dialogLogViewModelProvider;

    private Provider<ListCardDataViewModel> listCardDataViewModelProvider;

    private Provider<DialogInstallViewModel> dialogInstallViewModelProvider;

    private Provider<MainPresenterPackageInstall> mainPresenterPackageInstallProvider;

    private Provider<PhpExternalScriptDownloader> phpExternalScriptDownloaderProvider;

    // Unscoped, so each get builds a new DialogExternalScriptViewModel. The log and install view
    // models come from scoped providers and stay shared.
    private DialogExternalScriptViewModel_Factory dialogExternalScriptViewModelProvider;

    // Keyed by view model class. It holds exactly the three entries put in initialize and is
    // handed to ViewModelFactory.
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<PhpManualVariableProvider> phpManualVariableProviderProvider;

    private Provider<TextGroupManager> textGroupManagerProvider;

    // Plain reference to the builder's application, copied near the end of initialize for the
    // notification helper.
    private LibraryApplication application;

    // Scoped installer package exposed through getInstallerPackage. It needs the Php provider, so
    // it is created last.
    private Provider<PhpInstallerPackage> phpInstallerPackageProvider;

    // All wiring happens here; the builder has already guaranteed that the application is
    // non-null.
    private DaggerPhpApplicationComponent(Builder builder) {
        initialize(builder);
    }

    // Callers set the application on the returned builder and then call build.
    public static PhpApplicationComponent.Builder builder() {
        return new Builder();
    }

    // Builds a new PreferenceFactoryGroupModules on every call, around the shared
    // ServerModuleManager.
    private PreferenceFactoryGroupModules getPreferenceFactoryGroupModules() {
        return new PreferenceFactoryGroupModules(serverModuleManagerProvider.get());
    }

    // Returns a new provider on each call, combining the scoped application-level factory with a
    // new modules group. Each SettingsFragment injection therefore gets its own instance.
    private PreferenceFactoryProvider getPreferenceFactoryProvider() {
        return new PreferenceFactoryProvider(preferenceFactoryApplicationPhpProvider.get(), getPreferenceFactoryGroupModules());
    }

    // Creates a new helper and a new PermissionRequester on each call, so nothing here is shared
    // between permission fragments.
    private PermissionActivityHelper getPermissionActivityHelper() {
        return new PermissionActivityHelper(new PermissionRequester());
    }

    // Not scoped: each MainFragment injection receives a new presenter. All nine arguments,
    // however, come from DoubleCheck providers and are the shared instances.
    private PhpMainPresenter getPhpMainPresenter() {
        return new PhpMainPresenter(
                phpProvider.get(), 
                serverControlForegroundProvider.get(), 
                serverControlNetworkProvider.get(), 
                serverPreferencesProvider.get(), 
                dialogsProvider.get(), 
                installPackageManagerProvider.get(), 
                phpFilesystemProvider.get(), 
                listCardDataViewModelProvider.get(), 
                dialogInstallViewModelProvider.get());
    }

    // New wrapper per call around the one scoped ViewModelFactory, so every dialog works from the
    // same view model map.
    private ViewModelProviders getViewModelProviders() {
        return new ViewModelProviders(viewModelFactoryProvider.get());
    }

    // Reads the application field rather than its provider. That field is set in initialize, so it
    // is ready before any inject call can reach this.
    private BackgroundServiceNotificationHelper getBackgroundServiceNotificationHelper() {
        return new BackgroundServiceNotificationHelper(application, backgroundServiceNotificationManagerProvider.get());
    }

    // Creates every provider in dependency order. Each factory receives only providers assigned
    // above it, because a field read before its assignment is still null. The two DelegateFactory
    // targets are installed before anything calls get; a get on a DelegateFactory without a target
    // fails with IllegalStateException.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Wraps the already checked application so it can be passed wherever a Provider is
        // expected.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck makes the provider lazy and memoizing: the first get builds Network, and
        // every later get returns that same object.
        this.networkProvider = DoubleCheck.provider(Network_Factory.create(applicationProvider));
        // Empty DelegateFactory for Php. Preferences, ServerModuleManager and the backup and
        // restore actions need Php, yet Php is built from a dependency bundle that needs those
        // same objects.
        this.phpProvider = new DelegateFactory<>();
        this.preferencesProvider = DoubleCheck.provider(Preferences_Factory.create(applicationProvider, (Provider) phpProvider));
        this.serverPreferencesProvider = DoubleCheck.provider(ServerPreferences_Factory.create(applicationProvider, preferencesProvider, networkProvider));
        this.dradanoServiceFactoryProvider = DoubleCheck.provider(DradanoServiceFactory_Factory.create());
        this.providesDradanoServiceApiProvider = DoubleCheck.provider(LibraryApplicationModule_ProvidesDradanoServiceApiFactory.create(dradanoServiceFactoryProvider));
        this.installPackageManagerProvider = DoubleCheck.provider(InstallPackageManager_Factory.create(providesDradanoServiceApiProvider, serverPreferencesProvider, applicationProvider));
        this.serverControlNetworkProvider = DoubleCheck.provider(ServerControlNetwork_Factory.create(networkProvider, serverPreferencesProvider));
        this.serverControlForegroundProvider = DoubleCheck.provider(ServerControlForeground_Factory.create(applicationProvider, installPackageManagerProvider, serverControlNetworkProvider));
        // PhpFilesystem needs Log and Log needs PhpFilesystem. The filesystem therefore receives
        // this empty DelegateFactory, and the real Log provider is installed on the next line.
        this.logProvider = new DelegateFactory<>();
        this.phpFilesystemProvider = DoubleCheck.provider(PhpFilesystem_Factory.create(serverPreferencesProvider, serverControlForegroundProvider, logProvider));
        ((DelegateFactory<Log>) logProvider).setDelegatedProvider(DoubleCheck.provider(Log_Factory.create(serverPreferencesProvider, (Provider) phpFilesystemProvider, applicationProvider)));
        this.processProvider = DoubleCheck.provider(Process_Factory.create());
        this.backgroundServiceNotificationManagerProvider = DoubleCheck.provider(BackgroundServiceNotificationManager_Factory.create(applicationProvider));
        this.installToDocumentRootProvider = DoubleCheck.provider(InstallToDocumentRoot_Factory.create(serverPreferencesProvider));
        // Not wrapped in DoubleCheck, so server control gets a new data directory object on each
        // request.
        this.phpInstallerDataDirectoryProvider = PhpInstallerDataDirectory_Factory.create(installToDocumentRootProvider);
        this.serverModuleManagerProvider = DoubleCheck.provider(ServerModuleManager_Factory.create(applicationProvider, (Provider) phpProvider, serverPreferencesProvider));
        this.cgiDownloaderProvider = DoubleCheck.provider(CgiDownloader_Factory.create(serverPreferencesProvider));
        // The export and import actions come straight from module methods that take no other
        // dependencies.
        this.provideServerDataExportActionProvider = DoubleCheck.provider(PhpApplicationDataModule_ProvideServerDataExportActionFactory.create(builder.phpApplicationDataModule));
        this.provideServerDataImportActionProvider = DoubleCheck.provider(PhpApplicationDataModule_ProvideServerDataImportActionFactory.create(builder.phpApplicationDataModule));
        this.documentChooserProvider = DoubleCheck.provider(DocumentChooser_Factory.create());
        // Backup and restore take Php through the delegate, so they join the Php cycle and depend
        // on the delegate being set before their first use.
        this.serverDataActionBackupProvider = ServerDataActionBackup_Factory.create(applicationProvider, (Provider) phpProvider, serverPreferencesProvider, documentChooserProvider);
        // Wrapping the unscoped factory in DoubleCheck makes the backup action one shared
        // instance; the restore action below is handled the same way.
        this.provideServerDataBackupActionProvider = DoubleCheck.provider((Provider) serverDataActionBackupProvider);
        this.serverDataActionRestoreProvider = ServerDataActionRestore_Factory.create(applicationProvider, (Provider) phpProvider, serverPreferencesProvider, documentChooserProvider);
        this.provideServerDataRestoreActionProvider = DoubleCheck.provider((Provider) serverDataActionRestoreProvider);
        this.serverDataActionReinstallFilesProvider = ServerDataActionReinstallFiles_Factory.create(applicationProvider, installToDocumentRootProvider);
        // Reinstall-files goes through a module method that receives the unscoped factory, and the
        // result is scoped.
        this.provideServerDataReinstallFilesActionProvider = DoubleCheck.provider(PhpApplicationDataModule_ProvideServerDataReinstallFilesActionFactory.create(builder.phpApplicationDataModule, serverDataActionReinstallFilesProvider));
        this.phpServerLogParserProvider = DoubleCheck.provider(PhpServerLogParser_Factory.create());
        // Bundle of the fifteen collaborators Php needs. Once it exists, every object in the Php
        // cycle has a provider, so the Php delegate can be set next.
        this.serverControlDependenciesProvider = ServerControlDependencies_Factory.create(
                applicationProvider,
                networkProvider, 
                serverPreferencesProvider, 
                logProvider, 
                processProvider, 
                backgroundServiceNotificationManagerProvider, 
                (Provider) phpInstallerDataDirectoryProvider, 
                serverModuleManagerProvider, 
                cgiDownloaderProvider, 
                provideServerDataExportActionProvider, 
                provideServerDataImportActionProvider, 
                provideServerDataBackupActionProvider, 
                provideServerDataRestoreActionProvider, 
                provideServerDataReinstallFilesActionProvider, 
                (Provider) phpServerLogParserProvider);
        ((DelegateFactory<Php>) phpProvider).setDelegatedProvider(DoubleCheck.provider(Php_Factory.create(serverControlDependenciesProvider)));
        // Preference tree for settings: the generic, logs and PHP groups feed the
        // application-level factory. Leaf factories that take no arguments are created inline.
        this.preferenceFactoryGroupGenericProvider = PreferenceFactoryGroupGeneric_Factory.create(PreferenceFactoryStartOnBoot_Factory.create());
        this.preferenceFactoryGroupLogsProvider = PreferenceFactoryGroupLogs_Factory.create(PreferenceFactoryLogsEnabled_Factory.create(), PreferenceFactoryLogsBackend_Factory.create(), PreferenceFactoryLogsLimit_Factory.create());
        this.preferenceFactoryModulesProvider = PreferenceFactoryModules_Factory.create(serverModuleManagerProvider);
        this.preferenceFactoryRouterScriptFileProvider = PreferenceFactoryRouterScriptFile_Factory.create(serverPreferencesProvider);
        // The PHP group also receives Php through the delegate, whose target has been set by this
        // point.
        this.preferenceFactoryGroupPhpProvider = PreferenceFactoryGroupPhp_Factory.create(preferenceFactoryModulesProvider, PreferenceFactoryRouterScript_Factory.create(), preferenceFactoryRouterScriptFileProvider, (Provider) phpProvider);
        this.preferenceFactoryApplicationPhpProvider = DoubleCheck.provider(PreferenceFactoryApplicationPhp_Factory.create(preferenceFactoryGroupGenericProvider, preferenceFactoryGroupLogsProvider, preferenceFactoryGroupPhpProvider));
        this.dialogsProvider = DoubleCheck.provider(Dialogs_Factory.create());
        this.serverExternalLogsProvider = DoubleCheck.provider(ServerExternalLogs_Factory.create(applicationProvider));
        // This scoped provider is also passed to ListCardDataViewModel, so the card list and the
        // log dialog draw on the same log view model.
        this.dialogLogViewModelProvider = DoubleCheck.provider(DialogLogViewModel_Factory.create(applicationProvider, logProvider, documentChooserProvider, serverExternalLogsProvider));
        this.listCardDataViewModelProvider = DoubleCheck.provider(ListCardDataViewModel_Factory.create((Provider) phpFilesystemProvider, dialogLogViewModelProvider));
        this.dialogInstallViewModelProvider = DoubleCheck.provider(DialogInstallViewModel_Factory.create(installPackageManagerProvider, applicationProvider));
        this.mainPresenterPackageInstallProvider = DoubleCheck.provider(MainPresenterPackageInstall_Factory.create(installPackageManagerProvider));
        this.phpExternalScriptDownloaderProvider = DoubleCheck.provider(PhpExternalScriptDownloader_Factory.create(serverPreferencesProvider));
        this.dialogExternalScriptViewModelProvider = DialogExternalScriptViewModel_Factory.create(phpExternalScriptDownloaderProvider, serverControlForegroundProvider);
        // builder(3) sizes the map for the three entries put below.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
                .put(DialogExternalScriptViewModel.class, (Provider) dialogExternalScriptViewModelProvider)
                .put(DialogLogViewModel.class, (Provider) dialogLogViewModelProvider)
                .put(DialogInstallViewModel.class, (Provider) dialogInstallViewModelProvider)
                .build();
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(applicationProvider, mapOfClassOfAndProviderOfViewModelProvider));
        this.phpManualVariableProviderProvider = DoubleCheck.provider(PhpManualVariableProvider_Factory.create(serverModuleManagerProvider));
        // TextGroupManager receives manual variables whose provider is built on the shared
        // ServerModuleManager.
        this.textGroupManagerProvider = DoubleCheck.provider(TextGroupManager_Factory.create(applicationProvider, (Provider) phpManualVariableProviderProvider));
        // Copied after all providers exist; only getBackgroundServiceNotificationHelper reads it.
        this.application = builder.application;
        // Created last because it needs Php, InstallPackageManager and ServerPreferences, all of
        // which are ready by now.
        this.phpInstallerPackageProvider = DoubleCheck.provider(PhpInstallerPackage_Factory.create((Provider) phpProvider, installPackageManagerProvider, serverPreferencesProvider));
    }

    // Each inject override hands off to a private helper that fills the target's fields and
    // returns it; the returned value is ignored here.
    @Override
    public void inject(AutoStart object) {
        injectAutoStart(object);
    }

    @Override
    public void inject(SettingsFragment object) {
        injectSettingsFragment(object);
    }

    @Override
    public void inject(PermissionRequestFragment object) {
        injectPermissionRequestFragment(object);
    }

    @Override
    public void inject(MainFragment object) {
        injectMainFragment(object);
    }

    @Override
    public void inject(DialogView object) {
        injectDialogView(object);
    }

    @Override
    public void inject(DialogAbout object) {
        injectDialogAbout(object);
    }

    @Override
    public void inject(DialogMessage object) {
        injectDialogMessage(object);
    }

    @Override
    public void inject(DialogNetwork object) {
        injectDialogNetwork(object);
    }

    @Override
    public void inject(DirectoryChooserViewFragment object) {
        injectDirectoryChooserViewFragment(object);
    }

    @Override
    public void inject(BackgroundService object) {
        injectBackgroundService(object);
    }

    // This getter and the ones below return the shared instances from scoped providers.
    @Override
    public Preferences getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public ServerPreferences getServerPreferences() {
        return serverPreferencesProvider.get();
    }

    // ServerControl is served by the Php instance, so callers see the same object that AutoStart
    // and SettingsFragment receive.
    @Override
    public ServerControl getServerControl() {
        return phpProvider.get();
    }

    @Override
    public ServerModuleManager getServerModuleManager() {
        return serverModuleManagerProvider.get();
    }

    // Returns the PHP-specific PhpInstallerPackage, the same object on every call.
    @Override
    public InstallerPackage getInstallerPackage() {
        return phpInstallerPackageProvider.get();
    }

    // Each call invokes the module method again with the five shared objects; no result is kept in
    // this component.
    @Override
    public IntentPresenter getIntentPresenter() {
        return LibraryApplicationModule_ProvideIntentPresenterFactory.proxyProvideIntentPresenter(
                phpProvider.get(), preferencesProvider.get(), serverPreferencesProvider.get(), installPackageManagerProvider.get(), networkProvider.get());
    }

    // AutoStart receives the shared Php and ServerPreferences, so it acts on the same server state
    // as the UI.
    private AutoStart injectAutoStart(AutoStart instance) {
        AutoStart_MembersInjector.injectServerControl(instance, phpProvider.get());
        AutoStart_MembersInjector.injectPreferences(instance, serverPreferencesProvider.get());
        return instance;
    }

    // Settings gets a freshly built preference factory provider, but the shared Preferences and
    // Php.
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectFactory(instance, getPreferenceFactoryProvider());
        SettingsFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        SettingsFragment_MembersInjector.injectControl(instance, phpProvider.get());
        return instance;
    }

    // The helper is new for each fragment, as getPermissionActivityHelper builds one per call.
    private PermissionRequestFragment injectPermissionRequestFragment(PermissionRequestFragment instance) {
        PermissionRequestFragment_MembersInjector.injectHelper(instance, getPermissionActivityHelper());
        return instance;
    }

    // Only the presenter is new for each fragment. The package-install presenter, document chooser
    // and dialogs are shared instances.
    private MainFragment injectMainFragment(MainFragment instance) {
        MainFragment_MembersInjector.injectPresenter(instance, getPhpMainPresenter());
        MainFragment_MembersInjector.injectPresenterPackageInstall(instance, mainPresenterPackageInstallProvider.get());
        MainFragment_MembersInjector.injectDocumentChooser(instance, documentChooserProvider.get());
        MainFragment_MembersInjector.injectDialogs(instance, dialogsProvider.get());
        return instance;
    }

    // Both fields are shared: the view model providers wrap the single ViewModelFactory, and
    // Dialogs is scoped.
    private DialogView injectDialogView(DialogView instance) {
        DialogView_MembersInjector.injectViewModelProviders(instance, getViewModelProviders());
        DialogView_MembersInjector.injectDialogs(instance, dialogsProvider.get());
        return instance;
    }

    // Fills the DialogView fields first, exactly as injectDialogView does, then sets the text
    // group manager.
    private DialogAbout injectDialogAbout(DialogAbout instance) {
        DialogView_MembersInjector.injectViewModelProviders(instance, getViewModelProviders());
        DialogView_MembersInjector.injectDialogs(instance, dialogsProvider.get());
        DialogAbout_MembersInjector.injectTextGroupManager(instance, textGroupManagerProvider.get());
        return instance;
    }

    // Same DialogView fields as above, plus the shared Preferences.
    private DialogMessage injectDialogMessage(DialogMessage instance) {
        DialogView_MembersInjector.injectViewModelProviders(instance, getViewModelProviders());
        DialogView_MembersInjector.injectDialogs(instance, dialogsProvider.get());
        DialogMessage_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        return instance;
    }

    // The network dialog receives the same network, foreground control and preference singletons
    // that the main presenter uses, so both act on one server configuration.
    private DialogNetwork injectDialogNetwork(DialogNetwork instance) {
        DialogView_MembersInjector.injectViewModelProviders(instance, getViewModelProviders());
        DialogView_MembersInjector.injectDialogs(instance, dialogsProvider.get());
        DialogNetwork_MembersInjector.injectServerControlNetwork(instance, serverControlNetworkProvider.get());
        DialogNetwork_MembersInjector.injectServerControlForeground(instance, serverControlForegroundProvider.get());
        DialogNetwork_MembersInjector.injectServerPreferences(instance, serverPreferencesProvider.get());
        DialogNetwork_MembersInjector.injectNetwork(instance, networkProvider.get());
        return instance;
    }

    // Only the view model providers are needed; the wrapper is new per call, but the factory
    // inside it is shared.
    private DirectoryChooserViewFragment injectDirectoryChooserViewFragment(DirectoryChooserViewFragment instance) {
        DirectoryChooserViewFragment_MembersInjector.injectViewModelProviders(instance, getViewModelProviders());
        return instance;
    }

    // The notification helper is built fresh for each service injection around the shared
    // notification manager.
    private BackgroundService injectBackgroundService(BackgroundService instance) {
        BackgroundService_MembersInjector.injectServerNotificationService(instance, getBackgroundServiceNotificationHelper());
        return instance;
    }
}
