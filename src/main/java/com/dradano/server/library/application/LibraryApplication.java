/*
 * Builds the application component once in onCreate and hands it out. The volatile field is set
 * under the instance lock with notifyAll, so callers waiting in getComponent(int) wake as soon as
 * it exists. Plain getComponent never waits and returns null before then. The class also checks
 * whether this is the main process and logs status lines.
 */
package com.dradano.server.library.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Base application: builds the component in onCreate and hands it out.
 */
public abstract class LibraryApplication extends Application {

    private static final String TAG = "DradanoServer";

    private volatile LibraryApplicationComponent component;

    protected abstract LibraryApplicationComponent createComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (this) {
            component = createComponent();
            notifyAll();
        }
        logStatus(this, "application::create");
    }

    public LibraryApplicationComponent getComponent() {
        return component;
    }

    /**
     * A content provider can be queried before onCreate has built the component, so this waits up
     * to the given number of seconds for it.
     */
    public synchronized LibraryApplicationComponent getComponent(int seconds) {
        // For seconds = 5 the deadline is now plus 5000 ms; each wait uses only the time left, so
        // spurious wakeups do not stretch the deadline.
        final long end = System.currentTimeMillis() + seconds * 1000L;
        long left;
        while (component == null && (left = end - System.currentTimeMillis()) > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and falls through to the null check below.
                break;
            }
        }
        if (component == null) {
            throw new IllegalStateException("Application component is not ready");
        }
        return component;
    }

    public boolean isMainApplicationProcess() {
        final ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        // A missing service, a null process list or a pid not found in it all count as the main
        // process.
        return true;
    }

    public static void logStatus(Context context, String text) {
        android.util.Log.i(TAG, context.getPackageName() + ": " + text);
    }
}
