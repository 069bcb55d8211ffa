/*
 * Single-method task given a DataControl; GoogleDriveConnectionListener runs it on connect.
 */
package com.belsatro.pathbuilder.fileManagement;

import com.belsatro.pathbuilder.DataControl;

public interface InterfaceStreamTask {

    void execute(DataControl dataControl);
}
