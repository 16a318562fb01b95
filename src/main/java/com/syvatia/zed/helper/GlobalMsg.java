/*
 * Shows an announcement from its extras unless its id equals the id stored under "rmid" in
 * Home.prefs. The close view's RememberMsgClickListener receives this activity and can read
 * rememberId and rememberCheckBox through their public fields.
 */
package com.syvatia.zed.helper;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import app.listeners.RememberMsgClickListener;

/**
 * Global announcement (extras "id", "title", "info"). A message whose id was remembered under
 * "rmid" is not shown again.
 */
public class GlobalMsg extends AppCompatActivity {
    public String rememberId;
    public CheckBox rememberCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rememberId = getIntent().getStringExtra("id");
        // A null id never matches, so an announcement without an id is always shown.
        if (rememberId != null && rememberId.equals(Home.prefs.getString("rmid", null))) {
            finish();
            // The return keeps setContentView and the view lookups from running on an activity
            // that is already finishing.
            return;
        }
        setContentView(R.layout.global_msg);
        ((TextView) findViewById(R.id.global_msg_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.global_msg_info)).setText(getIntent().getStringExtra("info"));
        rememberCheckBox = findViewById(R.id.global_msg_remember);
        findViewById(R.id.global_msg_close).setOnClickListener(new RememberMsgClickListener(this));
    }
}
