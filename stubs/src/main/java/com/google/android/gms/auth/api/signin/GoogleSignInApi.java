// Stand-in for the old sign-in API type (only GoogleSignerInner, which nothing starts, uses it).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
    PendingResult<Status> signOut(GoogleApiClient client);
}
