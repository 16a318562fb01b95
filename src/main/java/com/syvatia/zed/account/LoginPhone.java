/*
 * Runs phone sign-in. onCreate wires the formatted number field, the action button, the dial code
 * view and the close button, and builds an error popup and a country picker from a string array
 * resource. The public fields step, verificationId, phoneNumber, dialCode, countryCode and
 * canSubmit are shared state that the listener objects read and write between steps. finishLogin
 * sends phoneNumber, so that field must be set before it is called. LoginPhoneHandler then opens
 * Home and finishes the activity, shows a retry dialog on code -9, or puts the server message in
 * the popup.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.account.listeners.CountryPickListener;
import app.account.listeners.DialCodeClickListener;
import app.account.listeners.DismissLoginPhoneClick;
import app.account.listeners.LoginPhoneCompleteListener;
import app.account.listeners.PhoneCloseListener;
import app.account.listeners.PhoneInputClickListener;
import app.account.listeners.PhoneVerifyListener;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.LoginResponseHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/**
 * Phone sign-in: pick a country, request an SMS code (step 1), verify it (step 2), then send the
 * verified number to the server. Returns 8 on success so that Login closes.
 */
public class LoginPhone extends AppCompatActivity {
    /**
     * These starting values put the screen in its first step, with submitting allowed.
     */
    public boolean canSubmit = true;
    public int step = 1;
    public String verificationId;
    public String phoneNumber;
    public String dialCode;
    public String countryCode;
    public EditText inputField;
    public TextWatcher phoneWatcher;
    public View phoneOnlyView;
    public TextView actionButton;
    public ImageView headerImage;
    public TextView titleText;
    public TextView descText;
    public TextView dialCodeView;
    public Dialog progressDialog;
    public Dialog noticeDialog;
    public Dialog popupDialog;
    public Dialog countryDialog;
    public FirebaseAuth auth;
    public CountryAdapter countryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_phone);
        // Writes the static field in Login instead of a field of its own, so any code that reads
        // Login.prefs sees this context's preferences.
        Login.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        auth = FirebaseAuth.getInstance();
        progressDialog = UiUtils.createLoadingDialog(this);
        inputField = findViewById(R.id.phone_input);
        // The watcher formats digits as they are typed and is kept in a field so that other code
        // can reach it later.
        phoneWatcher = new PhoneNumberFormattingTextWatcher();
        inputField.addTextChangedListener(phoneWatcher);
        inputField.setOnClickListener(new PhoneInputClickListener(this));
        phoneOnlyView = findViewById(R.id.phone_only);
        actionButton = findViewById(R.id.phone_action);
        actionButton.setOnClickListener(new PhoneVerifyListener(this));
        headerImage = findViewById(R.id.phone_header);
        titleText = findViewById(R.id.phone_title);
        descText = findViewById(R.id.phone_desc);
        dialCodeView = findViewById(R.id.phone_dial_code);
        dialCodeView.setOnClickListener(new DialCodeClickListener(this));
        findViewById(R.id.phone_close).setOnClickListener(new PhoneCloseListener(this));

        popupDialog = new Dialog(this);
        popupDialog.setContentView(R.layout.account_phone_popup);
        popupDialog.findViewById(R.id.phone_popup_ok).setOnClickListener(new DismissLoginPhoneClick(this));

        // Each entry is "cc:ct", the ISO country and its dial code.
        ArrayList<HashMap<String, String>> countries = new ArrayList<>();
        // Every entry must contain a colon, or part[1] throws. For example, "FR:33" gives cc "FR",
        // ct "33" and a name from Locale("", "FR"), which is "France" on an English device.
        for (String entry : getResources().getStringArray(R.array.account_countries)) {
            String[] part = entry.split(":");
            HashMap<String, String> row = new HashMap<>();
            // The display name follows the device's default locale, so the list labels change with
            // the system language.
            row.put("name", new Locale("", part[0]).getDisplayCountry());
            row.put("cc", part[0]);
            row.put("ct", part[1]);
            countries.add(row);
        }
        countryAdapter = new CountryAdapter(this, countries);
        // The picker is a plain ListView built in code, not inflated from a layout, and it becomes
        // the whole content of countryDialog.
        ListView countryList = new ListView(this);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(new CountryPickListener(this));
        countryDialog = new Dialog(this);
        countryDialog.setContentView(countryList);
    }

    public void showCountryDialog() {
        countryDialog.show();
    }

    /** Sends the verified number to the server. */
    public void finishLogin() {
        // The dialog is shown only if it is not already visible, so a caller that opened it
        // earlier keeps the same dialog on screen.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        // The number is sent exactly as stored in phoneNumber, with no formatting or null check
        // here.
        params.put(DeviceIdHelper.stringTable[13], phoneNumber);
        params.put(DeviceIdHelper.stringTable[38], DeviceIdHelper.getDeviceId(this));
        EncryptedPrefs.requestJson(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[12], params, null, true,
                new LoginResponseHandler(this, new LoginPhoneHandler()));
    }

    public class LoginPhoneHandler extends ResultListenerAdapter {
        public final LoginPhone loginPhone = LoginPhone.this;

        @Override
        public void onSuccess(String message) {
            progressDialog.dismiss();
            startActivity(new Intent(loginPhone, Home.class));
            // Result 8 is set after Home has been started and before finish, so only the activity
            // that launched this one for a result receives it.
            setResult(8);
            finish();
        }

        @Override
        public void onFailure(int code, String message) {
            progressDialog.dismiss();
            // Code -9 stores the retry dialog in noticeDialog and hands this handler to
            // LoginPhoneCompleteListener, and any other code shows the message in the popup.
            if (code == -9) {
                noticeDialog = UiUtils.showRetryDialog(noticeDialog, loginPhone, new LoginPhoneCompleteListener(this));
            } else {
                ((TextView) popupDialog.findViewById(R.id.phone_popup_text)).setText(message);
                popupDialog.show();
            }
        }
    }

    /**
     * The "name" key is bound to text1 and "ct" to text2. The same list given to SimpleAdapter is
     * kept in items, so a clicked row's position indexes straight into it.
     */
    public static class CountryAdapter extends SimpleAdapter {
        public final ArrayList<HashMap<String, String>> items;

        public CountryAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            super(context, items, android.R.layout.simple_list_item_2, new String[]{"name", "ct"},
                    new int[]{android.R.id.text1, android.R.id.text2});
            this.items = items;
        }
    }
}
