package com.alteto.android.bean;

import android.graphics.Bitmap;

/** Photos shown in a picture grid, built on the phone. */
public class ShopPhotoBean {

    /**
     * bitmap is the picture taken; isBitmap shows the delete tag; isNetWork means img_path is a
     * path on the server rather than a local file.
     */
    public static class DataBean {

        private Bitmap bitmap;
        private boolean isBitmap;
        private boolean isNetWork;
        private String img_path;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public boolean isBitmap() {
            return isBitmap;
        }

        public void setBitmap(boolean isBitmap) {
            this.isBitmap = isBitmap;
        }

        public boolean isNetWork() {
            return isNetWork;
        }

        public void setNetWork(boolean isNetWork) {
            this.isNetWork = isNetWork;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }
    }
}
