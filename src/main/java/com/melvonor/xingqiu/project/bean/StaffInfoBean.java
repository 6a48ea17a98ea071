package com.melvonor.xingqiu.project.bean;

/**
 * Reply of staff/staffInfo, parsed by Gson; field names match the JSON keys.
 */
public class StaffInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Reads the JSON key msg, as in AddFireBean.
     */
    public String getMessage() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        /**
         * A string, as HomeBean's staff_id is.
         */
        private String staff_id;

        public int getType() {
            return type;
        }

        public String getStaff_id() {
            return staff_id;
        }
    }
}
