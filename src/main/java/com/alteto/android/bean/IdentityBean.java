/*
 * Holds a list of identities, each with a name, a position string and a nested list of vocations
 * that carry the same two fields; the types nest two levels deep and only store what is set.
 */
package com.alteto.android.bean;

import java.util.List;

/** Identities and their vocations, read from JSON held in the code. */
public class IdentityBean {

    /**
     * Null until set; the getter returns this same list, so edits through it change this object.
     */
    private List<Identity> iedntity;

    public List<Identity> getIedntity() {
        return iedntity;
    }

    public void setIedntity(List<Identity> iedntity) {
        this.iedntity = iedntity;
    }

    public static class Identity {

        private String name;
        /**
         * pos is text at both levels, so it needs parsing before any arithmetic or numeric
         * compare.
         */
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
