/*
 * Draws a price as three text segments placed side by side: currency symbol, integer part and
 * decimal part, each at its own text size on one shared baseline. Styled attributes are read once
 * at construction. parseText then splits the text and, through measureSegment, computes each
 * segment's x position and the content size that onMeasure reports. onDraw reuses those positions,
 * so a change that affects layout shows only after the next setText.
 */
package com.fendaria.lovepettalk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fendaria.lovepettalk.R;

/**
 * 文字的居中，通过将三个文字的转为矩形，通过矩形求得中心点，在使用画笔的文字大小属性，对文字进行居中线对齐
 */

public class PriceView extends View {

    /**
     * Shared by measuring and drawing, with its text size switched for each segment, so its size
     * at any moment is that of the last segment handled.
     */
    private Paint paint;
    private String text = null;

    private int         moneyIconSize = -1, integerSize = -1, decimalSize = -1;
    private String      moneyIcon     = "¥", decimalText = "", integerText = "";
    private int         iconX         = 0, integerX = 0, decimalX = 0;
    private int         textColor     = 0;
    private boolean     strikeThrough = false;
    private boolean     keepDecimalZeros = true;
    private boolean     boldText = false;
    private int         strokeWidth = 1;
    /**
     * Holds the bounds of the last non-empty segment measured, and onDraw derives the baseline
     * from it.
     */
    private Rect        textBounds = new Rect();
    private int         measuredWidth = 0;
    private int         measuredHeight = 0; // 测量控件的高度
    private boolean hasGrouping = false; // 是否有分组(千位分隔符)
    private boolean showMoneyIcon = true;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private void parseText(){
        // These are reset first because measureSegment adds to them. With null or empty text they
        // stay 0, while integerText and decimalText keep their previous values.
        measuredWidth = 0;
        measuredHeight = 0;
        if(text!=null && text.length()>0){
            // Only the first two pieces are used, so "1.2.3" gives the decimal part ".2".
            String values[] = text.split("\\.");
            integerText = values[0];
            // A leading ¥ in the text is dropped because the symbol is drawn as its own segment.
            if(integerText.length()>0 && integerText.charAt(0)=='¥'){
                integerText = integerText.substring(1);
            }
            hasGrouping = integerText.contains(",");
            decimalText = values.length>1?values[1]:"";
            if(decimalText!=null){
                if(!keepDecimalZeros){
                    // With keepDecimalZeros false, "12.50" yields ".5", and "12.00" yields no
                    // decimal segment at all, because the dot is added only to a non-empty
                    // remainder.
                    decimalText = decimalText.replaceAll("0+$","");
                }
                if(decimalText!=null && decimalText.length()>0) {
                    decimalText = "." + decimalText;
                }
            }
            int iconWidth = 0;
            if(showMoneyIcon){
                // Segments are measured in drawing order, and each one starts where the previous
                // one ends. When the icon is hidden its width is 0, so the integer starts at
                // iconX's current value.
                iconWidth = measureSegment(moneyIcon, moneyIconSize);
                iconX= getPaddingLeft();
            }
            int integerWidth = measureSegment(integerText, integerSize);
            integerX = iconX+iconWidth;
            measureSegment(decimalText, decimalSize);
            decimalX = integerX +integerWidth;
            measuredWidth += getPaddingLeft()+getPaddingRight();
            measuredHeight += getPaddingTop()+getPaddingBottom();
        }
    }

    /**
     * The three segment sizes fall back to the general text size, which defaults to 10px.
     */
    private void readAttributes(Context context, AttributeSet attrs){
        // 读取属性
        @SuppressLint("CustomViewStyleable")
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CartPriceValue);
        String  moneyIcon       =   attributes.getString(R.styleable.CartPriceValue_cpv_moneyIconText);
        int defaultTextSize = attributes.getDimensionPixelSize(R.styleable.CartPriceValue_cpv_textSize, 10);
        String  text            =   attributes.getString(R.styleable.CartPriceValue_cpv_textValue);
        int     textColor       =   attributes.getColor(R.styleable.CartPriceValue_cpv_textColor, 0xFFFFFF);
        int     moneySize       =   attributes.getDimensionPixelSize(R.styleable.CartPriceValue_cpv_moneyIconSize, defaultTextSize);
        int     integerSize     =   attributes.getDimensionPixelSize(R.styleable.CartPriceValue_cpv_integerSize, defaultTextSize);
        int     decimalSize     =   attributes.getDimensionPixelSize(R.styleable.CartPriceValue_cpv_decimalSize, defaultTextSize);
        boolean strikeThrough   =   attributes.getBoolean(R.styleable.CartPriceValue_cpv_strikeThrough, false);
        boolean keepZeros       =   attributes.getBoolean(R.styleable.CartPriceValue_cpv_trailingZeros, true);
        boolean boldText        =   attributes.getBoolean(R.styleable.CartPriceValue_cpv_isBold, true);
        int     strokeSize      =   attributes.getInt(R.styleable.CartPriceValue_cpv_strokeSize, 1);
        boolean showMoneyIcon   =   attributes.getBoolean(R.styleable.CartPriceValue_cpv_isShowMoneyIcon, true);




