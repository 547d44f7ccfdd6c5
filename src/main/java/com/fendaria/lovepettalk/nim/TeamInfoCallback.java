/*
 * Receives the team query result for one message and parses the team's server extension JSON into
 * a TeamExtBean. It then loads that bean's doctor image with Glide into a TeamAvatarTarget, which
 * carries this callback's notification and message forward. Any code other than success ends the
 * chain with no notification.
 */
package com.fendaria.lovepettalk.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamInfoCallback  extends RequestCallbackWrapper<Team>{
    public final MsgNotification notification;
    public final IMMessage message;

    public TeamInfoCallback(MsgNotification notification,IMMessage message){
        this.notification = notification;
        this.message = message;
    }
    @Override
    public void onResult(int code, Team team, Throwable exception) {
        if (code == ResponseCode.RES_SUCCESS) {
            //获取群的自定义字段
            String extJson =  team.getExtServer();
            JSONObject jsonObj = JSON.parseObject(extJson);
            TeamExtBean groupExtBean = JSON.toJavaObject(jsonObj, TeamExtBean.class);
            // If no bean is parsed, there is no avatar load and nothing is posted.
            if(groupExtBean == null){
                return;
            }
            // Uses the singleton's application context, so the image load is not tied to an
            // Activity lifecycle.
            Glide.with(MsgNotification.getContext(notification)).load(groupExtBean.getDoctorImg()).into(new TeamAvatarTarget(TeamInfoCallback.this,groupExtBean));
        }
    }
}
