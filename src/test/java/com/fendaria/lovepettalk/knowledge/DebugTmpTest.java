package com.fendaria.lovepettalk.knowledge;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.fendaria.lovepettalk.Support;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoInfoFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugTmpTest {
    @BeforeClass
    public static void backend() throws Exception { Support.server(); }

    @Test
    public void video() throws Exception {
        LongVideoDetailActivity page = Robolectric.buildActivity(LongVideoDetailActivity.class, new Intent().putExtra("albumId", "AL1").putExtra("videoId", "V11")).setup().get();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(100); }
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            System.out.println("DBG frag " + f + " view=" + f.getView());
            if (f instanceof LongVideoInfoFragment && f.getView() != null) {
                LongVideoInfoFragment i = (LongVideoInfoFragment) f;
                System.out.println("DBG title=" + i.tvTitle.getText() + " adapter=" + i.rvVideoList.getAdapter() + " items=" + (i.rvVideoList.getAdapter()==null?-1:i.rvVideoList.getAdapter().getItemCount()) + " children=" + i.rvVideoList.getChildCount() + " vis=" + i.rvVideoList.getVisibility() + " h=" + i.rvVideoList.getHeight()+ " w=" + i.rvVideoList.getWidth());
            }
        }
        System.out.println("DBG player title=" + page.videoPlayer.getTitleTextView().getText() + " state=" + page.videoPlayer.getCurrentState());
        System.out.println("DBG bean=" + LongVideoDetailActivity.videoBean);
        Support.shot(page, "dbg-video");
    }

    @Test
    public void symptoms() throws Exception {
        SymptomListActivity list = Robolectric.buildActivity(SymptomListActivity.class, new Intent()).setup().get();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(100); }
        System.out.println("DBG items=" + list.baseRcy.getAdapter().getItemCount() + " children=" + list.baseRcy.getChildCount() + " h=" + list.baseRcy.getHeight() + " data=" + list.symptomList.size());
        Support.shot(list, "dbg-symptoms");
    }
}
