package com.melvonor.xingqiu.project.bean;

/**
 * Reply of index/doLoafJob, parsed by Gson; field names match the JSON keys.
 */
public class DoLoafJobBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads 0 when the key is absent.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }
}
