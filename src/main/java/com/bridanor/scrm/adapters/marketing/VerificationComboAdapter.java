/*
 * Binds each combo entry to a list row showing its name, type label, totals and an editable
 * quantity. The user ticks a row, then changes the quantity with the minus and plus buttons or by
 * typing. Each entry carries residue (the upper bound), select (the chosen amount) and
 * count_residue (what is left), and the paths that change select keep count_residue in step. Those
 * paths then call the registered OnClickCallBack so the host can recompute. IPSectionFilter
 * screens typed text as it is entered, and a TextWatcher and a focus listener then correct
 * whatever text remains.
 */
package com.bridanor.scrm.adapters.marketing;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.VerificationComboItemEntity;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class VerificationComboAdapter extends BaseQuickAdapter<VerificationComboItemEntity, BaseViewHolder> {
    int _talking_data_codeless_plugin_modified;

    public VerificationComboAdapter(BaseActivity activity, List<VerificationComboItemEntity> data) {
        super(R.layout.item_verification_combo, data);
        this.activity = activity;
    }

    /**
     * Used only to resolve colour resources for the type label.
     */
    private BaseActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, VerificationComboItemEntity item) {
        // Each bind adds a new TextWatcher and listeners that capture this item, and
        // addTextChangedListener accumulates watchers. Keeping the holder out of the recycle pool
        // stops this EditText from being rebound to another row while older watchers still act on
        // it.
        helper.setIsRecyclable(false);
        ImageView imgSelect = helper.getView(R.id.imgSelect);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSum = helper.getView(R.id.tvSum);
        TextView tvRemainNum = helper.getView(R.id.tvRemain);
        EditText ed_select_num = helper.getView(R.id.edSelectNum);//选中的数目
        TextView tvType = helper.getView(R.id.tvItemType);
        ImageView viewSubtraction = helper.getView(R.id.viewSubtraction);//减号
        ImageView viewAddition = helper.getView(R.id.viewAddition);//加号

        // The upper bound is the entry's residue, so typing can never produce a value above it.
        IPSectionFilter s = new IPSectionFilter();
        s.setNum(0, item.getResidue());
        ed_select_num.setFilters(new InputFilter[]{s});

        // The text is set here before the watcher below is attached, so this initial fill does not
        // run afterTextChanged or the callback.
        tvSum.setText(formatDouble(item.getSum()));
        tvRemainNum.setText(formatDouble(item.getCount_residue()));
        ed_select_num.setText(formatDouble(item.getSelect()));
        tvType.setText(item.getType());
        tvName.setText(item.getName());


        // Ticking only works on entries that already have a positive select. Each tap flips
        // isTouch, enables or disables the quantity field to match, and then asks the host to
        // recompute.
        imgSelect.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (item.getSelect() <= 0) {
                return;
            }
            item.setTouch(!item.isTouch());

            if (item.isTouch()) {
                ed_select_num.setEnabled(true);
                imgSelect.setImageResource(R.drawable.img_yet_check);
                if (!item.isTouch()) {
                    ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                } else {
                    if (item.getSelect() <= 0) {
                        ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                    } else {
                        // The plus icon looks active only when at least one whole unit is left.
                        // For example, count_residue 0.5 gives 0.5 - 1 < 0, so the greyed icon is
                        // shown.
                        if (item.getCount_residue() - 1 < 0) {
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                        } else {
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add, 0, false);
                        }

                    }
                }
            } else {
                ed_select_num.setEnabled(false);
                imgSelect.setImageResource(R.drawable.img_none_check);
                ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
            }
            // 重新计算
            if (clickCallBack != null) {
                clickCallBack.updata();
            }
        }));


        // An entry with nothing selected is shown as unselectable, with a distinct icon and grey
        // label colours.
        if (item.getSelect() <= 0) {
            ed_select_num.setEnabled(false);
            imgSelect.setImageResource(R.drawable.img_no_check);
            tvType.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_64));
            tvType.setTextColor(ContextCompat.getColor(activity, R.color.color_9ba));

        } else {
            ed_select_num.setEnabled(true);
            // Only these two type labels get their own colours. Any other type keeps the label
            // colours from the layout.
            if ("工项".equals(item.getType())) {
                tvType.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_main_33));
                tvType.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            } else if ("备件".equals(item.getType())) {
                tvType.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_52));
                tvType.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
            }
            // This repeats the tick-state styling from the click handler, so a freshly bound row
            // matches its stored isTouch.
            if (item.isTouch()) {
                ed_select_num.setEnabled(true);
                imgSelect.setImageResource(R.drawable.img_yet_check);
                if (!item.isTouch()) {
                    ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                } else {
                    if (item.getSelect() <= 0) {
                        ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                    } else {
                        if (item.getCount_residue() - 1 < 0) {
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                        } else {
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add, 0, false);
                        }
                    }
                }
            } else {
                ed_select_num.setEnabled(false);
                imgSelect.setImageResource(R.drawable.img_none_check);
                ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
            }
        }


        // 减号
        viewSubtraction.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // The minus button acts only on ticked rows and never takes select to zero or below.
            // With select 1 it does nothing, but with select 1.5 it goes down to 0.5.
            if (!item.isTouch()) {
                return;
            }
            if (item.getSelect() <= 0) {
                return;
            }
            if (item.getSelect() - 1 <= 0) {
                return;
            }
            // Setting the text below also runs afterTextChanged, which recomputes count_residue as
            // residue - select and calls the callback as well.
            item.setCount_residue(item.getCount_residue() + 1);
            item.setSelect(item.getSelect() - 1);
            ed_select_num.setText(formatDouble(item.getSelect()));
            // 重新计算
            if (clickCallBack != null) {
                clickCallBack.updata();
            }
        }));

        // 加号
        viewAddition.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // The plus button acts only on ticked rows with select below residue and at least one
            // whole unit left. For example, residue 5 and select 4.5 leave count_residue 0.5, so
            // the press is ignored.
            if (!item.isTouch()) {
                return;
            }
            if (item.getSelect() >= item.getResidue()) {
                return;
            }
            if (item.getCount_residue() - 1 < 0) {
                return;
            }
            item.setCount_residue(item.getCount_residue() - 1);
            item.setSelect(item.getSelect() + 1);
            ed_select_num.setText(formatDouble(item.getSelect()));
            // 重新计算
            if (clickCallBack != null) {
                clickCallBack.updata();
            }
        }));


        // 实时监听值的变化
        ed_select_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone dot or blank text counts as unfinished input. Only count_residue is reset
                // to the full residue, and select keeps its previous value.
                if (".".equals(ed_select_num.getText().toString().trim())) {
                    item.setCount_residue(item.getResidue());
                    return;
                }
                if (TextUtils.isNullString(ed_select_num.getText().toString().trim())) {
                    item.setCount_residue(item.getResidue());
                    return;
                }
                try {
                    // Text passed in through setText also goes through the filter, so this branch
                    // and the catch below fall back to the default amount given by getSelectNum.
                    if (Double.valueOf(ed_select_num.getText().toString().trim()) > item.getResidue()) {
                        DialogUtils.toastLong("不能大于剩余数量");
                        // This setText runs afterTextChanged again with the fallback value, which
                        // then updates count_residue and select through the normal path below.
                        ed_select_num.setText(getSelectNum(item.getResidue()) + "");
                        item.setSelect(getSelectNum(item.getResidue()));
                        return;
                    }
                } catch (Exception e) {
                    DialogUtils.toastLong("输入数据异常");
                    ed_select_num.setText(getSelectNum(item.getResidue()) + "");
                    item.setSelect(getSelectNum(item.getResidue()));
                    return;
                }

                // For a valid value, the amount left is derived from the text. For example,
                // residue 5 and text "2" give count_residue 3 and select 2.
                item.setCount_residue(item.getResidue() - Double.valueOf(ed_select_num.getText().toString().trim()));
                item.setSelect(Double.valueOf(ed_select_num.getText().toString().trim()));
                // 重新计算
                if (clickCallBack != null) {
                    clickCallBack.updata();
                }
            }
        });

        // 失去焦点
        ed_select_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {


                } else {
                    // On losing focus, blank, dot-only, zero or over-limit text is replaced with
                    // the default amount, and the row is unticked and disabled.
                    if (TextUtils.isNullString(ed_select_num.getText().toString().trim())
                            || ".".equals(ed_select_num.getText().toString().trim())) {
                        ed_select_num.setText(getSelectNum(item.getResidue()) + "");
                        item.setSelect(getSelectNum(item.getResidue()));
                        item.setTouch(false);

                        if (!item.isTouch()) {
                            ed_select_num.setEnabled(false);
                            imgSelect.setImageResource(R.drawable.img_none_check);
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                        }
                    } else if (Double.valueOf(ed_select_num.getText().toString().trim()) == 0) {
                        ed_select_num.setText(getSelectNum(item.getResidue()) + "");
                        item.setSelect(getSelectNum(item.getResidue()));
                        item.setTouch(false);

                        if (!item.isTouch()) {
                            ed_select_num.setEnabled(false);
                            imgSelect.setImageResource(R.drawable.img_none_check);
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                        }
                    } else if (Double.valueOf(ed_select_num.getText().toString().trim()) > item.getResidue()) {
                        ed_select_num.setText(getSelectNum(item.getResidue()) + "");
                        item.setSelect(getSelectNum(item.getResidue()));
                        item.setTouch(false);

                        if (!item.isTouch()) {
                            ed_select_num.setEnabled(false);
                            imgSelect.setImageResource(R.drawable.img_none_check);
                            ViewsUtils.loadRoundImg(viewAddition, "", R.drawable.img_add2, 0, false);
                        }
                    } else if (".".equals(ed_select_num.getText().toString().trim().substring(ed_select_num.getText().toString().trim().length() - 1))) {
                        ed_select_num.setText(ed_select_num.getText().toString().trim().substring(0, ed_select_num.getText().toString().trim().length() - 1));
                        item.setSelect(Double.valueOf(ed_select_num.getText().toString().trim()));
                    }

                    // 重新计算
                    if (clickCallBack != null) {
                        clickCallBack.updata();
                    }
                }
            }
        });


    }

    /**
     * double 四舍五入
     */
    public static String formatDouble(double td) {
        // new BigDecimal(double) keeps the exact binary value, so rounding works on that value.
        // For example, 1.005 is stored slightly below 1.005 and formats as "1.00", while 2.5
        // formats as "2.50".
        BigDecimal bd = new BigDecimal(td);
        bd = bd.setScale(2, RoundingMode.HALF_UP);//留2位小数
        bd.doubleValue();
        // With scale 2, toString always gives plain notation with exactly two decimals, for
        // example 0 gives "0.00".
        return "" + bd.toString();
    }

    /**
     * This stays null until setOnClickCallBack is called. Every path that triggers a recompute
     * checks for null first.
     */
    private OnClickCallBack clickCallBack;

    /**
     * Called after any change to a row's tick state or quantity, so the host can recompute its
     * totals.
     */
    public interface OnClickCallBack {
        void updata();

    }

    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    /**
     * Gives the default quantity for a given bound: 0 for a bound of 0 or less, 1 for a bound of 1
     * or more, and the bound itself in between. For example, 7 gives 1 and 0.4 gives 0.4.
     */
    public double getSelectNum(double max) {
        if (max <= 0) {
            return 0;
        } else if (max >= 1) {
            return 1d;
        } else {
            return max;
        }
    }

    /**
     * Screens each edit to the quantity field by checking the text that would result against a
     * two-decimal limit and maxnum.
     */
    public class IPSectionFilter implements InputFilter {

        private double minnum = 0;
        private double maxnum = 0;

        private void setNum(double minnum, double maxnum) {
            this.minnum = minnum;
            this.maxnum = maxnum;
        }

        /**
         * Returning "" rejects an insertion, while returning source lets it through. For a
         * deletion, source is empty, so either answer removes the text.
         */
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String s = source.toString();
            String d = dest.toString();


            // A dot cannot start the text.
            if (dstart == 0 && ".".equals(s)) {
                return "";
            }

            // A dot typed anywhere else is accepted without the decimal or range checks, so text
            // such as "3." can appear. The watcher and focus listener handle that case.
            if (".".equals(s)) {
                return source.toString();
            }

            //限制小数位
            String r = d.substring(0, dstart) + s + d.substring(dend);
            // This test allows at most two digits after the dot. For "1.23" it gives 4 - 2 - 1 =
            // 1, which is accepted, but "1.234" gives 2 and is rejected.
            if (r.contains(".") && r.length() - 2 - r.indexOf(".") > 1) {
                return "";
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(d.substring(0, dstart))
                    .append(s)
                    .append(d.substring(dend, d.length()));
            try {
                // Text that does not parse is refused, including the empty string left after
                // deleting everything, which still leaves the field empty.
                double num = Double.parseDouble(stringBuilder.toString());
                if (num > maxnum) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
            // A lone space, and the empty source of a deletion, are turned into "". Any other
            // input is passed through unchanged.
            if ("".equals(source.toString()) || " ".equals(source.toString())) {
                return "";
            } else
                return "" + source.toString();
        }

    }
}
