package com.melvonor.xingqiu.project.bean;

import java.util.List;

/**
 * Reply of signin/index, parsed by Gson; field names match the JSON keys.
 */
public class IndexBean {

    private int code;
    /**
     * No msg field, so Gson drops that key if sent.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * is_signed 1 when today is signed; level and reward are today's.
     */
    public static class DataBean {

        /**
         * Today's flag; each SigninInfoBean has its own is_signed for its day.
         */
        private int is_signed;
        private int level;
        private String reward;
        /**
         * Null, not empty, when the key is missing.
         */
        private List<SigninInfoBean> signin_info;

        public int getIs_signed() {
            return is_signed;
        }

        public int getLevel() {
            return level;
        }

        public String getReward() {
            return reward;
        }

        public List<SigninInfoBean> getSignin_info() {
            return signin_info;
        }

        /**
         * One day of the sign-in row.
         */
        public static class SigninInfoBean {

            private int is_signed;
            private int days;
            /**
             * A string, like the outer reward.
             */
            private String reward;

            public int getIs_signed() {
                return is_signed;
            }

            public int getDays() {
                return days;
            }

            public String getReward() {
                return reward;
            }
        }
    }
}
