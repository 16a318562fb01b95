/*
 * Reads the string set "push_msg" from Home.prefs, shows its entries, then deletes the key so the
 * next open shows nothing old. The close view gets this activity through PushMsgCloseListener.
 */
package com.syvatia.zed.helper;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.Set;

import app.listeners.PushMsgCloseListener;

/**
 * Shows the stored "push_msg" set once: it is removed when shown.
 */
public class PushMsg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_msg);
        Set<String> messages = Home.prefs.getStringSet("push_msg", null);
        // With no stored set, the text keeps the layout's default and nothing is removed.
        if (messages != null) {
            ((TextView) findViewById(R.id.push_msg_text)).setText(TextUtils.join("\n\n", messages));
            // apply writes in the background. The in-memory prefs drop the key at once, so a
            // reopen right away finds no set.
            Home.prefs.edit().remove("push_msg").apply();
        }
        findViewById(R.id.push_msg_close).setOnClickListener(new PushMsgCloseListener(this));
    }
}
