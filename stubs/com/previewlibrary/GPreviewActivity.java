/* Stand-in for ZoomPreviewPicture, customised (com.previewlibrary, not served by any registry here): only the members this app calls. */
package com.previewlibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture preview: a ViewPager of ImageViews on a black background, built in code.
 * A subclass may lay its own layout ({@link #setContentLayout()}) over the pager, find its views
 * in {@link #beforeInitView()}, and show the position in {@link #setDotPosition(CharSequence)}.
 */
public class GPreviewActivity extends FragmentActivity {

    /**
     * The pictures shown, in order.
     */
    protected List<? extends IThumbViewInfo> imgUrls = new ArrayList<>();
    /**
     * Index of the picture on screen.
     */
    protected int currentIndex;
    /**
     * Address of the picture chosen before the preview opened (may be null).
     */
    protected String currentSelectUrl;
    protected String petId;
    protected GPreviewBuilder.IndicatorType type = GPreviewBuilder.IndicatorType.Number;
    protected boolean isSingleFling;
    protected ViewPager viewPager;
    private TextView positionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        positionText = new TextView(this);
        positionText.setTextColor(Color.WHITE);
        positionText.setTextSize(16);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textParams.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(positionText, textParams);
        positionText.setVisibility(type == GPreviewBuilder.IndicatorType.NONE ? View.GONE : View.VISIBLE);
        int layout = setContentLayout();
        if (layout != 0) {
            LayoutInflater.from(this).inflate(layout, root, true);
        }
        setContentView(root);

        beforeInitView();
        viewPager.setAdapter(new PicturesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setDotPosition((position + 1) + "/" + imgUrls.size());
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        if (!imgUrls.isEmpty()) {
            setDotPosition((currentIndex + 1) + "/" + imgUrls.size());
        }
    }

    private void readIntent(Intent intent) {
        ArrayList<IThumbViewInfo> list = intent.getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (list != null) {
            imgUrls = list;
        }
        currentIndex = intent.getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        if (currentIndex < 0 || currentIndex >= imgUrls.size()) {
            currentIndex = 0;
        }
        Object t = intent.getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        if (t instanceof GPreviewBuilder.IndicatorType) {
            type = (GPreviewBuilder.IndicatorType) t;
        }
        isSingleFling = intent.getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        currentSelectUrl = intent.getStringExtra(GPreviewBuilder.KEY_SELECT_URL);
        petId = intent.getStringExtra(GPreviewBuilder.KEY_PET_ID);
    }

    /**
     * A layout laid over the pictures; 0 for none.
     */
    public int setContentLayout() {
        return 0;
    }

    /**
     * Called once the content is set and before the pictures are bound.
     */
    public void beforeInitView() {
    }

    /**
     * Shows the position, e.g. "2/5"; called whenever the page changes.
     */
    public void setDotPosition(CharSequence position) {
        positionText.setText(position);
    }

    /**
     * Closes the preview without a result.
     */
    public void exitPage() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Closes the preview with RESULT_OK; the opener gets extras "editType" (the given value) and
     * "selectUrl" (the address of the picture on screen).
     */
    public void setConverWithInfo(String editType) {
        Intent data = new Intent();
        data.putExtra("editType", editType);
        if (currentIndex >= 0 && currentIndex < imgUrls.size()) {
            data.putExtra("selectUrl", imgUrls.get(currentIndex).getUrl());
        }
        setResult(RESULT_OK, data);
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private final class PicturesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = imgUrls.get(position).getUrl();
            if (url != null) {
                ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this, url, imageView);
            }
            if (isSingleFling) {
                imageView.setOnClickListener(v -> exitPage());
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
