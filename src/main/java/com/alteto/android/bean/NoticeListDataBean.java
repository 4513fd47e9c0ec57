/*
 * Holds a status code, a message and a list of notice entries with five text fields each; the
 * object stores what is set and its getter returns the same list.
 */
package com.alteto.android.bean;

import java.util.List;

/** Reply of a page of notices. */
public class NoticeListDataBean {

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

        private String id;
        private String title;
        private String content;
        /**
         * Time kept as text and not parsed here.
         */
        private String ctime;
        /**
         * The read flag is text, not boolean, so callers compare it as a string; a null here means
         * it was never set, which differs from any value that was set.
         */
        private String ifread;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getIfread() {
            return ifread;
        }

        public void setIfread(String ifread) {
            this.ifread = ifread;
        }
    }
}
