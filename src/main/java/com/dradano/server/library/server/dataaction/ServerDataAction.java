package com.dradano.server.library.server.dataaction;

import com.dradano.server.library.form.Form;

/**
 * An operation on the server's data, run by ServerControl.requestDataAction.
 */
public interface ServerDataAction {

    int SERVER_STATE_ANY = 0;
    int SERVER_STATE_STARTED = 1;
    int SERVER_STATE_STOPPED = 2;

    // Runs off the main thread with the values of the form that setup filled.
    void execute(ServerDataActionParameters parameters) throws Exception;

    void setup(Form form);

    boolean availableInCurrentBuild();

    int getRequiredServerState();
}
