// Stand-in for Android-PickerView (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/** One wheel of options; confirm reports the chosen index as options1. */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private List<T> options1Items = new ArrayList<>();

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = addWheel();
        setPicker(null);
    }

    public void setPicker(List<T> optionsItems) {
        options1Items = optionsItems == null ? new ArrayList<>() : optionsItems;
        String[] labels = new String[Math.max(1, options1Items.size())];
        labels[0] = "";
        for (int i = 0; i < options1Items.size(); i++) {
            labels[i] = String.valueOf(options1Items.get(i));
        }
        wheel1.setDisplayedValues(null);
        wheel1.setMinValue(0);
        wheel1.setMaxValue(labels.length - 1);
        wheel1.setDisplayedValues(labels);
        wheel1.setValue(0);
        wheel1.setWrapSelectorWheel(mPickerOptions.cyclic1);
        wheel1.setEnabled(!options1Items.isEmpty());
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 <= wheel1.getMaxValue()) {
            wheel1.setValue(option1);
        }
    }

    /** The index shown on the wheel. */
    public int getCurrentOption1() {
        return wheel1.getValue();
    }

    /** Reports the chosen index; with no options nothing is reported. */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), 0, 0, clickView);
        }
    }
}
