package com.melvonor.xingqiu.project.bean;

/**
 * Reply of finance/advertReport, parsed by Gson; field names match the JSON keys.
 */
public class AdvertReportBean {

    private int code;
    private String msg;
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

    public static class DataBean {

        /**
         * Comes as a string; Gson leaves it null when the key is absent.
         */
        private String num;

        public String getNum() {
            return num;
        }
    }
}
