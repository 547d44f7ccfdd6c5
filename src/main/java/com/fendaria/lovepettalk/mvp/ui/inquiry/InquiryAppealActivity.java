/*
 * Collects and submits an appeal for an inquiry order. The order details arrive as a serialized
 * extra and fill the doctor and price header. The user enters a reason of up to 50 characters and
 * attaches up to 4 pictures. picPaths is shared with the picture adapter and keeps a trailing
 * empty string as the add tile until 4 pictures are chosen. Submitting without pictures calls the
 * presenter's appeal directly with an empty URL string. With pictures, each one is compressed with
 * Luban, the files are uploaded, and onPicsUpload then sends the appeal with the returned URLs. A
 * successful appeal opens the appeal detail screen and closes this one.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.FileUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.InquiryDetailBean;
import com.fendaria.lovepettalk.mvp.adapter.InquiryCommitPicAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.InquiryAppealPresent;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申诉
 */
@CreatePresenter(presenter = {InquiryAppealPresent.class})
public class InquiryAppealActivity extends BaseTActivity implements InquiryContract.InquiryAppealView {

    @PresenterVariable
    public InquiryAppealPresent presenter;

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;
    @BindView(R.id.iv_doctor)
    public ImageView ivDoctor;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.tv_type_price)
    public TextView tvTypePrice;
    @BindView(R.id.tv_pay_price_desc)
    public TextView tvPayPriceDesc;
    @BindView(R.id.tv_appeal_price_desc)
    public TextView tvAppealPriceDesc;
    @BindView(R.id.et_appeal_reason)
    public EditText etAppealReason;
    @BindView(R.id.tv_reason_account)
    public TextView tvReasonAccount;
    @BindView(R.id.rv_appeal_pic)
    public RecyclerView recyclerView;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;

    // Selected picture paths, plus a trailing "" that the adapter shows as the add tile while
    // fewer than 4 pictures are chosen.
    public ArrayList<String> picPaths;//图片地址
    public InquiryCommitPicAdapter picAdapter;
    // Source of the header text and of the order id sent with the appeal.
    private InquiryDetailBean detailBean;//详情数据

    @Override
    public void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // Read from "key_inquiry_detail"; it may be null if the caller leaves the extra out.
        detailBean = (InquiryDetailBean) bundle.getSerializable("key_inquiry_detail");
    }

    @Override
    public void initStatusBar() {
        // keyboardEnable lets the layout adjust when the soft keyboard covers the reason field.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    // Needs picPaths and picAdapter to exist already, because both are created in
    // initViewsAndEvents.
    @Override
    public void initData() {
        // Starts the list with only the add tile.
        picPaths.add("");
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideTipsLl() {
        tipsLl.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @OnClick({R.id.toolbar_left, R.id.tv_commit})
    public void onClick(View v) {
        // A second tap within 500 ms is dropped, which stops the same appeal from being submitted
        // twice.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

            case R.id.tv_commit:
                // A reason made only of spaces counts as empty because it is trimmed first.
                if (EmptyUtils.isEmpty(etAppealReason.getText().toString().trim())) {
                    ToastUtils.showShort("请填写申诉理由");
                    return;
                }

                if (picPaths == null) return;
                // Size 1 or less means only the add tile is present, e.g. [""]. One picture gives
                // ["a", ""], size 2, which goes down the compression path.
                if (EmptyUtils.isEmpty(picPaths) || picPaths.size() <= 1) {
                    //提交
                    presenter.appeal(detailBean.getOrderId(), etAppealReason.getText().toString().trim(), "");
                } else {
                    //图片压缩 上传
                    compressAndUpload();
                }

                break;

            default:
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        etAppealReason.addTextChangedListener(textWatcher);

        //设置布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Pictures are shown in one horizontal row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        //设置Adapter
        picPaths = new ArrayList<>();
        // The adapter shares this list, so any change to picPaths must be followed by a notify
        // call.
        picAdapter = new InquiryCommitPicAdapter(picPaths);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setDelPicListener(picListener);

        if (detailBean != null) {
            GlideUtils.loadImageWithRound(this, detailBean.getDoctorImg(), 6, R.mipmap.icon_default_head, ivDoctor);
            tvDoctorName.setText(detailBean.getDoctorName());
            tvDoctorLevel.setText(detailBean.getDoctorLevelName());
            if (1 == detailBean.getOrderType()) {
                // Amounts are divided by 100 for display, e.g. 1999 shows as "图文 ¥ 19.99". Order
                // types other than 1 and 2 leave this text unset.
                tvTypePrice.setText("图文 ¥ " + detailBean.getInquiryPrice() / 100f);
            } else if (2 == detailBean.getOrderType()) {
                tvTypePrice.setText("视频 ¥ " + detailBean.getInquiryPrice() / 100f);
            }
            // Both price lines show the paid amount, with and without a space after the currency
            // sign.
            tvAppealPriceDesc.setText("¥ " + detailBean.getPayAmount() / 100f);
            tvPayPriceDesc.setText("¥" + detailBean.getPayAmount() / 100f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_appleal;
    }

    /**
     * 压缩图片并上传
     */
    private void compressAndUpload() {
        // Works on a copy so that removing the placeholder does not change what the adapter shows.
        List<String> tempList = new ArrayList<>(picPaths);
        // remove(Object) removes only the first "", which is the single add tile.
        tempList.remove("");
        List<File> tempFileList = new ArrayList<>();
        for (String path : tempList) {//逐张压缩
            // Each picture is compressed on its own. Files below the ignoreBy threshold are left
            // as they are, and the filter keeps empty paths and .gif files out of compression.
            Luban.with(this).load(path).ignoreBy(300)
                    .setTargetDir(FileUtil.getCompressedPath(this))
                    .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                            LogUtils.d("压缩图片开始");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            LogUtils.d("压缩成功，返回压缩之后的图片" + file);
                            tempFileList.add(file);
                            // The upload starts only when one result exists for every path, e.g. 3
                            // pictures upload after the third success. If any compression fails,
                            // the count never reaches the total and nothing is uploaded.
                            if (tempFileList.size() > 0 && tempFileList.size() == tempList.size()) {
                                //上传接口
                                presenter.upLoadImgs(tempFileList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            LogUtils.d("压缩过程出现问题");
                            // A compression error reports failure for the whole submission.
                            ToastUtils.showShort("提交失败");
                        }
                    }).launch();
        }

    }

    @Override
    public void onPicsUpload(String urls) {
        // An empty URL string from the upload is treated as a failed submission.
        if (EmptyUtils.isEmpty(urls)) {
            ToastUtils.showShort("提交失败");
        } else {
            // The reason is read again here, so edits made during the upload are the ones sent.
            presenter.appeal(detailBean.getOrderId(), etAppealReason.getText().toString().trim(), urls);

        }
    }

    @Override
    public void onAppealResult(boolean isSuccessful, String msg) {
        if (isSuccessful) {
            // The detail screen is opened with the order id, and this screen finishes so back
            // navigation skips the form.
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", detailBean.getOrderId());
            readyGo(InquiryAppealDetailActivity.class, bundle);
            finish();
        } else {
            ToastUtils.showShort(msg);
        }

    }

    // Created on the first add-tile tap and cleared after each selection, so the next tap builds
    // one with a fresh maximum count.
    public PhotoDialog photoDialog;

    /**
     * 照片处理
     */
    public InquiryCommitPicAdapter.PicListener picListener = new InquiryCommitPicAdapter.PicListener() {

        @Override
        public void onClick(int position) {
            showPhotoDialog();
        }

        @Override
        public void onDel(int position) {
            // Appends the add tile first when the list is full, e.g. ["a","b","c","d"] with
            // position 1 deleted becomes ["a","b","c","d",""] and then ["a","c","d",""]. Appending
            // at the end keeps the position valid.
            if (!picPaths.contains("")) {
                picPaths.add("");
            }
            picPaths.remove(position);
            picAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 选择成功后
     */

    private void onPicsSelected(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            // Drops the last entry, expected to be the add tile, before appending the new paths.
            if (picPaths.size() > 0) picPaths.remove(picPaths.size() - 1);
            picPaths.addAll(paths);//添加数据
            // Adds the tile back only below 4 entries, e.g. ["a",""] plus two picks gives
            // ["a","b","c",""], while reaching 4 leaves no tile.
            if (picPaths.size() < 4) picPaths.add("");//提示图标
            LogUtils.e("listPicData", picPaths.toString());
            picAdapter.notifyDataSetChanged();
        }
        // Clearing the dialog forces showPhotoDialog to create a new one, because the maximum
        // count is set only at creation.
        photoDialog.dismiss();
        photoDialog = null;
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting text inside afterTextChanged calls this watcher again, and that second pass
            // sees 50 characters and changes nothing.
            if (s.length() > 50) {
                // 更改EditText的内容为0到50的内容。
                s.delete(50, s.length());
            }
            // Shows the current length against the 50-character limit, e.g. "12/50".
            tvReasonAccount.setText(s.length() + "/50");
        }
    };

    private void showPhotoDialog() {
        //选择图片
        int maxCount = 4 - picAdapter.getData().size() + 1;
        // The adapter's size includes the add tile, so [""] allows 4 pictures and ["a",""] allows
        // 3.
        if (photoDialog == null) {
            photoDialog = new PhotoDialog();
            photoDialog.setBaseActivity(this);
            photoDialog.setMaxImgCount(maxCount);
            photoDialog.setCallback(this::onPicsSelected);
        }
        photoDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showTipsLl() {
        // currentPosition is inherited. The values 1 and 2 select argument 0 or 1 for the tips
        // text, and any other value leaves the tips as they are.
        if (currentPosition == 1) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 0);
        }
        if (currentPosition == 2) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 1);
        }
    }


}
