package com.melvonor.xingqiu.project.bean;

import java.util.List;

/**
 * Reply of draw/draw: prompts, styles and sizes for drawing, parsed by Gson; field names match the
 * JSON keys.
 */
public class ArtDrawBean {

    /**
     * No code or msg field, so Gson drops those keys if the reply has them.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null, not empty, when its key is missing, so check before iterating.
         */
        private List<PromptsBean> prompts;
        private List<StylesBean> styles;
        private List<PixelBean> pixel;

        public List<PromptsBean> getPrompts() {
            return prompts;
        }

        public List<StylesBean> getStyles() {
            return styles;
        }

        public List<PixelBean> getPixel() {
            return pixel;
        }

        /**
         * A suggested prompt: its short title and the full text.
         */
        public static class PromptsBean {

            private String title;
            private String message;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }
        }

        /**
         * is_vip 1 shows the crown; is_use 1 makes it selectable.
         */
        public static class StylesBean {

            private int id;
            private String image;
            private String title;
            /**
             * Both flags read 0 when the key is absent, so such a style shows no crown and cannot
             * be selected.
             */
            private int is_vip;
            private int is_use;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getIs_use() {
                return is_use;
            }
        }

        /**
         * An image size, with the same flags as a style.
         */
        public static class PixelBean {

            /**
             * Same fields as StylesBean but a separate type, so a change to one does not reach the
             * other.
             */
            private int id;
            private String image;
            private String title;
            private int is_vip;
            private int is_use;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getIs_use() {
                return is_use;
            }
        }
    }
}
