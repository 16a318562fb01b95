/*
 * Receives Firebase phone-verification events for LoginPhone and moves that screen between its two
 * steps. Automatic verification finishes the login directly. A failure closes the progress dialog,
 * shows the error and re-enables submission. When a code is sent, the handler stores the
 * verification id and switches the screen to code entry.
 */
package app.account.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.LoginPhone;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import app.ui.UiUtils;
import app.util.StringDecoder;

public class PhoneAuthHandler extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    
    public final LoginPhone phone;
    
    public PhoneAuthHandler(LoginPhone loginPhone) {
        this.phone=loginPhone;
    }
    
    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        this.phone.finishLogin();
    }
    
    @Override
    public void onVerificationFailed(FirebaseException authException) {
        this.phone.progressDialog.dismiss();
        // Prefixing an empty string turns a null exception message into the text null rather than
        // throwing.
        Toast.makeText(this.phone, ""+authException.getMessage(), Toast.LENGTH_LONG).show();
        this.phone.canSubmit=true;
    }
    
    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        LoginPhone loginPhone = this.phone;
        loginPhone.canSubmit=true;
        // Step 2 and the stored verificationId are what the screen needs to verify the typed code;
        // canSubmit is reopened first so the code can be sent.
        loginPhone.step = 2;
        loginPhone.verificationId = verificationId;
        // The phone-number watcher is detached before the field is cleared, so the setText below
        // and later code typing no longer reach it.
        loginPhone.inputField.removeTextChangedListener(loginPhone.phoneWatcher);
        this.phone.phoneOnlyView.setVisibility(View.GONE);
        this.phone.inputField.setText("");
        this.phone.inputField.setGravity(Gravity.CENTER);
        this.phone.actionButton.setText(this.phone.getString(R.string.verify_code));
        this.phone.headerImage.setImageResource(R.drawable.phone_bg_2);
        this.phone.titleText.setText(this.phone.getString(R.string.verification_code));
        TextView textView = this.phone.descText;
        String description = this.phone.getString(R.string.verification_code_desc);
        // The phone number is wrapped in a coloured font tag and the whole string is parsed as
        // HTML by UiUtils.fromHtml.
        StringBuilder builder = StringDecoder.newBuilder(description+" <font color='#1cc587'>");
        builder.append(this.phone.phoneNumber);
        builder.append("</font>");
        textView.setText(UiUtils.fromHtml(builder.toString()));
        this.phone.progressDialog.dismiss();
    }
}
