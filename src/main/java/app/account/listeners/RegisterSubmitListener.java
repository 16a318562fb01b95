/*
 * Validates the registration form of the host screen and starts registration if it passes. A tap
 * copies the name, email and password onto the host, then checks in order: the password match, the
 * referral code, the name, the email and the password length. The first failure sets an error on
 * its field and stops; otherwise host.register() runs.
 */
package app.account.listeners;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Register;

import java.util.Objects;

public final class RegisterSubmitListener implements View.OnClickListener {
    public final Register host;

    public RegisterSubmitListener(Register host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Register c = this.host;
        // Taps are ignored while loading, so a second registration cannot start.
        if (!c.loading) {
            Editable editable = c.nameInput.getText();
            Objects.requireNonNull(editable);
            c.name = editable.toString();

            editable = c.emailInput.getText();
            Objects.requireNonNull(editable);
            c.email = editable.toString();

            editable = c.passwordInput.getText();
            Objects.requireNonNull(editable);
            c.password = editable.toString();

            editable = c.confirmInput.getText();
            Objects.requireNonNull(editable);
            // The confirmation is kept in a local variable; only the name, email and password are
            // stored on the host.
            final String retypePass = editable.toString();

            int msg_id = 0;
            EditText editText = null;
            boolean cancel = false;

            if (c.password.equals(retypePass)) {
                String ref = c.referralCode;
                // A referral code already stored on the host is kept, and the referral field is
                // not read. Otherwise the field is checked: an empty value passes with nothing
                // stored, 13 characters are stored, and 5 characters set invalid_ref_code.
                if (ref == null) {
                    editText = c.referralInput;
                    editable = editText.getText();
                    Objects.requireNonNull(editable);
                    ref = editable.toString();
                    // a referral code is optional, but must have 13 characters when given
                    if (ref.length() > 0 && ref.length() != 13) {
                        msg_id = R.string.invalid_ref_code;
                        editText = c.referralInput;
                        cancel = true;
                    }
                    else if (ref.length() == 13) {
                        c.referralCode = ref;
                    }
                }
                if (!cancel) {
                    final String _email = c.email;
                    final String _pass = c.password;

                    boolean cancel2 = false;

                    // Only the first failing field gets an error, so an empty name hides any email
                    // or password problem until it is fixed. The password must be 8 to 20
                    // characters: 7 gives pass_min and 21 gives pass_max.
                    if (c.name.isEmpty()) {
                        c.nameInput.setError(c.getString(R.string.enter_name));
                        cancel2 = true;
                    } else if (_email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(_email).matches()) {
                        c.emailInput.setError(c.getString(R.string.invalid_email));
                        cancel2 = true;
                    } else {
                        if (_pass.isEmpty()) {
                            c.passwordInput.setError(c.getString(R.string.enter_pass));
                            cancel2 = true;
                        } else if (_pass.length() < 8) {
                            c.passwordInput.setError(c.getString(R.string.pass_min));
                            cancel2 = true;
                        } else if (_pass.length() > 20) {
                            c.passwordInput.setError(c.getString(R.string.pass_max));
                            cancel2 = true;
                        }
                    }

                    if (cancel2) {
                        return;
                    }
                    c.register();
                    return;
                }
            } else {
                msg_id = R.string.pass_not_match;
                editText = c.confirmInput;
            }
            // Reached only on a password mismatch or a bad referral code, and each of those paths
            // sets both editText and msg_id.
            editText.setError(c.getString(msg_id));
        }
    }
}
