package com.alteto.android.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

/**
 * Uploads photos to Aliyun OSS. The endpoint is the image host (URL_IMAGEPATH, which the system
 * property alteto.oss can point elsewhere) as the bucket's own domain.
 */
public class MyOSSUtils {
    private static final String ENDPOINT = OkgoUtils.URL_IMAGEPATH;
    private static final String BUCKET = "alteto";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    private static MyOSSUtils instance;
    private OSS oss;

    public static synchronized MyOSSUtils getInstance() {
        if (instance == null) {
            instance = new MyOSSUtils();
        }
        return instance;
    }

    /** Creates the client once. */
    public void getOSs(Context context) {
        if (oss == null) {
            oss = new OSSClient(context.getApplicationContext(), ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
        }
    }

    /**
     * Starts the upload of the file at path and returns at once the object's address under its
     * host: the path of the URL it is put to, without the leading "/" (the key on the image host,
     * "alteto/" + key on an IP endpoint such as http://127.0.0.1:8080).
     */
    public String uploadImage(String path) {
        String key = "image/" + utils.getDate() + "/" + UUID.randomUUID() + ".jpg";
        oss.asyncPutObject(new PutObjectRequest(BUCKET, key, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("oss", "上传成功 " + request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("oss", "上传失败 " + request.getObjectKey(), clientException != null ? clientException : serviceException);
            }
        });
        return Uri.parse(oss.presignPublicObjectURL(BUCKET, key)).getPath().substring(1);
    }
}
