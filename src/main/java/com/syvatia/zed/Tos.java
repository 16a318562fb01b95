/*
 * Sets up the terms screen: it binds statusText and gives the accept and close buttons listeners
 * that receive this activity. Tos itself never reads or sets accepted.
 */
package com.syvatia.zed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.home.TosAcceptListener;
import app.home.TosCloseListener;

/**
 * Terms of service, shown until accepted; accepting opens Home.
 */
public class Tos extends AppCompatActivity {
    public TextView statusText;
    public boolean accepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tos);
        statusText = findViewById(R.id.tos_status);
        findViewById(R.id.tos_accept).setOnClickListener(new TosAcceptListener(this));
        findViewById(R.id.tos_close).setOnClickListener(new TosCloseListener(this));
    }
}
