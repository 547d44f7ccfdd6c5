/*
 * Shows the episode list of the video held by LongVideoDetailActivity, either as a vertical image
 * list or as a two-column text grid, depending on getVideoStyle(). initViewsAndEvents copies the
 * activity's list into videoList, and whichever adapter gets built shares it. Because of that,
 * notifySelectVideo can flip the playing flags in place and then refresh that adapter. A tapped
 * row calls back into the hosting LongVideoDetailActivity's switchVideo with its position. The
 * list scrolls to VideoDataUtil's playing position on setup and again on resume. setContent
 * updates the header count after a delay, and the close button pops the fragment back stack.
 */
package com.fendaria.lovepettalk.mvp.ui.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendaria.lib.widget.divider.SpaceItemDecoration;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.VideoImageFragmentAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.VideoTextFragmentAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.player.VideoDataUtil;

import java.util.ArrayList;
import java.util.List;

public class LongVideoListFragment extends BaseTFragment {

    @BindView(R.id.tv_video_list_num)
    public TextView tvVideoNum;
    @BindView(R.id.rv_video)
    public RecyclerView rvVideo;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    /**
     * Filled from the activity in initViewsAndEvents or setContent; its style decides which
     * adapter notifySelectVideo refreshes.
     */
    private LongVideoDetailBean videoData;

    /**
     * Only one of the two adapters is created per setup, chosen by the video style; the other
     * stays null.
     */
    public VideoImageFragmentAdapter imageAdapter;
    public VideoTextFragmentAdapter textAdapter;
    /**
     * Owned by this fragment and handed to whichever adapter is built, so flag changes made in
     * notifySelectVideo appear on the next refresh.
     */
    private final List<LongVideoDetailBean.VideoListBean> videoList = new ArrayList<>();

    /**
     * Shared by both adapters, so a tap reaches onVideoItemClick whichever layout is in use.
     */
    public final OnItemClickListener itemClickListener = (adapter, view, position) ->
            onVideoItemClick(adapter, view, position);

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when the fragment is detached or the activity has no video data.
        // Otherwise the activity's own list, not videoList, is passed with the tapped position,
        // and the host is cast to LongVideoDetailActivity.
        if (getActivity() == null || LongVideoDetailActivity.getVideoData() == null) {
            return;
        }
        ((LongVideoDetailActivity) getActivity()).switchVideo(LongVideoDetailActivity.getVideoData().getVideoList(), position, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_long_video_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Without a host or data, views are left empty and both adapters stay null, so later
        // notifySelectVideo calls only change flags.
        if (getActivity() == null || LongVideoDetailActivity.getVideoData() == null) {
            return;
        }
        videoData = LongVideoDetailActivity.getVideoData();
        // Clearing first keeps rows from doubling if views are set up again on the same fragment
        // instance.
        videoList.clear();
        videoList.addAll(videoData.getVideoList());
        // Style 0 gives a single-column vertical image list; any other value gives a two-column
        // text grid with spacing built from two 5 dp values.
        if (videoData.getVideoStyle() == 0) {
            rvVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            imageAdapter = new VideoImageFragmentAdapter(videoList);
            rvVideo.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            imageAdapter.setOnItemClickListener(itemClickListener);
        } else {
            rvVideo.setLayoutManager(new GridLayoutManager(getContext(), 2));
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
            rvVideo.addItemDecoration(itemDecoration);
            textAdapter = new VideoTextFragmentAdapter(videoList);
            rvVideo.setAdapter(textAdapter);
            textAdapter.notifyDataSetChanged();
            textAdapter.setOnItemClickListener(itemClickListener);
        }
        // Brings the playing row into view; the position comes from VideoDataUtil, not from the
        // items' playing flags.
        rvVideo.scrollToPosition(VideoDataUtil.getPlayingPosition());
    }

    /**
     * Marks exactly one item as playing; a position outside 0..size-1 clears every flag.
     * Whole-list refresh because two rows change, the old and the new. Without data or an adapter
     * for the style, only the flags change.
     */
    public void notifySelectVideo(int playingPosition) {
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setPlaying(i == playingPosition);
        }
        // When videoData is null, this falls through to the text branch, which refreshes only if
        // textAdapter was built.
        if (videoData != null && videoData.getVideoStyle() == 0) {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        } else if (textAdapter != null) {
            textAdapter.notifyDataSetChanged();
        }
        if (rvVideo != null) {
            rvVideo.scrollToPosition(playingPosition);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from scrolling is only logged, so resuming the fragment continues.
        try {
            if (rvVideo != null) {
                rvVideo.scrollToPosition(VideoDataUtil.getPlayingPosition());
            }
        } catch (Exception e) {
            LogUtils.e("recyclerView", "scrollToPosition error");
        }
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Closes this fragment only if it was added to the back stack; the call does nothing when
        // no fragment manager is attached.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Loads videoData here if views were never set up, so the delayed showVideoNum can read the
     * total count.
     */
    public void setContent(String content) {
        if (videoData == null) {
            videoData = LongVideoDetailActivity.getVideoData();
        }
        // new Handler() uses the calling thread's looper, and the text appears 200 ms later.
        // Example: content "Episodes" with a total count of 12 shows "Episodes(12)".
        new Handler().postDelayed(() -> showVideoNum(content), 200);
    }

    private void showVideoNum(String content) {
        // tvVideoNum is null once bindings are cleared, so a delayed call that lands after the
        // views are gone changes nothing.
        if (tvVideoNum != null) {
            tvVideoNum.setText(content + "(" + videoData.getVideoTotalCount() + ")");
        }
    }
}
