/*
 * Holds car brands grouped under zm, with a check flag on each brand and on each of its series, so
 * that choices can be marked. The outer class has no fields of its own and only groups the nested
 * types. DataBeanX and its series type DataBean implement Parcelable. A brand writes brand, img,
 * check and then its series list, and reading must follow the same order, because a Parcel holds
 * values by position, not by name.
 */
package com.alteto.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Car brands and series to choose from, built on the phone from CarBrandBean. */
public class ShopCarCheckBean {

    /**
     * Not Parcelable, so a group has to be split into its DataBeanX brands before it can go into
     * extras.
     */
    public static class DataBeanXX {

        private String zm;
        private List<DataBeanX> data;

        public String getZm() {
            return zm;
        }

        public void setZm(String zm) {
            this.zm = zm;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /** A brand with its series; passed between screens in ArrayList extras. */
        public static class DataBeanX implements Parcelable {

            private String brand;
            private String img;
            /**
             * Defaults to false and travels through the Parcel as one byte.
             */
            private boolean check;
            private List<DataBean> data;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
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

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Needed alongside the Parcel constructor so that brands can be made in code and
             * filled through the setters.
             */
            public DataBeanX() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: brand, img, a byte for check, then
             * the series list. Changing the order on one side only would read wrong values. A byte
             * of 0 gives false and any other value gives true.
             */
            protected DataBeanX(Parcel in) {
                brand = in.readString();
                img = in.readString();
                check = in.readByte() != 0;
                // Builds each series through DataBean.CREATOR. A null list written by
                // writeTypedList comes back as null, not as an empty list.
                data = in.createTypedArrayList(DataBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(brand);
                dest.writeString(img);
                // Writes the boolean as a byte of 1 or 0, which the != 0 test turns back into true
                // or false when read.
                dest.writeByte((byte) (check ? 1 : 0));
                dest.writeTypedList(data);
            }

            @Override
            public int describeContents() {
                // A value of 0 states that the object holds no file descriptors.
                return 0;
            }

            /**
             * Used by Android to rebuild brands from a Parcel, including inside ArrayList extras.
             */
            public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
                @Override
                public DataBeanX createFromParcel(Parcel in) {
                    return new DataBeanX(in);
                }

                @Override
                public DataBeanX[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new DataBeanX[size];
                }
            };

            /**
             * One series with its own check flag, written to the Parcel as name followed by a byte
             * for check.
             */
            public static class DataBean implements Parcelable {

                private String name;
                private boolean check;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * This accessor is getCheck, unlike isCheck on DataBeanX, so callers must use this
                 * name.
                 */
                public boolean getCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public DataBean() {
                }

                /**
                 * Must read name before check, the same order that writeToParcel uses.
                 */
                protected DataBean(Parcel in) {
                    name = in.readString();
                    check = in.readByte() != 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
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
}
