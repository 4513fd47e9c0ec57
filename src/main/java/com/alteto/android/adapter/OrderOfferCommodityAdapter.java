/*
 * Shows each offer goods item as an editable row of five fields (name, brand, zhibao, quantity,
 * price) and writes every edit straight back into the matching list item. getView inflates or
 * reuses a row, points that row's five TextWatchers at its position, fills the fields from the
 * item, sets which fields are enabled from the item's type and check flag, and then attaches the
 * watchers. Quantity and price edits also call PriceChanged.priceChange on the callback passed to
 * the constructor, so the owner can recompute totals. Taps on a row's delete icon go to the
 * OnItemClickListener with the row position.
 */
package com.alteto.android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alteto.android.R;
import com.alteto.android.bean.OrderOfferDetailDataBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.utils;
import com.alteto.android.view.NullMenuEditText;

import java.util.List;

public class OrderOfferCommodityAdapter extends BaseAdapter {

    private Context context;
    private List<OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Points at the holder of whichever row getView bound last; each call reassigns it before use,
     * so nothing in it carries over between calls.
     */
    private ViewHolder viewHolder;
    /**
     * Receives a priceChange call after each quantity or price edit, including edits that setText
     * makes while a recycled row is being bound.
     */
    private PriceChanged adapterChanged;

    /**
     * Each of these five holds the position of the row whose matching field was last touched, read
     * from that field's tag; it stays -1 until the first touch.
     */
    private int nameEditTextPosition = -1;
    private int brandEditTextPosition = -1;
    private int zhibaoEditTextPosition = -1;
    private int numEditTextPosition = -1;
    private int pricrEditTextPosition = -1;

    public OrderOfferCommodityAdapter(Context context, List<OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean> list, PriceChanged adapterChanged) {
        this.context = context;
        this.list = list;
        this.adapterChanged = adapterChanged;
    }

    /**
     * Lets the owner react whenever a quantity or price value in the list changes.
     */
    public interface PriceChanged {
        void priceChange();
    }

