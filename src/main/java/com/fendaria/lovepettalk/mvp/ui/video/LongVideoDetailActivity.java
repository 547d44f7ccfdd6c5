/*
 * Runs a long-video album screen: it reads the album, class and video ids plus an optional task id
 * and duration from the launch extras, then loads the album detail through the presenter and the
 * floor list through the repository, and hands both to the info fragment and the player. Episode
 * changes all go through switchVideo, which is called from the chooser dialog, auto-advance on
 * completion, a return from another screen and the first load, and which keeps currentIndex and
 * every selection view in step. albumId and videoBean are static, so another instance can
 * overwrite them; onResume restores them from this instance's own copies. When a task id and a
 * positive duration are given, a countdown completes the task, and a later back press then returns
 * RESULT_OK. Fullscreen, pause and release are coordinated between the player and the orientation
 * helper across lifecycle callbacks.
 */
package com.fendaria.lovepettalk.mvp.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.FloorListBean;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.mvp.contract.VideoContract;
import com.fendaria.lovepettalk.mvp.present.LongVideoDetailPresent;
import com.fendaria.lovepettalk.mvp.ui.video.dialog.VideoChooseDialog;
import com.fendaria.lovepettalk.mvp.ui.video.dialog.VideoShareDialog;
import com.fendaria.lovepettalk.mvp.ui.video.player.HiBaseVideoPlayer;
import com.fendaria.lovepettalk.mvp.ui.video.player.HiVideoListener;
import com.fendaria.lovepettalk.mvp.ui.video.player.HiVideoOrientationUtils;
import com.fendaria.lovepettalk.mvp.ui.video.player.HiVideoPlayer;
import com.fendaria.lovepettalk.mvp.ui.video.player.VideoDataUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * requestData asks the presenter for the album detail, and onLongVideoDetail handles the result.
 */
@CreatePresenter(presenter = LongVideoDetailPresent.class)
public class LongVideoDetailActivity extends BaseTActivity implements VideoContract.LongVideoDetailView {

