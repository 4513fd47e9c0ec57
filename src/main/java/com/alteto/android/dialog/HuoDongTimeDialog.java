/*
 * Shows a full-width dialog at the bottom of the screen with two DatePickers from
 * dialog_date_range, one for the begin day and one for the end day. Submit formats each picker's
 * date through the format field and passes both strings to the Result stored by
 * returnData(Result), then closes; cancel only closes. Subclasses may replace format in their
 * constructor after super(), because format is read only at submit time and not in initView(). The
 * two days are reported as picked, with no order enforced between them.
 */
package com.alteto.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alteto.android.R;

import java.util.Locale;

/**
 * Picks a date range (begin and end day) and hands both to the Result callback as "yyyy-MM-dd".
 * The type parameter is unused; the caller builds it with a diamond.
 */
public class HuoDongTimeDialog<T> {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private int mStyle = R.style.UserinfoDialogStyle;
    private DatePicker dp_begin, dp_end;
    private TextView tv_cancel, tv_submit;
    private Result result;
    /** Date pattern of the reported days, with %1$d year, %2$d month, %3$d day. */
    protected String format = "%1$d-%2$02d-%3$02d";

    public HuoDongTimeDialog(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_range, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT with BOTTOM gravity makes the dialog a sheet across the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        mDialog.setContentView(mView);
        dp_begin = (DatePicker) mView.findViewById(R.id.dp_begin);
        dp_end = (DatePicker) mView.findViewById(R.id.dp_end);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnData(Result) must have been called before this tap. Begin is always the
                // first argument and end the second.
                result.returnData(day(dp_begin), day(dp_end));
                dismiss();
            }
        });
    }

    /**
     * DatePicker months count from zero, hence the +1. For example, month index 8 and day 3 become
     * 09 and 03 through %02d. Locale.US keeps the digits ASCII on any device locale.
     */
    private String day(DatePicker picker) {
        return String.format(Locale.US, format, picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Receives the two formatted days; the format in force at submit decides their shape.
     */
    public interface Result {
        void returnData(String begin, String end);
    }

    /**
     * Only stores the callback; nothing is reported until submit.
     */
    public void returnData(Result result) {
        this.result = result;
    }
}
