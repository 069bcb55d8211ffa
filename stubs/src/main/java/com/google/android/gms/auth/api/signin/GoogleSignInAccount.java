// Stand-in for a Google account (the sign-in service is not rebuilt here): a local account with an
// id, an e-mail and a name.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
