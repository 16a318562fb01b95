/*
 * Registers a new user by email. The fields name, email, password and referralCode are filled in
 * outside onCreate, and register reads them. register sets loading, switches the button text to
 * please_wait and posts the values together with the device id. On success RegisterHandler opens
 * Home, sets result 8 and finishes. On code -9 it shows a retry dialog, and on any other failure
 * it clears loading, restores the button text and shows the message.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.HashMap;

import app.account.listeners.FinishRegisterClick;
import app.account.listeners.RegisterCompleteListener;
import app.account.listeners.RegisterSubmitListener;
import app.account.listeners.TermsClickListener;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.PrefsResponseHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/** Email registration. Returns 8 on success so that Login closes. */
public class Register extends AppCompatActivity {
    /**
     * Set to true by register and set back to false only on a failure that is not -9; a success
     * never clears it because the activity finishes.
     */
    public boolean loading;
    public EditText nameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmInput;
    public EditText referralInput;
    public String name;
    public String email;
    public String password;
    public String referralCode;
    /**
     * Never created here; it only ever holds the dialog returned by showRetryDialog.
     */
    public Dialog progressDialog;
    public Button registerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_register);
        nameInput = findViewById(R.id.register_name);
        emailInput = findViewById(R.id.register_email);
        passwordInput = findViewById(R.id.register_pass);
        confirmInput = findViewById(R.id.register_confirm);
        referralInput = findViewById(R.id.register_referral);
        registerButton = findViewById(R.id.register_submit);
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        findViewById(R.id.register_close).setOnClickListener(new FinishRegisterClick(this));
        findViewById(R.id.register_terms).setOnClickListener(new TermsClickListener(this));
    }

    public void register() {
        loading = true;
        registerButton.setText(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        params.put(DeviceIdHelper.stringTable[17], name);
        params.put(DeviceIdHelper.stringTable[33], email);
        params.put(DeviceIdHelper.stringTable[10], password);
        // A null referral code is sent as an empty string, while the other values are sent exactly
        // as stored.
        params.put(DeviceIdHelper.stringTable[18], referralCode == null ? "" : referralCode);
        params.put(DeviceIdHelper.stringTable[38], DeviceIdHelper.getDeviceId(this));
        EncryptedPrefs.requestJson(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[14], params, null, true,
                new PrefsResponseHandler(this, new RegisterHandler()));
    }

    public class RegisterHandler extends ResultListenerAdapter {
        public final Register register = Register.this;

        @Override
        public void onSuccess(String message) {
            startActivity(new Intent(register, Home.class));
            setResult(8);
            finish();
        }

        @Override
        public void onFailure(int code, String message) {
            // On -9, loading stays true and the button keeps its please_wait text while the retry
            // dialog is open.
            if (code == -9) {
                progressDialog = UiUtils.showRetryDialog(progressDialog, register, new RegisterCompleteListener(this));
            } else {
                loading = false;
                registerButton.setText(getString(R.string.register));
                Toast.makeText(register, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
