package com.dradano.server.library.directorychooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradano.server.library.R;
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
        final File root = new File(app.getFilesDir(), "www/public");
        new File(root, "old").mkdirs();
        final DirectoryChooserViewFragment chooser = new DirectoryChooserViewFragment();
        chooser.show(Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager(), "");
        final View view = click(chooser, R.id.button_create);
        final TextView name = view.findViewById(R.id.field);
        name.setText("old");
        click(chooser, R.id.button_save);
        assertEquals(app.getString(R.string.directory_exists),
                String.valueOf(((TextInputLayout) name.getParent().getParent()).getError()));

        name.setText("site");
        click(chooser, R.id.button_save);
        // The chooser browses the new directory, which becomes the document root.
        final File site = new File(root, "site");
        assertEquals(site.getAbsolutePath(), view.<TextView>findViewById(R.id.title).getText().toString());
        click(chooser, R.id.button_select);
        assertEquals(site, app.getComponent().getServerPreferences().getDocumentRoot());
        assertFalse(chooser.isAdded());
    }

    private static View click(DirectoryChooserViewFragment chooser, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        final View view = chooser.requireView();
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }
}
