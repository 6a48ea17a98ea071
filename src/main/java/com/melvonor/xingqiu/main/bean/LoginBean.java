/*
 * Read-only holder for a login reply: a status code, a message and a nested user record. With no
 * setters and no constructor arguments, its fields can only be filled by reflection; otherwise
 * they stay at their defaults.
 */
package com.melvonor.xingqiu.main.bean;

/**
 * Reply of members/login, parsed by Gson; field names match the JSON keys.
 */
public class LoginBean {

    private int code;
    private String msg;
    /**
     * Stays null unless filled, so getData can return null and callers must check before reading
     * the user.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The signed-in user. login_type 1 marks a first login.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when the value is never set.
         */
        private int login_type;
        private String show_id;
        private String phone;
        private String nickname;
        private String avatar;
        private String access_token;
        private String uid;

        public int getLogin_type() {
            return login_type;
        }

        public String getShow_id() {
            return show_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUid() {
            return uid;
        }
    }
}
