/*
 * Holds the chosen document's URI and looks up its display name through the content resolver.
 */
package com.dradano.server.library.service.documentchooser;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class DocumentChooserResult {

    public final Uri uri;

    public DocumentChooserResult(Uri uri) {
        this.uri = uri;
    }

    // The given name when the provider tells none.
    public String getFilename(Context context, String name) {
        // Reads DISPLAY_NAME from the first row; a null cursor or an empty result falls back to
        // the given name, and the cursor is closed either way.
        try (Cursor cursor = context.getContentResolver().query(
                uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null
        )) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return name;
    }
}
