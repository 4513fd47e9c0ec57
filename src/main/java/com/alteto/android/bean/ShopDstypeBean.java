/*
 * Holds a reply of named categories, each with a list of items carrying a name and an image
 * string, plus a check flag on both levels. The outer reply is a plain holder, while the category
 * and item classes implement Parcelable so that a list of them can be passed through an Android
 * Parcel and rebuilt intact. A category writes its items through the item's CREATOR, so the item
 * layout must stay in step with the category's read and write order.
 */
package com.alteto.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply of the parts categories and their items. */
public class ShopDstypeBean {

    private String code;
    private String msg;
    private List<DataBeanX> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /** check marks the category or item chosen on screen. */
    public static class DataBeanX implements Parcelable {

        private String name;
        private boolean check;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public DataBeanX() {
        }

        /**
         * Reads in the exact order writeToParcel wrote: name, flag byte, then item list;
         * reordering either side shifts every later value.
         */
        protected DataBeanX(Parcel in) {
            name = in.readString();
            // The flag travels as one byte: true writes 1, and any nonzero byte reads back as
            // true, so 1 gives true and 0 gives false.
            check = in.readByte() != 0;
            // A null item list written by writeTypedList comes back as null here, and an empty
            // list comes back empty.
            data = in.createTypedArrayList(DataBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeByte((byte) (check ? 1 : 0));
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Android finds the rebuild factory through this public static final field named CREATOR;
         * renaming it breaks unparcelling.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        public static class DataBean implements Parcelable {

            private String name;
            private String img;
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public DataBean() {
            }

            /**
             * Mirrors writeToParcel field for field: name, img, then the flag byte, with any
             * nonzero byte read as true.
             */
            protected DataBean(Parcel in) {
                name = in.readString();
                img = in.readString();
                check = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(img);
                dest.writeByte((byte) (check ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
