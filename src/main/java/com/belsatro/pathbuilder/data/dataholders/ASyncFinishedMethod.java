/*
 * Callback with no arguments, run when an asynchronous task finishes.
 */
package com.belsatro.pathbuilder.data.dataholders;

public interface ASyncFinishedMethod {
    void finished();
}
