package com.dradano.server.php.dialog;

import androidx.lifecycle.ViewModel;

import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.php.server.PhpExternalScriptDownloader;

/**
 * View model of the external script dialog; holds what the component gives it.
 */
public class DialogExternalScriptViewModel extends ViewModel {

    private final PhpExternalScriptDownloader downloader;
    private final ServerControlForeground serverControlForeground;

    public DialogExternalScriptViewModel(
            final PhpExternalScriptDownloader downloader,
            final ServerControlForeground serverControlForeground
    ) {
        this.downloader = downloader;
        this.serverControlForeground = serverControlForeground;
    }
}
