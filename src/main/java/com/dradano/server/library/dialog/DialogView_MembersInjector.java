/*
 * Static setters that write a DialogView's two injected members, ViewModelProviders and Dialogs,
 * straight into its public fields, one field per call.
 */
package com.dradano.server.library.dialog;

import com.dradano.server.library.model.ViewModelProviders;
import com.dradano.server.php.dialog.Dialogs;

public final class DialogView_MembersInjector {

  public static void injectViewModelProviders(DialogView instance,
      ViewModelProviders viewModelProviders) {
    instance.viewModelProviders = viewModelProviders;
  }

  public static void injectDialogs(DialogView instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
