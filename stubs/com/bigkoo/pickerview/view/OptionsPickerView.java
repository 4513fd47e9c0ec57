// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with a cancel/title/submit bar and
// one to three linked columns (NumberPicker, items shown by toString()); submit reports the indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int select1, select2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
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
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        select1 = option1;
        select2 = option2;
    }

    public void show() {
        // This is always a Dialog held at the bottom of the screen, whereas the library by default
        // lays the picker over the activity's decor view.
        final Dialog dialog = new Dialog(b.context);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(b.context);
        TextView cancel = text(b.cancelText, b.subCalSize, b.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = text(b.titleText, b.titleSize, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(b.submitText, b.subCalSize, b.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            b.listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), null);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(b.context);
        for (int i = 0; i < 3; i++) {
            NumberPicker p = new NumberPicker(b.context);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            // Below API 29 the content text size and centre colour are not applied, unlike the
            // library, which always uses them.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize, b.context.getResources().getDisplayMetrics()));
                p.setTextColor(b.textColorCenter);
            }
            columns[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        fill(0, options1, true);
        columns[0].setValue(select1);
        link1();
        columns[1].setValue(select2);
        link2();
        columns[0].setOnValueChangedListener((p, old, now) -> link1());
        columns[1].setOnValueChangedListener((p, old, now) -> link2());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(b.context);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        int pad = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private void link1() {
        fill(1, at(options2, columns[0].getValue()), options2 != null);
        link2();
    }

    private void link2() {
        fill(2, at(at(options3, columns[0].getValue()), columns[1].getValue()), options3 != null);
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    // An unused column is hidden; an empty one stays blank. Both report 0.
    private void fill(int column, List<T> items, boolean used) {
        NumberPicker p = columns[column];
        p.setDisplayedValues(null);
        p.setValue(0);
        int n = items == null ? 0 : items.size();
        p.setMaxValue(Math.max(n - 1, 0));
        p.setVisibility(!used ? View.GONE : n == 0 ? View.INVISIBLE : View.VISIBLE);
        if (n == 0) return;
        String[] shown = new String[n];
        for (int i = 0; i < n; i++) shown[i] = String.valueOf(items.get(i));
        p.setDisplayedValues(shown);
    }
}
