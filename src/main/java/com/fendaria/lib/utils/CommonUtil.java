/*
 * Static helpers whose only caller-visible mutable value is the last accepted click time, which
 * isFastClick reads and writes under the class lock. The rest are independent: fen-to-yuan text
 * via BigDecimal, timestamps and countdowns as Chinese text, fixed-pattern input checks, version
 * comparison, HTML wrapping, random strings, and small Android actions for the clipboard,
 * resources and settings screens.
 */
package com.fendaria.lib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.bean.UserViewInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：防重复点击、价格与时间格式化、校验、剪贴板、系统设置跳转等
 */
public final class CommonUtil {

    /**
     * 默认的防重复点击间隔（毫秒）
     */
    private static final long DEFAULT_CLICK_INTERVAL = 500;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 上次被放行的点击时间，所有调用方共用
     */
    private static long lastClickTime;

    private CommonUtil() {
    }

    /**
     * 距上次放行的点击不足 500 毫秒时返回 true，调用方应忽略这次点击
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    /**
     * 距上次放行的点击不足 interval 毫秒时返回 true；返回 false 时记下本次时间
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        // Example: with the last accepted click at 1000 ms and an interval of 500, a call at 1300
        // gives 300 < 500, so it returns true and keeps 1000. A call at 1600 passes and records
        // 1600. A clock that has gone backwards fails the second test and counts as a new click.
        if (now - lastClickTime < interval && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 价格（分）转元，保留两位小数，例如 1990 → "19.90"
     */
    public static String convertPriceStr(int fen) {
        // fen is whole, so dividing by 100 to two places is exact and keeps the sign, e.g. -5
        // gives "-0.05".
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 价格（分）转元，去掉末尾多余的 0，例如 1990 → "19.9"，2000 → "20"
     */
    public static String convertPriceStrs(int fen) {
        BigDecimal yuan = BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        // stripTrailingZeros turns 20.00 into 2E+1, so toPlainString is needed to print "20".
        return yuan.stripTrailingZeros().toPlainString();
    }

    /**
     * 时间转为 "yyyy-MM-dd"：毫秒时间戳或 "yyyy-MM-dd HH:mm:ss" 这样以日期开头的文本；其他文本原样返回
     */
    public static String convertYMDTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The number test comes first, so any text that parses as a long, even a short one, is
        // read as milliseconds since the epoch. It is formatted in the device's default time zone.
        if (isValidLong(time)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
        }
        // Otherwise the first ten characters are kept when positions 4 and 7 are dashes; the
        // length test keeps charAt in range.
        if (time.length() >= 10 && time.charAt(4) == '-' && time.charAt(7) == '-') {
            return time.substring(0, 10);
        }
        return time;
    }

    /**
     * 剩余秒数转 "X天X小时X分X秒"，省略前面为 0 的单位，例如 3725 → "1小时2分5秒"
     */
    public static String countDownToTimeDHMS(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // A day is 86400 seconds and an hour 3600; each unit is taken from the remainder of the
        // larger one.
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Once a larger unit is shown, the smaller ones stay even when zero: 86405 gives
        // "1天0小时0分5秒". Negative input gives "0秒".
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

    /**
     * 剩余秒数转 "分秒"，分钟可超过 60。padZero 为 true 时补足两位，例如 65 → "01分05秒"，否则 "1分5秒"
     */
    public static String countDownToTimeMS(long seconds, boolean padZero) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not wrapped into hours: 3725 with padding gives "62分05秒".
        long minute = seconds / 60;
        long second = seconds % 60;
        if (padZero) {
            return String.format(Locale.CHINA, "%02d分%02d秒", minute, second);
        }
        return minute + "分" + second + "秒";
    }

    /**
     * 逗号分隔的多张图片地址中的第一张；没有时为空字符串
     */
    public static String getFirstImgUrl(String imgUrls) {
        if (TextUtils.isEmpty(imgUrls)) {
            return "";
        }
        for (String url : imgUrls.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                return url.trim();
            }
        }
        return "";
    }

    /**
     * 把富文本片段包成完整网页：适配屏幕宽度，图片不超过屏宽
     */
    public static String getHtmlData(String bodyHtml) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }

    /**
     * 系统导航栏高度（像素），取不到时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks the dimension up by name among the framework's resources. getIdentifier returns 0
        // when no such resource exists, hence the 0 result.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 长度为 length 的随机字母数字串
     */
    public static String getNonce(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn independently and uniformly from the 62 letters and digits;
            // a length of 0 gives an empty string.
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 接口时间的格式
     */
    public static String getSimpleDateFormat() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * 是否为大陆手机号：1 开头、第二位 3–9、共 11 位数字
     */
    public static boolean isMoblie(String mobile) {
        // The number is trimmed before matching, while isNumber below matches the text as given,
        // so " 12" fails there.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 是否全为数字（非空）
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    /**
     * 能否解析为 long
     */
    public static boolean isValidLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Text is trimmed and may carry a sign: "-12" is valid, while "1.5" and values beyond
            // the long range are not.
            Long.parseLong(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 比较两个点分版本号，例如 "1.2.10" 与 "1.2.9"：前者大返回 1，相等 0，小于 -1；缺的段按 0 算
     */
    public static int compareVersion(String version1, String version2) {
        // A null version counts as no segments, so null compares equal to "0" and "0.0".
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            // Missing segments count as 0: "1.0" against "1" returns 0, and "2.0.1" against "2.0"
            // compares 1 with 0 and returns 1.
            long x = i < a.length ? parseVersionPart(a[i]) : 0;
            long y = i < b.length ? parseVersionPart(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parseVersionPart(String part) {
        // 只取开头的数字，例如 "3-beta" 按 3 算
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // A segment with no leading digit, such as "rc" or an empty one, counts as 0.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * 复制到剪贴板并提示
     */
    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // A null content is copied as an empty string; "label" is only the clip's description.
        cm.setPrimaryClip(ClipData.newPlainText("label", content == null ? "" : content));
        ToastUtils.showShort("已复制到剪贴板");
    }

    /**
     * 图片地址列表转大图预览的数据
     */
    public static List<UserViewInfo> parseImagePrviewData(List<String> urls) {
        List<UserViewInfo> list = new ArrayList<>();
        if (urls != null) {
            // Adds one entry per URL, in order, with null entries included; a null list gives an
            // empty list.
            for (String url : urls) {
                list.add(new UserViewInfo(url));
            }
        }
        return list;
    }

    /**
     * 打开本应用的通知设置页（8.0 以下为应用详情页）
     */
    public static void toPermissionSetting(Context context) {
        Intent intent;
        // The per-app notification settings screen exists from API 26. Older systems get the app
        // details page, addressed by a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-activity context needs a new task; otherwise Android
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
