/* Stand-in for ZoomPreviewPicture, customised (com.previewlibrary, not served by any registry here): only the members this app calls. */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture preview. The screen is started for result with {@link #REQUEST_CODE}, so the
 * opener receives what a subclass of {@link GPreviewActivity} returns (see
 * {@link GPreviewActivity#setConverWithInfo(String)}).
 */
public final class GPreviewBuilder {

    /**
     * Request code of the preview screen.
     */
    public static final int REQUEST_CODE = 10086;

    static final String KEY_IMAGES = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_DRAG = "isDrag";
    static final String KEY_SELECT_URL = "currentSelectUrl";
    static final String KEY_PET_ID = "petId";

    /**
     * How the position is shown: NONE shows nothing, Number shows "2/5", Dot shows dots.
     */
    public enum IndicatorType {
        Dot, Number, NONE
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /**
     * A subclass of GPreviewActivity to open instead of the plain one.
     */
    public GPreviewBuilder to(Class<? extends GPreviewActivity> className) {
        this.target = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<IThumbViewInfo>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /**
     * When true a tap on a picture closes the preview.
     */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    /**
     * Kept for the caller's sake; this preview has no drag-to-close.
     */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra(KEY_DRAG, isDrag);
        return this;
    }

    /**
     * The address of the picture that is currently chosen (e.g. the cover).
     */
    public GPreviewBuilder setCurrenSelectUrl(String url) {
        intent.putExtra(KEY_SELECT_URL, url);
        return this;
    }

    public GPreviewBuilder setPetId(String petId) {
        intent.putExtra(KEY_PET_ID, petId);
        return this;
    }

    public void start() {
        intent.setClass(activity, target);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(0, 0);
    }
}
