/*
 * A read-only holder with no setters, so its values come only from Gson filling the private
 * fields. getMessage reads the msg key. profit_num stays as text, while fire_num is an int left at
 * 0 when the key is absent.
 */
package com.melvonor.xingqiu.project.bean;

/**
 * Reply of staff/addFire, parsed by Gson; field names match the JSON keys.
 */
public class AddFireBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String profit_num;
        private int fire_num;

        public String getProfit_num() {
            return profit_num;
        }

        public int getFire_num() {
            return fire_num;
        }
    }
}
