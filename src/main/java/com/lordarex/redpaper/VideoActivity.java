/*
 * Plays a bundled video resource with standard media controls and closes itself when playback
 * ends.
 */
package com.lordarex.redpaper;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends RPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        //        视频控制器
        VideoView videoView = (VideoView) findViewById(R.id.vv_video);
        //        设置视频路径
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131099648"));
        //        设置mediaController
        videoView.setMediaController(new MediaController(this));
        //        开始播放
        videoView.start();
        // The completion listener finishes this activity when the video ends, which returns the
        // user to the screen that opened it.
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

}
