/*
 * Draws a vertical column of labels, taken from the dlSideBarItems attribute or a default array,
 * and maps a finger's vertical position to one of them. The constructors read the attributes once
 * into fields and build a DLTextDialog. dispatchTouchEvent turns each touch into an index,
 * notifies the listener, shows the label in the dialog and stores the index as currentIndex, which
 * onDraw reads to draw that label bold in the select color. Releasing or cancelling resets
 * currentIndex to -1 and hides the dialog.
 */
package com.fendaria.lovepettalk.widget.sidebar.dlsidebar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lovepettalk.R;

/**
 * 有侧边字母展示的控件
 */
public class DLSideBar extends View {

    /**
     * Receives the label text each time the touched index moves to a different valid entry.
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no entry is selected, so onDraw draws every label with the normal paint.
     */
    private int currentIndex = -1; //当前索引
    private CharSequence[] sidebarTexts;
    private DLTextDialog textDialog;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;

    private int textColor;
    private int selectTextColor;
    private float textSize;
    private Drawable background;
    private Drawable selectBackground;

    private int dialogTextColor;
    private float dialogTextSize;
    private Drawable dialogBackground;
    private int dialogWidth;
    private int dialogHeight;


    public DLSideBar(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public DLSideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public DLSideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * Fills every style field from the XML attributes and falls back to resource defaults; a
     * missing or empty item list also falls back to the default array. It runs from each
     * constructor, before any touch or draw indexes into sidebarTexts.
     */
    private void initAttributes(@Nullable AttributeSet attrs){
        Resources res = getResources();
        //默认值
        CharSequence[] def_sidebarTexts = res.getTextArray(R.array.dl_side_bar_def_list);
        int def_textColor = res.getColor(R.color.default_side_text_color);
        int def_selectTextColor = res.getColor(R.color.default_side_text_select_color);
        float def_textSize = res.getDimension(R.dimen.default_side_text_size);
        Drawable def_background = res.getDrawable(R.drawable.default_side_background);

        int def_dialogTextColor = res.getColor(R.color.default_dialog_text_color);
        float def_dialogTextSize = res.getDimension(R.dimen.default_dialog_text_size);
        Drawable def_dialogBackground = res.getDrawable(R.drawable.default_dialog_text_background);
        int def_dialogWidth = res.getDimensionPixelSize(R.dimen.default_dialog_text_background_width);
        int def_dialogHeight = res.getDimensionPixelSize(R.dimen.default_dialog_text_background_height);
        //自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DLSideBar);
        sidebarTexts = ta.getTextArray(R.styleable.DLSideBar_dlSideBarItems);
        if(sidebarTexts == null || sidebarTexts.length <= 0){
            sidebarTexts = def_sidebarTexts;
        }

        textColor = ta.getColor(R.styleable.DLSideBar_dlSideBarTextColor, def_textColor);
        selectTextColor = ta.getColor(R.styleable.DLSideBar_dlSideBarTextSelectColor, def_selectTextColor);
        textSize = ta.getDimension(R.styleable.DLSideBar_dlSideBarTextSize, def_textSize);
        background = ta.getDrawable(R.styleable.DLSideBar_dlSideBarBackground);
        if(background == null){
            background = def_background;
        }
        selectBackground = ta.getDrawable(R.styleable.DLSideBar_dlSideBarTextSelectBackground);
        Drawable def_selectBackground = res.getDrawable(R.drawable.default_side_select_text_background);
        if(selectBackground == null){
            selectBackground = def_selectBackground;
        }

        dialogTextColor = ta.getColor(R.styleable.DLSideBar_dlDialogTextColor, def_dialogTextColor);
        // Reads the size in pixels, with 20dp converted to px as the default, and converts it back
        // to dp; TextView.setTextSize(float) later treats the number as sp, so the 20dp default
        // gives 20sp text.
        dialogTextSize = SizeUtils.px2dp(ta.getDimensionPixelSize(R.styleable.DLSideBar_dlDialogTextSize, SizeUtils.dp2px(20)));
        dialogBackground = ta.getDrawable(R.styleable.DLSideBar_dlDialogBackground);
        if(dialogBackground == null){
            dialogBackground = def_dialogBackground;
        }
        dialogWidth = ta.getDimensionPixelSize(R.styleable.DLSideBar_dlDialogBoxWidth, def_dialogWidth);
        dialogHeight = ta.getDimensionPixelSize(R.styleable.DLSideBar_dlDialogBoxHeight, def_dialogHeight);
        ta.recycle();
        textDialog = new DLTextDialog(context, dialogWidth, dialogHeight, dialogTextColor, dialogTextSize, dialogBackground);
    }

    //触摸事件控制
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction(); //触摸事件动作
        final float y = event.getY(); //触摸点的y坐标
        final int oldChoose = currentIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Takes the touch's share of the height times the label count, truncated: on a 520 px bar
        // with 26 labels, y = 130 gives 130 / 520 * 26 = 6.5, so index 6. A touch below the bar
        // gives an index of at least the length, which the check below filters out.
        final int c = (int) (y / getHeight() * sidebarTexts.length); //索引
        switch (action) {
            // Only ACTION_UP and ACTION_CANCEL clear the selection and hide the dialog. Any other
            // action falls to the default branch.
            case MotionEvent.ACTION_UP: //松开,恢复背景色索引置空
            case MotionEvent.ACTION_CANCEL:
                // Sets the background to fully transparent, undoing the background shown while the
                // finger is down.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                currentIndex = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.dismissD();
                }
                break;
            default: //滑动
                // Set on every event that is not a release or cancel, including ACTION_DOWN, so
                // the bar shows its background while touched.
                setBackground(background); //设置触摸时的背景
                // Acts only when the index changes and is in range, so sliding within one label
                // fires the listener and the dialog once.
                if (oldChoose != c && c >= 0 && c < sidebarTexts.length) {
                    if (listener != null) {
                    	//将当前索引对应字传回,触发接口回调
                        listener.onTouchingLetterChanged(sidebarTexts[c].toString());
                    }
                    
                    if (textDialog != null) {
                    	//显示字母对话框
                        textDialog.showD(sidebarTexts[c].toString());
                    }
                    //记录当前选定的索引,重新绘制字体选定样式
                    currentIndex = c;
                    invalidate();
                }
                break;
        }
        // Returning true consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 绘制悬浮选定样式
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 每个字母所占用的高度
        int height = getHeight();
        int width = getWidth();
        // Integer division gives each label an equal slot: with 520 px and 26 labels each slot is
        // 20 px, and label i's baseline sits at 20 * (i + 1), the bottom of its slot.
        int singleHeight = height / sidebarTexts.length;
        //配置默认画笔
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT); //配置字体
        // 设置选中画笔
        selectPaint.setColor(selectTextColor); //画笔颜色
        selectPaint.setTextSize(textSize); //画笔字体大小
        selectPaint.setTypeface(Typeface.DEFAULT); //画笔字体
        selectPaint.setFakeBoldText(true); //画笔字体加粗

        for (int i = 0; i < sidebarTexts.length; i++) {
            //当前字符
            String s = sidebarTexts[i].toString();
            if (i == currentIndex) {
                // Centers the text horizontally by offsetting half its measured width, measured
                // with the bold select paint that draws it.
                canvas.drawText(s, width / 2.0F - selectPaint.measureText(s) / 2.0F, singleHeight * i + singleHeight, selectPaint);
            } else {
                canvas.drawText(s, width / 2.0F - textPaint.measureText(s) / 2.0F, singleHeight * i + singleHeight, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //setter
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        // dispatchTouchEvent copies the field at the start of each event, so a new listener takes
        // effect on the next touch event.
        this.listener = listener;
    }
}
