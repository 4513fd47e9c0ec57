/*
 * Poster picker that loads pictures from Api.getPicByType into a two-column grid and lets the user
 * mark one. The response fills dataBeans, which backs the adapter, and rebuilds tuPathlist, a list
 * of URLs in the same order. Tapping an item makes it the only selected one and records its URL.
 * Tapping its zoom control opens ImageZoom over tuPathlist at that position. Confirming returns
 * result code 1000 with the extras "picUrl" and "name" and closes the screen.
 */
package com.alteto.android.activity.huodong;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alteto.android.R;
import com.alteto.android.activity.BaseActivity;
import com.alteto.android.adapter.ChooseTuAdapter;
import com.alteto.android.bean.GetPicByTypeBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.Api;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.GsonUtil;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.utils.utils;
import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报选择
 */
public class ChooseHaiBaoActivity extends BaseActivity {


    /**
     * Filled by ChooseHaiBaoActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_haibaoleixing)
    TextView tvHaibaoleixing;
    @BindView(R.id.rl_view)
    RecyclerView rlView;

    private SharedPreferenceutils sharedPreferenceutils;
    private List<String> list;
    private ChooseTuAdapter chooseTuAdapter;
    /**
     * picUrl stays null until an item is tapped, and confirming earlier returns that null.
     */
    private String picUrl,haibaoName;
    /**
     * The adapter is built over this list; the handler refills it in place and then notifies the
     * adapter.
     */
    private List<GetPicByTypeBean.DataBean> dataBeans=new ArrayList<>();
    /**
     * Kept index-aligned with dataBeans, so a zoom position opens the same picture that the grid
     * shows there.
     */
    private List<String> tuPathlist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_haibao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before rlView is used; until then the bound fields are null.
        ButterKnife.bind(this);
        AtyContainer.getInstance().addActivity(this);
        sharedPreferenceutils = new SharedPreferenceutils(this, "account");
        // The adapter starts with an empty list; the grid stays blank until the first successful
        // response.
        chooseTuAdapter = new ChooseTuAdapter(this, dataBeans);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rlView.setLayoutManager(manager);
        rlView.setAdapter(chooseTuAdapter);
        tuPathlist=new ArrayList<>();

        chooseTuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int povition) {
                // Single selection: every flag is cleared before one is set. Tapping item 0 and
                // then item 2 leaves only item 2 selected.
                for (int i=0;i<dataBeans.size();i++){
                    dataBeans.get(i).setSelected(false);
                }
                dataBeans.get(povition).setSelected(true);
                picUrl = dataBeans.get(povition).getPicurl();
                // A full refresh is used because both the previously selected row and the new one
                // change.
                chooseTuAdapter.notifyDataSetChanged();
            }
        });
        chooseTuAdapter.setOnItemZoomClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {

                ImageZoom.show(ChooseHaiBaoActivity.this, position, tuPathlist);
            }
        });
        getData();
    }

    @OnClick({R.id.iv_back, R.id.ll_haobao_type, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The type row has a bound click that does nothing.
            case R.id.ll_haobao_type:
                break;
            case R.id.tv_sure:
                Intent intent=new Intent();
                intent.putExtra("picUrl",picUrl);
                intent.putExtra("name",haibaoName);
                // The caller reads result code 1000 and the extras "picUrl" and "name".
                setResult(1000,intent);
                finish();
                break;
        }
    }
    /**
     * Despite its name, this handler receives the picture-list replies from getData().
     */
    @SuppressLint("HandlerLeak")
    public Handler Login = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data = null;
            switch (msg.what) {
                case 1:
                    data = (String) msg.obj;
                    GetPicByTypeBean getPicByTypeBean = GsonUtil.parseJsonWithGson(data, GetPicByTypeBean.class);
                    if (getPicByTypeBean.getCode().equals("00")) {
                        // The contents are replaced rather than appended, so a repeated response
                        // does not duplicate pictures.
                        dataBeans.clear();
                        dataBeans.addAll(getPicByTypeBean.getData());
                        chooseTuAdapter.notifyDataSetChanged();
                        // Rebuilt after each refill, in the same order, so zoom indexes match the
                        // grid.
                        tuPathlist.clear();
                        for (int i=0;i<dataBeans.size();i++){
                            tuPathlist.add(dataBeans.get(i).getPicurl());
                        }
                    } else {
                        ShowToast(getPicByTypeBean.getMsg());
                    }
                    break;
                case 2:
                    data = (String) msg.obj;
                    // For what 2, obj is display text and is shown as is.
                    ShowToast( data);
                    break;
                default:
                    break;
            }
        }
    };

    private void getData() {
        // Same sign scheme as the staff login: subMD5 of the MD5 of the user id plus
        // utils.getDate().
        String userId = sharedPreferenceutils.getUserId();
        String format = utils.getDate();
        String auth = utils.MD5(userId + format);
        String sign = utils.subMD5(auth);
        Api.getPicByType(this, userId,
                sign, Login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
