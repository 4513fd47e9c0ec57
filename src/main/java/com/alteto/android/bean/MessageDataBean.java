/*
 * Holds a status code, a message and a list of message groups; each group has text fields for its
 * name, types, image and count, plus one nested block with a title and a time. That nested block
 * is a separate object that may be null, so reading its title means checking the group's detail
 * first.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of the message groups with their unread counts and latest message. */
public class MessageDataBean {

    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String type;
        private String detailType;
        private String img;
        /**
         * The count is text, so it must be parsed to compare with zero; for example "0" and "00"
         * differ as strings but parse to the same number.
         */
        private String nums;
        private DetailBean detail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDetailType() {
            return detailType;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            private String title;
            /**
             * The time is kept as text with no parsing here, so any ordering by it depends on its
             * format.
             */
            private String ctime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
