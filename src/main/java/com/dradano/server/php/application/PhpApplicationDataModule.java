/*
 * Supplies the named data actions that the shared library asks for: export and import are bound to
 * null, and reinstalling files is bound to the injected ServerDataActionReinstallFiles.
 */
package com.dradano.server.php.application;

import androidx.annotation.Nullable;

import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.server.dataaction.ServerDataActionReinstallFiles;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Provides application data.
 */

@SuppressWarnings("WeakerAccess")
@Module
public class PhpApplicationDataModule {

	@Nullable
	@Provides
	@Singleton
	@Named("dataActionExport")
	ServerDataAction provideServerDataExportAction() {
		return null;
	}

	@Nullable
	@Provides
	@Singleton
	@Named("dataActionImport")
	ServerDataAction provideServerDataImportAction() {
		return null;
	}

	/**
	 * Singleton scope shares one reinstall action among all injection points that use this name.
	 */
	@Nullable
	@Provides
	@Singleton
	@Named("dataReinstallFiles")
	ServerDataAction provideServerDataReinstallFilesAction(final ServerDataActionReinstallFiles action) {
		return action;
	}

}
