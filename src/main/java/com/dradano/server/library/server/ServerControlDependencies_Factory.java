/*
 * Dagger factory that builds a ServerControlDependencies by constructing it and then assigning
 * every field from its own provider. The providers are stored once at construction and read on
 * every get, so each call yields a new instance and asks every provider for a value again. The
 * field writes go through the static setters of the members injector, so both creation paths
 * assign fields the same way.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.server.cgi.CgiDownloader;
import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.service.background.BackgroundServiceNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerControlDependencies_Factory implements Factory<ServerControlDependencies> {
  /**
   * One provider per injected field, kept in the same order as the fields are declared.
   */
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<Network> networkProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  private final Provider<Log> logProvider;

  /**
   * Written fully qualified so the name is not resolved as java.lang.Process, which every file
   * sees without an import.
   */
  private final Provider<com.dradano.server.library.model.manager.Process> managerProcessProvider;

  private final Provider<BackgroundServiceNotificationManager> serverNotificationProvider;

  private final Provider<InstallerDataDirectory> installerDataDirectoryProvider;

  private final Provider<ServerModuleManager> serverModuleManagerProvider;

  private final Provider<CgiDownloader> cgiDownloaderProvider;

  /**
   * The five data-action providers share one type, so only their position in the constructor and
   * create arguments tells export, import, backup, restore and reinstall apart. Swapping two still
   * compiles but wires the wrong action.
   */
  private final Provider<ServerDataAction> dataActionExportProvider;

  private final Provider<ServerDataAction> dataActionImportProvider;

  private final Provider<ServerDataAction> dataActionBackupProvider;

  private final Provider<ServerDataAction> dataActionRestoreProvider;

  private final Provider<ServerDataAction> dataActionReinstallProvider;

  private final Provider<ServerLogParser> serverLogParserProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public ServerControlDependencies_Factory(
      Provider<LibraryApplication> applicationProvider,
      Provider<Network> networkProvider,
      Provider<ServerPreferences> preferencesProvider,
      Provider<Log> logProvider,
      Provider<com.dradano.server.library.model.manager.Process> managerProcessProvider,
      Provider<BackgroundServiceNotificationManager> serverNotificationProvider,
      Provider<InstallerDataDirectory> installerDataDirectoryProvider,
      Provider<ServerModuleManager> serverModuleManagerProvider,
      Provider<CgiDownloader> cgiDownloaderProvider,
      Provider<ServerDataAction> dataActionExportProvider,
      Provider<ServerDataAction> dataActionImportProvider,
      Provider<ServerDataAction> dataActionBackupProvider,
      Provider<ServerDataAction> dataActionRestoreProvider,
      Provider<ServerDataAction> dataActionReinstallProvider,
      Provider<ServerLogParser> serverLogParserProvider) {
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.logProvider = logProvider;
    this.managerProcessProvider = managerProcessProvider;
    this.serverNotificationProvider = serverNotificationProvider;
    this.installerDataDirectoryProvider = installerDataDirectoryProvider;
    this.serverModuleManagerProvider = serverModuleManagerProvider;
    this.cgiDownloaderProvider = cgiDownloaderProvider;
    this.dataActionExportProvider = dataActionExportProvider;
    this.dataActionImportProvider = dataActionImportProvider;
    this.dataActionBackupProvider = dataActionBackupProvider;
    this.dataActionRestoreProvider = dataActionRestoreProvider;
    this.dataActionReinstallProvider = dataActionReinstallProvider;
    this.serverLogParserProvider = serverLogParserProvider;
  }

  /**
   * Nothing is cached in the factory, so every call reads all fifteen providers anew; any scoping
   * has to come from the providers themselves.
   */
  @Override
  public ServerControlDependencies get() {
    return provideInstance(
        applicationProvider,
        networkProvider,
        preferencesProvider,
        logProvider,
        managerProcessProvider,
        serverNotificationProvider,
        installerDataDirectoryProvider,
        serverModuleManagerProvider,
        cgiDownloaderProvider,
        dataActionExportProvider,
        dataActionImportProvider,
        dataActionBackupProvider,
        dataActionRestoreProvider,
        dataActionReinstallProvider,
        serverLogParserProvider);
  }

  /**
   * Creates the object first, then fills its fields in declaration order, calling each provider's
   * get exactly once. A provider that returns null leaves its field null, which the nullable
   * data-action fields allow.
   */
  public static ServerControlDependencies provideInstance(
      Provider<LibraryApplication> applicationProvider,
      Provider<Network> networkProvider,
      Provider<ServerPreferences> preferencesProvider,
      Provider<Log> logProvider,
      Provider<com.dradano.server.library.model.manager.Process> managerProcessProvider,
      Provider<BackgroundServiceNotificationManager> serverNotificationProvider,
      Provider<InstallerDataDirectory> installerDataDirectoryProvider,
      Provider<ServerModuleManager> serverModuleManagerProvider,
      Provider<CgiDownloader> cgiDownloaderProvider,
      Provider<ServerDataAction> dataActionExportProvider,
      Provider<ServerDataAction> dataActionImportProvider,
      Provider<ServerDataAction> dataActionBackupProvider,
      Provider<ServerDataAction> dataActionRestoreProvider,
      Provider<ServerDataAction> dataActionReinstallProvider,
      Provider<ServerLogParser> serverLogParserProvider) {
    ServerControlDependencies instance = newServerControlDependencies();
    // If any provider throws, the exception propagates and the partly filled instance is dropped.
    ServerControlDependencies_MembersInjector.injectApplication(instance, applicationProvider.get());
    ServerControlDependencies_MembersInjector.injectNetwork(instance, networkProvider.get());
    ServerControlDependencies_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    ServerControlDependencies_MembersInjector.injectLog(instance, logProvider.get());
    ServerControlDependencies_MembersInjector.injectManagerProcess(instance, managerProcessProvider.get());
    ServerControlDependencies_MembersInjector.injectServerNotification(instance, serverNotificationProvider.get());
    ServerControlDependencies_MembersInjector.injectInstallerDataDirectory(instance, installerDataDirectoryProvider.get());
    ServerControlDependencies_MembersInjector.injectServerModuleManager(instance, serverModuleManagerProvider.get());
    ServerControlDependencies_MembersInjector.injectCgiDownloader(instance, cgiDownloaderProvider.get());
    // Export is set before import here, which follows the field order rather than the order used
    // when the action map is built. The order has no effect because each setter writes a different
    // field.
    ServerControlDependencies_MembersInjector.injectDataActionExport(instance, dataActionExportProvider.get());
    ServerControlDependencies_MembersInjector.injectDataActionImport(instance, dataActionImportProvider.get());
    ServerControlDependencies_MembersInjector.injectDataActionBackup(instance, dataActionBackupProvider.get());
    ServerControlDependencies_MembersInjector.injectDataActionRestore(instance, dataActionRestoreProvider.get());
    ServerControlDependencies_MembersInjector.injectDataActionReinstall(instance, dataActionReinstallProvider.get());
    ServerControlDependencies_MembersInjector.injectServerLogParser(instance, serverLogParserProvider.get());
    // Returned only after all fifteen fields are assigned, so on success a caller never sees a
    // half-filled object.
    return instance;
  }

  /**
   * Static entry point that only wraps the providers. The argument order must match the
   * constructor's exactly.
   */
  public static ServerControlDependencies_Factory create(
      Provider<LibraryApplication> applicationProvider,
      Provider<Network> networkProvider,
      Provider<ServerPreferences> preferencesProvider,
      Provider<Log> logProvider,
      Provider<com.dradano.server.library.model.manager.Process> managerProcessProvider,
      Provider<BackgroundServiceNotificationManager> serverNotificationProvider,
      Provider<InstallerDataDirectory> installerDataDirectoryProvider,
      Provider<ServerModuleManager> serverModuleManagerProvider,
      Provider<CgiDownloader> cgiDownloaderProvider,
      Provider<ServerDataAction> dataActionExportProvider,
      Provider<ServerDataAction> dataActionImportProvider,
      Provider<ServerDataAction> dataActionBackupProvider,
      Provider<ServerDataAction> dataActionRestoreProvider,
      Provider<ServerDataAction> dataActionReinstallProvider,
      Provider<ServerLogParser> serverLogParserProvider) {
    // Builds a fresh factory on each call; the providers are held by reference.
    return new ServerControlDependencies_Factory(
        applicationProvider,
        networkProvider,
        preferencesProvider,
        logProvider,
        managerProcessProvider,
        serverNotificationProvider,
        installerDataDirectoryProvider,
        serverModuleManagerProvider,
        cgiDownloaderProvider,
        dataActionExportProvider,
        dataActionImportProvider,
        dataActionBackupProvider,
        dataActionRestoreProvider,
        dataActionReinstallProvider,
        serverLogParserProvider);
  }

  /**
   * Plain constructor call with no fields set. Callers must inject the members afterwards, or
   * every field stays null.
   */
  public static ServerControlDependencies newServerControlDependencies() {
    return new ServerControlDependencies();
  }
}
