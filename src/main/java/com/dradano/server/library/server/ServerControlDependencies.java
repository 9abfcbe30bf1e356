/*
 * Holds everything the server control needs, filled in by Dagger field injection after the empty
 * constructor runs. The five data-action fields are optional and told apart only by their
 * qualifier names. Any of them may be null, so readers must check before use.
 */
package com.dradano.server.library.server;

import androidx.annotation.Nullable;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.server.cgi.CgiDownloader;
import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.service.background.BackgroundServiceNotificationManager;

import javax.inject.Inject;
import javax.inject.Named;

public class ServerControlDependencies {

    @Inject public LibraryApplication application;
    @Inject public Network network;
    @Inject public ServerPreferences preferences;
    @Inject public Log log;
    @Inject public com.dradano.server.library.model.manager.Process managerProcess;
    @Inject public BackgroundServiceNotificationManager serverNotification;
    @Inject public InstallerDataDirectory installerDataDirectory;
    @Inject public ServerModuleManager serverModuleManager;
    @Inject public CgiDownloader cgiDownloader;
    /**
     * These qualifier strings are also the lookup keys used when the data-action map is built.
     */
    @Nullable @Inject @Named("dataActionExport") public ServerDataAction dataActionExport;
    @Nullable @Inject @Named("dataActionImport") public ServerDataAction dataActionImport;
    @Nullable @Inject @Named("dataActionBackup") public ServerDataAction dataActionBackup;
    @Nullable @Inject @Named("dataActionRestore") public ServerDataAction dataActionRestore;
    @Nullable @Inject @Named("dataReinstallFiles") public ServerDataAction dataActionReinstall;
    @Inject public ServerLogParser serverLogParser;

    /**
     * Has no body because the injectable constructor only lets the factory create the object;
     * every field is assigned afterwards.
     */
    @Inject
    public ServerControlDependencies() {
    }

}
