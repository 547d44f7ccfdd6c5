/*
 * Hosts the app's five-tab home screen: a pager of fragments driven by a custom bottom navigation
 * bar, plus a floating animated button that opens a shortcut page. Creation reads the start tab
 * from the intent and fills the pager, then may ask for notification permission, fetches
 * permission descriptions into preferences and starts the messaging SDK, with login posted a
 * second later. A static reference to the live instance lets startMainActivity switch tabs from
 * elsewhere. Home-page ads load only while the home tab is current and the first-run guide overlay
 * is not visible. Each pause uploads a page-view record for the current tab using enter_time.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.apng.decode.APNGDecoder;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.base.adapter.BaseFragmentPagerAdapter;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.NoScrollViewPager;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.PermissionBean;
import com.fendaria.lovepettalk.listeners.BottomNavigationListener;
import com.fendaria.lovepettalk.mvp.ui.discover.fragment.KnowledgeFragment;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorFragment;
import com.fendaria.lovepettalk.mvp.ui.mine.MineFragment;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallHomePage;
import com.fendaria.lovepettalk.mvp.ui.speedy.SpeedyIndexActivity;
import com.fendaria.lovepettalk.nim.NimConfig;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.BottomNavigationView;
import com.fendaria.lovepettalk.widget.IndexGuideView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/main/MainActivity")
public class MainActivity extends BaseTActivity implements BottomNavigationListener {

    @BindView(R.id.vp_pager)
    public NoScrollViewPager vpPager;
    @BindView(R.id.ctab_nav)
    public BottomNavigationView ctabNav;
    @BindView(R.id.index_createAddImgs)
    public ImageView index_createAddImg;//新建添加助手
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.guideView)
    public IndexGuideView guideView;
    //页面index
    public static int INDEX_HOME = 0;
    public static int INDEX_MY = 4;
    /**
     * Pager position of the tab the activity treats as current; it must stay in step with vpPager,
     * which is why every tab change writes both.
     */
    private int curIndex = INDEX_HOME;
    /**
     * Epoch millis of the last back press that only showed the exit hint; starting at 0 makes the
     * first press always show the hint.
     */
    private long lastBackPressTime;

    /**
     * Set in initViewsAndEvents and cleared in onDestroy, so a non-null value means an instance
     * exists that startMainActivity can drive.
     */
    public static MainActivity aliveMainAct = null;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the fragment list so ads, page reset and pet-list reset can reach the home
     * page without casting.
     */
    private HomeFragment homeFragment;

    public static int NOTIFICATION_PERMISSION = 102;

    //引导未显示时加载首页广告
    @Override
    public void canShowIndexAdNow() {
        // Ads are held back while the guide overlay is visible; onGuideClosed loads them once the
        // guide is dismissed, so they still appear exactly when the guide goes away.
        if (INDEX_HOME == curIndex && homeFragment != null) {
            if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
                return;
            }
            homeFragment.loadAdsInfo();
        }
    }

    // 通知栏 通知权限dialog
    private CustomDialogFragment permissionDialog;
    private void showNotificationPermissionDialog() {
        // The dialog appears only when notifications are off; if they are already on, the
        // preference stays true and the check repeats on the next creation.
        boolean isOpen = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (!isOpen) {
            permissionDialog = CustomDialogFragment.create(getSupportFragmentManager())
                    .setContent("获取消息提醒")
                    .setOkContent("去授权")
                    .setCancelContent("取消")
                    .setCancelListener(this::onNotificationPermissionCancel)
                    .setOkListener(this::openNotificationSettings);
            permissionDialog.show();
            // Cleared only after the dialog is shown, so the automatic prompt appears at most once
            // per install.
            SPUtils.getInstance().put("show_notification_permission", false);
        }
    }

    @SuppressLint("AutoDispose")
    private void loadPermissionsInfo() {
        // Response items are typed as PermissionBean by the observer; both success and error end
        // in doNextList, so PetUserApp.resultList is always replaced with a list.
        PetRepository.getInstance().getpermissionsInfo().compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<PermissionBean>(PermissionBean.class) {
                    @Override
                    public void doNextList(int pageNum, int itemsPerPage, List<PermissionBean> resultList) {
                        PetUserApp.resultList = resultList;
                        // Each dicType from 1 to 4 maps to one fixed preference key; if the list
                        // repeats a type, the last item wins, and unknown types are skipped.
                        for (int i = 0; i < PetUserApp.resultList.size(); i++) {
                            PermissionBean p_item = PetUserApp.resultList.get(i);
                            if (TextUtils.equals("1", p_item.getDicType())) {//相机
                                SPUtils.getInstance("lover_pet_user").put("xiangji", p_item.getPerDesc());
                            }
                            if (TextUtils.equals("2", p_item.getDicType())) {//存储
                                SPUtils.getInstance("lover_pet_user").put("cuncu", p_item.getPerDesc());
                            }
                            if (TextUtils.equals("3", p_item.getDicType())) {//手机
                                SPUtils.getInstance("lover_pet_user").put("dianhua", p_item.getPerDesc());
                            }
                            if (TextUtils.equals("4", p_item.getDicType())) {//麦克风
                                SPUtils.getInstance("lover_pet_user").put("maikefeng", p_item.getPerDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // An empty list stores nothing, so descriptions saved by an earlier
                        // successful call stay in preferences.
                        doNextList(0, 0, new ArrayList<>());
                    }
                });
    }
    /**
     * Both dialog buttons dismiss and drop the reference, so onActivityResult finds no dialog left
     * to close.
     */
    private void onNotificationPermissionCancel(View view) {
        if (null != permissionDialog) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        showMessage("授权失败，可能无法收到消息提醒");
    }
    private void openNotificationSettings(View view) {
        if (null != permissionDialog) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        Intent intent = new Intent();

        // API 26 and up use the documented package extra; API 21 to 25 pass package and uid under
        // plain string keys; API 19 opens the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == 19) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        }

        // The outcome is read in onActivityResult, which matches on this request code (102) and
        // re-checks whether notifications are enabled.
        startActivityForResult(intent, NOTIFICATION_PERMISSION);
    }

    private void onGuideClosed() {
        guideView.setVisibility(View.GONE);
        // Besides hiding it, the guide is removed from the root layout, and the preference flag
        // stops showGuideInfo from showing it on later launches.
        rlRoot.removeView(guideView);
        SPUtils.getInstance("lover_pet_user").put("mainGuide", true);
        if (INDEX_HOME == curIndex && homeFragment != null) {
            homeFragment.loadAdsInfo();
        }
    }

    //捷径跳转
    private void openSpeedyIndex(View view) {
        //点击跳转极简页面
        Intent jijian_intetn = new Intent(MainActivity.this, SpeedyIndexActivity.class);
        startActivity(jijian_intetn);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * Loads an animated PNG from assets and loops it up to Integer.MAX_VALUE times; a tap opens
     * the shortcut page sliding in from the bottom.
     */
    private void initCreateAddAnimation() {
        //gif png本地资源或者assets下对应的做法
        AssetStreamLoader loader = new AssetStreamLoader(this, "main_add_ai.png");
        FrameAnimationDrawable<APNGDecoder> drawable = new APNGDrawable(loader);
        index_createAddImg.setImageDrawable(drawable);
        drawable.setAutoPlay(true);
        drawable.setLoopLimit(Integer.MAX_VALUE);
        drawable.start();
        index_createAddImg.setOnClickListener(this::openSpeedyIndex);
    }

    /**
     * Finishes every activity except MainActivity, then after 100 ms switches the surviving
     * instance to toIndex; with no live instance only the finishing happens.
     */
    public static void startMainActivity(int toIndex) {
        //销毁除首页外的所有页面
        AppManager.getAppManager().finishActivityExcep(MainActivity.class);
        //延时切换到指定tab
        if (aliveMainAct != null) {
            new Handler().postDelayed(() -> aliveMainAct.setCurIndex(toIndex), 100);
        }
    }

    public int getmCurIndex() {
        return curIndex;
    }

    @Override
    public void initStatusBar() {
        // Passing false requests light status bar text over the transparent bar.
        initStatusBars(false);
    }

    public void initStatusBars(boolean isDark) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(isDark)//深色 true  白色false
                .keyboardEnable(true)
                .init();
    }

    @Override
    public BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseActivity.TransitionMode.FADE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        //首页返回时需要回到指定的位置
        curIndex = getIntent().getIntExtra("home_index", 0);
        aliveMainAct = this;

        //初始化各tab页面
        homeFragment = HomeFragment.getInstance();
        // Insertion order fixes the tab indices: 0 home, 1 knowledge, 2 doctor, 3 mall, 4 mine,
        // which INDEX_MY and uploadData rely on.
        fragments.add(homeFragment);
        fragments.add(KnowledgeFragment.newInstance().setLazy(true));
        fragments.add(new DoctorFragment());
        fragments.add(ShoppingMallHomePage.newInstance().setLazy(true));
        fragments.add(MineFragment.newInstance().setLazy(true));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpPager.setAdapter(adapter);

        // Tab taps come back through onTabSelect and onDoubleTabRefresh.
        ctabNav.setClainListener(this);
        //首次
        vpPager.setCurrentItem(curIndex);
        ctabNav.setTabStyle(curIndex);

        //通知栏 通知权限dialog
        if (SPUtils.getInstance().getBoolean("show_notification_permission", true)) {
            showNotificationPermissionDialog();
        }
        checkUpdate();

        showBottomBar(true);
        setViewClickable(true);
        initCreateAddAnimation();
        loadPermissionsInfo();
        //初始化NIM
        try{
            // A failure here is only printed so screen setup still completes; the login call below
            // is posted a second later either way.
            NimConfig.INSTANCE.initNim(getApplication());
        }catch (Exception e){
            e.printStackTrace();
        }
        new Handler().postDelayed(PetCommonUtil::goNimRegAndLogin,1000);
    }

    public void setViewClickable(boolean enable) {
        ctabNav.setClickable(enable);
        index_createAddImg.setClickable(enable);
    }

    public void showBottomBar(boolean show) {
        ctabNav.setVisibility(show ? View.VISIBLE : View.GONE);
        index_createAddImg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isGuideShowing() {
        if (guideView == null) return false;

        return guideView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDoubleTabRefresh(int index) {

    }

    /**
     * 首页帮助提示
     */
    public void showGuideInfo() {
        // A missing flag reads as false, so the guide shows until onGuideClosed stores true.
        if (!SPUtils.getInstance("lover_pet_user").getBoolean("mainGuide")) {
            // Guide height is 32% of app screen height plus 20 dp; for example a 2000 px screen
            // with 20 dp = 60 px gives 640 + 60 = 700 px.
            int height = (int) (ScreenUtils.getAppScreenHeight() * 0.32 + SizeUtils.dp2px(20));
            guideView.redrawLayout(height);
            guideView.setListener(this::onGuideClosed);
            guideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换
     *
     * @param index
     */
    @Override
    public void onTabSelect(int index) {
        // Called for user taps, so the tab style is not set here as setCurIndex does; leaving the
        // home tab resets the home page state.
        curIndex = index;
        vpPager.setCurrentItem(index);
        //重置首页状态
        if (curIndex != 0) {
            if (homeFragment != null) {
                ((HomeFragment) homeFragment).resetPageStatus();
            }
        }
    }

    public void resetIndexPageInfo() {
        if (homeFragment != null) {
            homeFragment.setPetList(new ArrayList<>());
        }
    }

    public void setCurIndex(int index) {
        try {
            // Compares against the pager rather than curIndex; when the pager is already there,
            // curIndex and the tab style are left unchanged.
            if (index == vpPager.getCurrentItem()) return;
            curIndex = index;
            vpPager.setCurrentItem(index);
            ctabNav.setTabStyle(curIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == NOTIFICATION_PERMISSION) {
                String tip = NotificationManagerCompat.from(mContext).areNotificationsEnabled() ? "授权成功" : "授权失败，可能无法收到消息提醒";
                showMessage(tip);

                // The dialog is closed only if it still exists and is showing, because either
                // button may already have dismissed it.
                if (permissionDialog != null && permissionDialog.getDialog() != null && permissionDialog.getDialog().isShowing()) {
                    permissionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long enter_time;

    public void setEnter_time(long enter_time) {
        this.enter_time = enter_time;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen while the mine tab is current refreshes that page and restores
        // its tab highlight.
        if (vpPager.getCurrentItem() == INDEX_MY) {
            if (fragments.get(INDEX_MY) != null) {
                ((MineFragment) fragments.get(INDEX_MY)).RefreshView();
                ctabNav.setTabStyle(INDEX_MY);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //上传统计数据
        uploadData(curIndex);
    }

    public void uploadData(int tab_index) {
        //上传统计数据
        String tabName = tab_index == 0?"home": tab_index == 1? "konwledge" : tab_index == 3 ? "mall": tab_index == 4 ? "mine" :"";
        // Duration is now minus enter_time in ms, e.g. enter_time 1000 and now 61000 sends 60000;
        // if setEnter_time was never called, enter_time is 0 and the duration equals the current
        // epoch time.
        HttpUtil.pageViewUploadData(tabName ,"","",""+enter_time,""+(System.currentTimeMillis()-enter_time));
    }

    @Override
    public void onBackPressed() {
        // Two presses count as an exit only when they are under 2000 ms apart: a press at 0 s
        // shows the hint, one at 1.5 s exits, one at 2.5 s shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis();
            showMessage("再按一次退出应用");
        } else {
            if (curIndex > 0 && vpPager != null) {
                // Switches to home without animation before the whole app exits.
                vpPager.setCurrentItem(0, false);
            }
            AppManager.getAppManager().appExit(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        aliveMainAct = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the requested tab from the new intent, defaulting to home;
        // setCurIndex still applies it because it compares with the pager, not curIndex.
        curIndex = intent.getIntExtra("home_index", INDEX_HOME);
        setCurIndex(curIndex);
    }
}
