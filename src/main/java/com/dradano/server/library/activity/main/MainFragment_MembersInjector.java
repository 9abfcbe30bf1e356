package com.dradano.server.library.activity.main;

import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.php.activity.main.PhpMainPresenter;
import com.dradano.server.php.dialog.Dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<PhpMainPresenter> presenterProvider;

  private final Provider<MainPresenterPackageInstall> presenterPackageInstallProvider;

  private final Provider<DocumentChooser> documentChooserProvider;

  private final Provider<Dialogs> dialogsProvider;

  public MainFragment_MembersInjector(Provider<PhpMainPresenter> presenterProvider,
      Provider<MainPresenterPackageInstall> presenterPackageInstallProvider,
      Provider<DocumentChooser> documentChooserProvider, Provider<Dialogs> dialogsProvider) {
    this.presenterProvider = presenterProvider;
    this.presenterPackageInstallProvider = presenterPackageInstallProvider;
    this.documentChooserProvider = documentChooserProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<PhpMainPresenter> presenterProvider,
      Provider<MainPresenterPackageInstall> presenterPackageInstallProvider,
      Provider<DocumentChooser> documentChooserProvider, Provider<Dialogs> dialogsProvider) {
    return new MainFragment_MembersInjector(presenterProvider, presenterPackageInstallProvider, documentChooserProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPresenterPackageInstall(instance, presenterPackageInstallProvider.get());
    injectDocumentChooser(instance, documentChooserProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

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
