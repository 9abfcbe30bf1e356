/*
 * Writes the view model provider into a DirectoryChooserViewFragment's field; onCreateView reads
 * it, so this must run first.
 */
package com.dradano.server.library.directorychooser;

import com.dradano.server.library.model.ViewModelProviders;

public final class DirectoryChooserViewFragment_MembersInjector {

  private DirectoryChooserViewFragment_MembersInjector() {
  }

  public static void injectViewModelProviders(DirectoryChooserViewFragment instance,
      ViewModelProviders viewModelProviders) {
    instance.viewModelProviders = viewModelProviders;
  }
}
