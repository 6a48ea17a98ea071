/*
 * Holds the parsed staff page reply. Gson fills one data object with one employee's state,
 * identity, guide reward, video and AI draw counts, and the page reads them back through getters.
 */
package com.melvonor.xingqiu.project.bean;

/**
 * Reply of staff/staffPage, parsed by Gson; field names match the JSON keys.
 */
public class StaffPageBean {

    /**
     * Null when the reply has no data key, as Gson leaves absent fields at their defaults.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status 0 training, 1 at work, 2 resting; type 0 operate, 1 design, 2 develop, 3 business.
     */
    public static class DataBean {

        private int status;
        private String name;
        private String occupation;
        private String job_number;
        /**
         * An int, unlike the String reward fields in the other replies; it reads 0 when the key is
         * missing.
         */
        private int guide_reward;
        private String video;
        private int type;
        /**
         * The used count; ai_draw_max_num beside it is the limit. Both read 0 when their keys are
         * absent.
         */
        private int ai_draw_num;
        private int ai_draw_max_num;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getJob_number() {
            return job_number;
        }

        public int getGuide_reward() {
            return guide_reward;
        }

        public String getVideo() {
            return video;
        }

        public int getType() {
            return type;
        }

        public int getAi_draw_num() {
            return ai_draw_num;
        }

        public int getAi_draw_max_num() {
            return ai_draw_max_num;
        }
    }
}
