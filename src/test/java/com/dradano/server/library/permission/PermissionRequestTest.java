package com.dradano.server.library.permission;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradano.server.library.activity.main.PermissionRequestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final StringBuilder heard = new StringBuilder();

    private PermissionListener listener(String name) {
        return new PermissionListener() {
            @Override public void onGranted() { heard.append(name).append(" granted;"); }
            @Override public void onDenied() { heard.append(name).append(" denied;"); }
        };
    }

    @Test
    public void grantedAndDeniedRequests() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        PermissionRequestFragment.request(activity, POST_NOTIFICATIONS, listener("notifications"));
        PermissionRequestFragment.request(activity, WRITE_EXTERNAL_STORAGE, listener("storage"));
        assertEquals("notifications granted;", heard.toString());

        // The user answers the storage request with a denial.
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PERMISSION_DENIED});
        assertEquals("notifications granted;storage denied;", heard.toString());
    }

    @Test
    public void secondRequestWhileOneRunsFails() {
        final Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        final PermissionRequester requester = new PermissionRequester();
        final TestObserver<Void> first = requester.request(fragment, WRITE_EXTERNAL_STORAGE).test();
        requester.request(fragment, POST_NOTIFICATIONS).test().assertError(error ->
                ((PermissionRequestFailed) error).code == PermissionRequestFailed.DENIED_ANOTHER_REQUEST_IN_PROGRESS);
        first.assertNotTerminated();

        requester.onRequestPermissionsResult(PermissionRequester.REQUEST_CODE, new int[] {PERMISSION_DENIED});
        first.assertError(error -> ((PermissionRequestFailed) error).code == PermissionRequestFailed.DENIED);
    }
}
