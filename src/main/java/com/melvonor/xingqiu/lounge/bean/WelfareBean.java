package com.melvonor.xingqiu.lounge.bean;

import java.util.List;

/**
 * Reply of Lounge/welfare, the lounge's rows, parsed by Gson; field names match the JSON keys.
 */
public class WelfareBean {

    /**
     * Null, not empty, when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row. subscript_type 0 shows no label, 1 "new", 2 "hot"; url is opened with the title.
     */
    public static class DataBean {

        private String image;
        private String title;
        private String describe;
        /**
         * subscript_type and type read 0 when their keys are missing, because Gson leaves int
         * fields at their default.
         */
        private int subscript_type;
        private String button;
        private int type;
        private String url;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public int getSubscript_type() {
            return subscript_type;
        }

        public String getButton() {
            return button;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
