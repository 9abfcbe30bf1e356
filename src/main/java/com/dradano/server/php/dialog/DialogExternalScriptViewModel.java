package com.dradano.server.php.dialog;

import androidx.lifecycle.ViewModel;

import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.php.server.PhpExternalScriptDownloader;

/**
 * View model of the external script dialog:
 * nothing in this version uses it beyond its construction.
 */
public class DialogExternalScriptViewModel extends ViewModel {

    public DialogExternalScriptViewModel(
            final PhpExternalScriptDownloader downloader,
            final ServerControlForeground serverControlForeground
    ) {
    }
}
