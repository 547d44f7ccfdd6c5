package com.fendaria.lovepettalk;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.request.target.ViewTarget;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.netease.yunxin.kit.call.p2p.NECallEngine;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * On a device the application is created once per process. Robolectric creates it again for every
 * test in one JVM, and BaseApplication.onCreate sets Glide's view tag id first thing: here Glide
 * takes the same id again, and what lives for a process starts empty, as in a new process: the
 * preference wrappers forget the previous test's files, the event buses and the activity stack forget
 * its activities (Robolectric never destroys them), the call engine stand-in forgets the call
 * delegates each IM login added, the shown-message marks are cleared, and the
 * click guards (ButterKnife's, re-enabled by a post the previous test may not have run, and
 * CommonUtil's) start open.
 */
@Implements(ViewTarget.class)
public class ShadowViewTarget {

    @Implementation
    protected static void setTagId(int tagId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagId);
        ReflectionHelpers.<SimpleArrayMap<?, ?>>getStaticField(SPUtils.class, "instances").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP").clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
        AppManager.getActivityStack().clear();
        MainActivity.aliveMainAct = null;
        PetCommonUtil.msgMap.clear();
        ReflectionHelpers.setStaticField(NECallEngine.class, "instance", null);
    }
}
