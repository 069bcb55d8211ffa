// Stand-in for Google sign-in options (the sign-in service is not rebuilt here): it only carries
// what the app asks for; the local sign-in of GoogleSignIn ignores it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions implements Api.ApiOptions.HasOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    final List<Scope> scopes = new ArrayList<>();

    public static class Builder {
        private final GoogleSignInOptions options = new GoogleSignInOptions();

        public Builder(GoogleSignInOptions base) {
            options.scopes.addAll(base.scopes);
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            options.scopes.add(scope);
            for (Scope s : more) options.scopes.add(s);
            return this;
        }

        public GoogleSignInOptions build() {
            return options;
        }
    }
}
