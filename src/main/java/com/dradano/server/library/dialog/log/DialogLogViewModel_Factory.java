/*
 * Builds DialogLogViewModel from four providers. get pulls one instance from each, in constructor
 * order: application, log, document chooser, external logs. The log and the document chooser are
 * resolved even though the constructor does not keep them. create is a static alias for the
 * constructor.
 */
package com.dradano.server.library.dialog.log;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.log.Log;
import com.dradano.server.library.server.ServerExternalLogs;
import com.dradano.server.library.service.documentchooser.DocumentChooser;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogLogViewModel_Factory implements Factory<DialogLogViewModel> {
  // Providers are held rather than instances, so nothing is resolved until get runs.
  private final Provider<LibraryApplication> applicationProvider;

  private final Provider<Log> logProvider;

  private final Provider<DocumentChooser> documentChooserProvider;

  private final Provider<ServerExternalLogs> serverExternalLogsProvider;

  public DialogLogViewModel_Factory(Provider<LibraryApplication> applicationProvider,
      Provider<Log> logProvider, Provider<DocumentChooser> documentChooserProvider,
      Provider<ServerExternalLogs> serverExternalLogsProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
    this.documentChooserProvider = documentChooserProvider;
    this.serverExternalLogsProvider = serverExternalLogsProvider;
  }

  // Keeps no instance: each call constructs a new DialogLogViewModel.
  @Override
  public DialogLogViewModel get() {
    // Argument order must match the constructor; swapping two providers of different types would
    // not compile, but the order still mirrors the parameters.
    return new DialogLogViewModel(applicationProvider.get(), logProvider.get(),
        documentChooserProvider.get(), serverExternalLogsProvider.get());
  }

  public static DialogLogViewModel_Factory create(Provider<LibraryApplication> applicationProvider,
      Provider<Log> logProvider, Provider<DocumentChooser> documentChooserProvider,
      Provider<ServerExternalLogs> serverExternalLogsProvider) {
    return new DialogLogViewModel_Factory(applicationProvider, logProvider, documentChooserProvider, serverExternalLogsProvider);
  }
}
