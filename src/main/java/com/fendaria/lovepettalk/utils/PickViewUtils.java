/*
 * Builds bottom-anchored dialog pickers from the pickerview library: a year-month-day date picker
 * and a one-column list picker for pet classes. Each public getter builds a new picker through its
 * private init method, stores it in a shared static field, then restyles its dialog through
 * setDialogFullScreen(Dialog), which reads those static fields to widen the picker container. So
 * the field has to be assigned before that call, and the init methods do it in that order.
 * Selections reach callers through the two listener interfaces declared at the end.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fendaria.lovepettalk.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickViewUtils {
    private static final String TAG = "PickViewUtils";

    /**
     * Hold the most recently built pickers; each build overwrites its field.
     * setDialogFullScreen(Dialog) and the custom-layout button handlers read these fields rather
     * than a local reference.
     */
    public static TimePickerView pvTime;
    public static OptionsPickerView petClassPicker;

    /**
     * 时间选择控件
     */
    private static TimePickerView initTimePicker(Context ctx, TimeSelectListener listener) {//Dialog 模式下，在底部弹出
        //时间设置
        Calendar endDate = Calendar.getInstance();
        // This is the lower bound of the selectable range despite its name: now minus 100 years.
        // It is passed as the start of setRangDate, and the current time is the end, so future
        // dates can't be chosen.
        endDate.add(Calendar.YEAR, -100);

        Calendar selectedDate = Calendar.getInstance();
        // Adding zero years leaves the calendar at the current moment, so the picker opens on
        // today.
        selectedDate.add(Calendar.YEAR, 0);

        pvTime = new TimePickerBuilder(ctx, (date, v) -> {//选中事件回调
            listener.timeSelectCallback(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                .isDialog(true) //对话框模式
                .setItemVisibleCount(5)  //设置滚动单位的数字个数
                .setLineSpacingMultiplier(3f) // 条目间距倍数
                .setDate(selectedDate)     // 设置默认时间
                .setCancelColor(ctx.getResources().getColor(R.color.color_gray_949499))     // 设置取消文字颜色
                .setSubmitColor(ctx.getResources().getColor(R.color.colorPrimary))         // 设置确定文字颜色
                .setRangDate(endDate, Calendar.getInstance())//起始终止年月日设定
                .isAlphaGradient(true)//开启透明度渐变
                .setOutSideCancelable(false)//点击外部空白区是否关闭
                .build();
        // Runs after pvTime is assigned, because setDialogFullScreen(Dialog) looks up pvTime to
        // resize its container.
        setDialogFullScreen(pvTime.getDialog());
        return pvTime;
    }

    /**
     * 宠物品种数据选择控件
     */
    private static OptionsPickerView initPetClassPicker(Context ctx, List<String> petClassStrList,
                                                        PetClassPickerListener listener) {//Dialog 模式下，在底部弹出
        // Only one data list is set through setPicker, so only the first column index o1 is
        // meaningful. It indexes petClassStrList directly, so that list must not shrink between
        // building the picker and the user confirming.
        petClassPicker = new OptionsPickerBuilder(ctx, (o1, o2, o3, v) -> {//选中事件回调
            String petClassStr = petClassStrList.get(o1);
            Log.e(TAG, "initCustomOptionPicker: " + petClassStr);

            if (listener != null)
                listener.petClassSelectCallback(o1, petClassStr);
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {


                    // The custom layout replaces the library's own buttons, so these handlers must
                    // confirm and dismiss themselves. returnData fires the selection callback
                    // above, and dismiss then closes the dialog. Both go through the static
                    // petClassPicker, which is assigned by the time any click can happen.
                    final TextView tvSubmit = v.findViewById(R.id.sureView);
                    final TextView ivCancel = v.findViewById(R.id.cancelView);

                    tvSubmit.setOnClickListener(v2 -> {
                        petClassPicker.returnData();
                        petClassPicker.dismiss();
                    });

                    ivCancel.setOnClickListener(v2 -> petClassPicker.dismiss());
                })
                .isDialog(true) //对话框模式
                .setLineSpacingMultiplier(3f) // 条目间距倍数
                .setItemVisibleCount(3)  //设置滚动单位的数字个数
                .setOutSideCancelable(false)//点击外部空白区是否关闭
                .build();
        // Same ordering reason as the time picker: petClassPicker must already be set for its
        // container to be resized.
        setDialogFullScreen(petClassPicker.getDialog());
        // A single list gives a single wheel column, which is why the callback reads only o1.
        petClassPicker.setPicker(petClassStrList);//添加数据
        return petClassPicker;
    }

    /**
     * 宠物品种数据选择器
     */
    public static OptionsPickerView getPetClassPicker(Context ctx, List<String> petClassStrList,
                                                      PetClassPickerListener listener) {
        // Builds a new picker on every call rather than reusing the stored one.
        return initPetClassPicker(ctx, petClassStrList, listener);
    }

    /**
     * 时间选择器
     */
    public static TimePickerView getPvTime(Context ctx, TimeSelectListener listener) {
        return initTimePicker(ctx, listener);
    }

    /**
     * 设置dialog 全屏展示
     */
    public static void setDialogFullScreen(BasePickerView pickerView, Dialog dialog) {
        // Takes the picker explicitly instead of reading the static fields. The container fills
        // the width, wraps its height and sits at the bottom with zero side margins.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                // Without a MATCH_PARENT window width, the dialog window would keep its default
                // width and the full-width container would be clipped.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);    //设置背景蒙层透明度
            }

        }
    }
    /**
     * 设置dialog 全屏展示
     */
    public static void setDialogFullScreen(Dialog dialog) {
        // A null dialog skips all styling, including the container layout.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Applies to every stored picker that is non-null, so styling one picker's dialog also
            // re-applies the same params to the other's container.
            if (pvTime != null)
                pvTime.getDialogContainerLayout().setLayoutParams(params);
            if (petClassPicker != null)
                petClassPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);    //设置背景蒙层透明度
            }

        }
    }

    public interface TimeSelectListener {
        void timeSelectCallback(Date date, View v);
    }

    public interface PetClassPickerListener {
        /**
         * index is the position in the list passed to getPetClassPicker, and petClassStr is the
         * entry at that position.
         */
        void petClassSelectCallback(int index, String petClassStr);
    }


}
