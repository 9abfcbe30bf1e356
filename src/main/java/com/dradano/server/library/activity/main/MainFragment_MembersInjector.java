/*
 * Assigns each injected field of MainFragment directly, one static method per field; this works
 * because those fields are package-private and this class shares their package.
 */
package com.dradano.server.library.activity.main;

import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.php.activity.main.PhpMainPresenter;
import com.dradano.server.php.dialog.Dialogs;

public final class MainFragment_MembersInjector {
  public static void injectPresenter(MainFragment instance, PhpMainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPresenterPackageInstall(MainFragment instance,
      MainPresenterPackageInstall presenterPackageInstall) {
    instance.presenterPackageInstall = presenterPackageInstall;
  }

  public static void injectDocumentChooser(MainFragment instance, DocumentChooser documentChooser) {
    instance.documentChooser = documentChooser;
  }

  public static void injectDialogs(MainFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
