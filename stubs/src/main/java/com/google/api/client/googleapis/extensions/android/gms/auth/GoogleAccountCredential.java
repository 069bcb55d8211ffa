// Stand-in for the Android OAuth2 credential (the served one needs Play services' token service,
// which is not rebuilt here): the stand-in sign-in's credential. It sends the selected account's
// name as the bearer token, which the local Drive stand-in in stubs/server takes as the owner.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private Account selectedAccount;

    private GoogleAccountCredential() {
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        if (selectedAccount != null) {
            request.getHeaders().setAuthorization("Bearer " + selectedAccount.name);
        }
    }
}
