package com.alteto.android.bean;

import java.util.List;

/** Identities and their vocations, read from JSON held in the code. */
public class iedntityBean {

    private List<Iedntity> iedntity;

    public List<Iedntity> getIedntity() {
        return iedntity;
    }

    public void setIedntity(List<Iedntity> iedntity) {
        this.iedntity = iedntity;
    }

    public static class Iedntity {

        private String name;
        private String pos;
        private List<VocationBean> vocation;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public List<VocationBean> getVocation() {
            return vocation;
        }

        public void setVocation(List<VocationBean> vocation) {
            this.vocation = vocation;
        }

        public static class VocationBean {

            private String name;
            private String pos;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPos() {
                return pos;
            }

            public void setPos(String pos) {
                this.pos = pos;
            }
        }
    }
}
