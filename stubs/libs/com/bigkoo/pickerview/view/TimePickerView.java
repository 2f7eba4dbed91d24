// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the shown columns of year, month, day, hour, minute and second, limited to the range
 * date. Confirm reports the picked date (hidden columns keep the opening date's values).
 */
public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final int[] start;
    private final int[] end;
    private final int[] current;
    /**
     * Android NumberPicker widgets take the place of the library's own wheel views, so the picker
     * looks and scrolls like a platform number picker.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = fields(options.startDate, 1900, 1, 1, 0, 0, 0);
        end = fields(options.endDate, 2100, 12, 31, 23, 59, 59);
        current = fields(options.date == null ? Calendar.getInstance() : options.date, 0, 0, 0, 0, 0, 0);
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                pickers[i] = addWheel();
                final int column = i;
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    current[column] = newVal;
                    refresh();
                });
            }
        }
        refresh();
    }

    private static int[] fields(Calendar c, int... fallback) {
        if (c == null) {
            return fallback;
        }
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** Works out each column's range from the columns before it and refills the wheels. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? start[i] : (i == 1 || i == 2 ? 1 : 0);
            int max = atEnd ? end[i] : maxOf(i);
            if (i == 2) {
                max = Math.min(max, daysInMonth(current[0], current[1]));
            }
            current[i] = Math.max(min, Math.min(max, current[i]));
            if (pickers[i] != null) {
                String[] labels = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    labels[v - min] = (i == 0 ? String.valueOf(v) : String.format("%02d", v)) + LABELS[i];
                }
                setValues(pickers[i], min, max, labels, current[i], options.cyclic);
            }
            atStart = atStart && current[i] == start[i];
            atEnd = atEnd && current[i] == end[i];
        }
    }

    private static int maxOf(int column) {
        switch (column) {
            case 0:
                return 9999;
            case 1:
                return 12;
            case 2:
                return 31;
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(current[0], current[1] - 1, current[2], current[3], current[4], current[5]);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
