/*
 * Single-method callback that performs some action on a given MainActivity.
 */
package com.belsatro.pathbuilder.fileManagement;

import com.belsatro.pathbuilder.MainActivity;

public interface FollowOnAction {
    void doAction(MainActivity mainActivity);
}
