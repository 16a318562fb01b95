package app.account.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvatia.zed.account.Login;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the Facebook login flow when clicked.
 */
public final class LoginFacebookClickListener implements View.OnClickListener {

    public final Login login;

    public LoginFacebookClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View view) {
        final Login login = this.login;
        final com.facebook.login.n loginManager = com.facebook.login.n.a();
        final Collection<String> permissions = Arrays.asList("email", "public_profile");
        if (permissions != null) {
            for (final String permission : permissions) {
                // A permission for which n.b returns true throws before any request is built; only
                // read permissions may be passed.
                if (com.facebook.login.n.b(permission)) {
                    throw new o1.g.i(String.format
                            ("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                    permission));
                }
            }
        }
        // The permissions are copied into a new set, so duplicates collapse, and the set is
        // wrapped as unmodifiable.
        final Set<String> permissionSet = Collections.unmodifiableSet(
                permissions != null ? new HashSet<String>(permissions) : new HashSet<String>());
        com.facebook.internal.a0.e();
        final String applicationId = o1.g.l.c_3;
        // A fresh random UUID makes each click build a distinct request.
        final LoginClient.Request request = new LoginClient.Request(1, permissionSet, com.facebook.login.b.FRIENDS,
                "rerequest", applicationId, UUID.randomUUID().toString());
        request.f = AccessToken.f();
        com.facebook.internal.a0.c(login, "activity");
        final com.facebook.login.j loginLogger = com.facebook.common.a_2.f(login);
        if (loginLogger != null) {
            final Bundle params = com.facebook.login.j.b(request.e);
            // A JSONException only drops the extras entry; the start event is still logged with
            // the remaining params.
            try {
                JSONObject extras = new JSONObject();
                extras.put("login_behavior", "NATIVE_WITH_FALLBACK");
                extras.put("request_code", LoginClient.m());
                extras.put("permissions", TextUtils.join(",", request.b_3));
                extras.put("default_audience", request.c.toString());
                extras.put("isReauthorize", request.f);
                String facebookVersion = loginLogger.c;
                if (facebookVersion != null) {
                    extras.put("facebookVersion", facebookVersion);
                }
                params.putString("6_extras", extras.toString());
            } catch (JSONException ignored) {
            }
            com.facebook.appevents.t eventsLogger = loginLogger.a;
            if (o1.g.l.a()) {
                eventsLogger.a.g("fb_mobile_login_start", null, params);
            }
        }
        final int loginRequestCode = p.g.b.g.d(1);
        final com.facebook.login.m loginCallback = new com.facebook.login.m(loginManager);
        // The lock is held on the class so registrations do not interleave. An existing callback
        // for the same request code is kept, not replaced.
        synchronized (com.facebook.internal.d.class) {
            com.facebook.internal.a0.c(loginCallback, "callback");
            if (!com.facebook.internal.d.a.containsKey(loginRequestCode)) {
                com.facebook.internal.d.a.put(loginRequestCode, loginCallback);
            }
        }
        Intent intent = new Intent();
        com.facebook.internal.a0.e();
        intent.setClass(o1.g.l.i, FacebookActivity.class);
        intent.setAction(p.g.b.g.g(request.a));
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", bundle);
        com.facebook.internal.a0.e();
        // The activity is launched only if the intent resolves. An ActivityNotFoundException at
        // launch is handled the same as no match.
        boolean started = o1.g.l.i.getPackageManager().resolveActivity(intent, 0) != null;
        if (started) {
            try {
                login.startActivityForResult(intent, LoginClient.m());
            } catch (ActivityNotFoundException ignored) {
                started = false;
            }
        }
        // The failure is reported to the login manager first, then thrown. The click ends there,
        // and no new callback manager is set.
        if (!started) {
            o1.g.i error = new o1.g.i("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            loginManager.c(login, LoginClient.Result.b.ERROR, null, error, false, request);
            throw error;
        }
        // Each successful click replaces any earlier callback manager; the result callback is
        // registered on this new instance.
        login.callbackManager = new com.facebook.internal.d();
        // Register the login result callback with the new callback manager
        final com.facebook.login.n manager = com.facebook.login.n.a();
        final o1.g.e callbackManager = login.callbackManager;
        final LoginFacebookCallbackHolder holder = new LoginFacebookCallbackHolder(login);
        // The instance assigned just above passes this check, so the cast below cannot fail.
        if (!(callbackManager instanceof com.facebook.internal.d)) {
            throw new o1.g.i("Unexpected CallbackManager, please use the provided Factory.");
        }
        final com.facebook.internal.d callbackManagerImpl = (com.facebook.internal.d) callbackManager;
        // This is the same p.g.b.g.d(1) code used for the first registration. put replaces any
        // earlier entry in this manager's map.
        final int requestCode = p.g.b.g.d(1);
        final com.facebook.login.k resultCallback = new com.facebook.login.k(manager, holder);
        com.facebook.internal.a0.c(resultCallback, "callback");
        callbackManagerImpl.b.put(requestCode, resultCallback);
    }
}
