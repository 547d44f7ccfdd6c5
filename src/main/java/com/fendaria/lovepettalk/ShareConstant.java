/*
 * Groups the web root URL with four relative detail-page path prefixes, each ending in a slash,
 * for building share links.
 */
package com.fendaria.lovepettalk;

public class ShareConstant {

    public static final String shareBaseUrl = Constant.WEB_ROOT_URL;

    public final static String DORCTOR_DETAILS = "diagnose/detail/";
    public final static String HOSPITAL_DETAILS = "hospital/detail/";
    public final static String SHOP_MALL_GOOD_DETAILS = "shopgood/";
    public final static String OFFLINE_GOODS_DETAILS = "offline/";
}
