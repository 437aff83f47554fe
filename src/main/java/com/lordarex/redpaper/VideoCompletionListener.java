/*
 * Finishes the video screen as soon as playback completes.
 */
package com.lordarex.redpaper;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener{

    final VideoActivity activity;
    VideoCompletionListener(VideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
