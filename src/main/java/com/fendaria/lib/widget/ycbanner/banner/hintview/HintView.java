package com.fendaria.lib.widget.ycbanner.banner.hintview;

/**
 * Page indicator of a {@link com.fendaria.lib.widget.ycbanner.banner.view.BannerView}.
 * Implementations are views.
 */
public interface HintView {

    /**
     * Builds the indicator for {@code length} pages.
     */
    void initView(int length, int gravity);

    /**
     * Marks page {@code current} as the shown one.
     */
    void setCurrent(int current);
}
