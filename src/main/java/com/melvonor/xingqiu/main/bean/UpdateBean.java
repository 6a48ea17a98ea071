package com.melvonor.xingqiu.main.bean;

/**
 * Reply of members/version, parsed by Gson; field names match the JSON keys.
 */
public class UpdateBean {

    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * update 2 offers a new version; force 1 lets the user cancel it, 2 does not.
     */
    public static class DataBean {

        /**
         * update and force read 0 when their keys are missing, because Gson leaves int fields at
         * their default.
         */
        private int update;
        private int force;
        private String version;
        private String url;
        private String content;
        private String video_url;

        public int getUpdate() {
            return update;
        }

        public int getForce() {
            return force;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
