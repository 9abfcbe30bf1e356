/*
 * State of a data action: the no-argument form means it is running; the other form means it has
 * finished, with error null when none was passed.
 */
package com.dradano.server.library.server.dataaction;

public class ServerDataActionStatus {

    public final boolean inProgress;
    public final Throwable error;

    public ServerDataActionStatus() {
        inProgress = true;
        error = null;
    }

    public ServerDataActionStatus(Throwable error) {
        inProgress = false;
        this.error = error;
    }
}
