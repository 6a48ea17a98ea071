package com.melvonor.xingqiu.project.bean;

/**
 * One frame of the chat socket's reply, parsed by Gson; field names match the JSON keys.
 */
public class CreateBean {

    private int code;
    private String msg;
    /**
     * Null when a frame has no info object, so check it before reading the text.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * finish_reason is empty or "stop" while the text goes on, "over" or "length" on the last
     * frame.
     */
    public static class InfoBean {

        private int is_use_up;
        /**
         * Null when the key is absent; compare against the constant, not on this value.
         */
        private String finish_reason;
        private String text;

        public int getIs_use_up() {
            return is_use_up;
        }

        public String getFinish_reason() {
            return finish_reason;
        }

        public String getText() {
            return text;
        }
    }
}
