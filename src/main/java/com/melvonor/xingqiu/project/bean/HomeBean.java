/*
 * Holds the parsed home reply. One data object carries the user's profile figures, the staff
 * entries and an optional recruiting event. Gson fills every field by reflection, and the classes
 * expose them only through getters.
 */
package com.melvonor.xingqiu.project.bean;

import java.util.List;

/**
 * Reply of index/home for the home tab, parsed by Gson; field names match the JSON keys.
 */
public class HomeBean {

    /**
     * Null when the reply has no data key, because Gson leaves a missing key's field at its
     * default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String avatar;
        private String profit;
        /**
         * Gson leaves an int at 0 when its key is missing, so a missing fire count reads as 0,
         * never null.
         */
        private int fire_num;
        private int fire_max_num;
        /**
         * Four entries in this order: operate, design, develop, business.
         */
        private List<StaffBean> staff;
        /**
         * Present only when a recruiting notice is due.
         */
        private StaffEventBean staff_event;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getProfit() {
            return profit;
        }

        public int getFire_num() {
            return fire_num;
        }

        public int getFire_max_num() {
            return fire_max_num;
        }

        /**
         * Null when the reply has no staff key. Callers reading the four roles by index rely on
         * the server sending all of them.
         */
        public List<StaffBean> getStaff() {
            return staff;
        }

        /**
         * Callers must check for null before showing the notice.
         */
        public StaffEventBean getStaff_event() {
            return staff_event;
        }

        /**
         * status -1 not hired, 0 training, 1 at work, 2 resting.
         */
        public static class StaffBean {

            private int status;
            private int type;
            /**
             * Kept as a String exactly as the JSON gives it. This is the id that StaffInfoBean
             * also returns.
             */
            private String staff_id;

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getStaff_id() {
                return staff_id;
            }
        }

        public static class StaffEventBean {

            /**
             * An int distinct from StaffBean's type, which the code here does not relate to
             * occupation.
             */
            private int type;
            private String occupation;
            private String content;
            private String button;

            public int getType() {
                return type;
            }

            public String getOccupation() {
                return occupation;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }
        }
    }
}
