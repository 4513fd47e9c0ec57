/*
 * Shows the settings menu as a list and opens the screen for the tapped row. init fills three
 * parallel lists of titles, icons and target activities, and turns the first two into
 * HomeMenuBean.Menu rows for SettingAdapter. The adapter's click callback passes the row position
 * to onclick, which picks the activity at the same index. The activity is added to AtyContainer in
 * onCreate and removed in onDestroy.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteto.android.R;
import com.alteto.android.activity.huodong.ActivitysLoginActivity;
import com.alteto.android.adapter.SettingAdapter;
import com.alteto.android.bean.HomeMenuBean;
import com.alteto.android.inter.OnItemClickListener;
import com.alteto.android.utils.AtyContainer;
import com.alteto.android.utils.utils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;

    private ImageView btn_left;
    private TextView tv_exit;
    private ListView listview;

    private List<HomeMenuBean.Menu> dataList = new ArrayList<HomeMenuBean.Menu>();
    private List<String> titles = new ArrayList<String>();
    private List<Integer> images = new ArrayList<Integer>();
    /**
     * Target screen for each row, at the same index as its title and icon.
     */
    private List<Class> activities = new ArrayList<Class>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils.initTitleBar(this);
        AtyContainer.getInstance().addActivity(this);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    /**
     * The three lists must keep the same length and order, because row i is titles[i], images[i]
     * and activities[i]. The loop below walks titles.size(), so a shorter images list would throw
     * an IndexOutOfBoundsException; adding a row means adding to all three lists.
     */
    private void init() {
        titles.add("账号安全");
        titles.add("收货地址");
        titles.add("意见反馈");
        titles.add("关于我们");
        titles.add("用户协议");
        titles.add("隐私协议");
        titles.add("员工登录");

        images.add(R.mipmap.img_security);
        images.add(R.mipmap.img_receiving_address);
        images.add(R.mipmap.img_feedback);
        images.add(R.mipmap.img_aboutus);
        images.add(R.mipmap.img_aboutus);
        images.add(R.mipmap.img_aboutus);
        images.add(R.mipmap.img_security);

        activities.add(AccountSecurityActivity.class);
        activities.add(ReceivingAddressActivity.class);
        activities.add(FeedBackActivity.class);
        activities.add(AboutUsActivity.class);
        activities.add(WebViewActivity.class);
        activities.add(WebViewActivity.class);
        activities.add(ActivitysLoginActivity.class);

        for (int i = 0; i < titles.size(); i++) {
            HomeMenuBean.Menu menu = new HomeMenuBean.Menu();
            menu.setName(titles.get(i));
            menu.setImgage(images.get(i));
            dataList.add(menu);
        }
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        tv_exit = findViewById(R.id.tv_exit);
        listview = findViewById(R.id.listview);

        btn_left.setOnClickListener(this);
        tv_exit.setOnClickListener(this);

        SettingAdapter adapter = new SettingAdapter(context, dataList);
        listview.setAdapter(adapter);
        // The adapter reports each tap with its row position, which onclick uses as an index into
        // activities.
        adapter.setOnClickLitener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                onclick(position);
            }
        });
    }

    private void onclick(int postion) {
        Bundle bundle = new Bundle();
        Class activity = activities.get(postion);
        if (activity != null) {
            // Positions 4 and 5 are the two WebViewActivity rows, and each gets a "type" extra:
            // "3" for the 用户协议 row and "4" for the 隐私协议 row. Reordering titles means these index
            // checks must move with it.
            if (postion == 4) {
                bundle.putString("type", "3");
                startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
            } else if (postion == 5) {
                bundle.putString("type", "4");
                startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
            } else {
                startActivity(new Intent(context, activity));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_exit:
                // Exit first starts LoginActivity, then runs utils.exit, then finishes this
                // activity.
                startActivity(new Intent(context, LoginActivity.class));
                utils.exit(context);
                finish();
                break;
        }
    }
}
