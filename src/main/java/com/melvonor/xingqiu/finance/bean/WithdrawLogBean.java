package com.melvonor.xingqiu.finance.bean;

import java.util.List;

/**
 * Reply of finance/withdrawLog, one page of withdrawals, parsed by Gson; field names match the JSON
 * keys.
 */
public class WithdrawLogBean {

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
         * One withdrawal: amount, date, status text and bill number.
         */
        public static class ListBean {

            private String amount;
            private String date;
            private String status;
            /**
             * mch_billno matches its JSON key by field name, so it can't be renamed on its own.
             */
            private String mch_billno;

            public String getAmount() {
                return amount;
            }

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }

            public String getMch_billno() {
                return mch_billno;
            }
        }
    }
}
