// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The settings the builders collect for the picker views. Sizes are in sp. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String submitText = "OK";
    public String cancelText = "Cancel";
    public String titleText = "";
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleColor = 0xFF000000;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = 0xFFFFFFFF;
    public int subCalSize = 17;
    public int titleSize = 18;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public boolean outSideCancelable = true;
    public boolean isDialog;

    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean restoreItem;

    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public boolean cyclic;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
