package com.melvonor.xingqiu.main.bean;

/**
 * Reply of signin/getReward, parsed by Gson; field names match the JSON keys.
 */
public class RewardBean {

    private int code;
    /**
     * data is null when the key is absent, so check it before reading reward or level.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String reward;
        private int level;

        public String getReward() {
            return reward;
        }

        public int getLevel() {
            return level;
        }
    }
}
