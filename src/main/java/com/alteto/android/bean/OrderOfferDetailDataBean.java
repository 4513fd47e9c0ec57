/*
 * Holds the reply for one order together with its quote. data joins five parts: the order record
 * (list), the quote's prices and shop (offer), a review (eva), the requested goods (listGoods) and
 * the quoted goods (offerGoods). Each part is its own nullable field, so an order with no quote or
 * no review can have offer or eva null while list is set. The quoted goods rows also carry two
 * booleans, check and delete, alongside their string data. The nested types share nothing, and
 * every accessor reads or writes one field.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of an order with its quote (offer) and review (eva). */
public class OrderOfferDetailDataBean {

    private String code;
    private String msg;
    /**
     * Stays null until setData is called, and every part below it can be null on its own.
     */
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

    /**
     * Five parts, each null until set. A caller that draws a screen from this must check each part
     * separately.
     */
    public static class DataBean {

        /**
         * As in the order detail reply, list holds a single ListBean, not a collection.
         */
        private ListBean list;
        private OfferBean offer;
        private EvaBean eva;
        private ListGoodsBean listGoods;
        private OfferGoodsBean offerGoods;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public OfferBean getOffer() {
            return offer;
        }

        public void setOffer(OfferBean offer) {
            this.offer = offer;
        }

        public EvaBean getEva() {
            return eva;
        }

        public void setEva(EvaBean eva) {
            this.eva = eva;
        }

        public ListGoodsBean getListGoods() {
            return listGoods;
        }

        public void setListGoods(ListGoodsBean listGoods) {
            this.listGoods = listGoods;
        }

        public OfferGoodsBean getOfferGoods() {
            return offerGoods;
        }

        public void setOfferGoods(OfferGoodsBean offerGoods) {
            this.offerGoods = offerGoods;
        }

        /**
         * Order fields kept as strings. Compared with the order detail bean, it also has type,
         * status, price_final, usermsg and img1.
         */
        public static class ListBean {

            private String id;
            private String car;
            private String carimg;
            private String carnum;
            private String phone;
            private String type;
            private String status;
            private String province;
            private String city;
            private String xsz_z;
            private String xsz_f;
            /**
             * price_final is a string, so it must be parsed before it can be summed or compared.
             */
            private String price_final;
            /**
             * usermsg and img1 have getters but no setters, so code using this class can read
             * these two fields but cannot assign them.
             */
            private String usermsg;
            private String img1;

            public String getUsermsg() {
                return usermsg;
            }

            public String getImg1() {
                return img1;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCar() {
                return car;
            }

            public void setCar(String car) {
                this.car = car;
            }

            public String getCarimg() {
                return carimg;
            }

            public void setCarimg(String carimg) {
                this.carimg = carimg;
            }

            public String getCarnum() {
                return carnum;
            }

            public void setCarnum(String carnum) {
                this.carnum = carnum;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getXsz_z() {
                return xsz_z;
            }

            public void setXsz_z(String xsz_z) {
                this.xsz_z = xsz_z;
            }

            public String getXsz_f() {
                return xsz_f;
            }

            public void setXsz_f(String xsz_f) {
                this.xsz_f = xsz_f;
            }

            public String getPrice_final() {
                return price_final;
            }

            public void setPrice_final(String price_final) {
                this.price_final = price_final;
            }
        }

        /**
         * The quote's prices and shop id. price and pricefinal are separate fields, and nothing
         * here keeps them in step with each other.
         */
        public static class OfferBean {

            private String price;
            private String pricefinal;
            private String shopid;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPricefinal() {
                return pricefinal;
            }

            public void setPricefinal(String pricefinal) {
                this.pricefinal = pricefinal;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }
        }

        /**
         * Review text and star value. star is a string, so a caller that turns it into a rating
         * must parse it and handle null when no review was set.
         */
        public static class EvaBean {

            private String star;
            private String content;

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Requested goods. Its rows are InfoBeanX, a different type from the InfoBean rows of
         * offerGoods, so the two lists cannot be mixed.
         */
        public static class ListGoodsBean {

            private List<InfoBeanX> info;

            public List<InfoBeanX> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBeanX> info) {
                this.info = info;
            }

            /**
             * Holds only a goods name and a checked string. Unlike the quoted rows, it has no
             * price or count.
             */
            public static class InfoBeanX {

                private String goods;
                private String checked;

                public String getGoods() {
                    return goods;
                }

                public void setGoods(String goods) {
                    this.goods = goods;
                }

                public String getChecked() {
                    return checked;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
                }
            }
        }

        public static class OfferGoodsBean {

            /**
             * Quoted goods. The setter keeps the list it is given, so setting check or delete on
             * rows from getInfo changes the same objects this bean holds.
             */
            private List<InfoBean> info;

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            /** check and delete are states of the row on screen. */
            public static class InfoBean {

                private String goods;
                private String goodsbrand;
                private String goodszb;
                /**
                 * goodsnum and price stay strings, so a line total needs both parsed. For example,
                 * "2" and "15.5" give 31.0.
                 */
                private String goodsnum;
                private String price;
                private String type;
                /**
                 * Both flags start false on a new row and keep that value until a setter changes
                 * them.
                 */
                private boolean check;
                /**
                 * delete only records a mark. The row stays in info until some caller removes it
                 * from the list.
                 */
                private boolean delete;

                public String getGoods() {
                    return goods;
                }

                public void setGoods(String goods) {
                    this.goods = goods;
                }

                public String getGoodsbrand() {
                    return goodsbrand;
                }

                public void setGoodsbrand(String goodsbrand) {
                    this.goodsbrand = goodsbrand;
                }

                public String getGoodszb() {
                    return goodszb;
                }

                public void setGoodszb(String goodszb) {
                    this.goodszb = goodszb;
                }

                public String getGoodsnum() {
                    return goodsnum;
                }

                public void setGoodsnum(String goodsnum) {
                    this.goodsnum = goodsnum;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isDelete() {
                    return delete;
                }

                public void setDelete(boolean delete) {
                    this.delete = delete;
                }
            }
        }
    }
}
