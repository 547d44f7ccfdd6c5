package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Long text folded to its first lines with a "展开" tip at the end; a tap unfolds it (ending in
 * "收起") and another tap folds it again. Text that fits in the folded lines shows unchanged.
 */
public class FoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private static final String TIP_UNFOLD = "...展开";
    private static final String TIP_FOLD = " 收起";
    private static final int TIP_COLOR = Color.parseColor("#00D6DC");

    private String fullText = "";
    private boolean expanded;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expanded = !expanded;
            showText();
        });
    }

    /**
     * Shows new text, folded. The fold is worked out once the text has been laid out.
     */
    public void setText(String text) {
        fullText = text == null ? "" : text;
        expanded = false;
        super.setText(fullText);
        post(this::showText);
    }

    private void showText() {
        super.setText(fullText);
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= FOLD_LINES) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tip;
        if (expanded) {
            builder.append(fullText);
            tip = TIP_FOLD;
        } else {
            // 在第N行末尾截断，留出提示文字的位置
            int end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - TIP_UNFOLD.length());
            builder.append(fullText.substring(0, end).replace("\n", " "));
            tip = TIP_UNFOLD;
        }
        int start = builder.length();
        builder.append(tip);
        builder.setSpan(new ForegroundColorSpan(TIP_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(builder);
    }
}
