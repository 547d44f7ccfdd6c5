/*
 * Shows a full-screen side dialog listing the videos from LongVideoDetailActivity.getVideoData()
 * and reports a tapped position through VideoChooseListener. The constructor inflates the layout
 * and calls initList, which copies the entries into videoList and attaches either an image adapter
 * or a text adapter depending on getVideoStyle. notifySelectVideo and notifyVideoList change
 * videoList in place and then refresh whichever adapter exists. The adapters read that same list
 * instance, so calling notifyDataSetChanged after each change is what updates the screen.
 */
package com.fendaria.lovepettalk.mvp.ui.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.FullVideoChooseImgAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.FullVideoChooseTextAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.player.VideoDataUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoChooseDialog extends Dialog {

    private RecyclerView recyclerView;
    private FrameLayout leftContainer;
    private Context context;
    private LongVideoDetailBean videoData;
    /**
     * The list is final and only cleared and refilled, never replaced, so the adapter created in
     * initList keeps reading this same instance.
     */
    private final List<LongVideoDetailBean.VideoListBean> videoList=new ArrayList<>();
    private FullVideoChooseImgAdapter imgAdapter;
    private FullVideoChooseTextAdapter textAdapter;
    private VideoChooseListener listener;

    public VideoChooseDialog(@NonNull Context context) {
        super(context, R.style.videoChooseDialog);
        this.context=context;
        // The data is read once at construction; if it is null, initList returns early and no
        // adapter is attached here.
        this.videoData = LongVideoDetailActivity.getVideoData();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_choose, null);
        recyclerView = view.findViewById(R.id.rv_video);
        // A tap on the fl_left area closes the dialog.
        leftContainer= view.findViewById(R.id.fl_left);
        leftContainer.setOnClickListener(this::onCancelClick);
        leftContainer.setOnClickListener(this::onDismissClick);
        setContentView(view);
        initList();
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    private void onDismissClick(View view){
        dismiss();
    }

    /**
     * The immersive flags are applied only on API 19 and above; on older versions the decor view
     * is left unchanged.
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }


    public void initList() {
        if (recyclerView == null || videoData == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        videoList.clear();
        videoList.addAll(videoData.getVideoList());
        // Style 0 selects image rows and any other value selects text rows, so only one of
        // imgAdapter and textAdapter is ever created and the other stays null.
        if (videoData.getVideoStyle() == 0){
            imgAdapter = new FullVideoChooseImgAdapter(videoList);
            recyclerView.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(itemClickListener);
        }else {
            textAdapter = new FullVideoChooseTextAdapter(videoList);
            recyclerView.setAdapter(textAdapter);
            textAdapter.setOnItemClickListener(itemClickListener);
        }

        // Scrolls to VideoDataUtil's playing position so the current entry is visible when the
        // dialog opens.
        recyclerView.scrollToPosition(VideoDataUtil.getPlayingPosition());
    }

    /**
     * Marks only the entry at selectPosition as playing and clears the flag on all others; for
     * example, position 2 of 4 gives false, false, true, false, and an out-of-range position
     * clears every entry.
     */
    public void notifySelectVideo(int selectPosition){
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setPlaying(i == selectPosition);
        }

        // A null videoData falls through to the else branch, which refreshes textAdapter if it
        // exists.
        if (videoData != null && videoData.getVideoStyle() == 0){
            if (imgAdapter!=null){
                imgAdapter.notifyDataSetChanged();
            }
        }else if (textAdapter!=null){
            textAdapter.notifyDataSetChanged();
        }
        if (recyclerView!=null){
            recyclerView.scrollToPosition(selectPosition);
        }
    }

    /**
     * Reloads entries from the activity's current data and returns with nothing changed if that
     * data is null; it only refreshes existing adapters and never creates one.
     */
    public void notifyVideoList(){
        if (LongVideoDetailActivity.getVideoData() == null) {
            return;
        }
        videoData = LongVideoDetailActivity.getVideoData();
        videoList.clear();
        videoList.addAll(videoData.getVideoList());
        if (videoData.getVideoStyle() == 0){
            if (imgAdapter!=null){
                imgAdapter.notifyDataSetChanged();
            }

        }else {
            if (textAdapter!=null){
                textAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * With no listener set, taps on rows are ignored.
     */
    public void setVideoListener(VideoChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The window stays non-focusable while it is shown and the immersive flags are set, then
        // the flag is cleared, so the system bars stay hidden when the dialog appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        View decor = getWindow().getDecorView();
        fullScreenImmersive(decor);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置窗口宽度
        Window dialogWindow = getWindow();
        // These attributes are set after super.show() so they apply to the window that now exists;
        // MATCH_PARENT in both directions makes the window fill the screen.
        dialogWindow.setGravity(GravityCompat.END);
        WindowManager.LayoutParams Param = dialogWindow.getAttributes();
        Param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(Param);

    }

    /**
     * One listener serves both adapters and passes the adapter position on unchanged.
     */
    public final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (listener != null) {
                listener.onVideoSelected(position);
            }
        }
    };

    public interface VideoChooseListener{
        void onVideoSelected(int position);
    }

}
