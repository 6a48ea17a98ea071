/*
 * Holds the JSON reply of the invite index request as Gson reads it: a status code, a message and
 * a data block. The data block carries three counts, the total reward, a description text, an
 * invite link and a table of reward strings. Field names use underscores because Gson matches
 * fields to JSON keys by name by default. An absent int key leaves 0, and an absent object or
 * string key leaves null.
 */
package com.melvonor.xingqiu.invite.bean;

import java.io.Serializable;
import java.util.List;

public class InviteBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, which the outer class does not, so only this block can travel as a
     * Serializable extra.
     */
    public static class DataBean implements Serializable {

        private int one_company_num;
        private int two_company_num;
        private int incubation_room_num;
        private int total_reward;
        private String invite_describe;
        private String invite_link;
        /**
         * Rows of strings. InviteFragment reads rows 0 and 1 at positions 0 and 1 each, so a
         * usable reply has at least two rows of at least two entries.
         */
        private List<List<String>> reward_list;

        public String getInvite_link() {
            return invite_link;
        }

        public void setInvite_link(String invite_link) {
            this.invite_link = invite_link;
        }

        public String getInvite_describe() {
            return invite_describe;
        }

        public void setInvite_describe(String invite_describe) {
            this.invite_describe = invite_describe;
        }
        
        public int getTotal_reward() {
            return total_reward;
        }

        public void setTotal_reward(int total_reward) {
            this.total_reward = total_reward;
        }

        public int getOne_company_num() {
            return one_company_num;
        }

        public void setOne_company_num(int one_company_num) {
            this.one_company_num = one_company_num;
        }

        public int getTwo_company_num() {
            return two_company_num;
        }

        public void setTwo_company_num(int two_company_num) {
            this.two_company_num = two_company_num;
        }

        public int getIncubation_room_num() {
            return incubation_room_num;
        }

        public void setIncubation_room_num(int incubation_room_num) {
            this.incubation_room_num = incubation_room_num;
        }

        public List<List<String>> getReward_list() {
            return reward_list;
        }

        public void setReward_list(List<List<String>> reward_list) {
            this.reward_list = reward_list;
        }

    }
}
