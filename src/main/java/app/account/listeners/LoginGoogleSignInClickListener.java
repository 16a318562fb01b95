package app.account.listeners;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Starts the Google sign in flow when clicked.
 */
public final class LoginGoogleSignInClickListener implements View.OnClickListener {

    public final Login login;

    public LoginGoogleSignInClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View view) {
        final Login login = this.login;
        // Build sign in options from the base options with the server client id
        GoogleSignInOptions baseOptions = GoogleSignInOptions.f;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(baseOptions, "null reference");
        // A new HashSet is built so the adds and removes below leave the base object's collection
        // unchanged.
        HashSet scopes = new HashSet<>(baseOptions.i);
        boolean serverAuthRequested = baseOptions.l;
        boolean forceRefreshToken = baseOptions.m;
        String serverClientId = baseOptions.n;
        Account account = baseOptions.j;
        String hostedDomain = baseOptions.o;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.G(baseOptions.p);
        String logSessionId = baseOptions.u;
        String clientId = login.getString(R.string.g_server_client_id);
        o1.i.b.c.c.m.n.e(clientId);
        // If the base options already carry a server client id, it must equal the id from
        // resources.
        o1.i.b.c.c.m.n.b(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.b);
        // When both e and d are present, d is dropped.
        if (scopes.contains(GoogleSignInOptions.e)) {
            Scope redundantScope = GoogleSignInOptions.d;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.c);
        }
        // The client id from resources goes into the new options; the other fields are carried
        // over from the base options.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, serverAuthRequested,
                forceRefreshToken, clientId, hostedDomain, extensions, logSessionId);
        o1.i.b.c.a.a.e.a_2 client = new o1.i.b.c.a.a.e.a_2(login, options);
        Context context = client.a;
        Intent intent;
        // Pick the sign in intent that fits the available implementation
        switch (o1.i.b.c.a.a.e.h.a[client.f() - 1]) {
            case 1: {
                GoogleSignInOptions clientOptions = client.d_3;
                o1.i.b.c.a.a.e.c.g.a.a("getFallbackSignInIntent()");
                intent = o1.i.b.c.a.a.e.c.g.a(context, clientOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                intent = o1.i.b.c.a.a.e.c.g.a(context, client.d_3);
                break;
            default: {
                GoogleSignInOptions clientOptions = client.d_3;
                o1.i.b.c.a.a.e.c.g.a.a("getNoImplementationSignInIntent()");
                intent = o1.i.b.c.a.a.e.c.g.a(context, clientOptions);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        // 235 is the request code; the result handler in Login must check for the same value.
        login.startActivityForResult(intent, 235);
    }
}
