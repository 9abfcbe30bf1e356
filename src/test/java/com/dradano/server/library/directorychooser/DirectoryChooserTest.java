package com.dradano.server.library.directorychooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplication;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DirectoryChooserTest {

    private final LibraryApplication app = (LibraryApplication) RuntimeEnvironment.getApplication();
    private final File root = new File(app.getFilesDir(), "www/public");
    private DirectoryChooserViewFragment chooser;
    private View view;

    @Before
    public void open() {
        assertTrue(new File(root, "old").mkdirs());
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        chooser = new DirectoryChooserViewFragment();
        chooser.show(activity.getSupportFragmentManager(), "chooser");
        idle();
        view = chooser.getView();
        click(R.id.button_create);
    }

    @Test
    public void createsDirectoryAndPicksItAsDocumentRoot() {
        save("site");
        final File site = new File(root, "site");
        assertTrue(site.isDirectory());
        // The chooser browses the new directory, which becomes the document root.
        assertEquals(site.getAbsolutePath(), view.<TextView>findViewById(R.id.title).getText().toString());
        click(R.id.button_select);
        assertEquals(site, app.getComponent().getServerPreferences().getDocumentRoot());
        assertFalse(chooser.isAdded());
    }

    @Test
    public void refusesEmptyAndExistingNames() {
        save("");
        assertEquals(app.getString(R.string.validator_required), error());
        save("old");
        assertEquals(app.getString(R.string.directory_exists), error());
        assertEquals(1, root.list().length);
    }

    private void save(String name) {
        view.<TextView>findViewById(R.id.field).setText(name);
        click(R.id.button_save);
    }

    private String error() {
        return String.valueOf(((TextInputLayout) view.findViewById(R.id.field).getParent().getParent()).getError());
    }

    private void click(int id) {
        view.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
