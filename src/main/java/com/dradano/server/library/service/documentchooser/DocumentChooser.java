/*
 * Wraps the system document picker as a Single: request starts the picker from the fragment on
 * subscription and keeps the emitter, and onActivityResult completes it. setFragment must come
 * before subscribing.
 */
package com.dradano.server.library.service.documentchooser;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Picks a document through the system's screens, started from the fragment set here, whose
 * activity results must be passed to onActivityResult.
 */
public class DocumentChooser {

    /**
     * The fragment's activity results with this code must be passed to onActivityResult here.
     */
    private static final int REQUEST_CODE = 3301;

    private Fragment fragment;
    private SingleEmitter<DocumentChooserResult> pending;

    @Inject
    public DocumentChooser() {
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Single<DocumentChooserResult> requestDocumentWrite(String mimeType, String name) {
        return request(new Intent(Intent.ACTION_CREATE_DOCUMENT).putExtra(Intent.EXTRA_TITLE, name), mimeType);
    }

    public Single<DocumentChooserResult> requestDocumentOpen(String mimeType) {
        return request(new Intent(Intent.ACTION_OPEN_DOCUMENT), mimeType);
    }

    private Single<DocumentChooserResult> request(Intent intent, String mimeType) {
        // Nothing starts until subscription; each subscription launches the picker again and
        // replaces the stored emitter, so only the latest request gets an answer.
        return Single.create(emitter -> {
            pending = emitter;
            fragment.startActivityForResult(
                    intent.addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType), REQUEST_CODE
            );
        });
    }

    // True when the result answers this chooser.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or any other non-OK result becomes an error; the code is reported as handled
        // even when no request is pending.
        if (requestCode == REQUEST_CODE && pending != null) {
            if (resultCode == Activity.RESULT_OK) {
                pending.onSuccess(new DocumentChooserResult(data.getData()));
            } else {
                pending.onError(new Exception("No document was chosen"));
            }
        }
        return requestCode == REQUEST_CODE;
    }
}
