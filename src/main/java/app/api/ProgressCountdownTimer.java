/*
 * Shows a puzzle board's countdown on its progress bar. Each tick sets the bar to the time left.
 * On finish, unless the board is busy, it stops play, clears the outer ready flag, empties the
 * bar, shows a long toast with the subtitle or the fallback text, then updates the status with
 * false.
 */
package app.api;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.syvatia.zed.games.Imagepuzzle.BoardHandler;

import app.util.StringDecoder;

public class ProgressCountdownTimer extends CountDownTimer {
    /**
     * Fallback toast text, built at class load by XORing each character with a seven-constant key
     * cycled by position.
     */
    public static final String defaultMessage;
    public final PuzzleBoard board;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int k = index;
                while (true) {
                    char ch = chars[index];
                    int mod = k % 7;
                    chars[index] = (char) (ch ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 72 : 45 : 58 : 1 : 71 : 83 : 42));
                    k++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = k;
            } while (length > index);
        }
        defaultMessage = StringDecoder.fromChars(chars);
    }

    public ProgressCountdownTimer(PuzzleBoard board, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.board = board;
    }

    @Override  // android.os.CountDownTimer
    public void onFinish() {
        // A busy board skips every step here, so play state, flags and the bar stay unchanged.
        if (!board.isBusy) {
            board.isPlaying = false;
            ((BoardHandler) board.listener).outer.readyFlag = false;
            board.progressBar.setProgress(0);
            Context context = this.board.getContext();
            String message = this.board.subtitleText;
            Toast.makeText(context, message == null ? defaultMessage : message, Toast.LENGTH_LONG).show();
            this.board.updateStatus(false);
        }
    }

    @Override  // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Progress is the remaining milliseconds cast to int: with 4500 ms left the bar gets 4500,
        // which reads as a fraction only against a maximum on the same scale.
        this.board.progressBar.setProgress(((int) millisUntilFinished));
    }
}
