package com.melvonor.xingqiu.finance.bean;

import java.util.List;

/**
 * Reply of finance/withdrawaPage, the amounts one can withdraw, parsed by Gson; field names match
 * the JSON keys.
 */
public class WithdrawaPageBean {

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
         * A null or empty list leaves the activity with no amount chosen.
         */
        private List<PriceListBean> price_list;

        public List<PriceListBean> getPrice_list() {
            return price_list;
        }

        /**
         * One amount: its label and the wid that a withdrawal sends.
         */
        public static class PriceListBean {

            /**
             * wid is a string; the activity compares it as text with the chosen wid.
             */
            private String wid;
            private String name;

            public String getWid() {
                return wid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
