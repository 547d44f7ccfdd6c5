package com.fendaria.lovepettalk;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.request.target.ViewTarget;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * On a device the application is created once per process. Robolectric creates it again for every
 * test in one JVM, and BaseApplication.onCreate sets Glide's view tag id first thing: here Glide
 * takes the same id again, the preference wrappers that live for a process forget the previous
 * test's files, and the click guards (ButterKnife's, re-enabled by a post the previous test may not
 * have run, and CommonUtil's) start open, as in a new process.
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
    }
}
