/*
 * Keeps the typed code in a transparent EditText stacked above the row of boxes, and copies each
 * character into its box on every text change. The LengthFilter caps the text at INPUT_NUM, so
 * onInputChanged can index boxes by character position, and the complete listener fires whenever a
 * change leaves exactly INPUT_NUM digits. resetContent and getEditContent work on the EditText,
 * which is the only store of the code; the boxes just mirror it. setAutoWidth may resize the boxes
 * after layout in place of the fixed 44 dp.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * SMS code input: a row of boxes, one digit each, over a transparent EditText that takes the
 * typing. When every box is filled the complete listener gets the code.
 */
public class VerCodeInputView extends FrameLayout {

    /**
     * Number of digits in a code.
     */
    private static final int INPUT_NUM = 6;
    private static final int BOX_SIZE_DP = 44;
    private static final int BOX_GAP_DP = 10;

    private final LinearLayout boxContainer;
    private final TextView[] boxes = new TextView[INPUT_NUM];
    private final EditText editText;
    private OnCompleteListener onCompleteListener;

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxContainer = new LinearLayout(context);
        boxContainer.setOrientation(LinearLayout.HORIZONTAL);
        boxContainer.setGravity(Gravity.CENTER);
        for (int i = 0; i < INPUT_NUM; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#1F2029"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(SizeUtils.dp2px(6));
            bg.setStroke(SizeUtils.dp2px(1), Color.parseColor("#C9CED6"));
            box.setBackground(bg);
            // Boxes start at a fixed 44 dp square; only the first box has no left margin, so gaps
            // appear only between boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(BOX_SIZE_DP), SizeUtils.dp2px(BOX_SIZE_DP));
            if (i > 0) {
                lp.leftMargin = SizeUtils.dp2px(BOX_GAP_DP);
            }
            boxes[i] = box;
            boxContainer.addView(box, lp);
        }
        addView(boxContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入框盖在格子上，负责接收键盘输入
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the input at INPUT_NUM characters, which keeps text.charAt(i) within the boxes in
        // onInputChanged.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_NUM)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s.toString());
            }
        });
        // Added after the box row, so it lies on top and takes the taps that open the keyboard,
        // while its transparent text leaves the boxes visible.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void onInputChanged(String text) {
        for (int i = 0; i < INPUT_NUM; i++) {
            // Box i shows the i-th character or is cleared, so deleting a digit empties the last
            // filled box.
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        // Fires again each time the text returns to INPUT_NUM digits, for example after deleting a
        // digit and typing another.
        if (text.length() == INPUT_NUM && onCompleteListener != null) {
            onCompleteListener.onComplete(text);
        }
    }

    /**
     * Clears every box.
     */
    public void resetContent() {
        // Goes through afterTextChanged, which empties every box; with length 0 the complete
        // listener is not called.
        editText.setText("");
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public int getInputNum() {
        return INPUT_NUM;
    }

    /**
     * Shares the view's width out among the boxes once it is laid out, keeping them square.
     */
    public void setAutoWidth() {
        post(() -> {
            int gap = SizeUtils.dp2px(BOX_GAP_DP);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Before layout the width is 0, and the boxes then keep their current size.
            if (width <= 0) {
                return;
            }
            // At a density of 3, the gap is 30 px and the cap 180 px; a width of 1000 gives (1000
            // - 150) / 6 = 141, under the cap, so each box becomes 141 px square.
            int size = Math.min((width - gap * (INPUT_NUM - 1)) / INPUT_NUM, SizeUtils.dp2px(60));
            for (TextView box : boxes) {
                // The cast holds because each box was added to the LinearLayout with
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) box.getLayoutParams();
                lp.width = size;
                lp.height = size;
                box.setLayoutParams(lp);
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /**
     * Gets the code once all boxes are filled.
     */
    public interface OnCompleteListener {
        void onComplete(String text);
    }
}