        // 处理
        this.showMoneyIcon = showMoneyIcon;
        // A missing or empty icon text keeps the default ¥ symbol.
        if(!TextUtils.isEmpty(moneyIcon)){
            this.moneyIcon=moneyIcon;
        }
        this.text = text;
        this.textColor=textColor;
        this.moneyIconSize=moneySize;
        this.integerSize=integerSize;
        this.decimalSize=decimalSize;
        this.strikeThrough = strikeThrough;
        this.keepDecimalZeros = keepZeros;
        this.boldText = boldText;
        this.strokeWidth = strokeSize;
        // 清理
        attributes.recycle();
    }
    private void init(Context context, AttributeSet attrs) {
        // The paint must exist and the sizes must be read before parseText, because measureSegment
        // sets text sizes on this paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        readAttributes(context, attrs);
        parseText();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // The height gets 10 extra pixels, and onDraw places the text 5 pixels below its computed
        // baseline.
        setMeasuredDimension(width,
                height+10);
    }
    /**
     * 测量宽度
     */
    private int measureWidth(int measureSpec){
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the given size. AT_MOST and UNSPECIFIED both report the content width,
        // without clamping it to the AT_MOST limit.
        if (specMode == MeasureSpec.EXACTLY){
            result = specSize;
        }else if (specMode == MeasureSpec.AT_MOST){
            result = measuredWidth;
        }else if(specMode == MeasureSpec.UNSPECIFIED){
            result = measuredWidth;
        }
        return result;
    }

    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec){
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY){
            result = specSize;
        }else if (specMode == MeasureSpec.AT_MOST){
            result = measuredHeight;
        }else if(specMode == MeasureSpec.UNSPECIFIED){
            result = measuredHeight;
        }
        return result;
    }

    /**
     * 子段测量，测量每一段的宽度，并计算控件的整体宽度
     */
    private int measureSegment(String text, int textSize){
        int width = 0;
        if(text!=null && text.length()>0){
            paint.setTextSize(textSize);
            // Width comes from measureText, but height comes from the glyph bounds, so the height
            // is the tallest segment's inked height rather than a full line height.
            width = (int) paint.measureText(text);
            paint.getTextBounds(text,0,text.length(),textBounds);
            measuredWidth += width;
            measuredHeight = Math.max(textBounds.height(),measuredHeight);
        }
        return width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(textColor);
        if(boldText){
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(strokeWidth);
        }else{
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(0);
        }


        // 是否有删除线，如果有删除线则绘制删除线
        if(strikeThrough) {
            float startX = getPaddingLeft();
            // The strike line crosses the padded box at the middle of the content area. For
            // example, height 60 with padding 10 at top and bottom gives y = 20 + 10 = 30.
            float startY = ( (getMeasuredHeight() - getPaddingBottom() - getPaddingTop())/2 ) +
                    getPaddingTop();

            float stopX = getMeasuredWidth() - getPaddingRight();
            float stopY = startY;

            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }

        // 计算基线开始的坐标
        Paint.FontMetrics fm = paint.getFontMetrics();

        // 计算基线开始的坐标,控件的中点减去一般的高度
        int baseline = (int) ((textBounds.bottom - textBounds.top)/ 2 + ((fm.bottom - fm.top)/ 2 - fm.bottom));

        // The baseline above uses textBounds together with the font metrics of the paint's last
        // text size. For example, bounds height 20, fm.top -22 and fm.bottom 6 give 10 + (14 - 6)
        // = 18, measured from the view's top edge.
        if(showMoneyIcon)
        {// 绘制货币
            paint.setTextSize(moneyIconSize);
            canvas.drawText(moneyIcon, iconX, baseline+5, paint);
        }


        // 绘制整数部分X
        paint.setTextSize(integerSize);
        // All three segments are drawn on the same baseline, so smaller icon or decimal text lines
        // up with the integer.
        canvas.drawText(integerText, integerX, baseline+5, paint);

        // 绘制小数部分
        paint.setTextSize(decimalSize);
        canvas.drawText(decimalText, decimalX, baseline+5, paint);
    }


    public void setText(String text){
        // The new text is parsed right away, so positions and sizes are ready when the requested
        // layout pass calls onMeasure.
        requestLayout();
        this.text = text;
        parseText();
    }

    public void setTextColor(int textColor){
        // The color is only stored here and is applied the next time onDraw runs.
        this.textColor = textColor;
    }

    public void setMoneyIconShow(boolean show){
        // parseText reads this flag, so segment positions follow it only after the next setText.
        this.showMoneyIcon=show;
    }



}
