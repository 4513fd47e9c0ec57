/*
 * Shows a single image full screen with zoom limited to 2x and closes on any tap. An extra "type"
 * of 1 loads a network URL through Glide with all disk caching enabled. A type of 2 decodes a
 * local file path into a Bitmap through MediaStore, and any other type leaves the view empty.
 */
package com.alteto.android.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.alteto.android.R;
import com.alteto.android.utils.AtyContainer;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;

public class PicPreviewActivity extends BaseActivity {
    private Context context = PicPreviewActivity.this;
    private String url = "";
    private PhotoView photoView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        initView();
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    private void initView() {
        photoView = findViewById(R.id.imgView);
        photoView.enable();
        photoView.setMaxScale(2f);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void init() {
        Bundle bundle = getIntent().getExtras();

        // Any type other than 1 or 2 leaves the viewer blank, and a tap still closes it.
        if (bundle.getInt("type") == 1) {
            //网络图片
            url = bundle.getString("uri");
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photoView);

        } else if (bundle.getInt("type") == 2) {
            String path = bundle.getString("path");

            //本地图片
            if (path == null || path.equals(""))
                return;

            Uri uri = Uri.fromFile(new File(path));
            try {
                // The whole file is decoded into memory at once; if reading fails, the stack trace
                // is printed and the viewer stays blank.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                photoView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }
}
