/*
 * Single-method callback that receives the main activity, the authentication state, build and user
 * identifiers, an integer change value and a chosen item.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.belsatro.pathbuilder.MainActivity;

public interface MethodInterface {
    void executeMethod(MainActivity mContext, boolean authenticated, int buildID, String userUUID, int listChosenChangeValue, String chosenItem);
}
