/*
 * Models a ranking list: a message, a page object, and a data holder that keeps one entry for the
 * current user (self) apart from the list of ranked entries. The self entry inherits every
 * ranked-entry field and adds one int, so code that handles a RankBean can also take the self
 * entry. Each entry points to a level image holder that carries only a small image string.
 */
package com.valvitec.red.bean;

import java.util.List;

public class FriendsRankBean {
    private String msg;
    private DataBean data;
    private Page page;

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean {
        private SelfBean self;
        /**
         * Null until set; nothing here supplies an empty list, so a caller iterating it must check
         * for null first.
         */
        private List<RankBean> rank;

        public SelfBean getSelf() {
            return self;
        }

        public void setSelf(SelfBean self) {
            this.self = self;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        public static class RankBean {
            /**
             * All six entry values are strings, including in_red and create_time, so any numeric
             * or date handling is left to the caller.
             */
            private String user_header;
            private String user_name;
            private String in_red;
            private String level_name;
            private String create_time;
            private LevelImageBean level_image;

            public String getUser_header() {
                return user_header;
            }

            public void setUser_header(String user_header) {
                this.user_header = user_header;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getIn_red() {
                return in_red;
            }

            public void setIn_red(String in_red) {
                this.in_red = in_red;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public LevelImageBean getLevel_image() {
                return level_image;
            }

            public void setLevel_image(LevelImageBean level_image) {
                this.level_image = level_image;
            }
        }

        /**
         * As a subclass, a SelfBean can be passed wherever a RankBean is expected, but its extra
         * self_inde is reachable only through the SelfBean type.
         */
        public static class SelfBean extends RankBean {
            /**
             * An int that reads 0 until assigned.
             */
            private int self_inde;

            public int getSelf_inde() {
                return self_inde;
            }

            public void setSelf_inde(int self_inde) {
                this.self_inde = self_inde;
            }
        }
    }

    /**
     * A different type from GetContentBean.LevelImageBean, which holds big instead of small; both
     * share the simple name, so code using both must qualify them by outer class.
     */
    public static class LevelImageBean {
        public String small;
    }
}
