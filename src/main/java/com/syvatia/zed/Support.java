/*
 * Runs a support chat. onResume posts SupportPollRunnable on the main-thread handler and onPause
 * removes it, so polling happens only while the screen is in front. loadMessages marks a load in
 * flight and fetches the list; LoadListener rebuilds the message views and scrolls. sendMessage
 * posts the text as "msg"; SendListener reloads the list on success and, on a network error, keeps
 * the text for a resend.
 */
package com.syvatia.zed;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.ListResponseHandler;
import app.api.SubmitResultHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.ui.UiUtils;
import app.home.ScrollSupportRunnable;
import app.home.SupportCloseListener;
import app.home.SupportDialogCallback;
import app.home.SupportPollRunnable;
import app.home.SupportSendClickListener;
import app.home.SupportSubmitCallback;

/**
 * Support chat: the messages are polled every 20 s while the screen is in front.
 */
public class Support extends AppCompatActivity {
    /**
     * One field for both load and send failures, so whichever fails next hands the same dialog
     * back to showRetryDialog.
     */
    public Dialog errorDialog;
    /**
     * True from the start of loadMessages until LoadListener clears it; a -9 failure leaves it
     * true.
     */
    public boolean loaded;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks in onPause removes exactly what onResume posted.
     */
    public Runnable pollTask;
    public ScrollView scrollView;
    public EditText messageInput;
    public LinearLayout messagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);
        scrollView = findViewById(R.id.support_scroll);
        messagesView = findViewById(R.id.support_messages);
        messageInput = findViewById(R.id.support_input);
        findViewById(R.id.support_close).setOnClickListener(new SupportCloseListener(this));
        findViewById(R.id.support_send).setOnClickListener(new SupportSendClickListener(this));
        pollTask = new SupportPollRunnable(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted again on every resume, so polling restarts after each pause; the first run comes
        // after onResume returns.
        handler.post(pollTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops further polls while paused; a request already sent can still deliver its reply.
        handler.removeCallbacks(pollTask);
    }

    /** Requests are made on a worker thread; replies come back on the main thread. */
    public void loadMessages() {
        // Set on the calling thread before the request is queued.
        loaded = true;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EncryptedPrefs.requestText(Support.this, getString(R.string.domain_name) + StatsReporter.stringTable[0],
                        DeviceIdHelper.getToken(Support.this), new ListResponseHandler(new LoadListener()));
            }
        });
    }

    /** The button clears the input; a resend after a failure passes false. */
    public void sendMessage(String text, boolean fromButton) {
        if (fromButton) {
            // Cleared at once, before the send completes; a failed send keeps its text in
            // SendListener, not in the input.
            messageInput.setText("");
        }
        // A new map per call, captured by this call's worker task, so a later send cannot change
        // these parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", text);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EncryptedPrefs.requestJson(Support.this, getString(R.string.domain_name) + StatsReporter.stringTable[1], params,
                        DeviceIdHelper.getToken(Support.this), false, new SubmitResultHandler(new SendListener(text)));
            }
        });
    }

    /** Rows "msg"; a finished load, or one that failed with a message, lets the next poll reload. */
    public class LoadListener extends ResultListenerAdapter {
        public final Support owner = Support.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> list) {
            // Cleared before the views are rebuilt, marking the load finished.
            loaded = false;
            // Rebuilt from scratch each time, so the chat always matches the last reply; an empty
            // list leaves it empty.
            messagesView.removeAllViews();
            for (HashMap<String, String> row : list) {
                TextView text = new TextView(owner);
                // 12 px above and below each message spaces the rows.
                text.setPadding(0, 12, 0, 12);
                text.setText(row.get("msg"));
                messagesView.addView(text);
            }
            // Posted to the scroll view so it runs after the new children have been laid out.
            scrollView.post(new ScrollSupportRunnable(owner));
        }

        @Override
        public void onFailure(int code, String message) {
            if (code == -9) {
                errorDialog = UiUtils.showRetryDialog(errorDialog, owner, new SupportDialogCallback(this));
            } else {
                loaded = false;
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Keeps the message for a resend after a network error (-9). */
    public class SendListener extends ResultListenerAdapter {
        public final Support owner = Support.this;
        public final String message;

        public SendListener(String message) {
            this.message = message;
        }

        @Override
        public void onSuccess(String reply) {
            // A successful send reloads the list, so the new message appears without waiting for
            // the next poll.
            loadMessages();
        }

        @Override
        public void onFailure(int code, String reply) {
            if (code == -9) {
                // The retry callback gets the stored text, so the resend uses the original message
                // although the input was cleared.
                errorDialog = UiUtils.showRetryDialog(errorDialog, owner, new SupportSubmitCallback(this, message));
            } else {
                Toast.makeText(owner, reply, Toast.LENGTH_LONG).show();
            }
        }
    }
}
