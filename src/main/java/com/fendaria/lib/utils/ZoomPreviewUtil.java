/*
 * Records where each thumbnail in a list sits on screen, for use by a preview that zooms from it.
 */
package com.fendaria.lib.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendaria.lib.bean.UserViewInfo;

import java.util.List;

/**
 * 大图预览前记录每张缩略图在屏幕上的位置
 */
public final class ZoomPreviewUtil {

    private ZoomPreviewUtil() {
    }

    /**
     * 从列表中取出第 i 项里 id 为 imageId 的缩略图，把它在屏幕上的可见区域写入第 i 个 UserViewInfo 的 bounds；
     * 不在屏幕上的项得到一个空的 Rect。返回同一个列表。
     */
    public static List<UserViewInfo> computeBoundsBackward(LinearLayoutManager layoutManager,
                                                           List<UserViewInfo> list, @IdRes int imageId) {
        if (list == null) {
            return null;
        }
        // List index i is read as layout position i, so the list must follow the adapter's order.
        for (int i = 0; i < list.size(); i++) {
            Rect bounds = new Rect();
            // findViewByPosition returns null for items not currently laid out, and those items
            // keep the all-zero Rect.
            View item = layoutManager == null ? null : layoutManager.findViewByPosition(i);
            if (item != null) {
                // If the item has no view with imageId, the whole item's visible area is used.
                View thumb = item.findViewById(imageId);
                (thumb != null ? thumb : item).getGlobalVisibleRect(bounds);
            }
            // A new Rect per item keeps entries from sharing one bounds object.
            list.get(i).setBounds(bounds);
        }
        return list;
    }
}
