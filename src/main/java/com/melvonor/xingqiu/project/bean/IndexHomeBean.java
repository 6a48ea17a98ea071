/*
 * Holds a parsed response made of an int code, a msg string and a data payload. The payload is a
 * flat DataBean of strings and int counters, plus a list of SkillListBean entries that each carry
 * an icon and a content string. Every member is a private field behind a plain getter and setter
 * with no checks, so whatever is set, null included, comes back unchanged. Only the two nested
 * classes implement Serializable and the outer wrapper does not, so only the payload can go
 * through Java object serialization on its own.
 */
package com.melvonor.xingqiu.project.bean;

import java.io.Serializable;
import java.util.List;

public class IndexHomeBean {

    /**
     * code and msg are stored as given and nothing here interprets code, so a freshly built
     * instance reports 0 and null until the setters run.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so any getData() chain needs a null check when no
     * payload was set.
     */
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
     * Static nested, so it can be created without an outer IndexHomeBean, and being Serializable
     * it can be passed on apart from the wrapper. No serialVersionUID is declared, so the JVM
     * derives one from the class shape, and adding or removing a field makes earlier serialized
     * copies unreadable.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names are snake_case and the accessors mirror them; where a mapper matches by
         * field name, renaming a field changes which input key fills it.
         */
        private String ai_nickname;
        private String ai_image;
        private String ai_video;
        /**
         * Each int field defaults to 0 when never set, so a 0 here cannot be told apart from a
         * value that was never supplied.
         */
        private int vip_type;
        private String ai_speak_video;
        private int coin;
        private int show_id;
        private int consumption_val;
        private int send_vip_num;
        private String invite_link;
        private int ask_num;
        private int enjoy_num;
        private String first_message;
        private int ask_question_status;
        private int enjoy_coin;
        private int question_coin;
        private int m1_integral;
        private String ai_type;
        /**
         * getSkill_list returns this same list reference without copying, so changes made through
         * it show up in the bean, and it is null if never set. For Java serialization the list
         * instance must itself be serializable, as each SkillListBean element is.
         */
        private List<SkillListBean> skill_list;


        public String getAi_nickname() {
            return ai_nickname;
        }

        public void setAi_nickname(String ai_nickname) {
            this.ai_nickname = ai_nickname;
        }

        public String getAi_image() {
            return ai_image;
        }

        public void setAi_image(String ai_image) {
            this.ai_image = ai_image;
        }

        public String getAi_video() {
            return ai_video;
        }

        public void setAi_video(String ai_video) {
            this.ai_video = ai_video;
        }

        public String getAi_type() {
            return ai_type;
        }

        public void setAi_type(String ai_type) {
            this.ai_type = ai_type;
        }

        public String getAi_speak_video() {
            return ai_speak_video;
        }

        public void setAi_speak_video(String ai_speak_video) {
            this.ai_speak_video = ai_speak_video;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getShow_id() {
            return show_id;
        }

        public void setShow_id(int show_id) {
            this.show_id = show_id;
        }

        public int getConsumption_val() {
            return consumption_val;
        }

        public void setConsumption_val(int consumption_val) {
            this.consumption_val = consumption_val;
        }

        public int getSend_vip_num() {
            return send_vip_num;
        }

        public void setSend_vip_num(int send_vip_num) {
            this.send_vip_num = send_vip_num;
        }

        public String getInvite_link() {
            return invite_link;
        }

        public void setInvite_link(String invite_link) {
            this.invite_link = invite_link;
        }

        public int getAsk_num() {
            return ask_num;
        }

        public void setAsk_num(int ask_num) {
            this.ask_num = ask_num;
        }

        public int getEnjoy_num() {
            return enjoy_num;
        }

        public void setEnjoy_num(int enjoy_num) {
            this.enjoy_num = enjoy_num;
        }

        public String getFirst_message() {
            return first_message;
        }

        public void setFirst_message(String first_message) {
            this.first_message = first_message;
        }

        public int getAsk_question_status() {
            return ask_question_status;
        }

        public void setAsk_question_status(int ask_question_status) {
            this.ask_question_status = ask_question_status;
        }

        public int getEnjoy_coin() {
            return enjoy_coin;
        }

        public void setEnjoy_coin(int enjoy_coin) {
            this.enjoy_coin = enjoy_coin;
        }

        public int getQuestion_coin() {
            return question_coin;
        }

        public void setQuestion_coin(int question_coin) {
            this.question_coin = question_coin;
        }

        public int getM1_integral() {
            return m1_integral;
        }

        public void setM1_integral(int m1_integral) {
            this.m1_integral = m1_integral;
        }

        public List<SkillListBean> getSkill_list() {
            return skill_list;
        }

        public void setSkill_list(List<SkillListBean> skill_list) {
            this.skill_list = skill_list;
        }



        /**
         * Implements Serializable so that a DataBean holding a list of these can be serialized as
         * a whole; each entry is just two unchecked strings.
         */
        public static class SkillListBean implements Serializable{

            private String icon;
            private String content;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
