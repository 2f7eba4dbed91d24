// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * One to three linked wheels: the second shows options2.get(first choice), the third
 * options3.get(first).get(second). Confirm reports the three indexes (0 for a wheel not shown).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private int select1;
    private int select2;
    private int select3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options2 == null || options3 == null ? null : addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            select1 = newVal;
            if (options.restoreItem) {
                select2 = 0;
                select3 = 0;
            }
            refresh(2);
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
                select2 = newVal;
                if (options.restoreItem) {
                    select3 = 0;
                }
                refresh(3);
            });
        }
        if (wheel3 != null) {
            wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> select3 = newVal);
        }
        refresh(1);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
        if (wheel1 != null) {
            refresh(1);
        }
    }

    /** Refills the wheels from the given one (1-3) on, keeping each choice within its list. */
    private void refresh(int from) {
        if (from <= 1) {
            select1 = fill(wheel1, options1, select1, options.cyclic1);
        }
        if (wheel2 != null && from <= 2) {
            select2 = fill(wheel2, itemAt(options2, select1), select2, options.cyclic2);
        }
        if (wheel3 != null && from <= 3) {
            select3 = fill(wheel3, itemAt(itemAt(options3, select1), select2), select3, options.cyclic3);
        }
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    private static int fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, size)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return setValues(wheel, 0, labels.length - 1, labels, selected, cyclic);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(select1, wheel2 == null ? 0 : select2, wheel3 == null ? 0 : select3, v);
        }
    }
}