    /**
     * Must be called before any delete icon is tapped, because the click handler calls the
     * listener without a null check.
     */
    public void setOnDeleteClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
        return 0;
    }


    /**
     * Per-row cache of the inflated views plus one watcher per field; the watchers live as long as
     * the row view and are re-pointed at a new position on each reuse instead of being recreated.
     */
    class ViewHolder {
        NullMenuEditText et_name, et_pinpai, et_zhibao, et_num, et_price;
        ImageView img_delete;
        RelativeLayout rl_price;
        private NametWatcher nametWatcher;
        private BrandstWatcher brandstWatcher;
        private ZhibaotWatcher zhibaotWatcher;
        private NumtWatcher numtWatcher;
        private PriceWatcher priceWatcher;

        /**
         * 更新商品名称监听对应的位置
         *
         * @param mPosition
         */
        public void nameupdatePosition(int mPosition) {
            nametWatcher.updatePosition(mPosition, et_name);
        }

        /**
         * 更新品牌监听对应的位置
         *
         * @param mPosition
         */
        public void brandsupdatePosition(int mPosition) {
            brandstWatcher.updatePosition(mPosition, et_pinpai);
        }

        /**
         * 更新质保监听对应的位置
         *
         * @param mPosition
         */
        public void zhibaoupdatePosition(int mPosition) {
            zhibaotWatcher.updatePosition(mPosition, et_zhibao);
        }

        /**
         * 更新数量监听对应的位置
         *
         * @param mPosition
         */
        public void numupdatePosition(int mPosition) {
            numtWatcher.updatePosition(mPosition, et_num);
        }

        /**
         * 更新价格监听对应的位置
         * @param mPosition
         */
        public void priceupdatePosition(int mPosition) {
            priceWatcher.updatePosition(mPosition, et_price);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and creates its touch listeners and watchers once; a
        // recycled row keeps them and only re-targets its watchers at the new position.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_order_commodity, null);
            viewHolder.et_name = (NullMenuEditText) convertView.findViewById(R.id.et_name);
            viewHolder.et_pinpai = (NullMenuEditText) convertView.findViewById(R.id.et_pinpai);
            viewHolder.et_zhibao = (NullMenuEditText) convertView.findViewById(R.id.et_zhibao);
            viewHolder.et_num = (NullMenuEditText) convertView.findViewById(R.id.et_num);
            viewHolder.rl_price = (RelativeLayout) convertView.findViewById(R.id.rl_price);
            viewHolder.et_price = (NullMenuEditText) convertView.findViewById(R.id.et_price);
            viewHolder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);

            // Returning false leaves the event to the EditText, so it still takes focus and places
            // the cursor; the listener only records the row. The tag is set further down, before
            // the row can be shown, so the Integer cast holds by the time a touch arrives.
            viewHolder.et_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    nameEditTextPosition = (Integer) v.getTag();
                    return false;
                }
            });

            viewHolder.et_pinpai.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    brandEditTextPosition = (Integer) v.getTag();
                    return false;
                }
            });

            viewHolder.et_zhibao.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    zhibaoEditTextPosition = (Integer) v.getTag();
                    return false;
                }
            });

            viewHolder.et_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    numEditTextPosition = (Integer) v.getTag();
                    return false;
                }
            });

            viewHolder.et_price.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pricrEditTextPosition = (Integer) v.getTag();
                    return false;
                }
            });

            // The watchers get their position here but are attached only near the end of getView,
            // after setText, so filling a brand-new row does not write back into the list.
            viewHolder.nametWatcher = new NametWatcher();
            viewHolder.nametWatcher.updatePosition(position, viewHolder.et_name);

            viewHolder.brandstWatcher = new BrandstWatcher();
            viewHolder.brandstWatcher.updatePosition(position, viewHolder.et_pinpai);

            viewHolder.zhibaotWatcher = new ZhibaotWatcher();
            viewHolder.zhibaotWatcher.updatePosition(position, viewHolder.et_zhibao);

            viewHolder.numtWatcher = new NumtWatcher();
            viewHolder.numtWatcher.updatePosition(position, viewHolder.et_num);

            viewHolder.priceWatcher = new PriceWatcher();
            viewHolder.priceWatcher.updatePosition(position,viewHolder.et_price);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

            // This must run before the setText calls below, because a recycled row still has the
            // previous bind's watchers attached. setText then fires them for the new position, so
            // they write the new item's own values back into that item and fire priceChange for
            // quantity and price, rather than changing the item the row showed before.
            viewHolder.nameupdatePosition(position);
            viewHolder.brandsupdatePosition(position);
            viewHolder.zhibaoupdatePosition(position);
            viewHolder.numupdatePosition(position);
            viewHolder.priceupdatePosition(position);

        }

        OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean infoBean = list.get(position);

        // Backgrounds are set again on every bind so a recycled row always shows the same border
        // style whatever it showed before.
        viewHolder.et_name.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_left_up_bottom));
        viewHolder.et_pinpai.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_all));
        viewHolder.et_zhibao.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_all));
        viewHolder.et_num.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_all));
        viewHolder.rl_price.setBackground(context.getResources().getDrawable(R.drawable.order_commodity_right));

        viewHolder.et_name.setText(infoBean.getGoods());
        viewHolder.et_pinpai.setText(infoBean.getGoodsbrand());
        viewHolder.et_zhibao.setText(infoBean.getGoodszb());
        viewHolder.et_num.setText(infoBean.getGoodsnum());
        viewHolder.et_price.setText(infoBean.getPrice());

        // Width 0 with weight 1 makes the name field fill the width its siblings leave in their
        // LinearLayout parent; the cast requires that parent to be a LinearLayout.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) viewHolder.et_name.getLayoutParams();
        params.width = 0;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;
        viewHolder.et_name.setLayoutParams(params);

        // Types "1" and "2" behave the same: a checked item locks all five fields and an unchecked
        // one unlocks them. Any other type leaves the enabled state the view had from its last
        // bind. getType() must not return null here.
        if (infoBean.getType().equals("1")) {
            if (infoBean.isCheck()) {
                viewHolder.et_name.setEnabled(false);
                viewHolder.et_pinpai.setEnabled(false);
                viewHolder.et_zhibao.setEnabled(false);
                viewHolder.et_num.setEnabled(false);
                viewHolder.et_price.setEnabled(false);
            } else {
                viewHolder.et_name.setEnabled(true);
                viewHolder.et_pinpai.setEnabled(true);
                viewHolder.et_zhibao.setEnabled(true);
                viewHolder.et_num.setEnabled(true);
                viewHolder.et_price.setEnabled(true);
            }

        } else if (infoBean.getType().equals("2")) {

            if (infoBean.isCheck()) {
                viewHolder.et_name.setEnabled(false);
                viewHolder.et_pinpai.setEnabled(false);
                viewHolder.et_zhibao.setEnabled(false);
                viewHolder.et_num.setEnabled(false);
                viewHolder.et_price.setEnabled(false);
            } else {
                viewHolder.et_name.setEnabled(true);
                viewHolder.et_pinpai.setEnabled(true);
                viewHolder.et_zhibao.setEnabled(true);
                viewHolder.et_num.setEnabled(true);
                viewHolder.et_price.setEnabled(true);
            }
        }

        // These tags feed the touch listeners and are rewritten on each bind, so a recycled field
        // reports the row it shows now.
        viewHolder.et_name.setTag(position);
        viewHolder.et_pinpai.setTag(position);
        viewHolder.et_zhibao.setTag(position);
        viewHolder.et_num.setTag(position);
        viewHolder.et_price.setTag(position);

        utils.dotReservedTwo(viewHolder.et_price);

        // addTextChangedListener runs on every bind. Each watcher is removed first so a reused
        // view holds it only once.
        viewHolder.et_name.removeTextChangedListener(viewHolder.nametWatcher);
        viewHolder.et_name.addTextChangedListener(viewHolder.nametWatcher);
        viewHolder.et_pinpai.removeTextChangedListener(viewHolder.brandstWatcher);
        viewHolder.et_pinpai.addTextChangedListener(viewHolder.brandstWatcher);
        viewHolder.et_zhibao.removeTextChangedListener(viewHolder.zhibaotWatcher);
        viewHolder.et_zhibao.addTextChangedListener(viewHolder.zhibaotWatcher);
        viewHolder.et_num.removeTextChangedListener(viewHolder.numtWatcher);
        viewHolder.et_num.addTextChangedListener(viewHolder.numtWatcher);
        viewHolder.et_price.removeTextChangedListener(viewHolder.priceWatcher);
        viewHolder.et_price.addTextChangedListener(viewHolder.priceWatcher);

        // The delete icon follows the item's delete flag on each bind, so a recycled row never
        // keeps the icon from a different item.
        if (infoBean.isDelete()) {
            viewHolder.img_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_delete.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind so that the captured position matches the row now
        // shown.
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped view itself; position is captured per bind.
                onItemClickListener.onClick(view, position);
            }
        });

        return convertView;

    }

    /**
     * Writes the trimmed name into the item at mPosition on every change and then moves the cursor
     * after the last character. mPosition is 0 until updatePosition runs, so getView calls
     * updatePosition before it attaches the watcher.
     */
    class NametWatcher implements TextWatcher {

        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText editText) {
            mPosition = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // list.get throws if the list has shrunk below mPosition since the row was last bound.
            OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean infoBean = list.get(mPosition);
            infoBean.setGoods(s.toString().trim());
            editText.setSelection(editText.getText().toString().length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //品牌
    class BrandstWatcher implements TextWatcher {
        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText editText) {
            mPosition = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean infoBean = list.get(mPosition);
            infoBean.setGoodsbrand(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //质保
    class ZhibaotWatcher implements TextWatcher {
        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText editText) {
            mPosition = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean infoBean = list.get(mPosition);
            infoBean.setGoodszb(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //数量的TextWatcher
    class NumtWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean infoBean = list.get(mPosition);

            // Clearing the field stores "0" rather than an empty string. Any other text is stored
            // as typed and not trimmed, for example "12" stores "12". Both branches call
            // priceChange, so each keystroke triggers one recalculation.
            if (s.toString().equals("")) {
                infoBean.setGoodsnum("0");
                adapterChanged.priceChange();
            } else {
                infoBean.setGoodsnum(editText.getText().toString());
                adapterChanged.priceChange();

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }


        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText editText) {
            mPosition = position;
            this.editText = editText;
        }
    }

    //价格
    class PriceWatcher implements TextWatcher {

        private int mPosition;
        private NullMenuEditText editText;

        public void updatePosition(int position, NullMenuEditText editText) {
            mPosition = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            OrderOfferDetailDataBean.DataBean.OfferGoodsBean.InfoBean infoBean = list.get(mPosition);

            // An emptied field stores "0.0" and still calls priceChange, so the owner sees the
            // cleared price.
            if (s.toString().equals("")) {
                infoBean.setPrice("0.0");
                adapterChanged.priceChange();
            } else {
                // "0.0" is the value stored when the text is a lone "."; every other non-empty
                // text overwrites it.
                String newprice = "0.0";

                // A lone "." becomes "0." with the cursor at the end. That setText runs this
                // watcher again with "0.", which takes the other branch and stores "0." before
                // this outer call carries on.
                if (s.toString().equals(".")) {
                    editText.setText("0.");
                    editText.setSelection(editText.getText().length());
                } else {
                    newprice = editText.getText().toString();
                }

                // Text such as "12.5" is stored exactly as typed, and priceChange runs once for
                // each change.
                infoBean.setPrice(newprice);
                adapterChanged.priceChange();

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
