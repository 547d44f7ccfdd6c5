/*
 * Default hooks for IWebViewActivity: the progress and page-event hooks do nothing, and
 * addImageClickListener injects JavaScript that routes clicks on images and list items to a page
 * object named injectedObject.
 */
package app.web.defaults;

import com.fendaria.lib.tbsweb.IWebViewActivity;
import com.tencent.smtt.sdk.WebView;

public final class WebViewActivityDefaults {

    public static void hideProgressBar(IWebViewActivity activity) {

    }

    public static void startProgress(IWebViewActivity activity, int newProgress) {

    }

    public static void onPageFinished(IWebViewActivity activity, WebView view, String url) {

    }

    public static void onPageStarted(IWebViewActivity activity, WebView view, String url) {

    }

    /**
     * Handlers attach only to the img and li elements present when this runs and replace any
     * onclick they had, so it belongs after the page has loaded; the page must expose
     * injectedObject, for example through a registered JavaScript interface, or clicks fail in the
     * page script.
     */
    public static void addImageClickListener(IWebViewActivity action, WebView webView) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "objs[i].onclick=function()" +
                "{"
                + "window.injectedObject.imageClick(this.getAttribute(\"src\"),\"0\");" +
                "}" +
                "}" +
                "})()");

//        遍历所有的li节点，点击后调用本地java接口并传递type和item_pk
        webView.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"li\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{"
                + "objs[i].onclick=function()" +
                "{"
                + "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}" +
                "}" +
                "})()");
    }
}
