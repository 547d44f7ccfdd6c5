/*
 * Fills the information panel of a long-video album: title, play count, description, corner badge,
 * a horizontal strip of the album's videos, horizontal goods and doctor strips, and a vertical
 * list of recommended albums. setData and setAlbumList are the public entry points that fill the
 * views, and notifySelectVideo marks which video is playing. Item taps call back into the hosting
 * LongVideoDetailActivity to switch videos or load another album, or open goods and doctor detail
 * screens. The four list fields are the adapters' backing lists, so each refresh clears and
 * refills them in place and then notifies the adapter. Visibility changes are timed so the viewing
 * span of the playing video can be reported.
 */
package com.fendaria.lovepettalk.mvp.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.FloorListBean;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.LongVideoDoctorAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.LongVideoGoodsAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.LongVideoImageAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.LongVideoRecommendAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.adapter.LongVideoTextAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.player.VideoDataUtil;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.FoldTextView;
import com.fendaria.lovepettalk.widget.ScrollCenterLayoutManager;
import com.fendaria.lovepettalk.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class LongVideoInfoFragment extends BaseTFragment {

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_play_num)
    public TextView tvPlayNum;
    @BindView(R.id.tv_detail)
    public FoldTextView tvDetail;
    @BindView(R.id.cornerMarkText)
    public TextView cornerMarkText;

    @BindView(R.id.tv_video_list)
    public TextView tvVideoList;
    @BindView(R.id.tv_video_num)
    public TextView tvVideoNum;
    @BindView(R.id.rv_video_list)
    public RecyclerView rvVideoList;

    @BindView(R.id.tv_goods_recommend)
    public TextView tvGoodsRecommend;
    @BindView(R.id.rv_goods_recommend)
    public RecyclerView rvGoodsRecommend;

    @BindView(R.id.tv_doctor_recommend)
    public TextView tvDoctorRecommend;
    @BindView(R.id.rv_doctor_recommend)
    public RecyclerView rvDoctorRecommend;

    @BindView(R.id.tv_recommend_for_you)
    public TextView tvRecommendForYou;
    @BindView(R.id.rv_recommend_for_you)
    public RecyclerView rvRecommendForYou;

    /**
     * Last album data given to setData. initViewsAndEvents reapplies it when it is already set,
     * and the video and recommendation click handlers index into its lists.
     */
    private LongVideoDetailBean detailBean;

    /**
     * Taken in initViewsAndEvents and used only by showVideoList to swap in the full video list.
     */
    private FragmentManager fragmentManager;


    /**
     * textAdapter and imageAdapter are created anew by each setData call with a non-empty video
     * list, chosen by videoStyle, and only one of them is attached to rvVideoList at a time. The
     * goods, doctor and recommend adapters are created once in initViewsAndEvents.
     */
    public LongVideoTextAdapter textAdapter;
    public LongVideoImageAdapter imageAdapter;
    public LongVideoGoodsAdapter goodsAdapter;
    public LongVideoDoctorAdapter doctorAdapter;
    public LongVideoRecommendAdapter recommendAdapter;

    /**
     * Backing lists shared with the adapters by reference. They must be changed in place with
     * clear and addAll, never reassigned, or the adapters would keep showing the old lists.
     */
    private final List<LongVideoDetailBean.VideoListBean> videoList = new ArrayList<>();
    private final List<LongVideoDetailBean.GoodsListBean> goodsList = new ArrayList<>();
    private final List<LongVideoDetailBean.DoctorListBean> doctorList = new ArrayList<>();
    private final List<LongVideoDetailBean.RecommendListBean> recommendList = new ArrayList<>();

    /**
     * Asks the activity to switch to the tapped position within detailBean's video list, and only
     * while the activity reports video data.
     */
    public final OnItemClickListener videoItemClickListener = (adapter, view, position) -> {
        if (getActivity() != null && LongVideoDetailActivity.getVideoData() != null) {
            ((LongVideoDetailActivity) getActivity()).switchVideo(detailBean.getVideoList(), position, false);
        }
    };
    /**
     * The listeners are kept as fields so every adapter gets the same instance. Each one only
     * delegates to its private handler.
     */
    public final OnItemClickListener doctorItemClickListener = (adapter, view, position) -> {
        onDoctorItemClick(adapter, view, position);
    };

    public final OnItemClickListener recommendItemClickListener = (adapter, view, position) -> {
        onRecommendItemClick(adapter, view, position);
    };

    public final OnItemClickListener goodsItemClickListener = (adapter, view, position) -> {
        onGoodsItemClick(adapter, view, position);
    };

    /**
     * The position is checked against doctorList before use. The click is reported with the
     * current album id, the doctor id and type code "8", and then DoctorDetailActivity opens with
     * the doctor id under the "doctorId" extra.
     */
    private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < doctorList.size() && getContext() != null) {
            PetCommonUtil.requestClickReport(LongVideoDetailActivity.albumId, doctorList.get(position).getDoctorId(), "8");
            Intent intent = new Intent();
            intent.setClass(getContext(), DoctorDetailActivity.class);
            intent.putExtra("doctorId", doctorList.get(position).getDoctorId());
            getContext().startActivity(intent);
        }
    }

    /**
     * Loads another album into the same screen instead of opening a new one.
     */
    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() != null && getActivity() instanceof LongVideoDetailActivity) {
            // The report has to run before albumId is overwritten on the next line, so it carries
            // the previous album's id as its first argument.
            PetCommonUtil.requestClickReport(LongVideoDetailActivity.albumId, detailBean.getRecommendList().get(position).getAlbumId(), "9");
            LongVideoDetailActivity.albumId = detailBean.getRecommendList().get(position).getAlbumId();
            ((LongVideoDetailActivity) getActivity()).classId = "";
            ((LongVideoDetailActivity) getActivity()).defaultVideoId = "";
            ((LongVideoDetailActivity) getActivity()).requestData();
            // Returns to the top so the newly requested album's info is not shown at the old
            // scroll offset.
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Same flow as the doctor handler, using goodsList, type code "7" and the "goodsId" extra for
     * ShoppingMallGoodDetailActivity.
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < goodsList.size() && getContext() != null) {
            PetCommonUtil.requestClickReport(LongVideoDetailActivity.albumId, goodsList.get(position).getGoodsId(), "7");
            Intent intent = new Intent();
            intent.setClass(getContext(), ShoppingMallGoodDetailActivity.class);
            intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
            getContext().startActivity(intent);
        }
    }

    /**
     * Replaces the fl_video_detail container with the activity's video-list fragment, passing the
     * current header text, which setAlbumList may have changed. The transaction goes on the back
     * stack, so Back returns to this panel.
     */
    private void showVideoList() {
        if (getActivity() != null && getActivity() instanceof LongVideoDetailActivity) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_video_detail, ((LongVideoDetailActivity) getActivity()).getVideoListFragment(tvVideoList.getText().toString()));
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_info;
    }


    /**
     * Sets up layout managers and the three fixed adapters. rvVideoList gets no adapter here
     * because its adapter type depends on videoStyle, which is only known once setData runs.
     */
    @Override
    public void initViewsAndEvents(View view, Bundle savedInstanceState) {
        fragmentManager = getFragmentManager();
        rvVideoList.setLayoutManager(new ScrollCenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


        rvGoodsRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new LongVideoGoodsAdapter(goodsList);
        rvGoodsRecommend.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(goodsItemClickListener);


        rvDoctorRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        doctorAdapter = new LongVideoDoctorAdapter(doctorList);
        rvDoctorRecommend.setAdapter(doctorAdapter);
        doctorAdapter.setOnItemClickListener(doctorItemClickListener);


        rvRecommendForYou.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new LongVideoRecommendAdapter(recommendList);
        rvRecommendForYou.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(recommendItemClickListener);

        PetCommonUtil.setTextBold(tvTitle, tvVideoList, tvGoodsRecommend, tvRecommendForYou, tvDoctorRecommend);

        if (detailBean != null) {
            setData(detailBean);
        }

    }


    @Override
    public void initData() {

    }

    /**
     * The first notifySelectVideo call jumps straight to the item, and later calls animate the
     * scroll.
     */
    private boolean firstScroll = true;

    /**
     * Flags exactly the item at position as playing and every other item as not playing, and
     * records its id for page-view reporting. Example: with three videos and position 1, items 0
     * and 2 are cleared, item 1 is flagged and playingVideoId becomes item 1's id. A position
     * outside the list clears every flag and leaves playingVideoId unchanged.
     */
    public void notifySelectVideo(int position) {
        for (int i = 0; i < videoList.size(); i++) {
            if (position == i) {
                playingVideoId = videoList.get(i).getVideoId();
            }
            videoList.get(i).setPlaying(i == position);
        }
        // Notifies whichever adapter setData attached for the same videoStyle value.
        if (detailBean.getVideoStyle() == 0) {
            imageAdapter.notifyDataSetChanged();
        } else {
            textAdapter.notifyDataSetChanged();
        }
        if (rvVideoList != null) {
            if (firstScroll) {
                rvVideoList.scrollToPosition(position);
            } else {
                rvVideoList.smoothScrollToPosition(position);
            }
            firstScroll = false;
        }
    }

    /**
     * Created on the first showShareDialog call and reused afterwards.
     */
    private ShareDialog shareDialog;//分享对话框


    /**
     * Set in onVisible and read in onInvisible. playingVideoId starts empty and stays empty until
     * a video is selected or loaded.
     */
    private long visibleStartTime;
    private String playingVideoId = "";

    /**
     * 切换到后台
     */
    @Override
    public void onInvisible() {
        // Sends the start time and the elapsed milliseconds as strings. Example: visible at
        // 1,000,000 and hidden at 1,045,000 gives a duration of "45000".
        HttpUtil.pageViewUploadData("video", playingVideoId, "video", visibleStartTime + "", (System.currentTimeMillis() - visibleStartTime) + "");
    }

    /**
     * 切换到前台
     */
    @Override
    public void onVisible() {
        super.onVisible();
        visibleStartTime = System.currentTimeMillis();
    }

    /**
     * Scrolls the strip back to the playing position each time the fragment resumes. Any exception
     * from the scroll is logged and swallowed, so the resume still completes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (rvVideoList != null) {
                rvVideoList.scrollToPosition(VideoDataUtil.getPlayingPosition());
            }
        } catch (Exception e) {
            LogUtils.e("recyclerView", "scrollToPosition error");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_video_num})
    public void onViewClicked(View view) {
        // Returns early when isFastClick(500) reports a repeated click.
        if (CommonUtil.isFastClick(500)) return;
        switch (view.getId()) {
            case R.id.tv_video_num:
                showVideoList();
                break;
        }
    }

    /**
     * Status 1 shows the album sections, and any other status hides them all. Within status 1,
     * each section hides its header and list when its data is empty. The recommendations block
     * runs for every status.
     */
    public void setData(LongVideoDetailBean detailBean) {
        if (detailBean == null) return;
        this.detailBean = detailBean;
        tvTitle.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvPlayNum.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvDetail.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);

        tvVideoList.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvVideoNum.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        rvVideoList.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);

        tvGoodsRecommend.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        rvGoodsRecommend.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);

        tvDoctorRecommend.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        rvDoctorRecommend.setVisibility(detailBean.getStatus() == 1 ? View.VISIBLE : View.GONE);

        if (detailBean.getStatus() == 1) {
            cornerMarkText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(detailBean.getCustomMark())) {
                cornerMarkText.setText(detailBean.getCustomMark());
                // The VIP colours and background are used only when the custom mark is exactly
                // "VIP" and the corner mark is "0". Any other non-empty mark gets the default tag
                // style.
                if (TextUtils.equals("VIP", detailBean.getCustomMark()) && TextUtils.equals("0", detailBean.getCornerMark())) {//vip专属的角标
                    cornerMarkText.setTextColor(getResources().getColor(R.color.color_FFD78C));
                    cornerMarkText.setBackgroundResource(R.drawable.long_video_vip_tag);
                } else {
                    cornerMarkText.setTextColor(getResources().getColor(R.color.color_3DB4CC));
                    cornerMarkText.setBackgroundResource(R.drawable.long_video_tag);
                }
            } else {
                cornerMarkText.setVisibility(View.GONE);
            }


            tvTitle.setText(detailBean.getAlbumName());
            tvPlayNum.setText(detailBean.getPlayCount() + "次播放");
            if (TextUtils.isEmpty(detailBean.getContent())) {
                tvDetail.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(detailBean.getContent());
            }
            tvVideoNum.setText("共" + detailBean.getVideoTotalCount() + "个视频");

            // An empty video list also clears the shared list and the playing id, and notifies
            // whichever adapter is attached so it stops showing stale rows.
            if (EmptyUtils.isEmpty(detailBean.getVideoList())) {
                videoList.clear();
                playingVideoId = "";
                if (rvVideoList.getAdapter() != null) {
                    rvVideoList.getAdapter().notifyDataSetChanged();
                }
                tvVideoList.setVisibility(View.GONE);
                tvVideoNum.setVisibility(View.GONE);
                rvVideoList.setVisibility(View.GONE);
            } else {
                tvVideoList.setVisibility(View.VISIBLE);
                tvVideoNum.setVisibility(View.VISIBLE);
                rvVideoList.setVisibility(View.VISIBLE);
                videoList.clear();
                videoList.addAll(detailBean.getVideoList());
                // A videoStyle of 0 selects the image adapter, and any other value selects the
                // text adapter. A fresh adapter is attached on every call, so the listener is set
                // again each time.
                if (detailBean.getVideoStyle() == 0) {
                    imageAdapter = new LongVideoImageAdapter(videoList);
                    rvVideoList.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(videoItemClickListener);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    textAdapter = new LongVideoTextAdapter(videoList);
                    rvVideoList.setAdapter(textAdapter);
                    textAdapter.setOnItemClickListener(videoItemClickListener);
                    textAdapter.notifyDataSetChanged();
                }
            }
            // Scrolls to the position kept by VideoDataUtil, which is not necessarily the one
            // passed to notifySelectVideo.
            rvVideoList.smoothScrollToPosition(VideoDataUtil.getPlayingPosition());

            if (EmptyUtils.isEmpty(detailBean.getGoodsList())) {
                tvGoodsRecommend.setVisibility(View.GONE);
                rvGoodsRecommend.setVisibility(View.GONE);
            } else {
                tvGoodsRecommend.setVisibility(View.VISIBLE);
                rvGoodsRecommend.setVisibility(View.VISIBLE);
                goodsList.clear();
                goodsList.addAll(detailBean.getGoodsList());
                goodsAdapter.notifyDataSetChanged();
            }

            if (EmptyUtils.isEmpty(detailBean.getDoctorList())) {
                tvDoctorRecommend.setVisibility(View.GONE);
                rvDoctorRecommend.setVisibility(View.GONE);
            } else {
                tvDoctorRecommend.setVisibility(View.VISIBLE);
                rvDoctorRecommend.setVisibility(View.VISIBLE);
                doctorList.clear();
                doctorList.addAll(detailBean.getDoctorList());
                doctorAdapter.notifyDataSetChanged();
            }
        }

        // Lies outside the status check, so recommendations can appear even when the album itself
        // is hidden.
        if (EmptyUtils.isEmpty(detailBean.getRecommendList())) {
            tvRecommendForYou.setVisibility(View.GONE);
            rvRecommendForYou.setVisibility(View.GONE);
        } else {
            tvRecommendForYou.setVisibility(View.VISIBLE);
            rvRecommendForYou.setVisibility(View.VISIBLE);
            recommendList.clear();
            recommendList.addAll(detailBean.getRecommendList());
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Overrides the section headers by index: 0 sets the video list header, 1 goods, 2 doctors and
     * 3 recommendations. Entries past index 3 are ignored, and headers without an entry keep their
     * current text. Example: a list of two entries sets only the video and goods headers.
     */
    public void setAlbumList(List<FloorListBean.AlbumListDTO> albumList) {
        if (!albumList.isEmpty()) {
            tvVideoList.setText(albumList.get(0).getFloorName());
        }
        if (albumList.size() > 1) {
            tvGoodsRecommend.setText(albumList.get(1).getFloorName());
        }
        if (albumList.size() > 2) {
            tvDoctorRecommend.setText(albumList.get(2).getFloorName());
        }
        if (albumList.size() > 3) {
            tvRecommendForYou.setText(albumList.get(3).getFloorName());
        }
    }

    /**
     * Does nothing until album data exists. The shared video id is taken from VideoDataUtil's
     * playing position, and it stays empty when the list is empty. The content falls back to a
     * fixed message when the album has no description.
     */
    public void showShareDialog() {
        if (detailBean == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }

        String videoId = "";
        if (videoList.size() != 0) {
            videoId = videoList.get(VideoDataUtil.getPlayingPosition()).getVideoId();
        }
        // Builds the URL from WEB_ROOT_URL, "album/detail/", the current albumId and a videoId
        // query. Example: albumId "12" with an empty video list gives WEB_ROOT_URL +
        // "album/detail/12?videoId=".
        shareDialog.setTitle(detailBean.getAlbumName())
                .setContent(TextUtils.isEmpty(detailBean.getContent()) ? "我在AI小看发现了一个不错的视频，一起来看看吧！" : detailBean.getContent())
                .setShareUrl(Constant.WEB_ROOT_URL + "album/detail/" + LongVideoDetailActivity.albumId + "?videoId=" + videoId)
                .setImgUrl(detailBean.getImageUrl())
                .setPageName("video")
                .setItemId(videoId);
        shareDialog.show();
    }
}
