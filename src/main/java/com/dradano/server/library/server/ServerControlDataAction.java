/*
 * Routes data-action requests by name to the server control, after checking that a handler for
 * that name was injected. The constructor copies the five optional handlers from the dependency
 * holder into a map keyed by the same strings as their injection qualifiers. Callers either use
 * the throwing path, which passes no observer, or the LiveData path, which turns completion or any
 * failure into a status value.
 */
package com.dradano.server.library.server;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dradano.server.library.server.dataaction.ServerDataAction;
import com.dradano.server.library.server.dataaction.ServerDataActionParameters;
import com.dradano.server.library.server.dataaction.ServerDataActionStatus;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.HashMap;
import java.util.Map;

class ServerControlDataAction {

    private final ServerControl serverControl;
    /**
     * Keys are fixed at construction. A value is null when that handler was not provided, and such
     * a name is then treated as unknown.
     */
    private final Map<String, ServerDataAction> actions = new HashMap<>();

    ServerControlDataAction(
            final ServerControl serverControl,
            ServerControlDependencies dependencies
    ) {
        this.serverControl = serverControl;

        actions.put("dataActionImport", dependencies.dataActionImport);
        actions.put("dataActionExport", dependencies.dataActionExport);
        actions.put("dataActionBackup", dependencies.dataActionBackup);
        actions.put("dataActionRestore", dependencies.dataActionRestore);
        actions.put("dataReinstallFiles", dependencies.dataActionReinstall);
    }

    /**
     * Fire-and-forget form with no observer: a null parameter set throws an Error, and an unknown
     * name throws an Exception straight to the caller.
     */
    void executeDataAction(final String name, final ServerDataActionParameters parameters)
            throws Throwable {

        if (parameters == null)
            throw new Error("Parameters are empty");

        requestDataAction(name, parameters, null);
    }

    /**
     * Never throws. Every failure, including null parameters or an unknown name, ends up as a
     * status that carries the error.
     */
    LiveData<ServerDataActionStatus> requestDataAction(
            final String name,
            final ServerDataActionParameters parameters
    ) {
        final MutableLiveData<ServerDataActionStatus> status = new MutableLiveData<>();
        ServerDataActionStatus statusInitial;
        try {

            if (parameters == null)
                throw new Error("Parameters are empty");

            requestDataAction(name, parameters, new DisposableCompletableObserver() {

                @Override
                public void onComplete() {
                    status.setValue(new ServerDataActionStatus(null));
                }

                @Override
                public void onError(Throwable error) {
                    status.setValue(new ServerDataActionStatus(error));
                }

            });
            // A value is present here only if the call completed or failed before returning.
            // Otherwise the default status is published until a callback fires.
            statusInitial = status.getValue() != null ? status.getValue() : new ServerDataActionStatus();
        } catch (Throwable e) {
            statusInitial = new ServerDataActionStatus(e);
        }

        // setValue fails off the main thread, so fall back to posting
        try {
            status.setValue(statusInitial);
        } catch (Throwable ignored) {
            status.postValue(statusInitial);
        }

        return status;
    }

    private void requestDataAction(
            final String name,
            final ServerDataActionParameters parameters,
            CompletableObserver observer
    ) throws Throwable {
        // An unknown name, or a known one with a null handler, reports its error through the
        // observer, or throws when there is none.
        if (hasDataAction(name)) {
            serverControl.requestDataAction(name, parameters, observer);
        } else if (observer != null) {
            // Completable.error calls onError during subscribe, so on the LiveData path the
            // failure status is already set before the initial status is read.
            Completable.error(new Exception("Data action not found")).subscribe(observer);
        } else {
            throw new Exception("Data action not found");
        }
    }

    boolean hasDataAction(final String name) {
        return getDataAction(name) != null;
    }

    ServerDataAction getDataAction(final String name) {
        // An absent key and a key mapped to null both yield null.
        return actions.containsKey(name) ? actions.get(name) : null;
    }

}
