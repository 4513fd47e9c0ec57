// Stand-in for the lw Banner's ImageLoaderInterface: makes a page view and shows one image in it.
package com.lw.banner;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
