/*
 * Collects a pet consultation request and turns it into an order: an illness description of 10 to
 * 200 characters, up to four photos, yes/no answers to questions fetched by the presenter, and an
 * optional pet, all written into the InquiryCommitBean from the launch bundle. The next button
 * validates and fills the bean, then asks the presenter for the price. Choosing a payment type in
 * the price dialog runs uploadImage, which compresses and uploads local photos before createOrder.
 * onOrderGenerated then starts WeChat or Alipay payment, or settles a free order. The RxBus
 * BindEvent handler or onPayResult opens the inquiry detail and closes this screen. picPaths keeps
 * an empty-string add tile at the end while fewer than four photos are chosen, pets ends with a
 * null add-pet entry, and isSubmitting blocks a second submission while one is running.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.FileUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.bean.InquiryQuestionBean;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.mvp.adapter.InquiryCommitPetAdapter;
import com.fendaria.lovepettalk.mvp.adapter.InquiryCommitPicAdapter;
import com.fendaria.lovepettalk.mvp.adapter.InquiryQuestionAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.InquiryCommitPresent;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.pet.AddPetActivity;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.InquiryPayDialog;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * presenter is used throughout but never assigned in this class, so it depends on the base
 * activity filling the field marked with PresenterVariable from the presenter class named here.
 */
@CreatePresenter(presenter = {InquiryCommitPresent.class})
public class InquiryCommitActivity extends BaseTActivity implements InquiryContract.InquiryCommitView, View.OnClickListener {

