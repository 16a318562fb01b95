/*
 * ImageView subclass carrying per-piece index, frame size, home position, label and state fields
 * for game code to read and write.
 */
package app.api;

import android.content.Context;
import android.widget.ImageView;

public class GameImageView extends ImageView {
   public int state = -1;
   public String label;

   public int pieceIndex;
   public int frameHeight;
   public int frameWidth;

   public int homeLeft;
   public int homeTop;

   public GameImageView(Context context) {
      super(context);
   }
}
