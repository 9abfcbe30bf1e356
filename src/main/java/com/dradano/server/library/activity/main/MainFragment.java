/*
 * Shows the server's status, address and filesystem directories, and wires each button to the
 * presenter or to a dialog. The Dagger component injects the presenters, the document chooser and
 * the dialogs in onAttach, before onCreateView uses them, and onDetach clears the chooser's
 * fragment again. showStatus rebuilds the whole status area from the presenter's current state. It
 * runs on resume, on each change of the status or installed package LiveData, and when a dialog's
 * view is destroyed. Activity results go to the document chooser first and reach the base class
 * only when it declines them.
 */
package com.dradano.server.library.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.main.card.ListCardMessage;
import com.dradano.server.library.activity.main.card.ListCardView;
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.ServerControl;
import com.dradano.server.library.server.ServerFilesystem;
import com.dradano.server.library.service.documentchooser.DocumentChooser;
import com.dradano.server.php.activity.main.PhpMainPresenter;
import com.dradano.server.php.dialog.Dialogs;

import javax.inject.Inject;

/**
 * The main screen: the server's state and address, start and stop, the package install, the
 * data actions, the dialogs and the cards.
 */
public class MainFragment extends Fragment {

    @Inject PhpMainPresenter presenter;
    @Inject MainPresenterPackageInstall presenterPackageInstall;
    @Inject DocumentChooser documentChooser;
    @Inject Dialogs dialogs;

    private TextView viewStatus;
    private Button viewAddress;
    private LinearLayout viewCards;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        ((LibraryApplication) context.getApplicationContext()).getComponent().inject(this);
        // The chooser holds this fragment until onDetach clears it; onActivityResult below passes
        // results to it first.
        documentChooser.setFragment(this);
        // A dialog may change what the main screen shows: it is shown again when one goes.
        requireFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull final FragmentManager manager, @NonNull final Fragment fragment) {
                // getView() is null once this fragment's own view is gone, and showStatus would
                // then write to views no longer shown; the false argument limits the callback to
                // fragments of this manager, not their children.
                if (fragment instanceof DialogFragment && getView() != null) {
                    showStatus();
                }
            }
        }, false);
    }

    @Override
    public void onDetach() {
        // Cleared here so the chooser does not keep a fragment that is no longer attached.
        documentChooser.setFragment(null);
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main, container, false);
        viewStatus = view.findViewById(R.id.status);
        viewAddress = view.findViewById(R.id.address);
        viewCards = view.findViewById(R.id.cards);
        viewAddress.setOnClickListener(v -> dialogs.showNetwork(requireActivity()));
        view.findViewById(R.id.button_start).setOnClickListener(v -> presenter.start(requireActivity()));
        view.findViewById(R.id.button_stop).setOnClickListener(v -> presenter.stop());
        view.findViewById(R.id.button_install).setOnClickListener(v -> dialogs.showInstall(requireActivity()));
        view.findViewById(R.id.button_logs).setOnClickListener(v -> dialogs.showLog(requireActivity()));
        view.findViewById(R.id.button_about).setOnClickListener(v -> dialogs.showAbout(requireActivity()));
        view.findViewById(R.id.button_settings).setOnClickListener(v -> dialogs.showSettings(requireActivity()));
        final LinearLayout actions = view.findViewById(R.id.data_actions);
        // One button per data action, added below the fixed buttons; each passes its action's
        // title and name to the data action dialog.
        for (final PhpMainPresenter.DataAction action : presenter.getDataActions()) {
            final Button button = new Button(getContext());
            button.setText(action.title);
            button.setOnClickListener(v -> dialogs.showDataAction(requireActivity(), action.title, action.name));
            actions.addView(button);
        }
        // Both observers are bound to the view lifecycle, so they stop with the view and are not
        // added twice when it is recreated; each ignores the value it gets and redraws everything
        // from the presenter.
        presenter.getStatus().observe(getViewLifecycleOwner(), status -> showStatus());
        presenterPackageInstall.getInstalledPackage().observe(getViewLifecycleOwner(), installed -> showStatus());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The error, URL and directories are read directly and have no observer, so a resume
        // redraws to pick up their changes.
        showStatus();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A false return means the chooser did not handle this request, and only then does the
        // base class see it.
        if (!documentChooser.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Text precedence: not installed wins over an error, and an error wins over the status. A null
     * status shows entry 0 of main_status, otherwise the entry at the status ordinal, so that
     * array must list the states in the enum's order.
     */
    private void showStatus() {
        final ServerControl.Status status = presenter.getStatus().getValue();
        final Throwable error = presenter.getError();
        viewStatus.setText(!presenter.isInstalled() ? getString(R.string.main_not_installed) :
                error != null ? getString(R.string.main_status_error, error.getMessage()) :
                getResources().getStringArray(R.array.main_status)[status == null ? 0 : status.ordinal()]);
        viewAddress.setText(presenter.getUrl());
        // All cards are removed and built again on every call, so repeated calls do not pile up
        // duplicates.
        viewCards.removeAllViews();
        // The message card is added first, above the filesystem card, and only while the presenter
        // reports the service dead.
        if (presenter.isServiceDead()) {
            viewCards.addView(new ListCardMessage(new ListCardView(getContext())).getView());
        }
        final ListCardView filesystem = new ListCardView(getContext());
        filesystem.setTitle(getString(R.string.main_filesystem));
        viewCards.addView(filesystem);
        // Each directory becomes a line with its title and absolute path; only the document root
        // line is clickable, and it asks the presenter to choose a new root.
        for (final ServerFilesystem.DirectoryInfo info : presenter.getDirectoriesInfo()) {
            final TextView entry = new TextView(getContext());
            entry.setText(info.getTitle(getContext()) + "\n" + info.file.getAbsolutePath());
            if (info.title == R.string.server_filesystem_document_root) {
                entry.setOnClickListener(v -> presenter.chooseDocumentRoot(requireActivity()));
            }
            filesystem.addView(entry);
        }
    }
}
