/*
 * Finds positions in a video list. getPlayingPosition reads the list held statically by
 * LongVideoDetailActivity and returns the first entry flagged as playing. getVideoPosition scans a
 * given bean for a matching video id. Both return 0 when the data is null or empty or when nothing
 * matches.
 */
package com.fendaria.lovepettalk.mvp.ui.video.player;

import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;

public class VideoDataUtil {


    public static int getPlayingPosition() {
        if (LongVideoDetailActivity.getVideoData() == null || EmptyUtils.isEmpty(LongVideoDetailActivity.getVideoData().getVideoList())) {
            return 0;
        }
        for (int i = 0; i < LongVideoDetailActivity.getVideoData().getVideoList().size(); i++) {
            if (LongVideoDetailActivity.getVideoData().getVideoList().get(i).isPlaying()) {
                return i;
            }
        }
        return 0;
    }


    public static int getVideoPosition(LongVideoDetailBean videoData, String id) {
        if (videoData == null || EmptyUtils.isEmpty(videoData.getVideoList())) {
            return 0;
        }
        if (EmptyUtils.isEmpty(id)) {
            return 0;
        }
        for (int i = 0; i < videoData.getVideoList().size(); i++) {
            // Calling equals on id lets a null video id in the list simply not match. A miss
            // returns 0, which looks the same as a match at index 0.
            if (id.equals(videoData.getVideoList().get(i).getVideoId())) {
                return i;
            }
        }
        return 0;
    }

}
