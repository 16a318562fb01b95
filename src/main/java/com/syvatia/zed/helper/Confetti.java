/*
 * Fills the text and icon from the extras and shows the button only when "btn_text" is given. The
 * button, the close view and back all go through close, which sets the result and finishes, so the
 * caller always gets a result with the "btn" flag.
 */
package com.syvatia.zed.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

/**
 * Win screen. Extras: "text", "icon" (drawable), optional "btn_text" (shows the button) and "code".
 * It closes with result "code" and the boolean extra "btn": true when closed by the button.
 */
public class Confetti extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confetti);
        Intent in = getIntent();
        ((TextView) findViewById(R.id.confetti_text)).setText(in.getStringExtra("text"));
        ((ImageView) findViewById(R.id.confetti_icon)).setImageResource(in.getIntExtra("icon", 0));
        TextView button = findViewById(R.id.confetti_btn);
        String btnText = in.getStringExtra("btn_text");
        // With no button text the button is hidden, so every way out reports btn false.
        if (btnText == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(btnText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close(true);
                }
            });
        }
        findViewById(R.id.confetti_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(false);
            }
        });
    }

    public void close(boolean btn) {
        // The result code is the "code" extra. It defaults to 0, which is
        // Activity.RESULT_CANCELED, so a caller that passed no code sees a cancel that still
        // carries "btn".
        setResult(getIntent().getIntExtra("code", 0), new Intent().putExtra("btn", btn));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through close, so the caller still gets the "btn" data rather than a bare
        // cancel.
        close(false);
    }
}
