/*
 * A nested holder for the template list: data wraps list, and each entry has an image, a title, a
 * numeric type and the copywriting texts for its inputs. There are no setters, so Gson alone fills
 * the fields. Any object or list key missing from the JSON stays null, so readers must check
 * getData and getList before use.
 */
package com.melvonor.xingqiu.project.bean;

import java.util.List;

/**
 * Reply of index/creation, the writing templates, parsed by Gson; field names match the JSON keys.
 */
public class CreateListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String image;
            private String title;
            private int type;
            private CopywritingBean copywriting;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public CopywritingBean getCopywriting() {
                return copywriting;
            }

            /**
             * The labels and hints of the template's two inputs.
             */
            public static class CopywritingBean {

                private String title1;
                /**
                 * Kept as a string, so any number in it has to be parsed by whoever reads it.
                 */
                private String word_count;
                private String title2;
                private String beginning;

                public String getTitle1() {
                    return title1;
                }

                public String getWord_count() {
                    return word_count;
                }

                public String getTitle2() {
                    return title2;
                }

                public String getBeginning() {
                    return beginning;
                }
            }
        }
    }
}
