/*
 * Shows the user's referral code and link. onCreate wires the copy, share, history and close
 * buttons, then calls reloadRefs, which shows the loading dialog and requests the pair using the
 * stored token. PairJsonHandler passes the parsed map to RefsCallback, which stores and displays
 * both values, or shows a retry dialog on code -9 and a toast otherwise.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.HashMap;

import app.account.listeners.CopyReferralCodeClick;
import app.account.listeners.CopyReferralLinkClick;
import app.account.listeners.FinishRefsClick;
import app.account.listeners.OpenHistoryClick;
import app.account.listeners.RefsFinishCallback;
import app.account.listeners.ShareReferralClick;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.PairJsonHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/** The referral code and link, with copy, share and the referral history. */
public class Refs extends AppCompatActivity {
    /**
     * Both stay null until onProfile runs, so the copy and share listeners that read them have
     * nothing to work with before the first successful load.
     */
    public String referralCode;
    public String referralLink;
    public TextView codeText;
    public TextView linkText;
    public Dialog refsDialog;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_refs);
        codeText = findViewById(R.id.refs_code);
        linkText = findViewById(R.id.refs_link);
        findViewById(R.id.refs_code_copy).setOnClickListener(new CopyReferralCodeClick(this));
        findViewById(R.id.refs_link_copy).setOnClickListener(new CopyReferralLinkClick(this));
        findViewById(R.id.refs_share).setOnClickListener(new ShareReferralClick(this));
        findViewById(R.id.refs_history).setOnClickListener(new OpenHistoryClick(this));
        findViewById(R.id.refs_close).setOnClickListener(new FinishRefsClick(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        // Called last, after the views above have been assigned, because onProfile writes into
        // codeText and linkText.
        reloadRefs();
    }

    public void reloadRefs() {
        loadingDialog.show();
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[23],
                DeviceIdHelper.getToken(this), new PairJsonHandler(new RefsCallback()));
    }

    public class RefsCallback extends ResultListenerAdapter {
        public final Refs owner = Refs.this;

        @Override
        public void onProfile(HashMap<String, String> data) {
            loadingDialog.dismiss();
            // Key index 1 holds the code and index 0 holds the link.
            referralCode = data.get(PairJsonHandler.lookupKeys[1]);
            codeText.setText(referralCode);
            referralLink = data.get(PairJsonHandler.lookupKeys[0]);
            linkText.setText(referralLink);
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            if (code == -9) {
                // refsDialog receives the dialog returned by showRetryDialog, and
                // RefsFinishCallback is given this callback.
                refsDialog = UiUtils.showRetryDialog(refsDialog, owner, new RefsFinishCallback(this));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
