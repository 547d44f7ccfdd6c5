/*
 * Runs a scripted symptom-intake chat: presenters load the welcome and prompt texts and a symptom
 * list, each tap on the bottom panel appends user and robot rows to aiList, and the shared adapter
 * redraws them. After a symptom, and an optional sub-symptom, is chosen, the robot asks for pet
 * details. Logged-in users then get a pet picker; others get a toast and then the login screen.
 * Picking or newly adding a pet joins the earlier user rows into a symptom text and creates an
 * order, whose key opens the chat screen and closes this one. The petListRequested flag decides
 * whether a fetched pet list is only cached or also shown.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AiListBean;
import com.fendaria.lovepettalk.bean.AutomaticResponseBean;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.SecondaryBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.contract.SpeedyContract;
import com.fendaria.lovepettalk.mvp.present.InquiryPetChoosePresent;
import com.fendaria.lovepettalk.mvp.present.PetAddPresent;
import com.fendaria.lovepettalk.mvp.present.PetKindPresent;
import com.fendaria.lovepettalk.mvp.present.SpeedyPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.mvp.ui.speedy.adapter.AutotamicAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.SoftInputUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.AddPetDialog;
import com.fendaria.lovepettalk.widget.AiBottomView;
import com.fendaria.lovepettalk.widget.PetListDialog;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/speedy/AiSpeedyActivity")
@CreatePresenter(presenter = {SpeedyPresent.class, InquiryPetChoosePresent.class, PetKindPresent.class, PetAddPresent.class})
public class AiSpeedyActivity extends BaseTActivity implements SpeedyContract.SpeedyCheckView ,
        PetListDialog.PetDialogListener , InquiryContract.PetChooseView ,
        AiBottomView.DiseaseCallback , PetContract.PetKindView , PetContract.PetAddView {

    // The bound view fields are assigned and later nulled by AiSpeedyActivity_ViewBinding, which
    // is why they are not private.
    @BindView(R.id.contentRecyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.bottomView)
    public AiBottomView bottomView;

    // Bound to R.id.tipsView in the activity layout; the inflated header has its own view with the
    // same id, looked up separately in initViewsAndEvents.
    @BindView(R.id.tipsView)
    public SuperTextView loginTipsView;

    @BindView(R.id.mult_status_view)
    public MultipleStatusView multStatusView;

    @BindView(R.id.ai_toobarView)
    public ToolbarView toolbarView;

    @PresenterVariable
    public SpeedyPresent speedyPresent;

    @PresenterVariable
    public InquiryPetChoosePresent inquiryPetChoosePresent;

    /** 宠物分类列表  */
    @PresenterVariable
    public PetKindPresent petKindPresent;

    /** 添加宠物  */
    @PresenterVariable
    public PetAddPresent petAddPresent;


    // Rows backing chatAdapter: type 0 is the welcome, 1 a user row and 2 a robot reply. Rows are
    // only appended, never removed in this class.
    private List<AiListBean> aiList = new ArrayList<>();
    // Top-level symptoms; a type-1 position from diseaseCallback indexes into this list.
    private List<DiseaseBean> diseaseList = new ArrayList<>();
    private PetListDialog petListDialog;
    // Script texts; null until getAutoResponse runs, and addPetInfoMessage does nothing while it
    // is null.
    private AutomaticResponseBean autoResponse;
    private AutotamicAdapter chatAdapter;

    /** 首次拉取到的宠物列表 */
    public List<PetInfoBean> petList = new ArrayList<>();

    // The only handler kept in a field, so onBackPressed can cancel loginPromptRunnable; the other
    // delays post on throwaway Handlers and cannot be cancelled.
    private Handler handler = new Handler();

    /** 点击事件 */
    private ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Drops the default link underline; the link colour is set by SpanUtils in
            // initViewsAndEvents.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            CommonWebActivity.startActivity(getActivity(), Constant.URL_H5_INQUIRY_SERVICE, "问诊协议");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_speedy;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // showLoadingView and the later showContent act on mBaseStatusView, so it is assigned
        // first.
        mBaseStatusView = multStatusView;
        showLoadingView();

        //添加头布局
        View headView = LayoutInflater.from(this).inflate(R.layout.ai_header_layout,null);
        SuperTextView tipsView = headView.findViewById(R.id.tipsView);
        // The agreement text is clickable through agreementSpan and opens the service agreement
        // page.
        SpanUtils.with(tipsView).append("爱宠咨询，专家资质透明，从业年限透明，请放心咨询，提交问题默认同意")
                .append("《咨询服务协议》").setClickSpan(agreementSpan)
                .setForegroundColor(getResources().getColor(R.color.color_3DB4CC))
                .create();

        // The adapter works on aiList itself, so appending to aiList and calling
        // notifyDataSetChanged is how new rows appear.
        chatAdapter = new AutotamicAdapter(aiList);
        // The header takes adapter position 0, so aiList.size() is the position of the last row:
        // with 3 rows they sit at positions 1 to 3, which is why the scroll calls pass
        // aiList.size().
        chatAdapter.addHeaderView(headView);
        recyclerView.setAdapter(chatAdapter);
        // Any child click in any row opens the pet picker after the one-second delay; the position
        // is not used.
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        bottomView.setDiseaseCallback(this);

        toolbarView.getToolbarLeft().setOnClickListener(view -> onToolbarLeftClick(view));

        //软键盘 布局监听
        new SoftInputUtil().attachSoftInput(this,bottomView.getInputView(),(isSoftInputVisible, height, content2ScreenBottom) ->
                onSoftInputChanged(isSoftInputVisible,height,content2ScreenBottom));

        PetCommonUtil.requestPageReport("fastauto");
    }

    @Override
    public void requestReportPv() {
        //不需要上报PV
    }

    @Override
    public void requestData() {
        // The pet list is fetched here only when logged in; petListRequested is still false, so
        // setPetList just caches it.
        speedyPresent.getAutomaticInfo();
        speedyPresent.getDiseaseList();
        if (PetUserApp.isLogin()){
            //登录了就拉取宠物列表
            inquiryPetChoosePresent.getPetList();
        }
    }

    private void onToolbarLeftClick(View view){
        onBackPressed();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //选择宠物列表
        showPetListDelayed();
    }

    // The dialog gets every list. While petListRequested is false the list is only cached and the
    // flag set; once it is true, each arrival also shows the dialog.
    @Override
    public void setPetList(List<PetInfoBean> list) {
        //显示宠物列表
        if (petListDialog == null){
            petListDialog = new PetListDialog();
            petListDialog.setListener(this);
        }
        petListDialog.setPetList(list);
        if (!petListRequested){  //当第一次在调用宠物列表的时候
            // Only the first list is kept in petList; later fetches update the dialog but not this
            // field.
            petList = list;
            petListRequested = true;
        }else {
            petListDialog.show(getSupportFragmentManager(),"ai");
        }
    }

    /** 拉取完宠物列表之后显示宠物列表  */
    private boolean petListRequested = false;

    // Reuses the dialog only when it exists and a non-empty list was cached. Otherwise it sets the
    // flag so the coming setPetList shows the dialog; a user with no pets therefore refetches on
    // every tap.
    private void showPetListDialog() {
        if (petListDialog != null && !petList.isEmpty()){
            petListDialog.show(getSupportFragmentManager());
        }else {
            petListRequested = true;
            inquiryPetChoosePresent.getPetList();
        }
    }

    /** 延时调起宠物列表 */
    private void showPetListDelayed() {
        // The one-second delay runs on a throwaway Handler that onBackPressed does not cancel.
        new Handler().postDelayed(() -> showPetListDialog(),1000);
    }

    /**
     * 选择宠物弹框 回调
     * @param petId 宠物ID
     * @param content 展示文本
     */
    @Override
    public void petDialogCallback(String petId, String content) {
        //添加宠物信息
        addMessage(1,content,true);
        //机器人回复
        addMessage(2,autoResponse.getFinish(),false);
        // The pet row and the finish reply were appended above, and one notify redraws both.
        chatAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(aiList.size());

        // The bottom panel is hidden only when a network is connected; offline it stays usable.
        if (NetworkUtils.isConnected()){
            bottomView.setVisibility(View.GONE);
        }

        //宠物的症状描述
        String symptom = "";
        // Example: type-1 rows "vomit", "no food" and "Mimi 公 2" give "，vomit，no food，Mimi 公 2".
        // The substring from index 1 to the last full-width comma yields "vomit，no food", dropping
        // the leading comma and the pet row.
        for (int i = 0; i< aiList.size() ; i++){
            AiListBean bean = aiList.get(i);
            if (1 == bean.getItemType()){
                symptom += "，"+ bean.getContent();
            }
        }
        symptom = symptom.trim();
        //去掉开头的"，"以及最后一段宠物信息
        symptom = symptom.substring(1,symptom.lastIndexOf("，"));

        LogUtils.e("创建订单的宠物ID:" + petId + " \n 宠物症状描述：" + symptom);

        // On success the presenter answers through getOrderNum.
        speedyPresent.createOrder(petId , symptom);
    }

    /** 滚动到列表末尾  */
    @Override
    public void scrollList() {
        // Guards against calls before the adapter exists or while it has no rows.
        if (chatAdapter == null || chatAdapter.getData() == null || chatAdapter.getData().isEmpty()){
            return;
        }
        // Data size equals the last adapter position because of the header row.
        recyclerView.smoothScrollToPosition(chatAdapter.getData().size());
    }

    /** 滚动列表 */
    private void scrollToBottom(){
        scrollList();
    }

    /**
     * 监听软键盘的展示
     * @param isSoftInputVisible  展示状态
     * @param height  高度
     * @param content2ScreenBottom 内容区域到底部距离
     */
    private void onSoftInputChanged(boolean isSoftInputVisible,int height,int content2ScreenBottom) {
        // Ignores keyboard hides and reported heights of 250 or less.
        if (!isSoftInputVisible || height <= 250){
            return;
        }
        //宠物列表选择dialog是否展示，是的话不滑动
        if (petListDialog != null && petListDialog.getDialog() != null
                && petListDialog.getDialog().isShowing()){
            Log.e(TAG, "展示弹出框的时候-- 不滑动列表");
            return;
        }

        if (addPetDialog != null && addPetDialog.getDialog() != null
                && addPetDialog.getDialog().isShowing()){
            Log.e(TAG, "展示弹出框的时候-- 不滑动列表");
            return;
        }

        // Scrolls to the last row 200 ms later, on a throwaway Handler.
        new Handler().postDelayed(() -> scrollToBottom(),200);
    }

    /** 获取疾病列表 */
    @Override
    public void getDiseaseList(List<DiseaseBean> list) {
        // An empty or null reply keeps the previous list and panel.
        if (list == null || list.isEmpty()){
            return;
        }
        diseaseList = list;
        // Level 1 means top-level symptoms, and taps on them come back to diseaseCallback with
        // type 1.
        bottomView.showDiseaseContent(diseaseList,1);
    }

    /**
     * 底部 疾病列表 点击回调
     * @param position 点击位置，-1 为其他疾病
     * @param type  1：一级疾病   2：二级疾病
     * @param content 内容
     */
    @Override
    public void diseaseCallback(int position, int type, String content) {
        // Position -1 adds the user's own text and asks for pet details; the position check below
        // then returns.
        if (-1 == position){
            //其他疾病
            addMessage(1,content,false);
            addPetInfoMessage();
        }
        // Keeps the type-1 branch from indexing an empty list or a negative position.
        if (diseaseList == null || diseaseList.isEmpty() || position < 0){
            return;
        }
        if (type == 1){
            //展示二级疾病
            showComplications(position, content);
        }
        // A type-2 tap uses only the text content; the position is not looked up.
        if (2 == type){
            //二级疾病 点击之后的处理
            addMessage(1,content,false);
            addPetInfoMessage();
        }

    }

    /** 询问宠物信息，然后选择宠物或者提醒登录  */
    private void addPetInfoMessage() {
        // Without the script there is no prompt, so neither the pet picker nor the login prompt
        // starts.
        if (autoResponse == null){
            return;
        }

        //机器人询问宠物信息
        AiListBean robotBean = new AiListBean();
        // Type 2 renders as a robot reply.
        robotBean.setItemType(2);
        robotBean.setShowWaiting(true);
        robotBean.setContent(autoResponse.getPetInfo());
        aiList.add(robotBean);
        chatAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(aiList.size());

        //展示宠物列表
        if (PetUserApp.isLogin()){
            // Logged-in users see the picker one second after the question.
            showPetListDelayed();
        }else {
            // The login prompt goes out once per resume; onResume clears the flag. The tip shows
            // after one second and the login screen about one second later.
            if (!loginPromptSent){
                new Handler().postDelayed(() -> showLoginRequiredTip(),1000);
                loginPromptSent = true;
            }
        }
    }

    // Set when the login prompt is scheduled, and cleared in onResume.
    private boolean loginPromptSent = false;

    /**
     * 展示二级疾病提示信息
     * @param position 位置
     * @param content  点击内容
     */
    private void showComplications(int position, String content) {
        //我选择或输入的疾病
        String checkStr = diseaseList.get(position).getSymptomName();
        // The user row shows the symptom's own name from the list, not the tapped content.
        addMessage(1,checkStr,false);

        List<SecondaryBean> complications = diseaseList.get(position).getComplication();
        // A symptom without sub-symptoms goes straight to asking for pet details.
        if (complications == null || complications.isEmpty()){
            //为空，则没有二级疾病，直接询问宠物信息
            addPetInfoMessage();
            return;
        }

        //替换一级症状引导话术
        String robotStr = autoResponse.getSymptom().
                replace("【一级症状引导话术】", content);

        // The robot line is the symptom script with its placeholder replaced by the tapped
        // content.
        addMessage(2,robotStr,false);
        chatAdapter.notifyDataSetChanged();
        // Jumps without animation, unlike the smooth scrolls elsewhere.
        recyclerView.scrollToPosition(chatAdapter.getData().size());

        //二级疾病数据手动转化成一级疾病数据
        List<DiseaseBean> diseaseBeanList = new ArrayList<>();
        // Sub-symptoms are copied into DiseaseBean so the panel can show them with the same type;
        // only key, name and description are carried over.
        for (int i = 0;i< complications.size(); i++){
            SecondaryBean secondaryBean = complications.get(i);
            DiseaseBean diseaseBean = new DiseaseBean();
            diseaseBean.setQuestionKey(secondaryBean.getQuestionKey());
            diseaseBean.setSymptomName(secondaryBean.getSymptomName());
            diseaseBean.setDescription(secondaryBean.getDescription());
            diseaseBeanList.add(diseaseBean);
        }

        // Level 2 makes taps on these come back as type 2.
        bottomView.showDiseaseContent(diseaseBeanList,2);
    }

    /** 添加消息内容 */
    private void addMessage(int type, String checkStr, boolean isSend) {
        // Does not notify the adapter, so callers must call notifyDataSetChanged after appending.
        AiListBean aiListBean = new AiListBean();
        aiListBean.setItemType(type);
        aiListBean.setContent(checkStr);
        aiListBean.setShowWaiting(true);
        aiList.add(aiListBean);
    }

    /** 获取提示 */
    @Override
    public void getAutoResponse(AutomaticResponseBean response) {
        // A null script leaves the page on the loading view.
        if (response == null){
            return;
        }
        // The only showContent call, so the page stays loading until the script arrives.
        showContent();
        autoResponse = response;
        //提示欢迎语
        String welcomeText = response.getWelcome();
        AiListBean aiListBean = new AiListBean();
        // Type 0 renders the welcome row.
        aiListBean.setItemType(0);
        aiListBean.setContent(welcomeText);
        aiList.add(aiListBean);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 检查快速自动问诊的权限 回调
     */
    @Override
    public void isAllow(boolean allow, String msg, String orderId) {
        // An existing order skips the picker: the chat screen opens with the same extras as
        // getOrderNum, and this screen closes.
        if (!TextUtils.isEmpty(orderId)){
            //存在关联订单
            //跳转问诊中页面(聊天页面)
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", orderId );
            bundle.putBoolean("isSpeedy",true);
            readyGo(MessageChatActivity.class,bundle);
            finish();
            return;
        }
        // onEventComing set petListRequested before the check, so this fetch shows the picker at
        // once.
        inquiryPetChoosePresent.getPetList();
    }

    /** 提醒用户登陆 */
    private void showLoginRequiredTip(){
        // Shows the toast, then opens the login screen one second later.
        ToastUtils.showShort("请先登录后再选择宠物");
        scheduleLoginPrompt();
    }

    private void scheduleLoginPrompt() {
        // Posts on the shared handler so that a back press can cancel it.
        handler.postDelayed(loginPromptRunnable,1000);
    }

    private Runnable loginPromptRunnable = new Runnable() {
        @Override
        public void run() {
            // The view is null once the bindings are cleared, and then the login screen is not
            // opened.
            if (loginTipsView == null){
                return;
            }
            loginTipsView.setVisibility(View.GONE);
            Intent intent2 = new Intent(AiSpeedyActivity.this, LoginActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The same code, 2004, is passed both as an extra and as the request code.
            intent2.putExtra(Constant.KEY_FOR_RESULT_LOGIN,2004);
            startActivityForResult(intent2, 2004);
        }
    };

    @Override
    public void onEventComing(EventCenter eventCenter) {
        // Either login event starts the permission check before the pet list is shown.
        if (eventCenter != null &&
                (eventCenter.getEventCode() == EventCenter.CODE_LOGIN_ON ||
                        eventCenter.getEventCode() == EventCenter.CODE_NIM_LOGIN)){
            //登陆成功了，获取宠物列表信息
            LogUtils.e("onEventComing: 登录成功了，获取宠物列表信息");
            // Nothing happens if the app still reports no login.
            if (PetUserApp.isLogin()){
                //登录成功了,需要调起宠物列表
                petListRequested = true;

                //请求检测接口
                speedyPresent.checkIsAiAllow();
            }
        }
    }

    /** 创建订单成功  */
    @Override
    public void getOrderNum(OrderIdBean orderIdBean) {
        //跳转问诊中页面(聊天页面)
        Bundle bundle = new Bundle();
        // The order key is passed as "key_order_id" with the same isSpeedy flag as in isAllow.
        bundle.putString("key_order_id", orderIdBean.getOrderKey() );
        bundle.putBoolean("isSpeedy",true);
        readyGo(MessageChatActivity.class,bundle);
        finish();
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the login prompt fire again after returning, for example from the login screen.
        loginPromptSent = false;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
    }

    @Override
    public void onBackPressed() {
        // Cancels only the pending login-screen launch; delays on throwaway Handlers still run.
        if (handler != null && loginPromptRunnable != null){
            handler.removeCallbacks(loginPromptRunnable);
        }
        super.onBackPressed();
    }

    /** 宠物类型列表  */
    @Override
    public void showPetKind(List<FindPetBean> list) {
        // Without categories the add-pet dialog is not shown.
        if (list == null || list.isEmpty()){
            ToastUtils.showShort("获取宠物分类数据失败了，暂时不能添加宠物");
            return;
        }
        //显示添加宠物dialog
        addPetDialog = new AddPetDialog(list, petInfoBean -> requestAddPet(petInfoBean));
        // A saved pet goes through requestAddPet, and the result returns through addPet.
        addPetDialog.show(getSupportFragmentManager());

    }

    // Kept so onSoftInputChanged can check it is showing and addPet can dismiss it.
    private AddPetDialog addPetDialog;

    /** 添加到宠物列表 */
    private void requestAddPet(PetInfoBean petInfoBean){
        petAddPresent.addPetRequest(petInfoBean);
    }

    // Only fetches categories; the dialog opens from showPetKind when they arrive.
    @Override
    public void showAddPetDialog() {
        //请求宠物分类列表
        petKindPresent.getPetClassList();
    }

    @Override
    public void addPet(int code, String errorMessage, PetInfoBean petInfoBean) {
        // The server message is shown for every result; the steps below run only when code is 0
        // and a pet came back.
        ToastUtils.showShort(errorMessage);
        if (code == 0 && petInfoBean != null){
            if (petListDialog != null){
                // Adds the new pet to the picker, then closes both dialogs.
                petListDialog.notifyPetList(petInfoBean);
                petListDialog.dismissDialog();
            }
            if (addPetDialog != null){
                addPetDialog.dismissDialog();
            }
            //设置为选择的宠物
            String petGender = "母";
            // Gender 1 shows 公; every other value shows 母.
            if (1 == petInfoBean.getGender()){
                petGender = "公";
            }
            // Example: "Mimi", gender 1 and age 2 give "Mimi   公   2", with three spaces between
            // parts.
            String petInfo = petInfoBean.getNickName() + "   " + petGender +
                    "   " + petInfoBean.getAge();
            // Goes through the normal selection path, so the order is created just as when an
            // existing pet is picked.
            petDialogCallback(petInfoBean.getPetId(),petInfo);
        }
    }
}
