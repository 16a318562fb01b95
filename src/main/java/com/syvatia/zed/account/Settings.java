/*
 * Shows the settings screen, reading its starting state from the default preferences. The stored
 * HW flag decides which of the two HW buttons gets the blue background, and three stored booleans
 * set the private, group and light message switches. Every control then gets a listener that
 * receives this activity. Reading from preferences happens only in onCreate, so a change made
 * elsewhere appears here only when the activity is next created.
 */
package com.syvatia.zed.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.account.listeners.ClearSessionListener;
import app.account.listeners.SettingsCloseClickListener;
import app.account.listeners.SettingsGroupMsgListener;
import app.account.listeners.SettingsHwClickListener;
import app.account.listeners.SettingsHwOffClickListener;
import app.account.listeners.SettingsLightMsgListener;
import app.account.listeners.SettingsLogoutListener;
import app.account.listeners.SettingsPrivateMsgListener;

/** HW mode, the three message switches, the cache, and logout (result 9). */
public class Settings extends AppCompatActivity {
    /**
     * Public so that the listener objects, which receive this activity, can reach the same
     * preferences instance.
     */
    public SharedPreferences prefs;
    public View hwOnButton;
    public View hwOffButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        hwOnButton = findViewById(R.id.settings_hw_on);
        hwOffButton = findViewById(R.id.settings_hw_off);
        // is_hw defaults to true, so on first run the on button is blue and the off button gets
        // colorprimary; the two buttons never share a background.
        boolean hw = prefs.getBoolean("is_hw", true);
        (hw ? hwOnButton : hwOffButton).setBackgroundResource(R.drawable.rc_blue);
        (hw ? hwOffButton : hwOnButton).setBackgroundResource(R.drawable.rc_colorprimary);
        hwOnButton.setOnClickListener(new SettingsHwClickListener(this));
        hwOffButton.setOnClickListener(new SettingsHwOffClickListener(this));
        CompoundButton privateMsg = findViewById(R.id.settings_p_msg);
        // A missing p_msg, g_msg or l_msg key reads as true, so every message switch starts
        // checked.
        privateMsg.setChecked(prefs.getBoolean("p_msg", true));
        // The initial state is set before the listener is attached, so setChecked here does not
        // trigger a change callback.
        privateMsg.setOnCheckedChangeListener(new SettingsPrivateMsgListener(this));
        CompoundButton groupMsg = findViewById(R.id.settings_g_msg);
        groupMsg.setChecked(prefs.getBoolean("g_msg", true));
        groupMsg.setOnCheckedChangeListener(new SettingsGroupMsgListener(this));
        CompoundButton lightMsg = findViewById(R.id.settings_l_msg);
        lightMsg.setChecked(prefs.getBoolean("l_msg", true));
        lightMsg.setOnCheckedChangeListener(new SettingsLightMsgListener(this));
        findViewById(R.id.settings_clear).setOnClickListener(new ClearSessionListener(this));
        findViewById(R.id.settings_close).setOnClickListener(new SettingsCloseClickListener(this));
        findViewById(R.id.settings_logout).setOnClickListener(new SettingsLogoutListener(this));
    }
}
