// Stand-in for the player view of the YouTube player library
// (com.pierfrancescosoffritti.androidyoutubeplayer:core, whose served 12.1.0 needs lifecycle 2.6
// and Kotlin, newer than this build). It shows and plays nothing: play() ends the playback after
// the given seconds through the listener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View {

    public interface Listener {
        void onEnded(String videoId);
    }

    public Listener listener;
    /** The video playing, null when none is. */
    public String videoId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable end = new Runnable() {
        @Override public void run() {
            String ended = videoId;
            videoId = null;
            if (listener != null) listener.onEnded(ended);
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String videoId, float seconds) {
        handler.removeCallbacks(end);
        this.videoId = videoId;
        handler.postDelayed(end, (long) (seconds * 1000));
    }

    public void stop() {
        handler.removeCallbacks(end);
        videoId = null;
    }
}
