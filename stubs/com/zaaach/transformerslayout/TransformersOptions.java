// Stand-in for TransformersLayout's TransformersOptions: rows, columns, paging and the scroll bar's look
// (sizes in px). Defaults: 1 row, 1 column, no paging, no scroll bar.
package com.zaaach.transformerslayout;

public class TransformersOptions {
    int lines = 1;
    int spanCount = 1;
    boolean pagingMode;
    int scrollBarWidth;
    int scrollBarHeight;
    float scrollBarRadius;
    int scrollBarTopMargin;
    int scrollBarTrackColor;
    int scrollBarThumbColor;

    public static class Builder {
        private final TransformersOptions mOptions = new TransformersOptions();

        public Builder lines(int lines) {
            mOptions.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            mOptions.spanCount = spanCount;
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            mOptions.pagingMode = pagingMode;
            return this;
        }

        public Builder scrollBarWidth(int width) {
            mOptions.scrollBarWidth = width;
            return this;
        }

        public Builder scrollBarHeight(int height) {
            mOptions.scrollBarHeight = height;
            return this;
        }

        public Builder scrollBarRadius(float radius) {
            mOptions.scrollBarRadius = radius;
            return this;
        }

        public Builder scrollBarTopMargin(int topMargin) {
            mOptions.scrollBarTopMargin = topMargin;
            return this;
        }

        public Builder scrollBarTrackColor(int color) {
            mOptions.scrollBarTrackColor = color;
            return this;
        }

        public Builder scrollBarThumbColor(int color) {
            mOptions.scrollBarThumbColor = color;
            return this;
        }

        public TransformersOptions build() {
            return mOptions;
        }
    }
}
