package com.dradano.server.php;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradano.server.library.activity.main.MainActivity;
import com.dradano.server.library.server.api.DradanoServiceFactory;
import com.dradano.server.library.service.background.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher activity, as its users start it, in Robolectric: prints the
 * screen, taps the buttons named in -Dbuttons (comma separated) in order, printing the screen after
 * each, then keeps the app running for -Dseconds. Run by the README's start command; its name
 * keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.dradano.server.php.application.PhpApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final Process packageServer = new ProcessBuilder("python3", "stubs/package-server.py", String.valueOf(port))
                .inheritIO().start();
        while (!isListening(port)) {
            Thread.sleep(100);
        }
        System.setProperty(DradanoServiceFactory.PROPERTY, "http://127.0.0.1:" + port);
        try {
            run(System.getProperty("buttons", "").split(","), Integer.parseInt(System.getProperty("seconds", "0")));
        } finally {
            packageServer.destroy();
        }
    }

    private static boolean isListening(final int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void run(final String[] buttons, final int seconds) throws Exception {
        // The user allows the server's notification when Android asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity, 1000);
        System.out.println(screen(activity));
        for (String name : buttons) {
            if (name.trim().isEmpty()) {
                continue;
            }
            final View button = find(roots(activity), name.trim());
            System.out.println("== tap: " + name.trim() + (button == null ? " (not on screen)" : ""));
            if (button != null) {
                button.performClick();
                settle(activity, 60000);
                System.out.println(screen(activity));
            }
        }
        final long end = System.currentTimeMillis() + 1000L * seconds;
        while (System.currentTimeMillis() < end) {
            run();
            Thread.sleep(100);
        }
    }

    private static ServiceController<BackgroundService> service;

    /**
     * Runs the main looper, and creates and starts the services that the app starts, as Android
     * would.
     */
    static void run() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service = (service == null ? Robolectric.buildService(BackgroundService.class, intent).create() : service)
                    .withIntent(intent).startCommand(0, 1);
        }
    }

    /**
     * Runs the main looper until the screen has not changed for two seconds, or the time is up.
     */
    static void settle(final FragmentActivity activity, final long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        String last = "";
        long stable = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 2000) {
            run();
            Thread.sleep(50);
            final String now = screen(activity);
            if (!now.equals(last)) {
                last = now;
                stable = System.currentTimeMillis();
            }
        }
    }

    /**
     * The open dialogs first, top-most first, then the activity's window.
     */
    static List<View> roots(final FragmentActivity activity) {
        final List<View> roots = new ArrayList<>();
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                final DialogFragment dialog = (DialogFragment) fragments.get(i);
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    roots.add(dialog.getDialog().getWindow().getDecorView());
                }
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    static View find(final List<View> roots, final String text) {
        for (View root : roots) {
            final View view = find(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(final View view, final String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String screen(final FragmentActivity activity) {
        final StringBuilder result = new StringBuilder("== screen\n");
        for (View root : roots(activity)) {
            dump(root, result);
            result.append("--\n");
        }
        return result.toString();
    }

    private static void dump(final View view, final StringBuilder result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.append(view.isClickable() ? "[" : "").append(((TextView) view).getText())
                    .append(view.isClickable() ? "]" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), result);
            }
        }
    }
}
