/*
 * Shows a quantity stepper: reduce and add buttons around a count text, kept between minValue and
 * maxValue (1 and 99 by default). Clicks go through onClick to decrease or increase. These adjust
 * value, grey the reduce button at or below the minimum, refresh the text unless cartView is set,
 * and then notify the listener. In cart mode the caller decides what the count shows and calls
 * setValue itself.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.utils.ToastUtils;

public class BigAdderView extends LinearLayout implements View.OnClickListener {
    private TextView reduceView;
    private final TextView countView;
    private TextView addView;
    private AdderView.OnValueChangeListener valueChangeListener;

    private int value = 1;
    private int minValue = 1;
    private int maxValue = 99;
    private boolean cartView = false;
    private Context context;

    public BigAdderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //初始化自定义控件
        View rootView = View.inflate(context, R.layout.view_number_big_adder, this);
        reduceView = rootView.findViewById(R.id.iv_reduce);
        countView = rootView.findViewById(R.id.tv_count);
        addView = rootView.findViewById(R.id.iv_add);
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
        // Seeds value from the count text in the inflated layout, so that text must parse as an
        // integer or construction throws NumberFormatException.
        setValue(getValue());
    }

    private void increase() {
        // At maxValue the click is ignored without a message, but the listener is still told the
        // unchanged value.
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
            // With cartView set the text is left as it was, and getValue, which parses the text,
            // returns that old number.
            setValue(this.value);
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(value);
        }
    }

    private void decrease() {
        if (value > minValue) {
            value--;
        } else {
            // Example: with minValue 1 and value 1, a reduce click shows this toast, keeps 1,
            // greys the button and still notifies the listener with 1.
            ToastUtils.showShort("数量不能再少了");
        }

        if (value > minValue) {
            reduceView.setTextColor(getResources().getColor(R.color.color_black_ff333333));
        } else {
            reduceView.setTextColor(getResources().getColor(R.color.color_strike_gray));
        }
        if (!cartView) {
            setValue(this.value);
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

    public int getValue() {
        String count = countView.getText().toString().trim();
        if (count != null) {
            // Reads the number from the displayed text rather than from the field, then stores it
            // back into value; text that is not numeric throws NumberFormatException.
            value = Integer.parseInt(count);
        }
        return value;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_reduce:
                decrease();
                break;

            case R.id.iv_add:
                increase();
                break;
            default:
                break;
        }
    }

    public void setCartView(boolean cartView) {
        // When true, increase and decrease leave the count text unchanged.
        this.cartView = cartView;
    }

    public void setMaxValue(int maxValue) {
        // The bounds are not checked against the current value; they affect only later clicks and
        // the button colour.
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnValueChangeListener(AdderView.OnValueChangeListener onValueChangeListener) {
        this.valueChangeListener = onValueChangeListener;
    }

    /**
     * Sets the current value for this view.
     *
     * @param value The current value.
     */

    public void setValue(int value) {
        // Stores the value without clamping it to the bounds, then recolours the reduce button:
        // dark above minValue, grey at or below it.
        this.value = value;
        countView.setText(value + "");
        if (value > minValue) {
            reduceView.setTextColor(getResources().getColor(R.color.color_black_ff333333));
        } else {
            reduceView.setTextColor(getResources().getColor(R.color.color_strike_gray));
        }
    }

    /**
     * Interface for reporting changes in the current value.
     */
    public interface OnValueChangeListener {
        /**
         * Informs listeners the {@code view}'s current value changed to {@code value}.
         *
         * @param value The current value.
         */
        void onValueChange(int value);
    }

}
