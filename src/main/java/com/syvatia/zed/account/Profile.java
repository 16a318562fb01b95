/*
 * Shows and edits the user's profile. onCreate wires the views and ends with reloadProfile, which
 * shows updateDialog and fetches the profile using the stored token. CountryJsonHandler then
 * passes a map to ProfileCallback.onProfile, which fills the name, avatar, value and referral
 * link. updateProfile puts editMode and the new value into the request URL, and UpdateCallback
 * shows the server message and reloads. Listeners set editMode before calling showEditDialog or
 * updateProfile, and on code -9 both callbacks open a retry dialog held in loadingDialog.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.syvatia.zed.R;

import java.util.HashMap;

import app.account.listeners.ProfileCloseClickListener;
import app.account.listeners.ProfileEditAvatarClickListener;
import app.account.listeners.ProfileEditNameClickListener;
import app.account.listeners.ProfileEditSubmitListener;
import app.account.listeners.ProfileFinishCallback;
import app.account.listeners.ProfileLogoutClickListener;
import app.account.listeners.ProfileSaveCallback;
import app.account.listeners.ProfileValueSaveListener;
import app.account.listeners.ReferralCopyClickListener;
import app.api.CountryJsonHandler;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.SubmitResultHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/**
 * The user's profile: avatar (edit mode 1), name (2) and one more value (3), and the referral link.
 * The logout button returns 9 to Home.
 */
public class Profile extends AppCompatActivity {
    /**
     * Defaults to 0, and showEditDialog treats only 1 as the avatar case; every other value gets
     * the name hint.
     */
    public int editMode;
    public Dialog editDialog;
    public Dialog updateDialog;
    /**
     * Never created in onCreate, so it is null until the first -9 failure; it then holds whatever
     * dialog showRetryDialog returns.
     */
    public Dialog loadingDialog;
    public EditText editInput;
    public EditText valueInput;
    public TextView referralLinkText;
    public TextView nameText;
    public ImageView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_profile);
        updateDialog = UiUtils.createLoadingDialog(this);
        nameText = findViewById(R.id.profile_name);
        nameText.setOnClickListener(new ProfileEditNameClickListener(this));
        avatarView = findViewById(R.id.profile_avatar);
        avatarView.setOnClickListener(new ProfileEditAvatarClickListener(this));
        valueInput = findViewById(R.id.profile_value);
        referralLinkText = findViewById(R.id.profile_ref_link);
        // A single ProfileCallback is shared by the save listener and the copy listener.
        ProfileCallback profileCallback = new ProfileCallback();
        findViewById(R.id.profile_value_save).setOnClickListener(new ProfileValueSaveListener(profileCallback));
        findViewById(R.id.profile_ref_copy).setOnClickListener(new ReferralCopyClickListener(profileCallback));
        findViewById(R.id.profile_close).setOnClickListener(new ProfileCloseClickListener(this));
        findViewById(R.id.profile_logout).setOnClickListener(new ProfileLogoutClickListener(this));

        editDialog = new Dialog(this);
        editDialog.setContentView(R.layout.account_profile_edit);
        editInput = editDialog.findViewById(R.id.profile_edit_input);
        Button editButton = editDialog.findViewById(R.id.profile_edit_submit);
        editButton.setOnClickListener(new ProfileEditSubmitListener(this, editButton, editInput));
        // Runs last in onCreate because onProfile writes into the views assigned above it.
        reloadProfile();
    }

    public void showEditDialog() {
        // The input is cleared on every open, so text from an earlier edit never carries over.
        editInput.setText("");
        editInput.setHint(editMode == 1 ? R.string.profile_avatar_hint : R.string.profile_name_hint);
        editDialog.show();
    }

    public void reloadProfile() {
        updateDialog.show();
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[20],
                DeviceIdHelper.getToken(this), new CountryJsonHandler(new ProfileCallback()));
    }

    /** Sends value as the new field of the current edit mode. */
    public void updateProfile(String value) {
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        // With editMode 2 and the value "a b", the URL ends in stringTable[21] + "2" +
        // stringTable[22] + "a%20b", because Uri.encode escapes the space.
        String url = getString(R.string.domain_name) + DeviceIdHelper.stringTable[21] + editMode
                + DeviceIdHelper.stringTable[22] + Uri.encode(value);
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), new SubmitResultHandler(new UpdateCallback(value)));
    }

    public class ProfileCallback extends ResultListenerAdapter {
        public final Profile owner = Profile.this;

        @Override
        public void onProfile(HashMap<String, String> data) {
            updateDialog.dismiss();
            String[] keys = CountryJsonHandler.lookupKeys;
            nameText.setText(data.get(keys[0]));
            // Picasso loads the avatar asynchronously into avatarView, from the URL stored under
            // keys[10].
            Picasso.get().load(data.get(keys[10])).into(avatarView);
            valueInput.setText(data.get(keys[9]));
            referralLinkText.setText(data.get(keys[6]));
        }

        @Override
        public void onFailure(int code, String message) {
            updateDialog.dismiss();
            if (code == -9) {
                loadingDialog = UiUtils.showRetryDialog(loadingDialog, owner, new ProfileFinishCallback(this));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public class UpdateCallback extends ResultListenerAdapter {
        public final Profile owner = Profile.this;
        public final String value;

        public UpdateCallback(String value) {
            this.value = value;
        }

        @Override
        public void onSuccess(String message) {
            updateDialog.dismiss();
            Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            // The profile is reloaded after every successful save, so the screen shows the
            // server's values rather than the local input.
            reloadProfile();
        }

        @Override
        public void onFailure(int code, String message) {
            updateDialog.dismiss();
            if (code == -9) {
                // The submitted value goes to ProfileSaveCallback so that a retry can send the
                // same update again.
                loadingDialog = UiUtils.showRetryDialog(loadingDialog, owner, new ProfileSaveCallback(this, value));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
