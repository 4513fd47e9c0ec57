/*
 * Holds a nested record in plain getter/setter objects. An outer holder keeps a code and a message
 * string beside a DataBean. The DataBean groups a rating summary, a picture list, an evaluation
 * list, a user record, two loose strings and a list of JsBean rows. No class here computes
 * anything: callers fill fields through setters and read them back through getters. StarBean,
 * PicBean and EvlBean also implement Parcelable, and each writes its fields in one fixed order
 * that its protected Parcel constructor, reached through CREATOR, reads back in the same order.
 * The outer holder, DataBean, JsBean and UserBean are not Parcelable, so only those three parts
 * can be put into a Parcel directly.
 */
package com.alteto.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with data as the payload and code and msg beside it as plain strings. Nothing
 * here checks code before data is read, so data is null whenever it was never set.
 */
public class ShopDetailDataBean{
        /**
         * Null until setData is called; getData hands back the very DataBean reference that was
         * stored.
         */
        private DataBean data;
        /**
         * Kept as a String with no parsing here, so a caller that treats it as a number must
         * convert it first.
         */
        private String code;
        private String msg;

        public DataBean getData() {
            return data;
        }

        /**
         * Stores the reference itself, not a copy, so later edits made to that DataBean through
         * any other reference also show through getData.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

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

        /**
         * Groups the payload parts. Of its seven fields only star, pic and evl point to Parcelable
         * types, so a DataBean cannot be written to a Parcel as one piece.
         */
        public static class DataBean {
            private StarBean star;
            private PicBean pic;
            private EvlBean evl;
            private UserBean user;
            /**
             * ifsc and ifdz are plain strings with no format enforced; an unset one reads back as
             * null.
             */
            private String ifsc;
            private String ifdz;
            /**
             * Stays null rather than empty when never set, so a caller must check for null before
             * iterating over getJs.
             */
            private List<JsBean> js;

            public StarBean getStar() {
                return star;
            }

