/*
 * Shows a non-cancelable centered dialog telling the user they were signed out, with the message
 * chosen by type: signed in elsewhere, account disabled, or account cancelled. The confirm button
 * is its only exit. Confirm dismisses the dialog, posts an EventCenter with code 113, removes the
 * push alias and logs out. It then resets the activity stack: if MainActivity is alive, every
 * other activity is finished, and the signed-in-elsewhere type also opens LoginActivity; otherwise
 * MainActivity is started.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

//被踢下线的弹框
public class KickOutDialog extends Dialog {
    public static int TYPE_LOGIN_OUT = 0;
    public static int TYPE_FORBIDDEN_ACCOUNT = 1;
    //用户注销
    public static int TYPE_USER_LOGOFF = 2;

    //弹框样式
    private final int type;
    private final Context context;

    public KickOutDialog(Context context, int type) {
        super(context, R.style.ChooseDialog);
        this.context = context;
        this.type = type;
        // Dims the content behind the dialog to 75%.
        getWindow().setDimAmount(0.75f);//设置黑暗度
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_comfirm);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }

        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        TextView sureView = findViewById(R.id.tv_sure);

        titleView.setText("您已下线");
        // A type outside the three constants leaves the layout's default content text in place.
        if (type == TYPE_FORBIDDEN_ACCOUNT) {
            contentView.setText("您的账号已被禁用，如有疑问请联系客服");
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (type == TYPE_LOGIN_OUT) {
            contentView.setText("您的账户已在其他设备登录");
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (type == TYPE_USER_LOGOFF) {
            contentView.setText("您的账号已被注销，如有疑问请联系客服");
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        sureView.setText("确认");

        findViewById(R.id.tv_sure).setOnClickListener(this::onSureClick);
    }

    private void onSureClick(View v) {
        dismiss();


        EventBus.getDefault().post(new EventCenter<>(113));
        // The alias call reads the current user bean, so it runs before logout.
        PetUserApp.addOrDelPushAlias(context, false, PetUserApp.getUserBean());
        PetUserApp.logout();
        if (MainActivity.aliveMainAct != null){
            // Keeps only activities of MainActivity's class; the other types stay on the main
            // screen, and only TYPE_LOGIN_OUT goes on to the login page.
            AppManager.getAppManager().finishActivityExcep(MainActivity.aliveMainAct.getClass());
            if (type ==  TYPE_LOGIN_OUT){
                //其他设备登录，直接跳登录页
                Intent intent=new Intent(getContext(), LoginActivity.class);
                getContext().startActivity(intent);
            }
        }else {
            Intent intent=new Intent(getContext(), MainActivity.class);
            getContext().startActivity(intent);
        }
    }
}
