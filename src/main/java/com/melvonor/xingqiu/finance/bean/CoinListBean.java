package com.melvonor.xingqiu.finance.bean;

import java.util.List;

/**
 * Reply of finance/logList, one page of profit records, parsed by Gson; field names match the JSON
 * keys.
 */
public class CoinListBean {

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
         * Gson leaves list null when the key is absent; a first page then shows the no-data text.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One record: what it was for, when, and the amount.
         */
        public static class ListBean {

            private String title;
            private String create_at;
            /**
             * num stays the server's text; nothing here parses it as a number.
             */
            private String num;

            public String getTitle() {
                return title;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