            public void setStar(StarBean star) {
                this.star = star;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            public EvlBean getEvl() {
                return evl;
            }

            public void setEvl(EvlBean evl) {
                this.evl = evl;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getIfsc() {
                return ifsc;
            }

            public void setIfsc(String ifsc) {
                this.ifsc = ifsc;
            }

            public String getIfdz() {
                return ifdz;
            }

            public void setIfdz(String ifdz) {
                this.ifdz = ifdz;
            }

            public List<JsBean> getJs() {
                return js;
            }

            /**
             * Keeps the caller's list object, not a copy, so adding to or clearing that list later
             * changes what getJs returns.
             */
            public void setJs(List<JsBean> js) {
                this.js = js;
            }

            /**
             * Flat row of seven strings with no Parcelable or Serializable support. Its shopid is
             * text like the rest, and nothing here links it to any other field in DataBean.
             */
            public static class JsBean{
                private String id;
                private String shopid;
                private String status;
                private String name;
                private String jn;
                private String code;
                private String head;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getShopid() {
                    return shopid;
                }

                public void setShopid(String shopid) {
                    this.shopid = shopid;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getJn() {
                    return jn;
                }

                public void setJn(String jn) {
                    this.jn = jn;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }
            }

            /**
             * Rating summary that can cross a Parcel. Four ratings are boxed Double, hp1 is a
             * primitive int and hp2 and hp3 are strings. The only declared constructor takes a
             * Parcel, so Java supplies no no-arg constructor for this class.
             */
            public static class StarBean implements Parcelable {

                /**
                 * Boxed Double rather than double, so it can hold null; that matters in
                 * writeToParcel, which unboxes it.
                 */
                private Double shopStar;
                private Double attitudeStar;
                private String hp2;
                private String hp3;
                /**
                 * Primitive int, so it can never be null and needs no null check when written.
                 */
                private int hp1;
                private Double workerStar;
                private Double serverStar;

                /**
                 * Reads in exactly the order writeToParcel writes: double, double, string, string,
                 * int, double, double. Parcel data carries no field names, so changing the order
                 * on one side only puts values in the wrong fields; swapping the first two reads
                 * alone would load shopStar's value into attitudeStar and the reverse.
                 */
                protected StarBean(Parcel in) {
                    // readDouble returns a primitive that is autoboxed, so every Double field set
                    // in this constructor is non-null; only a later setter call can make one null.
                    shopStar = in.readDouble();
                    attitudeStar = in.readDouble();
                    // writeString accepts null, so hp2 and hp3 can come back null here when null
                    // was written.
                    hp2 = in.readString();
                    hp3 = in.readString();
                    hp1 = in.readInt();
                    workerStar = in.readDouble();
                    serverStar = in.readDouble();
                }

                /**
                 * Android rebuilds a Parcelable through a public static field named CREATOR.
                 * Creator resolves to Parcelable.Creator because the class implements Parcelable
                 * and so inherits that nested interface as a member type.
                 */
                public static final Creator<StarBean> CREATOR = new Creator<StarBean>() {
                    @Override
                    public StarBean createFromParcel(Parcel in) {
                        // Delegates to the protected constructor, which consumes the seven values
                        // from the parcel's current read position onward.
                        return new StarBean(in);
                    }

                    @Override
                    public StarBean[] newArray(int size) {
                        // Allocates an array of the requested size whose slots all start as null;
                        // it creates no StarBean objects.
                        return new StarBean[size];
                    }
                };

                public Double getShopStar() {
                    return shopStar;
                }

                /**
                 * Accepts null, but a null stored here makes writeToParcel throw
                 * NullPointerException when it unboxes shopStar.
                 */
                public void setShopStar(Double shopStar) {
                    this.shopStar = shopStar;
                }

                public Double getAttitudeStar() {
                    return attitudeStar;
                }

                public void setAttitudeStar(Double attitudeStar) {
                    this.attitudeStar = attitudeStar;
                }

                public String getHp2() {
                    return hp2;
                }

                public void setHp2(String hp2) {
                    this.hp2 = hp2;
                }

                public String getHp3() {
                    return hp3;
                }

                public void setHp3(String hp3) {
                    this.hp3 = hp3;
                }

                /**
                 * A value read from a Parcel replaces the int default of 0, so 0 is returned only
                 * when 0 was written or set.
                 */
                public int getHp1() {
                    return hp1;
                }

                public void setHp1(int hp1) {
                    this.hp1 = hp1;
                }

                public Double getWorkerStar() {
                    return workerStar;
                }

                public void setWorkerStar(Double workerStar) {
                    this.workerStar = workerStar;
                }

                public Double getServerStar() {
                    return serverStar;
                }

                public void setServerStar(Double serverStar) {
                    this.serverStar = serverStar;
                }

                /**
                 * Returns 0 because the written fields are numbers and strings only, with no file
                 * descriptors that need special marking.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The flags argument i is never read, so the output is the same whatever flags are
                 * passed.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // writeDouble takes a primitive, so each boxed Double is unboxed on its way
                    // in. All four Double fields must be non-null before this method runs, or a
                    // NullPointerException stops it partway through writing.
                    parcel.writeDouble(shopStar);
                    parcel.writeDouble(attitudeStar);
                    parcel.writeString(hp2);
                    parcel.writeString(hp3);
                    // hp1 goes fifth, between hp3 and workerStar, matching the fifth read in the
                    // constructor.
                    parcel.writeInt(hp1);
                    parcel.writeDouble(workerStar);
                    parcel.writeDouble(serverStar);
                }
            }

            /**
             * Picture section that can cross a Parcel: a count, a code string and a list of
             * InfoBean entries. total is set apart from info, so nothing keeps it equal to
             * info.size(); a total of 12 with a three-element list is stored exactly as given.
             */
            public static class PicBean implements Parcelable {

                private int total;
                private String code;
                /**
                 * Travels through the Parcel as one serialized object rather than element by
                 * element.
                 */
                private List<InfoBean> info;

                /**
                 * Reads int, then string, then the serialized list, the same order writeToParcel
                 * uses.
                 */
                protected PicBean(Parcel in) {
                    total = in.readInt();
                    code = in.readString();
                    // readSerializable's return is cast to List<InfoBean> without a checked
                    // element type; a list holding some other type would only fail later, with a
                    // ClassCastException when an element is used as an InfoBean.
                    info = (List<InfoBean>) in.readSerializable();
                }

                public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
                    @Override
                    public PicBean createFromParcel(Parcel in) {
                        // Runs the protected constructor against the parcel, consuming total, code
                        // and the list in that order.
                        return new PicBean(in);
                    }

                    @Override
                    public PicBean[] newArray(int size) {
                        return new PicBean[size];
                    }
                };

                public int getTotal() {
                    return total;
                }

                /**
                 * Changes only the count; the list held in info is left as it was.
                 */
                public void setTotal(int total) {
                    this.total = total;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public List<InfoBean> getInfo() {
                    return info;
                }

                /**
                 * Stores the list reference directly. For writeToParcel to work, the List
                 * implementation itself must be Serializable, as ArrayList is, not just its
                 * elements.
                 */
                public void setInfo(List<InfoBean> info) {
                    this.info = info;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(total);
                    parcel.writeString(code);
                    // The cast throws ClassCastException when the stored List implementation is
                    // not Serializable; otherwise Java serialization writes the whole list, each
                    // InfoBean included, as one block.
                    parcel.writeSerializable((Serializable) info);
                }

                /**
                 * Implements Serializable so PicBean can write its list with writeSerializable;
                 * both fields are strings, so the default serialization covers them with no custom
                 * methods.
                 */
                public static class InfoBean implements Serializable{
                    private String code;
                    private String endimgs;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getEndimgs() {
                        return endimgs;
                    }

                    public void setEndimgs(String endimgs) {
                        this.endimgs = endimgs;
                    }
                }
            }

            /**
             * Evaluation section built the same way as PicBean: total, code and a list of
             * InfoBeanX written as one serialized object. total is not tied to the list's size
             * here either.
             */
            public static class EvlBean implements Parcelable {

                private int total;
                private String code;
                private List<InfoBeanX> info;

                /**
                 * Same read order as writeToParcel: int, string, then the serialized list.
                 */
                protected EvlBean(Parcel in) {
                    total = in.readInt();
                    code = in.readString();
                    // The cast to List<InfoBeanX> does not check the element type, so a list
                    // holding another type fails only when an element is later used as an
                    // InfoBeanX.
                    info = (List<InfoBeanX>) in.readSerializable();
                }

                public static final Creator<EvlBean> CREATOR = new Creator<EvlBean>() {
                    @Override
                    public EvlBean createFromParcel(Parcel in) {
                        return new EvlBean(in);
                    }

                    @Override
                    public EvlBean[] newArray(int size) {
                        return new EvlBean[size];
                    }
                };

                public int getTotal() {
                    return total;
                }

                /**
                 * Sets only the count; the info list is not touched or resized.
                 */
                public void setTotal(int total) {
                    this.total = total;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public List<InfoBeanX> getInfo() {
                    return info;
                }

                /**
                 * Keeps the caller's list itself; its List implementation must be Serializable for
                 * writeToParcel to succeed.
                 */
                public void setInfo(List<InfoBeanX> info) {
                    this.info = info;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(total);
                    parcel.writeString(code);
                    // Same rule as PicBean: the list implementation must be Serializable, and each
                    // InfoBeanX in it is serialized along with it.
                    parcel.writeSerializable((Serializable) info);
                }

                /**
                 * Sixteen string fields, all Serializable, so an entry can ride inside EvlBean's
                 * serialized list. Its rating fields serverStar, workerStar, shopStar,
                 * attitudeStar and star are strings, unlike StarBean's Double ratings, so numeric
                 * use needs parsing, such as Double.parseDouble, which throws
                 * NumberFormatException on non-numeric text.
                 */
                public static class InfoBeanX implements Serializable{
                    private String headimg;
                    private String code;
                    private String ctime;
                    private String serverStar;
                    private String nikename;
                    private String workerStar;
                    private String id;
                    private String userid;
                    private String content;
                    private String shopid;
                    private String star;
                    private String level;
                    private String shopStar;
                    private String attitudeStar;
                    private String orderid;
                    private String imgs;

                    public String getHeadimg() {
                        return headimg;
                    }

                    public void setHeadimg(String headimg) {
                        this.headimg = headimg;
                    }

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public String getServerStar() {
                        return serverStar;
                    }

                    /**
                     * Stored as text as given; no range or format check is applied.
                     */
                    public void setServerStar(String serverStar) {
                        this.serverStar = serverStar;
                    }

                    public String getNikename() {
                        return nikename;
                    }

                    public void setNikename(String nikename) {
                        this.nikename = nikename;
                    }

                    public String getWorkerStar() {
                        return workerStar;
                    }

                    public void setWorkerStar(String workerStar) {
                        this.workerStar = workerStar;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getShopid() {
                        return shopid;
                    }

                    public void setShopid(String shopid) {
                        this.shopid = shopid;
                    }

                    public String getStar() {
                        return star;
                    }

                    public void setStar(String star) {
                        this.star = star;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }

                    public String getShopStar() {
                        return shopStar;
                    }

                    public void setShopStar(String shopStar) {
                        this.shopStar = shopStar;
                    }

                    public String getAttitudeStar() {
                        return attitudeStar;
                    }

                    public void setAttitudeStar(String attitudeStar) {
                        this.attitudeStar = attitudeStar;
                    }

                    public String getOrderid() {
                        return orderid;
                    }

                    public void setOrderid(String orderid) {
                        this.orderid = orderid;
                    }

                    public String getImgs() {
                        return imgs;
                    }

                    public void setImgs(String imgs) {
                        this.imgs = imgs;
                    }
                }
            }

            /**
             * Large flat record of strings, each null until set, with no Parcelable or
             * Serializable support. Several fields come in pairs where one name ends in _pre, such
             * as imgurl1 and imgurl1_pre, shopType and shopType_pre, and connectPhone and
             * connectPhone_pre; each has its own getter and setter, and nothing here copies one
             * into the other or keeps them in step.
             */
            public static class UserBean {
                private String id;
                private String nikename;
                private String shopIntroduce;
                private String shopName;
                private String connectName;
                private String connectPhone;
                private String addr;
                private String status;
                /**
                 * imgurl1 to imgurl5 are five separate fields rather than an array or list, so
                 * code that visits all of them must call five getters by name.
                 */
                private String imgurl1;
                private String yytime;
                private String city;
                private String imgurl2;
                private String county;
                private String imgurl3;
                private String imgurl4;
                private String imgurl5;
                private String province;
                private String level;
                private String ewm;
                private String carmodel;
                private String openid;
                private String addrPoints;
                private String carType;
                private String star;
                private String shopType;
                private String zzurl;
                private String headimg;
                private String ctime;
                private String zy;
                private String ifcar;
                private String imgs;
                private String point;
                /**
                 * llcount and the later collecTimes, heartTimes and callTimes are strings, so any
                 * arithmetic on them needs parsing first.
                 */
                private String llcount;
                private String changeStatus;
                /**
                 * contractBtime and contractEtime are held as text; no date parsing is done and no
                 * order between the two is checked.
                 */
                private String contractBtime;
                private String ifxc;
                private String zzurl_pre;
                private String imgurl1_pre;
                private String sfz_z;
                private String imgurl2_pre;
                private String pwd;
                private String entryID;
                private String imgurl3_pre;
                private String jn;
                private String imgurl4_pre;
                private String imgurl5_pre;
                private String shopIntroduce_pre;
                private String shopType_pre;
                private String brand;
                private String sfz_f;
                private String collecTimes;
                private String contractEtime;
                private String contractStatus;
                private String heartTimes;
                private String phone;
                private String jjType;
                private String iflb;
                private String freeBY;
                private String tjr;
                private String star_fd;
                private String jdstr;
                private String ifyh;
                private String jjType_pre;
                private String jdtype;
                private String hzstatus;
                private String lastLog;
                private String ifhz;
                private String shopType2;
                private String callTimes;
                private String approveID;
                private String connectPhone_pre;
                private String connectTel_pre;
                private String carType_assist;
                private String approveTime;
                private String connectTel;
                private String content;

                /**
                 * Accessors follow a different order from the field list; each one reads or writes
                 * only its own field.
                 */
                public String getJjType() {
                    return jjType;
                }

                public void setJjType(String jjType) {
                    this.jjType = jjType;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getJdtype() {
                    return jdtype;
                }

                public void setJdtype(String jdtype) {
                    this.jdtype = jdtype;
                }

                public String getHzstatus() {
                    return hzstatus;
                }

                public void setHzstatus(String hzstatus) {
                    this.hzstatus = hzstatus;
                }

                public String getContractEtime() {
                    return contractEtime;
                }

                public void setContractEtime(String contractEtime) {
                    this.contractEtime = contractEtime;
                }

                public String getImgurl4() {
                    return imgurl4;
                }

                public void setImgurl4(String imgurl4) {
                    this.imgurl4 = imgurl4;
                }

                public String getImgurl5() {
                    return imgurl5;
                }

                public void setImgurl5(String imgurl5) {
                    this.imgurl5 = imgurl5;
                }

                public String getIflb() {
                    return iflb;
                }

                public void setIflb(String iflb) {
                    this.iflb = iflb;
                }

                public String getCarmodel() {
                    return carmodel;
                }

                public void setCarmodel(String carmodel) {
                    this.carmodel = carmodel;
                }

                public String getConnectTel() {
                    return connectTel;
                }

                public void setConnectTel(String connectTel) {
                    this.connectTel = connectTel;
                }

                public String getImgurl2() {
                    return imgurl2;
                }

                public void setImgurl2(String imgurl2) {
                    this.imgurl2 = imgurl2;
                }

                public String getImgurl3() {
                    return imgurl3;
                }

                public void setImgurl3(String imgurl3) {
                    this.imgurl3 = imgurl3;
                }

                public String getJn() {
                    return jn;
                }

                public void setJn(String jn) {
                    this.jn = jn;
                }

                public String getAddr() {
                    return addr;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public String getImgurl1() {
                    return imgurl1;
                }

                public void setImgurl1(String imgurl1) {
                    this.imgurl1 = imgurl1;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                /**
                 * Returned as stored; no check ties it to status, contractStatus or hzstatus.
                 */
                public String getChangeStatus() {
                    return changeStatus;
                }

                public void setChangeStatus(String changeStatus) {
                    this.changeStatus = changeStatus;
                }

                public String getConnectTel_pre() {
                    return connectTel_pre;
                }

                public void setConnectTel_pre(String connectTel_pre) {
                    this.connectTel_pre = connectTel_pre;
                }

                public String getNikename() {
                    return nikename;
                }

                public void setNikename(String nikename) {
                    this.nikename = nikename;
                }

                public String getOpenid() {
                    return openid;
                }

                public void setOpenid(String openid) {
                    this.openid = openid;
                }

                public String getCollecTimes() {
                    return collecTimes;
                }

                public void setCollecTimes(String collecTimes) {
                    this.collecTimes = collecTimes;
                }

                public String getSfz_z() {
                    return sfz_z;
                }

                public void setSfz_z(String sfz_z) {
                    this.sfz_z = sfz_z;
                }

                public String getYytime() {
                    return yytime;
                }

                public void setYytime(String yytime) {
                    this.yytime = yytime;
                }

                public String getFreeBY() {
                    return freeBY;
                }

                public void setFreeBY(String freeBY) {
                    this.freeBY = freeBY;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTjr() {
                    return tjr;
                }

                public void setTjr(String tjr) {
                    this.tjr = tjr;
                }

                public String getConnectPhone_pre() {
                    return connectPhone_pre;
                }

                public void setConnectPhone_pre(String connectPhone_pre) {
                    this.connectPhone_pre = connectPhone_pre;
                }

                public String getIfhz() {
                    return ifhz;
                }

                public void setIfhz(String ifhz) {
                    this.ifhz = ifhz;
                }

                public String getJjType_pre() {
                    return jjType_pre;
                }

                public void setJjType_pre(String jjType_pre) {
                    this.jjType_pre = jjType_pre;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getEntryID() {
                    return entryID;
                }

                public void setEntryID(String entryID) {
                    this.entryID = entryID;
                }

                public String getContractStatus() {
                    return contractStatus;
                }

                public void setContractStatus(String contractStatus) {
                    this.contractStatus = contractStatus;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getImgurl3_pre() {
                    return imgurl3_pre;
                }

                public void setImgurl3_pre(String imgurl3_pre) {
                    this.imgurl3_pre = imgurl3_pre;
                }

                public String getCounty() {
                    return county;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getCallTimes() {
                    return callTimes;
                }

                public void setCallTimes(String callTimes) {
                    this.callTimes = callTimes;
                }

                public String getApproveTime() {
                    return approveTime;
                }

                public void setApproveTime(String approveTime) {
                    this.approveTime = approveTime;
                }

                public String getImgurl2_pre() {
                    return imgurl2_pre;
                }

                public void setImgurl2_pre(String imgurl2_pre) {
                    this.imgurl2_pre = imgurl2_pre;
                }

                public String getHeartTimes() {
                    return heartTimes;
                }

                public void setHeartTimes(String heartTimes) {
                    this.heartTimes = heartTimes;
                }

                public String getShopType2() {
                    return shopType2;
                }

                public void setShopType2(String shopType2) {
                    this.shopType2 = shopType2;
                }

                public String getZzurl_pre() {
                    return zzurl_pre;
                }

                public void setZzurl_pre(String zzurl_pre) {
                    this.zzurl_pre = zzurl_pre;
                }

                public String getShopType_pre() {
                    return shopType_pre;
                }

                public void setShopType_pre(String shopType_pre) {
                    this.shopType_pre = shopType_pre;
                }

                public String getImgurl5_pre() {
                    return imgurl5_pre;
                }

                public void setImgurl5_pre(String imgurl5_pre) {
                    this.imgurl5_pre = imgurl5_pre;
                }

                public String getCarType_assist() {
                    return carType_assist;
                }

                public void setCarType_assist(String carType_assist) {
                    this.carType_assist = carType_assist;
                }

                /**
                 * Returns the _pre image value only; reading imgurl1 needs getImgurl1, because the
                 * two fields are never merged.
                 */
                public String getImgurl1_pre() {
                    return imgurl1_pre;
                }

                public void setImgurl1_pre(String imgurl1_pre) {
                    this.imgurl1_pre = imgurl1_pre;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getZzurl() {
                    return zzurl;
                }

                public void setZzurl(String zzurl) {
                    this.zzurl = zzurl;
                }

                public String getCarType() {
                    return carType;
                }

                public void setCarType(String carType) {
                    this.carType = carType;
                }

                public String getImgurl4_pre() {
                    return imgurl4_pre;
                }

                public void setImgurl4_pre(String imgurl4_pre) {
                    this.imgurl4_pre = imgurl4_pre;
                }

                public String getZy() {
                    return zy;
                }

                public void setZy(String zy) {
                    this.zy = zy;
                }

                public String getIfyh() {
                    return ifyh;
                }

                public void setIfyh(String ifyh) {
                    this.ifyh = ifyh;
                }

                public String getConnectPhone() {
                    return connectPhone;
                }

                public void setConnectPhone(String connectPhone) {
                    this.connectPhone = connectPhone;
                }

                public String getShopIntroduce() {
                    return shopIntroduce;
                }

                public void setShopIntroduce(String shopIntroduce) {
                    this.shopIntroduce = shopIntroduce;
                }

                public String getStar_fd() {
                    return star_fd;
                }

                public void setStar_fd(String star_fd) {
                    this.star_fd = star_fd;
                }

                public String getAddrPoints() {
                    return addrPoints;
                }

                public void setAddrPoints(String addrPoints) {
                    this.addrPoints = addrPoints;
                }

                public String getImgs() {
                    return imgs;
                }

                public void setImgs(String imgs) {
                    this.imgs = imgs;
                }

                public String getLlcount() {
                    return llcount;
                }

                public void setLlcount(String llcount) {
                    this.llcount = llcount;
                }

                public String getHeadimg() {
                    return headimg;
                }

                public void setHeadimg(String headimg) {
                    this.headimg = headimg;
                }

                public String getIfcar() {
                    return ifcar;
                }

                public void setIfcar(String ifcar) {
                    this.ifcar = ifcar;
                }

                public String getStar() {
                    return star;
                }

                public void setStar(String star) {
                    this.star = star;
                }

                public String getContractBtime() {
                    return contractBtime;
                }

                public void setContractBtime(String contractBtime) {
                    this.contractBtime = contractBtime;
                }

                public String getJdstr() {
                    return jdstr;
                }

                public void setJdstr(String jdstr) {
                    this.jdstr = jdstr;
                }

                public String getLastLog() {
                    return lastLog;
                }

                public void setLastLog(String lastLog) {
                    this.lastLog = lastLog;
                }

                public String getEwm() {
                    return ewm;
                }

                public void setEwm(String ewm) {
                    this.ewm = ewm;
                }

                public String getApproveID() {
                    return approveID;
                }

                public void setApproveID(String approveID) {
                    this.approveID = approveID;
                }

                public String getPoint() {
                    return point;
                }

                public void setPoint(String point) {
                    this.point = point;
                }

                public String getPwd() {
                    return pwd;
                }

                public void setPwd(String pwd) {
                    this.pwd = pwd;
                }

                public String getShopType() {
                    return shopType;
                }

                public void setShopType(String shopType) {
                    this.shopType = shopType;
                }

                public String getIfxc() {
                    return ifxc;
                }

                public void setIfxc(String ifxc) {
                    this.ifxc = ifxc;
                }

                public String getShopIntroduce_pre() {
                    return shopIntroduce_pre;
                }

                public void setShopIntroduce_pre(String shopIntroduce_pre) {
                    this.shopIntroduce_pre = shopIntroduce_pre;
                }

                public String getSfz_f() {
                    return sfz_f;
                }

                public void setSfz_f(String sfz_f) {
                    this.sfz_f = sfz_f;
                }

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                /**
                 * Last accessor pair. Like every UserBean accessor it returns or stores the field
                 * with no trimming, validation or null substitution.
                 */
                public String getConnectName() {
                    return connectName;
                }

                public void setConnectName(String connectName) {
                    this.connectName = connectName;
                }
            }
        }
    }
