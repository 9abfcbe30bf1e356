/*
 * Dagger factory for ListCardDataViewModel: each get() builds a new instance, taking the
 * filesystem and the log view model from their providers at that call. create() just wraps the two
 * providers in a new factory.
 */
package com.dradano.server.library.activity.main.card;

import com.dradano.server.library.dialog.log.DialogLogViewModel;
import com.dradano.server.library.server.ServerFilesystem;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each dependency is resolved only when get() runs.
 */
public final class ListCardDataViewModel_Factory implements Factory<ListCardDataViewModel> {
  private final Provider<ServerFilesystem> filesystemProvider;

  private final Provider<DialogLogViewModel> dialogLogViewModelProvider;

  public ListCardDataViewModel_Factory(Provider<ServerFilesystem> filesystemProvider,
      Provider<DialogLogViewModel> dialogLogViewModelProvider) {
    this.filesystemProvider = filesystemProvider;
    this.dialogLogViewModelProvider = dialogLogViewModelProvider;
  }

  @Override
  public ListCardDataViewModel get() {
    return new ListCardDataViewModel(filesystemProvider.get(), dialogLogViewModelProvider.get());
  }

  public static ListCardDataViewModel_Factory create(Provider<ServerFilesystem> filesystemProvider,
      Provider<DialogLogViewModel> dialogLogViewModelProvider) {
    return new ListCardDataViewModel_Factory(filesystemProvider, dialogLogViewModelProvider);
  }
}
