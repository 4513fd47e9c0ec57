// Stand-in for TransformersLayout's TransformersHolderCreator: the item layout and the holder built on it.
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
