/*
 * Object handed to a WebView's JavaScript, whose one exposed method shows web images full-screen.
 * imageClick splits a comma-separated URL string into UserViewInfo entries and opens PhotoDialog's
 * preview at the given index, but only when the context is an Activity.
 */
package com.fendaria.lib.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.bean.UserViewInfo;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.widget.PhotoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *     desc   : 供网页调用的JS通信对象
 */
public class AndroidObj {
    private Context mContext;

    public AndroidObj(Context context) {
        this.mContext = context;
    }
    @JavascriptInterface
    public void imageClick(String imgUrls,String currentNum) {
        try {
            // Removes every "undefined," substring before splitting. For example, "a,undefined,b"
            // becomes "a,b", and empty pieces from doubled commas are dropped in the loop.
            imgUrls = imgUrls.replace("undefined,","");
            LogUtils.d("TAG","imgUrls:"+imgUrls+"-----currentNum:"+currentNum);
            List<String> imagesList = new ArrayList<>();
            List<UserViewInfo> imagesInfoList = new ArrayList<>();
            if (!EmptyUtils.isEmpty(imgUrls)){
                String[] imageStr = imgUrls.split(",");
                for (String url : imageStr) {
                    if (!EmptyUtils.isEmpty(url)){
                        imagesList.add(url);
                        imagesInfoList.add(new UserViewInfo(url));
                    }
                }
                if (mContext!=null && mContext instanceof Activity){
                    // A non-numeric currentNum throws NumberFormatException, which is caught
                    // below, so no preview opens. No other exception type is caught here.
                    PhotoDialog.previewImagesActivity((Activity) mContext,imagesInfoList,Integer.parseInt(currentNum));//显示Image大图

                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


}
