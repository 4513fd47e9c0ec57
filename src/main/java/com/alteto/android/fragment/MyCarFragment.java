/*
 * Fills a car card from the fragment arguments: a brand image loaded with Glide and rounded by
 * CornerTransform with a value of 5, plus the "brand" and "carmodel" strings as text. With no
 * arguments bundle the views keep their layout defaults.
 */
package com.alteto.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alteto.android.R;
import com.alteto.android.utils.OkgoUtils;
import com.alteto.android.utils.SharedPreferenceutils;
import com.alteto.android.view.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class MyCarFragment extends BaseFragment {

    /**
     * Evaluated during construction, when getActivity() is still null; onCreateView assigns the
     * attached activity before any use.
     */
    private Context context = getActivity();
    private ImageView img_car;
    private TextView tv_carname;
    private TextView tv_car_detail;

    private SharedPreferenceutils sharedPreferenceutils;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.mylovecar_title, container, false);
        context = getActivity();
        sharedPreferenceutils = new SharedPreferenceutils(context, "account");
        img_car = (ImageView) layout.findViewById(R.id.img_car);
        tv_carname = (TextView) layout.findViewById(R.id.tv_carname);
        tv_car_detail = (TextView) layout.findViewById(R.id.tv_car_detail);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            final String brandimg = bundle.getString("brandimg");
            final String brand = bundle.getString("brand");
            final String carmodel = bundle.getString("carmodel");
            // The URL is URL_IMAGEPATH + "brand/" + the file name, e.g. a "brandimg" of "a.png"
            // loads URL_IMAGEPATH + "brand/a.png"; using the application context ties the Glide
            // request to the application rather than this fragment.
            Glide.with(context.getApplicationContext()).load(OkgoUtils.URL_IMAGEPATH + "brand/" + brandimg).transform(new BitmapTransformation[]{new CornerTransform(context, 5)}).into(img_car);
            tv_carname.setText(brand);
            tv_car_detail.setText(carmodel);
        }
        return layout;
    }

}
