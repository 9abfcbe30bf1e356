/*
 * Runs one server binary, named after the control and kept in a folder of that name under the app
 * files, through a start and stop lifecycle published as Status LiveData. startServer and
 * stopServer set STARTING or STOPPING on the caller's thread and queue TaskStart or TaskStop on
 * the BackgroundService. Those tasks fetch the control from the application component and call the
 * synchronized startInternal or stopInternal. Subclasses supply the launch through
 * createStartConfig, start and stop. A reader thread copies the process output to a log file and
 * the log records, and marks the server stopped when its process ends on its own.
 */
package com.dradano.server.library.server;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.model.NetworkInterface;
import com.dradano.server.library.model.log.LogRecord;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.server.cgi.Cgi;
import com.dradano.server.library.server.cgi.CgiDirectory;
import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.server.dataaction.ServerDataActionParameters;
import com.dradano.server.library.server.dataaction.ServerDataActionStatus;
import com.dradano.server.library.service.Utils;
import com.dradano.server.library.service.background.BackgroundService;
import com.dradano.server.library.service.background.BackgroundServiceTaskProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts and stops one server binary as a background service task and runs its data actions.
 */
public abstract class ServerControl<L> {

    /**
     * STARTING and STOPPING are set before the background task runs; the task observer then moves
     * the status to STARTED or STOPPED.
     */
    public enum Status { STOPPED, STARTING, STARTED, STOPPING }

    protected final L launcher;
    protected final LibraryApplication context;
    protected final ServerPreferences preferences;
    protected final ServerModuleManager serverModuleManager;

    private final ServerControlDependencies dependencies;
    private final String name;
    private final ServerControlDataAction dataAction;
    /**
     * The start and stop paths use setValue and so must run on the main thread; the reader thread
     * uses postValue instead.
     */
    private final MutableLiveData<Status> status = new MutableLiveData<>(Status.STOPPED);
    /**
     * Last failure of a start or stop task, kept until clearError or the next startServer.
     */
    private volatile Throwable error;
    /**
     * Set only after a start is confirmed, and cleared on stop or when its output ends. It is
     * volatile because the reader thread and outside callers read it without the lock.
     */
    private volatile Process process;
    /**
     * Output reader of the last started process; stopInternal joins it.
     */
    private Thread reader;

    public ServerControl(final ServerControlDependencies dependencies, final String name, final L launcher) {
        this.dependencies = dependencies;
        this.name = name;
        this.launcher = launcher;
        this.context = dependencies.application;
        this.preferences = dependencies.preferences;
        this.serverModuleManager = dependencies.serverModuleManager;
        this.dataAction = new ServerControlDataAction(this, dependencies);
    }

    protected abstract ServerControlStartConfig createStartConfig(
            File directoryChroot,
            NetworkInterface.ServerStartAddress address,
            Map<String, Cgi> mapCgi
    ) throws Exception;

    /**
     * May throw any Throwable; startInternal wraps anything that is not an Exception.
     */
    protected abstract Process start(ServerControlStartConfig config) throws Throwable;

    /**
     * Receives the running process before it is destroyed and waited on.
     */
    protected abstract void stop(Process process);

    public File getBinaryDirectory() {
        return new File(context.getFilesDir(), name);
    }

    /**
     * Both the folder and the binary take the control's name, so a control named "srv" runs
     * files/srv/srv.
     */
    public File getBinary() {
        return new File(getBinaryDirectory(), name);
    }

    /**
     * The parameter shadows the field: the module's name, not the server's, names the file in the
     * binary directory.
     */
    public File getModuleFile(final String name) {
        return new File(getBinaryDirectory(), name);
    }

    public LiveData<Status> getStatus() {
        return status;
    }

    public Throwable getError() {
        return error;
    }

    public void clearError() {
        error = null;
    }

    /**
     * Reads the field once, so a concurrent reset to null between the null check and isAlive
     * cannot break the check.
     */
    public boolean isRunning() {
        final Process current = process;
        return current != null && current.isAlive();
    }

