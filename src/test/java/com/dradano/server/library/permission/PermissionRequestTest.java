/*
 * Checks how PermissionRequestFragment answers three requests. A permission that is already
 * granted is reported at once. One that is not granted waits for the user's answer. A request made
 * while another one waits is denied straight away. The listeners log into one string, so the order
 * of the answers is checked too.
 */
package com.dradano.server.library.permission;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.dradano.server.library.activity.main.PermissionRequestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * Each listener appends its name and outcome here, in call order.
     */
    private final StringBuilder heard = new StringBuilder();

    @Test
    public void grantedDeniedAndBusyRequests() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted before the request, so "notifications" is answered without asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        PermissionRequestFragment.request(activity, POST_NOTIFICATIONS, listener("notifications"));
        PermissionRequestFragment.request(activity, WRITE_EXTERNAL_STORAGE, listener("storage"));
        // Asked while the storage request waits for the user: denied.
        PermissionRequestFragment.request(activity, POST_NOTIFICATIONS, listener("again"));

        // The user answers the storage request with a denial.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PERMISSION_DENIED});
        // "again" comes before "storage" because it is denied as soon as it is made, while storage
        // answers only once the result arrives.
        assertEquals("notifications granted;again denied;storage denied;", heard.toString());
    }

    private PermissionListener listener(String name) {
        return new PermissionListener() {
            @Override public void onGranted() { heard.append(name + " granted;"); }
            @Override public void onDenied() { heard.append(name + " denied;"); }
        };
    }
}
