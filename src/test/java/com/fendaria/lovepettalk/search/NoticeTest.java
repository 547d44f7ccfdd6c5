package com.fendaria.lovepettalk.search;

import static com.fendaria.lovepettalk.search.SearchTest.rows;
import static com.fendaria.lovepettalk.search.SearchTest.tap;
import static com.fendaria.lovepettalk.search.SearchTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.mvp.adapter.PlartformNoticeAdapter;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.PetNoticeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job 14: the platform notices, their detail, and the read flags kept on the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Support.server();
    }

    private static PetNoticeListActivity openList() throws InterruptedException {
        PetNoticeListActivity list = Robolectric.buildActivity(PetNoticeListActivity.class, new Intent()).setup().get();
        until(() -> list.rcy.getAdapter().getItemCount() == 3 && rows(list.rcy) > 0);
        return list;
    }

    private static List<NoticeListBean> shown(PetNoticeListActivity list) {
        return ((PlartformNoticeAdapter) list.rcy.getAdapter()).getData();
    }

    @Test
    public void aNoticeOpenedFromTheListIsMarkedReadAndStaysReadAfterARestart() throws Exception {
        PetNoticeListActivity list = openList();
        // newest first
        assertTrue(SearchTest.texts(list.rcy.getChildAt(0)).contains("商城满99元包邮"));
        assertFalse(shown(list).get(0).isRead);
        Support.shot(list, "notice-list");

        tap(list.rcy.getChildAt(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(list).get(0).isRead);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        until(() -> detail.getWebView().getUrl() != null);
        assertTrue(detail.getWebView().getUrl(), detail.getWebView().getUrl().endsWith("/N3"));
        Support.shot(detail, "notice-detail");

        // a later start of the list: the same notice is still read, the others are not
        list.finish();
        PetNoticeListActivity again = openList();
        assertEquals("N3", shown(again).get(0).noticeId);
        assertTrue(shown(again).get(0).isRead);
        assertFalse(shown(again).get(1).isRead);
        assertFalse(shown(again).get(2).isRead);
    }
}
