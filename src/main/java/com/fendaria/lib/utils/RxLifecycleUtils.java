/*
 * Gives Rx chains an AutoDispose converter scoped to a LifecycleOwner. It is used with as(...) so
 * the subscription is disposed at the matching end event.
 */
package com.fendaria.lib.utils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 把 Rx 订阅绑定到生命周期：在对应的结束事件（onCreate 订阅则 onDestroy，onResume 订阅则 onPause…）自动解除订阅
 */
public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner lifecycleOwner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }
}
