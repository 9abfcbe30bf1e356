/*
 * Dagger members injector that assigns all fields of an already constructed
 * ServerControlDependencies from stored providers. injectMembers reads each provider once and
 * hands the value to one static setter per field. The factory calls the same static setters
 * directly, so both creation paths write fields the same way. The setters are plain public field
 * assignments with no checks, so a null value is stored as is.
 */
package com.dradano.server.library.server;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.server.cgi.CgiDownloader;
import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.service.background.BackgroundServiceNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerControlDependencies_MembersInjector implements MembersInjector<ServerControlDependencies> {
  /**
   * The provider fields mirror the factory's one to one and in the same order.
   */
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<Network> networkProvider;

  private final Provider<ServerPreferences> preferencesProvider;

  private final Provider<Log> logProvider;

  /**
   * Same fully qualified type as in the factory, to avoid the clash with java.lang.Process.
   */
  private final Provider<com.dradano.server.library.model.manager.Process> managerProcessProvider;

  private final Provider<BackgroundServiceNotificationManager> serverNotificationProvider;

  private final Provider<InstallerDataDirectory> installerDataDirectoryProvider;

  private final Provider<ServerModuleManager> serverModuleManagerProvider;

  private final Provider<CgiDownloader> cgiDownloaderProvider;

  /**
   * The five data-action providers are told apart only by position, so callers of create must pass
   * them in exactly this order.
   */
  private final Provider<ServerDataAction> dataActionExportProvider;

  private final Provider<ServerDataAction> dataActionImportProvider;

  private final Provider<ServerDataAction> dataActionBackupProvider;

  private final Provider<ServerDataAction> dataActionRestoreProvider;

  private final Provider<ServerDataAction> dataActionReinstallProvider;

  private final Provider<ServerLogParser> serverLogParserProvider;

  /**
   * Keeps the providers unread; values are fetched only when injectMembers runs.
   */
  public ServerControlDependencies_MembersInjector(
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
    // Assignment only. No provider is called, so an unresolvable dependency cannot fail
    // construction.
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
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<ServerControlDependencies> create(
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
    // Creates a new injector on each call; the providers are held by reference.
    return new ServerControlDependencies_MembersInjector(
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
   * Overwrites every field, including ones already set. Each call asks the providers again, so
   * injecting the same instance twice can replace earlier values.
   */
  @Override
  public void injectMembers(ServerControlDependencies instance) {
    // If a provider throws, injection stops at that point and the fields after it keep their
    // previous values.
    injectApplication(instance, applicationProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLog(instance, logProvider.get());
    injectManagerProcess(instance, managerProcessProvider.get());
    injectServerNotification(instance, serverNotificationProvider.get());
    injectInstallerDataDirectory(instance, installerDataDirectoryProvider.get());
    injectServerModuleManager(instance, serverModuleManagerProvider.get());
    injectCgiDownloader(instance, cgiDownloaderProvider.get());
    injectDataActionExport(instance, dataActionExportProvider.get());
    injectDataActionImport(instance, dataActionImportProvider.get());
    injectDataActionBackup(instance, dataActionBackupProvider.get());
    injectDataActionRestore(instance, dataActionRestoreProvider.get());
    injectDataActionReinstall(instance, dataActionReinstallProvider.get());
    injectServerLogParser(instance, serverLogParserProvider.get());
  }

  /**
   * Each static setter writes one public field directly, which is why the target fields cannot be
   * private.
   */
  public static void injectApplication(ServerControlDependencies instance,
      LibraryApplication application) {
    // No null check: a null argument replaces any value already in the field.
    instance.application = application;
  }

  public static void injectNetwork(ServerControlDependencies instance, Network network) {
    instance.network = network;
  }

  public static void injectPreferences(ServerControlDependencies instance,
      ServerPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLog(ServerControlDependencies instance, Log log) {
    instance.log = log;
  }

  public static void injectManagerProcess(ServerControlDependencies instance,
      com.dradano.server.library.model.manager.Process managerProcess) {
    // Receives the project's own Process type, not java.lang.Process.
    instance.managerProcess = managerProcess;
  }

  public static void injectServerNotification(ServerControlDependencies instance,
      BackgroundServiceNotificationManager serverNotification) {
    instance.serverNotification = serverNotification;
  }

  public static void injectInstallerDataDirectory(ServerControlDependencies instance,
      InstallerDataDirectory installerDataDirectory) {
    instance.installerDataDirectory = installerDataDirectory;
  }

  public static void injectServerModuleManager(ServerControlDependencies instance,
      ServerModuleManager serverModuleManager) {
    instance.serverModuleManager = serverModuleManager;
  }

  public static void injectCgiDownloader(ServerControlDependencies instance,
      CgiDownloader cgiDownloader) {
    instance.cgiDownloader = cgiDownloader;
  }

  /**
   * The data-action setters accept null, matching the nullable fields. ServerControlDataAction
   * then treats that action as not found.
   */
  public static void injectDataActionExport(ServerControlDependencies instance,
      ServerDataAction dataActionExport) {
    instance.dataActionExport = dataActionExport;
  }

  public static void injectDataActionImport(ServerControlDependencies instance,
      ServerDataAction dataActionImport) {
    instance.dataActionImport = dataActionImport;
  }

  public static void injectDataActionBackup(ServerControlDependencies instance,
      ServerDataAction dataActionBackup) {
    instance.dataActionBackup = dataActionBackup;
  }

  public static void injectDataActionRestore(ServerControlDependencies instance,
      ServerDataAction dataActionRestore) {
    instance.dataActionRestore = dataActionRestore;
  }

  /**
   * Writes the field qualified as dataReinstallFiles, which is also the key
   * ServerControlDataAction uses for this handler.
   */
  public static void injectDataActionReinstall(ServerControlDependencies instance,
      ServerDataAction dataActionReinstall) {
    instance.dataActionReinstall = dataActionReinstall;
  }

  public static void injectServerLogParser(ServerControlDependencies instance,
      ServerLogParser serverLogParser) {
    instance.serverLogParser = serverLogParser;
  }
}
