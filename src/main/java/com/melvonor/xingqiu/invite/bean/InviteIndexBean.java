package com.melvonor.xingqiu.invite.bean;

import java.util.List;

/**
 * Reply of invite/companyList, one page of invited companies, parsed by Gson; field names match
 * the JSON keys. The invite page itself is InviteBean.
 */
public class InviteIndexBean {

    /**
     * Gson leaves an int at 0 when its key is missing, so code reads 0 then.
     */
    private int code;
    /**
     * Null, not empty, when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One company: its avatar and name, the share and profit it brought, and when it joined.
     */
    public static class DataBean {

        private String avatar;
        private String company;
        private String share;
        private String profit;
        private String created;

        public String getAvatar() {
            return avatar;
        }

        public String getCompany() {
            return company;
        }

        public String getShare() {
            return share;
        }

        public String getProfit() {
            return profit;
        }

        public String getCreated() {
            return created;
        }
    }
}
