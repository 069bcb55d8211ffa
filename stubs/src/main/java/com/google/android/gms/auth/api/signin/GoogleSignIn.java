// Stand-in for Google sign-in (the sign-in service is not rebuilt here): a plain local sign-in.
// The sign-in intent's result carries the account in its extras (EXTRA_ID, EXTRA_EMAIL,
// EXTRA_NAME); missing extras give a local default account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String EXTRA_ID = "signin.id";
    public static final String EXTRA_EMAIL = "signin.email";
    public static final String EXTRA_NAME = "signin.name";
    static final String DEFAULT_ID = "100000000000000000001";
    static final String DEFAULT_EMAIL = "local.user@localhost";
    static final String DEFAULT_NAME = "Local User";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(12501, "Sign-in cancelled")));
        }
        String id = data.getStringExtra(EXTRA_ID);
        String email = data.getStringExtra(EXTRA_EMAIL);
        String name = data.getStringExtra(EXTRA_NAME);
        GoogleSignInAccount account = new GoogleSignInAccount(id != null ? id : DEFAULT_ID,
                email != null ? email : DEFAULT_EMAIL, name != null ? name : DEFAULT_NAME);
        GoogleSignInClient.remember(account);
        return Tasks.forResult(account);
    }
}
