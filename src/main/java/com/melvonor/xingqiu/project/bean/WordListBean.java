package com.melvonor.xingqiu.project.bean;

import java.util.List;

/**
 * Reply of task/taskList, parsed by Gson; field names match the JSON keys.
 */
public class WordListBean {

    private int code;
    private String msg;
    /**
     * A JSON array directly, not an object holding one; null when absent.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One task; project_id is what task/word and task/share take.
     */
    public static class DataBean {

        /**
         * A string; pass it unchanged to task/word and task/share.
         */
        private String project_id;
        private String image;
        private String avatar;
        private String content;
        private String nickname;

        public String getProject_id() {
            return project_id;
        }

        public String getImage() {
            return image;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
