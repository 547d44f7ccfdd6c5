/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry here): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker with up to three linked wheels: the second wheel shows the list that belongs to the
 * first wheel's item, the third the list that belongs to the first two.
 *
 * @param <T> item type; a wheel shows each item's toString()
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            wheel2.setValue(0);
            wheel3.setValue(0);
            refreshLinkedWheels();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            wheel3.setValue(0);
            refreshLinkedWheels();
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items == null ? new ArrayList<>() : options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        setWheelValues(wheel1, texts(this.options1));
        wheel2.setVisibility(options2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(options3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        refreshLinkedWheels();
    }

    /**
     * Moves the wheels to the given positions.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setValue(option1);
        refreshLinkedWheels();
        wheel2.setValue(option2);
        refreshLinkedWheels();
        wheel3.setValue(option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    private void refreshLinkedWheels() {
        int i1 = wheel1.getValue();
        if (options2 != null) {
            List<T> second = i1 < options2.size() ? options2.get(i1) : null;
            setWheelValues(wheel2, texts(second));
        }
        if (options3 != null) {
            int i2 = wheel2.getValue();
            List<List<T>> byFirst = i1 < options3.size() ? options3.get(i1) : null;
            List<T> third = byFirst != null && i2 < byFirst.size() ? byFirst.get(i2) : null;
            setWheelValues(wheel3, texts(third));
        }
    }

    private String[] texts(List<T> items) {
        if (items == null) return new String[0];
        String[] result = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            result[i] = String.valueOf(items.get(i));
        }
        return result;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null && !options1.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    options2 == null ? 0 : wheel2.getValue(),
                    options3 == null ? 0 : wheel3.getValue(), getClickView());
        }
    }
}