    /**
     * Clears the previous error and marks the background service not killable. setKillable(true)
     * is restored in stopInternal, or in a failed task when nothing is running.
     */
    public void startServer() {
        clearError();
        status.setValue(Status.STARTING);
        BackgroundService.Companion.setKillable(false);
        BackgroundService.Companion.execute(context, TaskStart.class, createTaskObserver(Status.STARTED), null, true);
    }

    public void stopServer() {
        status.setValue(Status.STOPPING);
        BackgroundService.Companion.execute(context, TaskStop.class, createTaskObserver(Status.STOPPED), null, false);
    }

    /**
     * On success the status becomes the given end state. On failure it follows isRunning instead:
     * a failed stop of a live server reports STARTED, and a failed start reports STOPPED. The
     * error is kept and shown as a toast.
     */
    private CompletableObserver createTaskObserver(final Status done) {
        return new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                status.setValue(done);
            }

            @Override
            public void onError(Throwable e) {
                error = e;
                status.setValue(isRunning() ? Status.STARTED : Status.STOPPED);
                BackgroundService.Companion.setKillable(!isRunning());
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Runs in the background service: fetches the enabled CGIs, builds the start config, starts
     * the binary and waits until it listens or has ended.
     */
    synchronized void startInternal() throws Exception {
        // A start while already running returns quietly, so the task completes and the status
        // becomes STARTED.
        if (isRunning()) {
            return;
        }
        // Both a recorded package and the binary file on disk are required.
        if (preferences.getInstalledPackage() == null || !getBinary().isFile()) {
            throw new Exception("Server package is not installed");
        }
        // Steps run in order: fill the data directory, read the root, fetch the CGIs, then build
        // the config from them. Any step may throw and end the start before a process exists.
        dependencies.installerDataDirectory.install(context);
        final File root = preferences.getDirectoryRoot();
        final Map<String, Cgi> mapCgi = dependencies.cgiDownloader.download(context, new CgiDirectory(context.getFilesDir()));
        final NetworkInterface.ServerStartAddress address =
                new NetworkInterface.ServerStartAddress(preferences.getAddress(), preferences.getPort());
        final ServerControlStartConfig config = createStartConfig(root, address, mapCgi);
        final Process started;
        try {
            started = start(config);
        } catch (Throwable e) {
            // Exceptions pass unchanged, while Errors and other Throwables are wrapped to fit the
            // declared Exception.
            throw e instanceof Exception ? (Exception) e : new Exception(e);
        }
        final StringBuilder output = new StringBuilder();
        // Output is appended to log/server.log under the data root, so the file grows across
        // starts. The same lines also collect in output for an error message.
        reader = readOutput(started, new File(Utils.createDirectory(new File(root, "log")), "server.log"), output);
        // Polls every 100 ms, and each probe waits up to 200 ms to connect, until something
        // accepts on the address or the process ends. There is no overall time limit on this wait.
        while (started.isAlive() && !isListening(address)) {
            Thread.sleep(100);
        }
        // Another program may be the one listening: a server that could not bind ends at once.
        if (started.waitFor(500, TimeUnit.MILLISECONDS)) {
            // The process exited within 500 ms: wait up to one second for the reader to drain its
            // output, then fail with that output as the message.
            reader.join(1000);
            // Locked because the reader may still be appending if the join timed out.
            synchronized (output) {
                throw new Exception(output.toString().trim());
            }
        }
        // Set only once the server is confirmed up, so isRunning stays false during the wait.
        process = started;
        preferences.setServerStarted(true);
    }

    synchronized void stopInternal() throws InterruptedException {
        // Takes and clears process first. When the output ends, the reader then finds process no
        // longer equal to its own and does not post STOPPED; the task observer sets the status
        // instead.
        final Process current = process;
        process = null;
        if (current != null) {
            // The subclass stop comes first, then destroy, then waiting for exit and for the
            // reader to finish writing the log.
            stop(current);
            current.destroy();
            current.waitFor();
            reader.join();
        }
        // Runs even when nothing was running, so every successful stop records the server as
        // stopped and lets the service be killed.
        preferences.setServerStarted(false);
        BackgroundService.Companion.setKillable(true);
    }

    /**
     * Any failure to connect within 200 ms, whether refused, timed out or unresolved, counts as
     * not listening.
     */
    private static boolean isListening(final NetworkInterface.ServerStartAddress address) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.address, address.port), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private Thread readOutput(final Process started, final File file, final StringBuilder output) {
        // Each line goes to the in-memory buffer and to the log file, flushed per line. It also
        // goes to the log whenever the parser returns a record.
        final Thread thread = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()));
                 Writer writer = new FileWriter(file, true)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    synchronized (output) {
                        output.append(line).append('\n');
                    }
                    writer.write(line + "\n");
                    writer.flush();
                    final LogRecord record = dependencies.serverLogParser.parse(line);
                    if (record != null) {
                        dependencies.log.add(record);
                    }
                }
            } catch (Throwable ignored) {
            }
            // Only the reader of the current process clears it and posts STOPPED. After
            // stopInternal has cleared process, or for a start not yet confirmed, nothing is
            // posted.
            if (process == started) {
                process = null;
                status.postValue(Status.STOPPED);
            }
        });
        thread.start();
        return thread;
    }

    /**
     * An empty array does nothing. Otherwise the joined lines are logged and a toast is posted
     * through the main looper, so callers may be on any thread.
     */
    protected void sendWarning(final String[] warnings) {
        if (warnings.length > 0) {
            final String text = String.join("\n", warnings);
            LibraryApplication.logStatus(context, text);
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
        }
    }

    public ServerLogParser getServerLogParser() {
        return dependencies.serverLogParser;
    }

    public ServerDataAction getDataAction(final String name) {
        return dataAction.getDataAction(name);
    }

    /**
     * True only for an action that exists and reports itself available in the current build.
     */
    public boolean hasDataAction(final String name) {
        final ServerDataAction action = getDataAction(name);
        return action != null && action.availableInCurrentBuild();
    }

    public LiveData<ServerDataActionStatus> requestDataAction(
            final String name,
            final ServerDataActionParameters parameters
    ) {
        return dataAction.requestDataAction(name, parameters);
    }

    /**
     * Runs the action off the main thread once the server is in the state it needs; the observer
     * hears of it on the main thread.
     */
    public void requestDataAction(
            final String name,
            final ServerDataActionParameters parameters,
            final CompletableObserver observer
    ) {
        final ServerDataAction action = getDataAction(name);
        final Completable task = Completable.fromAction(() -> {
            // The state check happens when the task runs on the io scheduler, so a server that
            // changes state between the request and the run is judged by its later state.
            final int state = action.getRequiredServerState();
            if (state == ServerDataAction.SERVER_STATE_STARTED && !isRunning()) {
                throw new Exception("The server must be started");
            } else if (state == ServerDataAction.SERVER_STATE_STOPPED && isRunning()) {
                throw new Exception("The server must be stopped");
            }
            action.execute(parameters);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Without an observer, errors are swallowed and the action runs with no one told of its
        // result.
        if (observer != null) {
            task.subscribe(observer);
        } else {
            task.onErrorComplete().subscribe();
        }
    }

    public static class TaskStart implements BackgroundServiceTaskProvider {
        @Override
        public Completable createTask(final Context context, final Bundle data) {
            // Holds no state of its own; the control comes from the application component of the
            // given context when the task runs.
            return Completable.fromAction(() -> getServerControl(context).startInternal());
        }
    }

    public static class TaskStop implements BackgroundServiceTaskProvider {
        @Override
        public Completable createTask(final Context context, final Bundle data) {
            return Completable.fromAction(() -> getServerControl(context).stopInternal());
        }
    }

    private static ServerControl<?> getServerControl(final Context context) {
        // The application context must be the LibraryApplication for this cast to hold.
        return ((LibraryApplication) context.getApplicationContext()).getComponent().getServerControl();
    }
}
