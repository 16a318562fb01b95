// Stand-in for the player view of the YouTube player library
// (com.pierfrancescosoffritti.androidyoutubeplayer:core, whose served 12.1.0 needs lifecycle 2.6
// and Kotlin, newer than this build). It shows and plays nothing and never ends a video by itself:
// play(videoId, startSeconds) only notes the video; an end comes through the listener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View {

    public interface Listener {
        void onEnded(String videoId);
    }

    public Listener listener;
    /** The video playing, null when none is. */
    public String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String videoId, float startSeconds) {
        this.videoId = videoId;
    }

    public void stop() {
        videoId = null;
    }
}
