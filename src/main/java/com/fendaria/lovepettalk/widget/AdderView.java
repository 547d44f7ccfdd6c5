/*
 * A plus/minus counter that keeps an integer, shows it in a text view and greys the minus button
 * once the value is at or below minValue (defaults 1 and 99 for the bounds). Taps on the two
 * buttons reach onClick, which calls increment or decrement. Each of these changes the value,
 * refreshes the minus colour, updates the text unless cart mode is on, and then reports the value
 * to the listener. In cart mode the displayed number is left for the caller to change through
 * setValue.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.utils.ToastUtils;

/**
 * [数字加减器]
 */
public class AdderView extends LinearLayout implements View.OnClickListener {
    /**
     * Mirrors the number in countView; getValue() re-reads it from the text, so in cart mode
     * calling it resets this field to what is shown.
     */
    private int value = 1;
    private int minValue = 1;
    private int maxValue = 99;
    private Context context;
    private TextView addView;
    private TextView reduceView;
    private final TextView countView;
    private OnValueChangeListener valueChangeListener;
    // 是否是购物车列表；是则点击加减时不直接更新显示的数量
    private boolean cartView = false;

    public AdderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View view = inflate(context, R.layout.view_number_adder, this);
        reduceView = view.findViewById(R.id.iv_reduce);
        countView = view.findViewById(R.id.tv_count);
        addView = view.findViewById(R.id.iv_add);
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);

        // Parses the layout's starting text as the first value, so that text must be an integer;
        // setValue then sets the minus colour to match.
        setValue(getValue());
    }

    /**
     * Stops at maxValue without notice, but the listener still fires with the unchanged value; for
     * example, at 99 of 99 it receives 99.
     */
    private void increment() {
        if (value < maxValue) {
            value++;
        }

        // The reduce button greys out at minValue or below.
        if (value > minValue) {
            reduceView.setTextColor(getResources().getColor(R.color.color_black_ff333333));
        } else {
            reduceView.setTextColor(getResources().getColor(R.color.color_strike_gray));
        }

        if (!cartView) {
            setValue(value);
        }

        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(value);
        }
    }

    /**
     * At or below minValue it shows a toast and keeps the value; for example, value 1 with a
     * minimum of 1 stays 1, the minus stays grey and the listener is still told 1.
     */
    private void decrement() {
        if (value > minValue) {
            value--;
        }else {
            ToastUtils.showShort("数量不能再少了");
        }

        if (value > minValue) {
            reduceView.setTextColor(getResources().getColor(R.color.color_black_ff333333));
        } else {
            reduceView.setTextColor(getResources().getColor(R.color.color_strike_gray));
        }

        if (!cartView) {
            setValue(value);
        }

        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(value);
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Reads the displayed text rather than the field, and overwrites value with it.
     */
    public int getValue() {
        String count = countView.getText().toString().trim();
        if (count != null) {
            value = Integer.parseInt(count);
        }

        return value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reduce:
                decrement();
                break;
            case R.id.iv_add:
                increment();
                break;
            default:
                break;
        }
    }

    public void setCartView(boolean cartView) {
        this.cartView = cartView;
    }

    /**
     * Neither limit setter clamps the current value or refreshes the minus colour; that waits for
     * the next setValue call or button tap.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Accepts the value as given, without checking it against minValue or maxValue.
     */
    public void setValue(int value) {
        this.value = value;
        countView.setText(value+"");
        if (value > minValue) {
            reduceView.setTextColor(getResources().getColor(R.color.color_black_ff333333));
        } else {
            reduceView.setTextColor(getResources().getColor(R.color.color_strike_gray));
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

}
