/*
 * Holds the data part of the finance report reply as Gson fills it by field name. The month
 * numbers and diff_days are ints, while the profit, salary and salary-month figures are strings,
 * so callers get the server's text without any number parsing here.
 */
package com.melvonor.xingqiu.finance.bean;

/**
 * Reply of finance/index, the finance report, parsed by Gson; field names match the JSON keys.
 */
public class FinanceIndexBean {

    /**
     * Null when the reply has no data key; Gson leaves any absent key at its default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Months are month numbers; the_salary_month "0" means the salary can't be paid yet.
     */
    public static class DataBean {

        /**
         * Each String field stays null and each int field stays 0 when its key is missing from the
         * reply.
         */
        private String url;
        private String YOY_content;
        /**
         * A String, so the "0" case is the text "0", compared as a string rather than as a number.
         */
        private String the_salary_month;
        /**
         * As ints these accept JSON numbers or numeric strings; a non-numeric value makes Gson
         * throw while parsing the whole reply.
         */
        private int the_month;
        private int month;
        private int last_month;
        /**
         * Money figures stay strings, so their digits are kept exactly as sent, with no rounding
         * from a float parse.
         */
        private String the_month_profit;
        private String last_month_profit;
        private String total_profit;
        private int diff_days;
        private String the_month_salary;
        private String last_month_salary;
        private String total_salary;
        private String net_profit;
        private String total_net_profit;
        private String residue_profit;

        public String getUrl() {
            return url;
        }

        public String getYOY_content() {
            return YOY_content;
        }

        public String getThe_salary_month() {
            return the_salary_month;
        }

        public int getThe_month() {
            return the_month;
        }

        public int getMonth() {
            return month;
        }

        public int getLast_month() {
            return last_month;
        }

        public String getThe_month_profit() {
            return the_month_profit;
        }

        public String getLast_month_profit() {
            return last_month_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public int getDiff_days() {
            return diff_days;
        }

        public String getThe_month_salary() {
            return the_month_salary;
        }

        public String getLast_month_salary() {
            return last_month_salary;
        }

        public String getTotal_salary() {
            return total_salary;
        }

        public String getNet_profit() {
            return net_profit;
        }

        public String getTotal_net_profit() {
            return total_net_profit;
        }

        public String getResidue_profit() {
            return residue_profit;
        }
    }
}
