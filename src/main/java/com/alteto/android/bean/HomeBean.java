/*
 * Holds a status code, a message and one home block that gathers a count kept as text and three
 * lists: banner entries, notice titles and shop entries. Each nested type is a plain holder whose
 * getters return the stored references, so edits through a returned list change this object. Every
 * field starts null and nothing here fills in defaults, so a caller showing any of the lists must
 * handle null as well as empty.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the home page data. */
public class HomeBean {

    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** nums: count of settled shops. */
    public static class DataBean {

        /**
         * Held as text, so it must be parsed before use as a number.
         */
        private String nums;
        /**
         * Each list stays null if never set; an empty list and a missing one read differently.
         */
        private List<BannerlistBean> bannerlist;
        private List<NoticeBean> notice;
        private List<ShopBean> shop;

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public List<BannerlistBean> getBannerlist() {
            return bannerlist;
        }

        public void setBannerlist(List<BannerlistBean> bannerlist) {
            this.bannerlist = bannerlist;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public void setNotice(List<NoticeBean> notice) {
            this.notice = notice;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        public static class BannerlistBean {

            private String imgUrl;
            /**
             * The shop id sits beside the image address, so a banner can be matched to a shop
             * entry whose id is equal.
             */
            private String shopid;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }
        }

        public static class NoticeBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ShopBean {

            /**
             * Ids here are strings compared with equals, not ==.
             */
            private String id;
            private String shopName;
            private String imgurl1;
            /**
             * The rating is text, so it must be parsed before use as a number; a null or
             * non-numeric value needs handling by the caller.
             */
            private String star;
            private String jjType;
            private String addr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getImgurl1() {
                return imgurl1;
            }

            public void setImgurl1(String imgurl1) {
                this.imgurl1 = imgurl1;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getJjType() {
                return jjType;
            }

            public void setJjType(String jjType) {
                this.jjType = jjType;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }
        }
    }
}
