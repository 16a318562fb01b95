/*
 * Shows a single scratch card. onCreate reads the card's extras into fields, finds the image,
 * holder and four guidelines, and registers the confetti launcher. It then starts loading the card
 * image into imageTarget with Picasso. When the bitmap arrives, a copy goes into bitmaps[0] and
 * ScratcherSetupRunnable runs with this activity; a failed load shows a toast and finishes.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.syvatia.zed.R;

import app.games.listeners.ScratcherResultHandler;
import app.games.listeners.ScratcherSetupRunnable;
import app.ui.UiUtils;

/**
 * One scratch card. Extras: "name", "image" (the card), "coord" (scratch area "l,r,t,b" in
 * percent), "id" (the card), "exit" (1: close after the win screen). Result 8: the card is used;
 * 10: free chances were won.
 */
public class Scratcher extends AppCompatActivity {
    public Dialog loadingDialog, scratchDialog;
    public boolean busy;
    /**
     * coords keeps the raw "coord" extra, and userId keeps the card's "id" extra.
     */
    public String userId, coords;
    /**
     * finishFlag holds the "exit" extra, or 0 when it is absent.
     */
    public int freeChances, finishFlag;
    public ActivityResultLauncher<Intent> confettiLauncher;
    /**
     * Two slots; this class fills only slot 0, with the loaded card image.
     */
    public Bitmap[] bitmaps = new Bitmap[2];
    public Guideline guideLeft, guideRight, guideTop, guideBottom;
    public ImageView scratchImage;
    public ViewGroup holderLayout;

    // Kept here, since Picasso holds targets weakly.
    public final Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // copy with isMutable false gives a new, immutable ARGB_8888 bitmap rather than
            // keeping the one Picasso handed over.
            bitmaps[0] = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            new ScratcherSetupRunnable(Scratcher.this).run();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Toast.makeText(Scratcher.this, "Image failed to load!", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_scratcher);
        loadingDialog = UiUtils.createLoadingDialog(this);
        // Shown before the image request; this class never dismisses it.
        loadingDialog.show();
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("name"));
        coords = intent.getStringExtra("coord");
        userId = intent.getStringExtra("id");
        finishFlag = intent.getIntExtra("exit", 0);
        scratchImage = findViewById(R.id.game_scratcher_image);
        holderLayout = findViewById(R.id.game_scratcher_holder);
        guideLeft = findViewById(R.id.game_scratcher_guideLeft);
        guideRight = findViewById(R.id.game_scratcher_guideRight);
        guideTop = findViewById(R.id.game_scratcher_guideTop);
        guideBottom = findViewById(R.id.game_scratcher_guideBottom);
        confettiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScratcherResultHandler(this));
        // The load is asynchronous; Picasso calls imageTarget back later on the main thread.
        Picasso.get().load(intent.getStringExtra("image")).into(imageTarget);
    }
}
