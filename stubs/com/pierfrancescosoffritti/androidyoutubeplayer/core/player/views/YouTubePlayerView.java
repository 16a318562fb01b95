// Stand-in for the player view of the YouTube player library (com.pierfrancescosoffritti.androidyoutubeplayer:core).
// It shows and plays nothing and never ends a video by itself: an end comes through the listener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View {

    public interface Listener {
        void onEnded(String videoId);
    }

    public Listener listener;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String videoId, float startSeconds) {
    }

    public void stop() {
    }
}
