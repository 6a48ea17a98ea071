package com.melvonor.xingqiu.project.bean;

/**
 * Reply of staff/cultivate, parsed by Gson; field names match the JSON keys.
 */
public class CultivateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * is_withdraw 1 sends the reward dialog's button to the withdrawal screen.
     */
    public static class DataBean {

        /**
         * An int here, while AddFireBean's profit_num is a string.
         */
        private int profit_num;
        /**
         * Reads 0 when absent, so the button does not go to withdrawal.
         */
        private int is_withdraw;

        public int getProfit_num() {
            return profit_num;
        }

        public int getIs_withdraw() {
            return is_withdraw;
        }
    }
}