    @PresenterVariable
    public InquiryCommitPresent presenter;

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;
    @BindView(R.id.riv_doctor)
    public RoundImageView rivDoctor;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.iv_certification)
    public ImageView ivCertification;
    @BindView(R.id.et_pet_illness)
    public EditText etPetIllness;
    @BindView(R.id.tv_illness_count)
    public TextView tvIllnessCount;
    @BindView(R.id.rv_pic)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_add_pic)
    public TextView tvAddPic;
    @BindView(R.id.tv_tip_info)
    public TextView tvTipInfo;
    @BindView(R.id.rv_question)
    public RecyclerView rvQuestion;
    @BindView(R.id.rv_pet)
    public RecyclerView rvPet;
    // These three views form the tips panel that showTipsLl fills and hideTipsLl hides.
    @BindView(R.id.contentTips)
    public TextView contentTips;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;

    @BindView(R.id.tv_next)
    public TextView tvNext;

    /**
     * 图片适配器
     */
    public InquiryCommitPicAdapter picAdapter;

    /**
     * 图片集合
     */
    public List<String> picPaths;

    // The request being built. It arrives in the launch bundle and is changed in place by the
    // question list, the next button and the photo upload before it goes to createOrder.
    private InquiryCommitBean commitBean;
    // Used only to fill the doctor header in initData, which skips that header when this is null.
    private DoctorDetailBean doctorDetail;

    /**
     * 选择图片Dialog
     */
    public PhotoDialog photoDialog;

    public InquiryQuestionAdapter questionAdapter;
    public List<InquiryQuestionBean> questions;

    public InquiryCommitPetAdapter petAdapter;
    public List<PetBean> pets;

    // Stays true when no commitBean arrives, which gives the image-text title.
    private boolean isImageText = true;

    // Reset in each onResume so that uploadData reports only the last resumed stretch.
    private long startTime;

    // currentPosition is inherited; value 1 shows tips variant 0 and value 2 shows variant 1, and
    // any other value leaves the panel as it is.
    @Override
    public void showTipsLl() {
        if (currentPosition == 1) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 0);
        }
        if (currentPosition == 2) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 1);
        }
    }

    @Override
    public void hideTipsLl() {
        tipsLl.setVisibility(View.GONE);
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        commitBean = (InquiryCommitBean) bundle.getSerializable("key_inquiry_commit");
        doctorDetail = (DoctorDetailBean) bundle.getSerializable("doctor_detail");

        if (commitBean == null) return;
        // Only inquiry type "1" counts as image-text; any other value, null included, gives the
        // video title.
        isImageText = "1".equals(commitBean.getInquiryType());

    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        toolbar.setClickListener(this);
        if (isImageText) {
            toolbar.setTitle("图文咨询");
        } else {
            toolbar.setTitle("视频咨询");
        }

        // 图片
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each adapter wraps the same list instance kept in its field, so the handlers below edit
        // these lists directly and then call notifyDataSetChanged.
        picPaths = new ArrayList<>();
        picAdapter = new InquiryCommitPicAdapter(picPaths);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setDelPicListener(picListener);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(InquiryCommitActivity.this);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        rvQuestion.setLayoutManager(layoutManager1);
        questions = new ArrayList<>();
        questionAdapter = new InquiryQuestionAdapter(questions);
        questionAdapter.setOnItemClickListener(questionClickListener);
        rvQuestion.setAdapter(questionAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(InquiryCommitActivity.this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rvPet.setLayoutManager(layoutManager2);
        pets = new ArrayList<>();
        petAdapter = new InquiryCommitPetAdapter(pets);
        petAdapter.setOnItemClickListener(petClickListener);
        rvPet.setAdapter(petAdapter);

        tvNext.setOnClickListener(this);
        etPetIllness.addTextChangedListener(illnessTextWatcher);

        // setFilters replaces the whole filter array with the emoji filter alone, so the
        // 200-character cap is enforced by illnessTextWatcher and not by a length filter.
        etPetIllness.setFilters(new InputFilter[]{emojiFilter});

        // Subscribed once per activity; the handler only acts after a WeChat payment has set the
        // payment-origin marker.
        getWechatPayEventBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_commit;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void initData() {
        if (doctorDetail != null) {
            GlideUtils.loadImageViewCrop(doctorDetail.getHeadImageUrl(), rivDoctor, R.mipmap.ic_default_list3);
            tvDoctorName.setText(doctorDetail.getDoctorName());
            tvDoctorLevel.setText(doctorDetail.getDoctorLevelName());
            if ("1".equals(doctorDetail.getEnabled())) {
                ivCertification.setVisibility(View.VISIBLE);
            } else {ivCertification.setVisibility(View.GONE);}
        }

        //添加空字符串展示添加图标
        picPaths.add("");
        // The lone empty string is the add tile, so the picker limit and the add-photo hint start
        // from a list of size 1.
        picAdapter.notifyDataSetChanged();

        // 获取问题
        presenter.getInquiryCommitQuestion();
    }

    @Override
    public void onClick(View v){
        // Returns early when CommonUtil.isFastClick reports a repeat click inside the 500 ms
        // window.
        if (CommonUtil.isFastClick(500L)) return;
        switch (v.getId()) {
            case R.id.toolbar_left: // 返回
                finish();
                break;

            case R.id.tv_next: // 下一步
                String petIllnessTxt = etPetIllness.getText().toString();
                // Empty text is checked before length, so a blank field gets its own message; nine
                // characters are rejected, and the watcher caps the upper end at 200.
                if (EmptyUtils.isEmpty(petIllnessTxt)) {ToastUtils.showShort("请描述宠物病情");return;}
                if (petIllnessTxt.length() < 10) {ToastUtils.showShort("请至少输入10个字");return;}
                commitBean.setDesc(petIllnessTxt);

                // Works on a copy so the displayed list keeps its add tile. remove("") drops the
                // placeholder, so [a, b, ""] becomes [a, b] and four photos stay four.
                List<String> picList = new ArrayList<>(picPaths);
                if (picList.size() > 0){
                    picList.remove("");
                }
                commitBean.setPicUrls(picList);

                // pets always ends with the null add-pet entry, so a size of 1 or less means no
                // real pet and an empty pet id is sent; a negative selection also sends an empty
                // id.
                if (EmptyUtils.isEmpty(pets) || pets.size() <= 1) {
                    commitBean.setPetId("");
                } else {
                    if (petAdapter.getSelectedPosition() >= 0) {
                        commitBean.setPetId(pets.get(petAdapter.getSelectedPosition()).getPetId());
                    } else {
                        commitBean.setPetId("");
                    }
                }

                // Closed by the hideLoading call at the start of setQueryPrice.
                showLoadingDialog();
                presenter.getInquiryPrice(commitBean.getDoctorId(), commitBean.getInquiryType());
                break;
        }
    }

    /** 设置问题列表 */
    @Override
    public void setInquiryQuestionList(List<InquiryQuestionBean> list) {
        // Seeds one answer per question, keyed by assistId with "0" as the default.
        // questionClickListener only toggles entries it finds here, and a null list leaves an
        // empty answer list.
        if (list != null) {
            questions.clear();
            questions.addAll(list);
            questionAdapter.notifyDataSetChanged();

            List<InquiryCommitBean.QuestionAnswerBean> questionAnswerBeans = new ArrayList<>();
            for (InquiryQuestionBean question : list){
                questionAnswerBeans.add(new InquiryCommitBean.QuestionAnswerBean(question.getAssistId(),"0"));
            }
            commitBean.setQuestionAnswer(questionAnswerBeans);
        } else {
            commitBean.setQuestionAnswer(new ArrayList<>());
        }
    }

    @Override
    public void setPetList(List<PetBean> list) {
        // pets holds the real pets plus the null entry, so a new list of the same size means
        // nothing changed. For example, [A, B, null] against a new list of 2 returns early, and
        // the selection survives the reload made on every onResume.
        if (list.size() == pets.size()-1) return;
        // Adds the add-pet entry to the caller's list before copying it in, which keeps the
        // trailing-null layout that the click handlers expect.
        list.add(null);
        pets.clear();
        pets.addAll(list);
        petAdapter.notifyDataSetChanged();
        petAdapter.addPetSelectFirst();
        rvPet.scrollToPosition(0);
    }


    public static void openPhotoPicker(InquiryCommitActivity inquiryCommitActivity) {
        inquiryCommitActivity.showPhotoPicker();
    }

    public static InquiryCommitBean getCommitBean(InquiryCommitActivity inquiryCommitActivity) {
        return inquiryCommitActivity.commitBean;
    }

    /**
     * 图片删除等监听
     */
    public InquiryCommitPicAdapter.PicListener picListener = new InquiryCommitPicAdapter.PicListener() {

        @Override
        public void onClick(int pos) {
            openPhotoPicker(InquiryCommitActivity.this);
        }

        @Override
        public void onDel(int pos) {
            //添加空字符串展示添加图标
            if (!picPaths.contains("")) {
                // With four photos there is no placeholder, so one is appended before the removal.
                // [a, b, c, d] with pos 1 becomes [a, b, c, d, ""] and then [a, c, d, ""]; pos
                // stays valid because the append is at the end.
                picPaths.add("");
            }

            picPaths.remove(pos);
            picAdapter.notifyDataSetChanged();
            // A size of 1 means only the add tile is left, so the add-photo hint shows again.
            if (picPaths.size() > 1) {
                tvAddPic.setVisibility(View.GONE);
            } else {
                tvAddPic.setVisibility(View.VISIBLE);
            }
        }
    };

    // Flips the stored answer for the tapped question between "0" and "1" and swaps the icon in
    // the tapped row directly, without notifying the adapter. An answer with any other value is
    // written back unchanged.
    public OnItemClickListener questionClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ImageView iv_select = view.findViewById(R.id.iv_select);

            for (InquiryCommitBean.QuestionAnswerBean answerBean : commitBean.getQuestionAnswer()) {
                if (questions.get(position).getAssistId().equals(answerBean.getQuestionId())) {
                    String answer = answerBean.getAnswer();
                    if ("1".equals(answer)) {
                        iv_select.setBackgroundResource(R.mipmap.uncheck);
                        answer = "0";
                    } else if ("0".equals(answer)) {
                        iv_select.setBackgroundResource(R.mipmap.checked);
                        answer = "1";
                    }
                    answerBean.setAnswer(answer);
                    // Question ids are matched once; the loop stops at the first answer with the
                    // same id.
                    break;
                }
            }
        }
    };


    public OnItemClickListener petClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The last position is the add-pet entry and not a pet. The add screen is refused once
            // 10 real pets are listed. The result comes back with request code 101.
            if (position == pets.size() - 1) {
                if (pets.size() - 1 >= 10) {
                    ToastUtils.showShort("最多添加10个宠物");
                    return;
                }
                Intent intent = new Intent(InquiryCommitActivity.this, AddPetActivity.class);
                intent.putExtra("from", 2);
                // Returning from the add screen runs onResume, which asks the presenter for the
                // pet list again.
                startActivityForResult(intent, 101);
            } else {
                // Only real pets become selected, since the add entry takes the branch above.
                petAdapter.setSelectedPosition(position);
            }
        }
    };


    /**
     * 输入字数跟踪
     */
    public TextWatcher illnessTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 200) {
                s.delete(200, s.length());
            }
            tvIllnessCount.setText(s.length() + "/200");
        }
    };

    // Any match anywhere in the inserted text rejects the whole insertion, so a pasted sentence
    // containing one matching symbol is dropped entirely. Returning null keeps the input as typed.
    public InputFilter emojiFilter = new InputFilter() {
        // 拦截 emoji 及符号字符
        public Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastUtils.showShort("不支持输入特殊字符");
                return "";
            }
            return null;
        }
    };

    /**
     * 显示图片选择器
     */
    private void showPhotoPicker() {
        // The adapter data includes the add tile, hence the +1. With [""] this gives 4, and with
        // [a, ""] it gives 3.
        int maxImgCount = 4 - picAdapter.getData().size() + 1;
        // The dialog is reused only while it exists; onPhotosSelected clears it, so each new
        // picker gets a limit computed from the current count.
        if (photoDialog == null) {
            photoDialog = new PhotoDialog();
            photoDialog.setBaseActivity(this);
            photoDialog.setMaxImgCount(maxImgCount);
            photoDialog.setIsCrop(false);
            photoDialog.setCallback(this::onPhotosSelected);
        }
        photoDialog.show(getSupportFragmentManager());
    }

    /**
     * 获取图片
     */
    private void onPhotosSelected(List<String> listPicData) {
        // Drops the trailing add tile, appends the picks and restores the tile only under four
        // entries. For example, [a, ""] plus [b, c] becomes [a, b, c, ""], while reaching four
        // photos leaves no tile.
        if (listPicData != null && listPicData.size() > 0) {
            if (picPaths.size() > 0) {
                picPaths.remove(picPaths.size() - 1);
            }
            picPaths.addAll(listPicData);

            if (picPaths.size() < 4) {
                picPaths.add("");
            }

            LogUtils.e("listPicData", picPaths.toString());

            picAdapter.notifyDataSetChanged();

            if (picPaths.size() > 1) {
                tvAddPic.setVisibility(View.GONE);
            } else {
                tvAddPic.setVisibility(View.VISIBLE);
            }
        }
        // Dismissed and cleared even when nothing was picked, so the next tap builds a fresh
        // dialog.
        photoDialog.dismiss();
        photoDialog = null;
    }

    public InquiryPayDialog payDialog;

    // Chosen in the price dialog and read later in onOrderGenerated to pick the payment route.
    private boolean isWechatPay = true;


    // Set once an upload or order chain starts and cleared on every failure path and after a
    // payment screen is launched, so repeated dialog taps do not submit twice.
    private boolean isSubmitting = false;

    // 生成的订单
    private GeneratedOrderBean generatedOrder;

    // Kept so the RxBus handler, which runs after WeChat returns, knows which order detail to
    // open.
    public String orderId;

    @Override
    public void setQueryPrice(InquiryPriceBean bean) {
        hideLoading();
        if (bean == null) {
            ToastUtils.showShort("查询咨询价格失败，请稍候再试");
            return;
        }

        // Each price lookup builds a new dialog; the lambda parameter shadows the field of the
        // same name, and onPayTypeSelected copies it into that field.
        payDialog = new InquiryPayDialog(bean);
        payDialog.setCallback(isWechatPay -> {
            onPayTypeSelected(isWechatPay);
        });
        payDialog.show(getSupportFragmentManager());
    }

    private void onPayTypeSelected(boolean isWechatPay) {
        // The choice is stored even while a submission is running, so a later tap changes the
        // route that onOrderGenerated uses.
        this.isWechatPay = isWechatPay;
        if (!isSubmitting) {
            Log.e(TAG, "setQueryPrice: >===");
            uploadImage();
            isSubmitting = true;
        }
    }



    @Override
    public void onOrderGenerated(GeneratedOrderBean orderBean, String msg) {
        // A missing order or order id ends the attempt: the server message is shown, or a default
        // text when it is empty, and isSubmitting is cleared for a retry.
        if (orderBean == null || EmptyUtils.isEmpty(orderBean.getOrderId())) {
            dismissLoadingDialog();
            payDialog.dismiss();
            if (EmptyUtils.isEmpty(msg)){
                ToastUtils.showShort("生成订单异常，请稍候再试");            }else {
                ToastUtils.showShort(msg);

            }
            isSubmitting = false;
            return;
        }
        generatedOrder = orderBean;
        // A positive final price goes to a payment provider. A price of zero or less takes the
        // else branch, which reports the order as paid with payWay 0 and payAmount 0.
        if (orderBean.getFinalPrice() > 0){
            LogUtils.e("orderId:" + orderBean.getOrderId());
            if (isWechatPay) {//微信支付


                orderId = orderBean.getOrderId();
                if (AppUtil.checkWeChatInstalled(this)){
                    // Sets the marker that the RxBus handler in getWechatPayEventBus checks before
                    // it leaves this screen.
                    PetUserApp.wxPayFrom = "inquiryCommit";
                    PayUtils.wechatH5ToPay(InquiryCommitActivity.this, 3, orderBean.getOrderId(), orderBean.getFinalPrice());
                    isSubmitting = false;
                }else {
                    ToastUtils.showShort( "请先安装微信客户端");
                    // Without WeChat the order already exists, so the user goes to its detail page
                    // instead of staying on the form.
                    InquiryDetailActivity.startActivity(this, orderBean.getOrderId());
                    finish();
                }



            } else {//支付宝
                // The Alipay result is delivered to payHandler, whose message 0 currently does
                // nothing.
                PayUtils.alipayToPay(InquiryCommitActivity.this, 3, orderBean.getOrderId(), orderBean.getFinalPrice(), payHandler);
                isSubmitting = false;
            }

        } else {
            showLoadingDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderType", "inquiry");
            map.put("orderId", orderBean.getOrderId());
            map.put("payWay", 0);
            map.put("payAmount", 0);
            presenter.doPayMent(map);
        }

    }

    // Returning false from the callback lets Handler fall through to its own handleMessage, which
    // does nothing by default.
    public Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            boolean flag = false;
            switch (msg.what) {
                case 0:

                    break;
            }
            return flag;
        }
    });

    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onPayResult(boolean isSuccess, String msg) {
        // Success and failure both continue to the order detail; failure only adds a toast.
        // generatedOrder must already be set by onOrderGenerated.
        isSubmitting = false;
        if (!isSuccess) {
            ToastUtils.showShort(msg);
        }

        InquiryDetailActivity.startActivity(this, generatedOrder.getOrderId());
        // Closes the doctor page as well, so going back from the detail page skips the finished
        // booking flow.
        AppManager.getAppManager().finishActivity(DoctorDetailActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops queued messages so none reach the handlers after the activity is gone.
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }



    /**
     * 图文提交图片
     */
    public void uploadImage() {
        // 是本地图片，先压缩再上传
        if (!EmptyUtils.isEmpty(commitBean.getPicUrls()) && !commitBean.getPicUrls().get(0).startsWith("http")) {
            // Shared by all compression callbacks. Upload starts only when the count reaches the
            // number of paths, so a failed compression never triggers upload and onError resets
            // isSubmitting instead. Files are added in callback order.
            final List<File> compressListData = new ArrayList<>();

            for (String path : commitBean.getPicUrls()) {
                Luban.with(InquiryCommitActivity.this)
                        .load(path)
                        .ignoreBy(300)
                        .setTargetDir(FileUtil.getCompressedPath(InquiryCommitActivity.this))
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIF files are excluded from compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtils.d("压缩图片开始");

                            }

                            @Override
                            public void onSuccess(File file) {
                                LogUtils.d("压缩成功，返回压缩之后的图片" + file);
                                compressListData.add(file);
                                if (compressListData.size() > 0 && compressListData.size() == commitBean.getPicUrls().size()) {

                                    presenter.upLoadImgs(compressListData);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("压缩过程出现问题");
                                ToastUtils.showShort("提交订单失败");
                                isSubmitting = false;
                            }
                        }).launch();
            }
        } else {
            // Without local photos, whether there are none or they are already URLs, the order is
            // created at once.
            showLoadingDialog("提交订单...");
            LogUtils.e("---------uploadImage》》》》---------");
            presenter.createOrder(commitBean);
        }
    }

    @Override
    public void onPicsUpload(List<String> picUrls) {
        if (EmptyUtils.isEmpty(picUrls)){
            ToastUtils.showShort("提交订单失败");
            isSubmitting = false;
            return;
        }

        // Replaces the local paths inside the bean's own list with the returned URLs, so
        // createOrder sends server addresses.
        List<String> list = commitBean.getPicUrls();
        list.clear();
        list.addAll(picUrls);
        showLoadingDialog("提交订单...");
        LogUtils.e("---------uploadImage》之后提交的---------");
        presenter.createOrder(commitBean);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        LogUtils.d(TAG, "hideLoading: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer for the page-view report sent from onPause.
        startTime = System.currentTimeMillis();
        //页面刷新 重新获取一下宠物列表
        presenter.getPetList();
    }

    @SuppressLint("AutoDispose")
    public void getWechatPayEventBus() {

        // The observable is tied to this activity. Any BindEvent that arrives while the WeChat
        // marker is set opens the stored order's detail and closes this screen.
        RxBus.getInstance().toObservable(this, BindEvent.class).subscribe(new RxBusObserver<BindEvent>() {
            @Override
            public void onNext(@NonNull BindEvent bindEvent) {
                if (TextUtils.equals(PetUserApp.wxPayFrom,"inquiryCommit")) {
                    InquiryDetailActivity.startActivity(InquiryCommitActivity.this, orderId);
                    AppManager.getAppManager().finishActivity(DoctorDetailActivity.class);
                    finish();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so each resumed stretch is reported once.
        uploadData();
    }


    public void uploadData() {
        // Sends the start time and the duration in milliseconds as strings; a pause 4500 ms after
        // onResume sends "4500".
        HttpUtil.pageViewUploadData("consult_chat", "", "", startTime+"", (System.currentTimeMillis() - startTime)+"");
    }
}
