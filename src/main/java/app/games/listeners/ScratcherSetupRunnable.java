/*
 * Builds the scratch card from the Scratcher's first bitmap and a coordinate string of
 * percentages. For a valid area, a copy of the picture with that area cleared becomes the visible
 * image, and the same area, cut out as its own bitmap, is given to a new ScratchView inside
 * holderLayout as its scratch drawable. Guidelines are moved to frame the area. In every case the
 * loading dialog is then dismissed and the scratch dialog, created on first use, is shown.
 */
package app.games.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Scratcher;

import app.ui.UiUtils;
import lib.net.api.ScratchView;

public final class ScratcherSetupRunnable implements Runnable {
    public final Scratcher scratcher;

    public ScratcherSetupRunnable(Scratcher scratcher) {
        this.scratcher = scratcher;
    }

    @Override
    public final void run() {

        /*Converting coordinates*/
        String[] coordination = scratcher.coords.split(",");
        Bitmap bitmap = scratcher.bitmaps[0];
        // coords must hold at least four comma-separated numbers in the order left, right, top,
        // bottom, each a percentage of the bitmap's size; fewer parts or non-numeric text throws
        // before anything is changed.
        float left = Float.parseFloat(coordination[0]);
        float right = Float.parseFloat(coordination[1]);
        float top = Float.parseFloat(coordination[2]);
        float bottom = Float.parseFloat(coordination[3]);

        // Only an area with positive width and height is used; an empty or inverted one shows a
        // toast instead, but the dialog below still opens.
        if (left < right && top < bottom) {
            int h = bitmap.getHeight(), w = bitmap.getWidth();
            // Percentages become pixels: on a 1000x500 bitmap, left 20 and right 60 give x1 200
            // and x2 600, and top 10 and bottom 50 give y1 50 and y2 250.
            float x1 = w * left / 100;
            float x2 = w * right / 100;
            float y1 = h * top / 100;
            float y2 = h * bottom / 100;

            /*Setting guidelines around the selected area*/
            scratcher.guideLeft.setGuidelinePercent((left - 0.08f) / 100.0f);
            // Each guideline sits 0.08 percentage points outside the area and is divided by 100
            // because guideline percents are fractions, so left 20 gives 0.1992.
            scratcher.guideRight.setGuidelinePercent((right + 0.08f) / 100.0f);
            scratcher.guideTop.setGuidelinePercent((top - 0.08f) / 100.0f);
            scratcher.guideBottom.setGuidelinePercent((bottom + 0.08f) / 100.0f);

            /*Clearing the selected area and cutting it out as the scratch layer*/
            Bitmap transparentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The CLEAR mode makes the drawn rectangle fully transparent in the copy, leaving a
            // hole where the scratch layer sits.
            Paint transparentPainter = new Paint();
            transparentPainter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            Canvas canvas = new Canvas(transparentBitmap);
            // The original is drawn first so the copy keeps every pixel outside the cleared
            // rectangle.
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawRect(x1, y1, x2, y2, transparentPainter);
            scratcher.bitmaps[0] = transparentBitmap;
            // Coordinates are cut down to whole pixels; with the example above this is a 400x200
            // bitmap taken at (200, 50).
            scratcher.bitmaps[1] = Bitmap.createBitmap(bitmap, (int) x1, (int) y1, (int) (x2 - x1), (int) (y2 - y1));
            scratcher.scratchImage.setImageBitmap(scratcher.bitmaps[0]);

            ScratchView scratchView = new ScratchView(scratcher);
            scratchView.setScratchDrawable(new BitmapDrawable(scratcher.getResources(), scratcher.bitmaps[1]));
            scratchView.setScratchWidth(100.0f);
            scratchView.setScratchable(true);

            // Earlier content of the holder is removed so only this scratch view remains, and its
            // background is cleared.
            scratcher.holderLayout.removeAllViews();
            scratcher.holderLayout.addView(scratchView);
            scratcher.holderLayout.setBackground(null);

            scratchView.setOnScratchListener(new ScratchListener(scratcher));
        } else Toast.makeText(scratcher, scratcher.getString(R.string.invalid_coordination), Toast.LENGTH_LONG).show();
        // The source bitmap is recycled whether or not the area was valid, unless it is the cover
        // itself (an area of the whole picture).
        if (bitmap != scratcher.bitmaps[1]) bitmap.recycle();
        scratcher.loadingDialog.dismiss();
        scratcher.loadingDialog.dismiss();
        // The scratch dialog is built once and reused, so its later and yes buttons get their
        // listeners only when it is created.
        if (scratcher.scratchDialog == null) {
            scratcher.scratchDialog = UiUtils.createDialog(scratcher, R.layout.dialog_sc, 0.70f);
            scratcher.scratchDialog.findViewById(R.id.dialog_sc_laterBtn).setOnClickListener(new ScratchLaterClickListener(scratcher));
            scratcher.scratchDialog.findViewById(R.id.dialog_sc_yesBtn).setOnClickListener(new ScratchYesClickListener(scratcher));
        }
        scratcher.scratchDialog.show();
    }
}
