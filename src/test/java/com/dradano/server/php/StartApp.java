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
import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.server.api.DradanoServiceFactory;
import com.dradano.server.library.service.background.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the package server stand-in and the app from its launcher
 * activity in Robolectric, prints the screen, taps the buttons named in -Dbuttons (comma separated)
 * in order, printing the screen after each, then keeps the app running for -Dseconds. Its name
 * keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private ServiceController<BackgroundService> service;

    @Test
    public void start() throws Exception {
        final int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final Process packageServer = new ProcessBuilder("python3", "stubs/package-server.py", String.valueOf(port))
                .inheritIO().start();
        System.setProperty(DradanoServiceFactory.PROPERTY, "http://127.0.0.1:" + port);
        try {
            while (true) {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
            // The user allows what Android asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println(settle(activity, 1000, true));
            for (String name : System.getProperty("buttons", "").split(",")) {
                if (name.isEmpty()) {
                    continue;
                }
                final List<View> found = new ArrayList<>();
                visit(activity, name.trim(), found, new StringBuilder());
                System.out.println("== tap: " + name + (found.isEmpty() ? " (not on screen)" : ""));
                if (!found.isEmpty()) {
                    found.get(0).performClick();
                    System.out.println(settle(activity, 60000, true));
                }
            }
            settle(activity, 1000L * Integer.parseInt(System.getProperty("seconds", "0")), false);
            // No PHP process outlives the app.
            ((LibraryApplication) activity.getApplication()).getComponent().getServerControl().stopServer();
            settle(activity, 10000, true);
        } finally {
            packageServer.destroy();
        }
    }

    /**
     * Runs the main looper, and creates and starts the services that the app starts, as Android
     * would, until the time is up or, if asked, the screen has not changed for two seconds.
     */
    private String settle(final FragmentActivity activity, final long millis, final boolean untilStable) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        String last = "";
        long stable = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && (!untilStable || System.currentTimeMillis() - stable < 2000)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                service = (service == null ? Robolectric.buildService(BackgroundService.class, intent).create() : service)
                        .withIntent(intent).startCommand(0, 1);
            }
            Thread.sleep(50);
            final StringBuilder now = new StringBuilder("== screen\n");
            visit(activity, null, new ArrayList<>(), now);
            if (!now.toString().equals(last)) {
                last = now.toString();
                stable = System.currentTimeMillis();
            }
        }
        return last;
    }

    /**
     * Prints the shown texts of the open dialogs, top-most first, then of the activity, clickable
     * ones in brackets, and collects the views whose text, or its first line, is the given one.
     */
    private static void visit(final FragmentActivity activity, final String text, final List<View> found, final StringBuilder screen) {
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null
                    && ((DialogFragment) fragments.get(i)).getDialog().isShowing()) {
                visit(((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView(), text, found, screen.append("--\n"));
            }
        }
        visit(activity.getWindow().getDecorView(), text, found, screen.append("--\n"));
    }

    private static void visit(final View view, final String text, final List<View> found, final StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            final String shown = ((TextView) view).getText().toString();
            screen.append(view.isClickable() ? "[" + shown + "]" : shown).append('\n');
            if (shown.trim().split("\n")[0].equalsIgnoreCase(text)) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(((ViewGroup) view).getChildAt(i), text, found, screen);
            }
        }
    }
}
