/*
 * Opens the directory chooser over the main activity and tries to create a subdirectory under the
 * app's "www" folder. A name that already exists is refused with an error on the input layout. A
 * new name is created and browsed. Selecting it stores its "public" subdirectory as the server's
 * document root, closes the chooser and shows the path on the main screen's cards.
 */
package com.dradano.server.library.directorychooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.main.MainActivity;
import com.dradano.server.library.application.LibraryApplication;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DirectoryChooserTest {

    @Test
    public void createsDirectoryAndChoosesItAsDocumentRoot() {
        final LibraryApplication app = (LibraryApplication) RuntimeEnvironment.getApplication();
        final File root = new File(app.getFilesDir(), "www");
        // The pre-made "old" directory is what makes the first save fail.
        new File(root, "old").mkdirs();
        final DirectoryChooserViewFragment chooser = new DirectoryChooserViewFragment();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        chooser.show(activity.getSupportFragmentManager(), "");
        final View view = click(chooser, R.id.button_create);
        final TextView name = view.findViewById(R.id.field);
        name.setText("old");
        click(chooser, R.id.button_save);
        // The error is read from the TextInputLayout two parents above the edit field.
        assertEquals(app.getString(R.string.directory_exists),
                String.valueOf(((TextInputLayout) name.getParent().getParent()).getError()));

        name.setText("site");
        click(chooser, R.id.button_save);
        // The chooser browses the new directory, which becomes the data root that the card lists.
        final File site = new File(root, "site");
        assertEquals(site.getAbsolutePath(), view.<TextView>findViewById(R.id.title).getText().toString());
        click(chooser, R.id.button_select);
        // The stored root is the chosen directory's "public" child, not the directory itself.
        assertEquals(new File(site, "public"), app.getComponent().getServerPreferences().getDocumentRoot());
        assertFalse(chooser.isAdded());
        assertTrue(shadowOf((View) activity.findViewById(R.id.cards)).innerText().contains(new File(site, "public").getPath()));
    }

    /**
     * Idles before the click so the chooser's view and pending transactions exist, and idles after
     * it so the work the click posts has run. Returns the chooser's root view for further lookups.
     */
    private static View click(DirectoryChooserViewFragment chooser, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        final View view = chooser.requireView();
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }
}