    @BindView(R.id.fl_video_detail)
    public FrameLayout flVideoDetail;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.video_player)
    public HiVideoPlayer videoPlayer;
    @BindView(R.id.rl_video_delete)
    public RelativeLayout rlVideoDelete;
    @PresenterVariable
    public LongVideoDetailPresent presenter;
    /**
     * Static and readable from other code; set from the extras, and copied back from ownAlbumId in
     * onResume.
     */
    public static String albumId;
    private LongVideoInfoFragment infoFragment;
    private LongVideoListFragment listFragment;
    private VideoChooseDialog chooseDialog;
    /**
     * Static copy of the loaded album, returned by getVideoData; restored from ownVideoBean in
     * onResume.
     */
    public static LongVideoDetailBean videoBean;
    private VideoShareDialog shareDialog;
    private HiVideoOrientationUtils orientationUtils;
    /**
     * Index into videoBean's video list of the selected episode; set by onLongVideoDetail and
     * switchVideo.
     */
    private int currentIndex = 0;
    public String classId;
    public String defaultVideoId;
    private String activityId;
    /**
     * Exists only when activityId is non-empty and timeLong is positive; cancelCountDown sets it
     * back to null.
     */
    private TaskCountDownTimer countDownTimer;
    /**
     * Task duration in seconds; multiplied by 1000 to give the timer's milliseconds.
     */
    private int timeLong;
    /**
     * Set in onPause only if the player manager was playing, so onResume resumes only playback
     * that was interrupted.
     */
    private boolean pausedWhilePlaying = false;
    /**
     * Becomes true when the countdown finishes; onBackPressed then returns RESULT_OK instead of a
     * plain back.
     */
    private boolean taskCompleted = false;
    private boolean shouldWarnMobileData = true;  // 流量播放仅提醒一次
    /**
     * Per-instance copies that undo overwrites of the static albumId and videoBean when this
     * screen resumes.
     */
    private String ownAlbumId;
    private LongVideoDetailBean ownVideoBean;

    @Override
    public void getBundleExtras(Bundle extras) {
        albumId = "";
        // Bundle.getString yields null for a missing key, so albumId can end up null rather than
        // empty.
        albumId = extras.getString("albumId");
        ownAlbumId = albumId;
        classId = extras.getString("classId");
        defaultVideoId = extras.getString("videoId", "");
        activityId = extras.getString("activityId");
        // getInt gives 0 when the key is absent, which leaves the timer uncreated.
        timeLong = extras.getInt("timeLong");
        if (!TextUtils.isEmpty(activityId) && timeLong > 0) {
            // For example, timeLong 30 runs a 30000 ms timer ticking every 1000 ms; only onFinish
            // does any work.
            countDownTimer = new TaskCountDownTimer(timeLong * 1000, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void initStatusBar() {
        // Bar colours are set only on API 21 and up; the translucent flag is cleared so the black
        // colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * One list fragment is reused across calls, and each call resets its content to the given
     * classId.
     */
    public LongVideoListFragment getVideoListFragment(String classId) {
        if (listFragment == null) listFragment = new LongVideoListFragment();
        listFragment.setContent(classId);
        return listFragment;
    }

    @Override
    public void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        //设置StatusView
        mBaseStatusView = findViewById(R.id.base_mult_status);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The info fragment exists before any data arrives; onLongVideoDetail and requestData fill
        // it later.
        infoFragment = new LongVideoInfoFragment();
        transaction.add(R.id.fl_video_detail, infoFragment);
        transaction.commit();

        //横屏请求时延迟切入全屏显示
        orientationUtils = new HiVideoOrientationUtils(this, videoPlayer);
        // Runs one second later, and startFullscreenIfLandscape returns early if the activity is
        // already finishing.
        new Handler().postDelayed(() -> startFullscreenIfLandscape(), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 2004 returns OK with a logged-in user and loaded data, the current episode
        // is replayed; check true keeps switchVideo from skipping an unchanged index.
        if (requestCode == 2004 && resultCode == RESULT_OK) {
            if (PetCommonUtil.isLogin(mContext) && videoBean != null) {
                switchVideo(videoBean.getVideoList(), currentIndex, true);
            }
        }
    }

    //处理播放器监听回调事件
    public final HiVideoListener videoListener = new HiVideoListener() {

        //点击选集切换另一个视频
        @Override
        public void onSelectVideoClick() {
            // Created lazily on first use; on later clicks the existing dialog refreshes its list
            // before showing.
            if (chooseDialog == null) {
                chooseDialog = new VideoChooseDialog(LongVideoDetailActivity.this);
                chooseDialog.setVideoListener(chooseListener);
            } else {
                chooseDialog.notifyVideoList();
            }
            chooseDialog.show();
        }

        @Override
        public void onFullScreenChange(boolean isFullScreen) {
            Debuger.printfError("hiVideoListener onFullScreenChange isFullScreen:" + isFullScreen);
            // Both this and a fullscreen back press go through resolveByClick.
            orientationUtils.resolveByClick();
        }

        @Override
        public void onActivityFinishClick() {
            onBackPressed();
        }

        @Override
        public void onLoginClick() {
            PetCommonUtil.isLogin(LongVideoDetailActivity.this);
        }

        @Override
        public void onShareClick(int action) {
            // Action 0 opens this activity's fullscreen share dialog; any other value uses the
            // info fragment's dialog.
            if (action == 0) showFullscreenShareDialog();
            else if (infoFragment != null) infoFragment.showShareDialog();
        }

        //视频播放完毕时，自动切换到下一集
        @Override
        public void onVideoCompletion() {
            // Wraps around: with 5 episodes, index 4 goes to 0 and index 2 goes to 3. With one
            // episode the target is 0 again, and check true makes it replay.
            switchVideo(videoBean.getVideoList(), currentIndex + 1 >= videoBean.getVideoList().size() ? 0 : currentIndex + 1, true);
        }
    };

    public VideoShareDialog.FullVideoShareListener shareListener = new VideoShareDialog.FullVideoShareListener() {
        @Override
        public void onWeChatSkip() {
            //跳转到微信分享
            if (videoPlayer != null && videoPlayer.isIfCurrentIsFullscreen()) {
                // Before the external share opens, the player is taken out of fullscreen.
                orientationUtils.resolveByClick();
            }
        }
    };

    private void showFullscreenShareDialog() {
        if (videoBean == null) return;
        // Does nothing unless the player is fullscreen.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            if (shareDialog == null) {
                shareDialog = new VideoShareDialog(this);
                shareDialog.setFullVideoShareListener(shareListener);
            }
            // An empty video list gives an empty videoId, so the share URL ends in "?videoId=".
            String videoId = videoBean.getVideoList().isEmpty() ? "" : videoBean.getVideoList().get(currentIndex).getVideoId();
            // Falls back to a fixed message when the album content is empty.
            shareDialog.setTitle(videoBean.getAlbumName())
                    .setContent(TextUtils.isEmpty(videoBean.getContent()) ? "我在AI小看发现了一个不错的视频，一起来看看吧！" : videoBean.getContent())
                    .setShareUrl(Constant.WEB_ROOT_URL + "album/detail/" + albumId + "?videoId=" + videoId)
                    .setImgUrl(videoBean.getImageUrl());
            shareDialog.show();
        }
    }

    public final VideoChooseDialog.VideoChooseListener chooseListener = new VideoChooseDialog.VideoChooseListener() {
        @Override
        public void onVideoSelected(int position) {
            if (chooseDialog != null) chooseDialog.dismiss();
            // Passes check false, so choosing the episode already selected does nothing.
            if (videoBean == null || EmptyUtils.isEmpty(videoBean.getVideoList())) return;
            switchVideo(videoBean.getVideoList(), position, false);
        }
    };

    /**
     * Positions at or past the end of the list, and an empty list, are ignored. With check false
     * an unchanged position returns early; check true forces a replay of the current index.
     */
    public void switchVideo(List<LongVideoDetailBean.VideoListBean> list, int position, boolean check) {
        if (EmptyUtils.isEmpty(list) || position >= list.size()) return;
        if (position == currentIndex && !check) return;
        // The selection views and currentIndex are updated even when there is no player.
        if (infoFragment != null) infoFragment.notifySelectVideo(position);
        if (listFragment != null) listFragment.notifySelectVideo(position);
        if (chooseDialog != null) chooseDialog.notifySelectVideo(position);
        currentIndex = position;
        if (videoPlayer == null) return;
        HiBaseVideoPlayer player = videoPlayer.getCurrentPlayer();
        // A new ImageView is built on each switch as the player's thumbnail, showing the episode
        // image with ic_default_list as the default.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImageDefaultView(list.get(position).getImage(), imageView, R.mipmap.ic_default_list);
        //没登录不能播放
        player.setThumbImageView(imageView);
        // Limit types 2 and 3 need a logged-in user; otherwise the player is reset to the login UI
        // and the method returns before setUp, so nothing plays and no click report is sent.
        if (list.get(position).getPlayLimitType() == 2 || list.get(position).getPlayLimitType() == 3) if (!PetUserApp.isLogin()) {
            player.onVideoReset();
            player.changeUiToLogin();
            player.unLoginPlay = true;
            return;
        }
        // Cleared on every playable switch so a previous login block does not stick.
        player.unLoginPlay = false;
        player.setUp(list.get(position).getPlayUrl(), true, list.get(position).getName());
        player.startPlayLogic();
        // The mobile-data toast appears at most once per activity instance.
        if (NetworkUtils.is4G(this) && shouldWarnMobileData) {
            shouldWarnMobileData = false;
            ToastUtils.showShort("非wifi网络，正使用流量播放");
        }
        // A click report with type "6" is sent only after playback has started.
        PetCommonUtil.requestClickReport(albumId, list.get(position).getVideoId(), "6");
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen and keeps the screen and its timer running.
        if (videoPlayer != null && videoPlayer.isIfCurrentIsFullscreen()) {
            orientationUtils.resolveByClick();
            return;
        }
        // The task timer is cancelled on a back press that leaves the screen.
        cancelCountDown();
        // A finished task returns RESULT_OK; otherwise the normal back path runs and sets no
        // result here.
        if (!TextUtils.isEmpty(activityId) && taskCompleted) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any open chooser or share dialog is dismissed before the player handles the new
        // configuration.
        if (chooseDialog != null && chooseDialog.isShowing()) chooseDialog.dismiss();
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timer first, then the player is released, then the orientation listener.
        cancelCountDown();
        if (videoPlayer != null && videoPlayer.getCurrentPlayer() != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        (orientationUtils).releaseListener();
    }

    @Override
    public void onEventComing(EventCenter event) {
        super.onEventComing(event);
    }

    /**
     * The player view is looked up again and the listener is attached before the empty check, so
     * the no-video UI still has its callbacks.
     */
    private void initPlayer(List<LongVideoDetailBean.VideoListBean> list) {
        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setHiVideoListener(videoListener);

        // With no episodes the player shows a no-video state and gets only a back listener; no
        // switch happens.
        if (EmptyUtils.isEmpty(list)) {
            videoPlayer.changeUiToNoVideo();
            videoPlayer.setBackListener();
            return;
        }

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        // check true makes the initial index play even though it already equals currentIndex.
        switchVideo(list, currentIndex, true);
    }

    /**
     * 活动视频满足播放时间后完成任务
     */
    public class TaskCountDownTimer extends CountDownTimer {
        public TaskCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reports completion with type "5" and only sets the flag; the result is delivered on
            // the next back press.
            cancel();
            PetCommonUtil.completeTask(activityId, "5");
            taskCompleted = true;
        }
    }

    /**
     * 若请求的是横屏，则直接切为全屏
     */
    private void startFullscreenIfLandscape() {
        if (isFinishing()) return;
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so fullscreen starts only when landscape
        // was requested.
        if (getRequestedOrientation() == 0 && videoPlayer != null && orientationUtils != null) {
            videoPlayer.startWindowFullscreen(this, false, true);
            orientationUtils.initGravity(this);
        }
    }

    @OnClick({R.id.iv_video_delete_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_video_delete_back) onBackPressed();
    }

    //请求列表数据
    @Override
    @SuppressLint("AutoDispose")
    public void requestData() {
        // Refreshes this instance's copy from the static albumId before loading.
        ownAlbumId = albumId;
        //楼层数据
        PetRepository.getInstance().getAllFloorList()
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<FloorListBean>(FloorListBean.class) {
                    @Override
                    public void doNext(FloorListBean floorListBean) {
                        List<FloorListBean.AlbumListDTO> albumList = floorListBean.getAlbumList();
                        if (infoFragment != null) infoFragment.setAlbumList(albumList);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the fragment still gets an empty album list rather than
                        // nothing.
                        if (infoFragment != null) infoFragment.setAlbumList(new ArrayList<>());
                    }
                });
        // Reads the static albumId, which onResume has restored for this instance.
        presenter.getLongVideoDetail(LongVideoDetailActivity.albumId, classId);
    }

    @Override
    public void onLongVideoDetail(LongVideoDetailBean bean, int errorCode, String errMsg) {
        // 100 is the only code that stores the bean; status 0 there shows the removed-album
        // message and stops before the player starts.
        if (errorCode == 100) {
            videoBean = bean;
            ownVideoBean = bean;
            if (bean != null && bean.getStatus() == 0) {
                showEmptyMessage("专辑已下架，看看其他的吧~");
                return;
            }
            showContent();
            flVideo.setVisibility(View.VISIBLE);
            rlVideoDelete.setVisibility(View.GONE);
            if (videoBean != null && !EmptyUtils.isEmpty(videoBean.getVideoList())) {
                // VideoDataUtil.getVideoPosition picks the start index from defaultVideoId, and
                // that entry is marked as playing.
                currentIndex = VideoDataUtil.getVideoPosition(bean, defaultVideoId);
                videoBean.getVideoList().get(currentIndex).setPlaying(true);
            }
            // The player is initialised only when the info fragment exists.
            if (videoBean != null && infoFragment != null) {
                infoFragment.setData(videoBean);
                initPlayer(videoBean.getVideoList());
            }
        }
        // 31000 shows the removed-album message; any code other than 100 and 31000 shows the error
        // views.
        if (errorCode == 31000) {
            showEmptyMessage("专辑已下架，看看其他的吧~");
        } else if (errorCode != 100) showErrorViews();
    }

    private void showEmptyMessage(String message) {
        showEmptyView(PetCommonUtil.getEmptyView(mContext, message, R.mipmap.ic_empty_kong, "", null, true));
    }

    /**
     * Safe to call twice: the field is nulled after cancel, so the second call does nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            (countDownTimer).cancel();
            countDownTimer = null;
        }
    }

    public static LongVideoDetailBean getVideoData() {
        return videoBean;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.getCurrentPlayer() != null) {
            // The playing state is read before pausing, since after the pause it would no longer
            // show playback.
            if ((videoPlayer.getGSYVideoManager()).isPlaying()) {
                pausedWhilePlaying = true;
            }
            (videoPlayer.getCurrentPlayer()).onVideoPause();
        }
        if (orientationUtils != null) {
            (orientationUtils).setIsPause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes any overwrite of the statics by another instance while this one was in the
        // background.
        albumId = ownAlbumId;
        videoBean = ownVideoBean;
        if (videoPlayer != null && videoPlayer.getCurrentPlayer() != null) {
            if (pausedWhilePlaying) {
                (videoPlayer.getCurrentPlayer()).onVideoResume();
            }
        }
        // Reset on every resume so a later pause starts from a clean flag.
        pausedWhilePlaying = false;

        if (orientationUtils != null) {
            (orientationUtils).setIsPause(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_video_detail;
    }
}
