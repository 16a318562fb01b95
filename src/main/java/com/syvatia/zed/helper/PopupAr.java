/*
 * Sets up the popup, reads the zero-based index (0 when absent), makes the close view finish, then
 * runs DomainDialogRunnable on the thread pool with a DomainHandler. Through that handler the
 * runnable reaches this activity's public textView and currentIndex.
 */
package com.syvatia.zed.helper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.listeners.DomainDialogRunnable;

/**
 * Popup that shows the text of item currentIndex + 1 (extra "index", zero-based), asked from the
 * domain by DomainDialogRunnable on a worker thread.
 */
public class PopupAr extends AppCompatActivity {
    public int currentIndex;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_ar);
        textView = findViewById(R.id.popup_ar_text);
        currentIndex = getIntent().getIntExtra("index", 0);
        findViewById(R.id.popup_ar_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // textView and currentIndex are set before the request starts, so its reply can use them
        // as soon as it arrives.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DomainDialogRunnable(new DomainHandler()));
    }

    /** Hands the popup to the request and its reply. */
    public class DomainHandler {
        /**
         * Gives the runnable and its reply the enclosing activity.
         */
        public final PopupAr popup = PopupAr.this;
    }
}
