/*
 * Shows an order's goods as rows of editable fields and keeps the row data in step with what the
 * user types. getView binds each row's name and quantity from its bean and enables those two
 * fields only when the bean's checked flag is "1". Three watcher objects per row hold the row's
 * position: the brand and warranty watchers write trimmed text back into that row's bean, and the
 * price watcher reports the price text through the AdapterChanged callback. Recycled rows keep
 * their watchers but are pointed at the new position before being re-attached, so edits always
 * land on the row now shown.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alteto.android.R;
import com.alteto.android.bean.OrderDetailDataBean;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

import java.util.List;

public class OrderCommodityAdapter extends BaseAdapter {

    /**
     * Receives a row index and its price text as typed, or "0" when the price field is empty or
     * holds only a dot.
     */
    public interface AdapterChanged {
        void listChange(int pos, String price);
    }

    private Context context;
    /**
     * Shared by every getView call; each call overwrites it with the holder of the row being bound
     * before using it.
     */
    private ViewHolder viewHolder;
    private List<OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean> list;
    private AdapterChanged adapterChanged;

    public OrderCommodityAdapter(Context context, List<OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean> list, AdapterChanged adapterChanged) {
        this.context = context;
        this.list = list;
        this.adapterChanged = adapterChanged;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New row: inflate the layout, find the five fields, create watchers tied to this position
        // and keep the holder in the view's tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_commodity, null);
            viewHolder.et_name = (NullMenuEditText) convertView.findViewById(R.id.et_name);
            viewHolder.et_pinpai = (NullMenuEditText) convertView.findViewById(R.id.et_pinpai);
            viewHolder.et_zhibao = (NullMenuEditText) convertView.findViewById(R.id.et_zhibao);
            viewHolder.et_num = (NullMenuEditText) convertView.findViewById(R.id.et_num);
            viewHolder.et_price = (NullMenuEditText) convertView.findViewById(R.id.et_price);
            // Each touch listener records the row of the touched field, read from the tag set
            // further down on every bind; returning false lets the edit text still handle the
            // touch and take focus.
            viewHolder.et_pinpai.
                    setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            brandsEditTextPosition = (int) v.getTag();
                            return false;
                        }
                    });
            viewHolder.et_zhibao.
                    setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            zbEditTextPosition = (int) v.getTag();
                            return false;
                        }
                    });
            viewHolder.et_price.
                    setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            selectedEditTextPosition = (int) v.getTag();
                            return false;
                        }
                    });
            viewHolder.brandstWatcher = new BrandstWatcher();
            viewHolder.brandstWatcher.updatePosition(position, viewHolder.et_pinpai);
            viewHolder.zbtWatcher = new ZbtWatcher();
            viewHolder.zbtWatcher.updatePosition(position, viewHolder.et_zhibao);
            viewHolder.myTextWatcher = new MyTextWatcher();
            viewHolder.myTextWatcher.updatePosition(position, viewHolder.et_price);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: the watchers are kept but pointed at the new position, so typing
            // writes to the bean now shown rather than the one the view was first built for.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.brandsupdatePosition(position);
            viewHolder.zbupdatePosition(position);
            viewHolder.updatePosition(position);
        }
        OrderDetailDataBean.DataBean.ListGoodsBean.InfoBean bean = list.get(position);
        viewHolder.et_name.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_left_up_bottom));
        viewHolder.et_pinpai.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_all));
        viewHolder.et_zhibao.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_all));
        viewHolder.et_num.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_all));
        viewHolder.et_price.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_right));
        viewHolder.et_name.setText(bean.getGoods());
        viewHolder.et_num.setText(bean.getGoodsnum());
        // A checked flag of "1" makes name and quantity editable; any other value locks both.
        if (bean.getChecked().equals("1")) {
            viewHolder.et_name.setEnabled(true);
            viewHolder.et_num.setEnabled(true);
        } else {
            viewHolder.et_name.setEnabled(false);
            viewHolder.et_num.setEnabled(false);
        }
        // Tags are reset on every bind so the touch listeners read the current row, not the one
        // the view was created for.
        viewHolder.et_pinpai.setTag(position);
        viewHolder.et_zhibao.setTag(position);
        viewHolder.et_price.setTag(position);
        utils.dotReservedTwo(viewHolder.et_price);
        // Each watcher is removed first so a reused view holds it only once.
        viewHolder.et_pinpai.removeTextChangedListener(viewHolder.brandstWatcher);
        viewHolder.et_pinpai.addTextChangedListener(viewHolder.brandstWatcher);
        viewHolder.et_zhibao.removeTextChangedListener(viewHolder.zbtWatcher);
        viewHolder.et_zhibao.addTextChangedListener(viewHolder.zbtWatcher);
        viewHolder.et_price.removeTextChangedListener(viewHolder.myTextWatcher);
        viewHolder.et_price.addTextChangedListener(viewHolder.myTextWatcher);
        return convertView;
    }

    /**
     * Last row whose brand, warranty or price field was touched; -1 until a touch happens.
     */
    private int brandsEditTextPosition = -1;
    private int zbEditTextPosition = -1;
    private int selectedEditTextPosition = -1;

    class BrandstWatcher implements TextWatcher {
        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText et) {
            mPosition = position;
            editText = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change and stores the trimmed text in the bean of the row this watcher
            // points to, so " abc " is saved as "abc".
            list.get(mPosition).setBrands(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class ZbtWatcher implements TextWatcher {
        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText et) {
            mPosition = position;
            editText = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same as the brand watcher, but stores the trimmed text as the row's warranty value.
            list.get(mPosition).setZb(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class MyTextWatcher implements TextWatcher {

        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText et) {
            mPosition = position;
            editText = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An emptied price field is reported as "0", so the listener always receives a
            // number-like string.
            if (s.toString().equals("")) {
                adapterChanged.listChange(mPosition, "0");
            } else {
                String string;
                // A lone "." becomes "0." with the cursor moved to the end. Because this watcher
                // is still attached, setText fires it again and reports "0." first; the outer call
                // then reports "0".
                if (s.toString().equals(".")) {
                    editText.setText("0.");
                    editText.setSelection(editText.getText().length());
                    string = "0";
                } else {
                    // Read from the bound field, which holds the same text as s at this point.
                    string = editText.getText().toString();
                }
                adapterChanged.listChange(mPosition, string);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class ViewHolder {
        NullMenuEditText et_name;
        NullMenuEditText et_pinpai;
        NullMenuEditText et_zhibao;
        NullMenuEditText et_num;
        NullMenuEditText et_price;
        private MyTextWatcher myTextWatcher;
        private BrandstWatcher brandstWatcher;
        private ZbtWatcher zbtWatcher;

        /**
         * The three methods below re-point each watcher at a new row while keeping it bound to
         * this holder's own field.
         */
        public void brandsupdatePosition(int position) {
            brandstWatcher.updatePosition(position, et_pinpai);
        }

        public void zbupdatePosition(int position) {
            zbtWatcher.updatePosition(position, et_zhibao);
        }

        public void updatePosition(int position) {
            myTextWatcher.updatePosition(position, et_price);
        }
    }
}
