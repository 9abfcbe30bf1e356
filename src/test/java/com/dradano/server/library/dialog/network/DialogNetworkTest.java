/*
 * Opens the network dialog by tapping the main screen's address text, then checks that a saved
 * port becomes the server's next start port. A port the dialog refuses leaves the start address
 * unchanged. An accepted port closes the dialog and updates the address text.
 */
package com.dradano.server.library.dialog.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dradano.server.library.R;
import com.dradano.server.library.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogNetworkTest {

    @Test
    public void savedPortIsTheServersNextStartPort() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final TextView address = activity.findViewById(R.id.address);
        address.performClick();
        // The click only schedules the dialog's fragment transaction, so the main looper must run
        // before the lookup by the "network" tag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        final DialogNetwork dialog = (DialogNetwork) activity.getSupportFragmentManager().findFragmentByTag("network");
        final TextView port = dialog.requireView().findViewById(R.id.field);
        assertEquals("8080", port.getText().toString());

        // A port below 1024 is refused and nothing is saved.
        port.setText("80");
        dialog.requireView().findViewById(R.id.button_save).performClick();
        // The refused value is not written, so the start port stays at 8080.
        assertEquals(8080, dialog.serverControlNetwork.getStartAddress().port);

        port.setText("9090");
        dialog.requireView().findViewById(R.id.button_save).performClick();
        // Dismissal is posted to the main looper, so it has to run before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(9090, dialog.serverControlNetwork.getStartAddress().port);
        assertEquals("http://127.0.0.1:9090/", address.getText().toString());
    }
}
