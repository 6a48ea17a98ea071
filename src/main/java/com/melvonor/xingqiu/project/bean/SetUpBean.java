/*
 * Holds a parsed setup response: an int code, a msg string and a DataBean payload. The payload
 * groups scalar settings and texts with nested blocks for three socket endpoints, an
 * object-storage config, a user summary, a detailed user profile and an ai profile. Each member is
 * a private field behind a plain getter and setter with no validation, conversion or copying, so
 * values come back exactly as set and unset fields stay 0 or null. The payload and each nested
 * block implement Serializable while the outer wrapper does not, so the payload can be serialized
 * apart from its code and msg.
 */
package com.melvonor.xingqiu.project.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one builds an empty instance and the
 * setters may then be called in any order; the class holds no state beyond its three fields.
 */
public class SetUpBean {

    /**
     * code is stored but never checked here, so any success test on it is left to the caller, and
     * msg may be null.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, and every nested getter below can also return null, so a chain
     * such as getData().getUser_info().getUid() needs a null check at each step.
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
     * Every field type reachable from here is a String, an int or a nested class that implements
     * Serializable, so the whole payload graph can go through Java object serialization. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    public static class DataBean implements Serializable {

        /**
         * These int settings default to 0 when absent, which cannot be told apart from an explicit
         * 0.
         */
        private int phone_permission;
        private int vip_page_type;
        /**
         * is_voice_guide and free_duration are held as text rather than as a boolean or a number,
         * so any comparison or arithmetic needs a parse by the caller, and a parse of null or
         * non-numeric text fails there, not here.
         */
        private String is_voice_guide;
        private String free_duration;
        /**
         * The three socket blocks share one shape but are distinct types, so one cannot be
         * assigned where another is expected even though their fields match.
         */
        private CreationSocketBean creation_socket;
        private ChatSocketBean chat_socket;
        private AliyunOssBean aliyun_oss;
        private String vip_page_video;
        /**
         * user_info, user and ai are independent objects. A value that appears in more than one of
         * them, or in IndexHomeBean's payload, is stored separately and is never kept in step by
         * this class.
         */
        private UserInfoBean user_info;
        private UserBean user;
        private AiBean ai;
        /**
         * The agreement, policy and email texts are plain strings returned as stored, with no
         * format check.
         */
        private String user_agreement;
        private String privacy_policy;
        private String official_email;

        public String getUser_agreement() {
            return user_agreement;
        }

        public void setUser_agreement(String user_agreement) {
            this.user_agreement = user_agreement;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public String getOfficial_email() {
            return official_email;
        }

        public void setOfficial_email(String official_email) {
            this.official_email = official_email;
        }

        public int getPhone_permission() {
            return phone_permission;
        }

        public void setPhone_permission(int phone_permission) {
            this.phone_permission = phone_permission;
        }

        public int getVip_page_type() {
            return vip_page_type;
        }

        public void setVip_page_type(int vip_page_type) {
            this.vip_page_type = vip_page_type;
        }

        public String getIs_voice_guide() {
            return is_voice_guide;
        }

        public void setIs_voice_guide(String is_voice_guide) {
            this.is_voice_guide = is_voice_guide;
        }

        public String getFree_duration() {
            return free_duration;
        }

        public void setFree_duration(String free_duration) {
            this.free_duration = free_duration;
        }

        public CreationSocketBean getCreation_socket() {
            return creation_socket;
        }

        public void setCreation_socket(CreationSocketBean creation_socket) {
            this.creation_socket = creation_socket;
        }

        public ChatSocketBean getChat_socket() {
            return chat_socket;
        }

        public void setChat_socket(ChatSocketBean chat_socket) {
            this.chat_socket = chat_socket;
        }

        /**
         * The voice_socket field is declared further down, after these accessors; Java resolves
         * fields by name wherever they are declared, so these accessors compile and work against
         * it.
         */
        public VoiceSocketBean getVoice_socket() {
            return voice_socket;
        }

        public void setVoice_socket(VoiceSocketBean voice_socket) {
            this.voice_socket = voice_socket;
        }

        private VoiceSocketBean voice_socket;

        public String getVip_page_video() {
            return vip_page_video;
        }

        public void setVip_page_video(String vip_page_video) {
            this.vip_page_video = vip_page_video;
        }


        public AliyunOssBean getAliyun_oss() {
            return aliyun_oss;
        }

        public void setAliyun_oss(AliyunOssBean aliyun_oss) {
            this.aliyun_oss = aliyun_oss;
        }

        /**
         * Holds five strings for an object-storage connection exactly as received. Nothing here
         * checks that they are present, so code that reads them must handle null in each one.
         */
        public static class AliyunOssBean implements Serializable{

            private String key_id;
            private String secret;
            private String domain;
            private String bucket;
            /**
             * endpoint and domain are separate fields with no derivation between them, so each
             * must be set on its own.
             */
            private String endpoint;

            public String getKey_id() {
                return key_id;
            }

            public void setKey_id(String key_id) {
                this.key_id = key_id;
            }

            public String getSecret() {
                return secret;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getBucket() {
                return bucket;
            }

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public String getEndpoint() {
                return endpoint;
            }

            public void setEndpoint(String endpoint) {
                this.endpoint = endpoint;
            }
        }

        /**
         * Returns the stored profile object itself, so edits made through it change this payload.
         */
        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public AiBean getAi(){
            return ai;
        }

        public void setAi(AiBean ai){
            this.ai = ai;
        }

        /**
         * Groups an id, a basic_num counter and several media strings. The video fields are
         * independent, so setting one never fills another, and any of them can be null; id and
         * basic_num are 0 when never set.
         */
        public static class AiBean implements Serializable{
            private int id;
            private String title;
            private String type;
            private String image;
            private String video;
            private String create_video;
            private String start_video;
            private String speak_video;
            private String video_call;
            private String video_normal;
            private String video_avatar;
            private int basic_num;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getCreate_video() {
                return create_video;
            }

            public void setCreate_video(String create_video) {
                this.create_video = create_video;
            }

            public String getStart_video() {
                return start_video;
            }

            public void setStart_video(String start_video) {
                this.start_video = start_video;
            }

            public String getSpeak_video() {
                return speak_video;
            }

            public void setSpeak_video(String speak_video) {
                this.speak_video = speak_video;
            }

            public String getVideo_call() {
                return video_call;
            }

            public void setVideo_call(String video_call) {
                this.video_call = video_call;
            }

            public String getVideo_normal() {
                return video_normal;
            }

            public void setVideo_normal(String video_normal) {
                this.video_normal = video_normal;
            }

            public String getVideo_avatar() {
                return video_avatar;
            }

            public void setVideo_avatar(String video_avatar) {
                this.video_avatar = video_avatar;
            }

            public int getBasic_num() {
                return basic_num;
            }

            public void setBasic_num(int basic_num) {
                this.basic_num = basic_num;
            }
        }


        /**
         * A short user summary kept apart from UserInfoBean. is_sign_in and is_payment are ints,
         * so a caller that treats them as flags must decide which values count as true, since this
         * class does not.
         */
        public static class UserBean implements Serializable{
            private int invite_num;
            private int is_payment;
            private int is_sign_in;
            /**
             * This invite_link is a separate field from the one in IndexHomeBean's payload, and
             * nothing links the two.
             */
            private String invite_link;

            public int getIs_sign_in() {
                return is_sign_in;
            }

            public void setIs_sign_in(int is_sign_in) {
                this.is_sign_in = is_sign_in;
            }

            public int getInvite_num() {
                return invite_num;
            }

            public void setInvite_num(int invite_num) {
                this.invite_num = invite_num;
            }

            public int getIs_payment() {
                return is_payment;
            }

            public void setIs_payment(int is_payment) {
                this.is_payment = is_payment;
            }

            public String getInvite_link() {
                return invite_link;
            }

            public void setInvite_link(String invite_link) {
                this.invite_link = invite_link;
            }
        }

        /**
         * The largest block: identifiers, texts, deadlines, counters and levels for one user, all
         * plain fields with no cross-checks between them.
         */
        public static class UserInfoBean implements Serializable{

            /**
             * uid, show_id and bx_show_id are three separate ints with no relation enforced here,
             * and each defaults to 0.
             */
            private int uid;
            private String nickname;
            private String avatar;
            private int show_id;
            private int bx_show_id;
            /**
             * phone and wx_openid are kept as strings, so leading zeros survive that an int would
             * drop.
             */
            private String phone;
            private String wx_openid;
            /**
             * The three deadline fields are 32-bit signed ints, so any value outside that range
             * cannot be held here, and comparing them against a current time is left to callers.
             */
            private int vip_deadline;
            private int gold_vip_deadline;
            private int senior_vip_deadline;
            private String ai_nickname;
            /**
             * channelid is text while ai_pid and ai_culture are ints, so callers must not assume
             * one type across these identifiers.
             */
            private String channelid;

            private String invite_code;
            private String style;
            private int arts;
            private int position;
            private int duration;
            private int created;
            private int ai_culture;
            private int ai_pid;
            private int coin_level;
            private String level_icon;
            /**
             * m1_integral, vip_type and coin repeat names found in IndexHomeBean's payload, but
             * each class stores its own copy, so updating one does not change the other.
             */
            private int m1_integral;
            private int vip_type;

            /**
             * coin is declared apart from the other counters but behaves the same way: an int that
             * defaults to 0.
             */
            private int coin;
            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getShow_id() {
                return show_id;
            }

            public void setShow_id(int show_id) {
                this.show_id = show_id;
            }

            public int getBx_show_id() {
                return bx_show_id;
            }

            public void setBx_show_id(int bx_show_id) {
                this.bx_show_id = bx_show_id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getWx_openid() {
                return wx_openid;
            }

            public void setWx_openid(String wx_openid) {
                this.wx_openid = wx_openid;
            }

            public int getVip_deadline() {
                return vip_deadline;
            }

            public void setVip_deadline(int vip_deadline) {
                this.vip_deadline = vip_deadline;
            }

            public int getGold_vip_deadline() {
                return gold_vip_deadline;
            }

            public void setGold_vip_deadline(int gold_vip_deadline) {
                this.gold_vip_deadline = gold_vip_deadline;
            }

            public int getSenior_vip_deadline() {
                return senior_vip_deadline;
            }

            public void setSenior_vip_deadline(int senior_vip_deadline) {
                this.senior_vip_deadline = senior_vip_deadline;
            }

            public String getChannelid() {
                return channelid;
            }

            public void setChannelid(String channelid) {
                this.channelid = channelid;
            }

            public String getAi_nickname() {
                return ai_nickname;
            }

            public void setAi_nickname(String ai_nickname) {
                this.ai_nickname = ai_nickname;
            }

            public int getAi_pid() {
                return ai_pid;
            }

            public void setAi_pid(int ai_pid) {
                this.ai_pid = ai_pid;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public int getArts() {
                return arts;
            }

            public void setArts(int arts) {
                this.arts = arts;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getM1_integral() {
                return m1_integral;
            }

            public void setM1_integral(int m1_integral) {
                this.m1_integral = m1_integral;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public int getCoin_level() {
                return coin_level;
            }

            public void setCoin_level(int coin_level) {
                this.coin_level = coin_level;
            }

            public String getLevel_icon() {
                return level_icon;
            }

            public void setLevel_icon(String level_icon) {
                this.level_icon = level_icon;
            }

            public int getVip_type() {
                return vip_type;
            }

            public void setVip_type(int vip_type) {
                this.vip_type = vip_type;
            }

            public int getAi_culture() {
                return ai_culture;
            }

            public void setAi_culture(int ai_culture) {
                this.ai_culture = ai_culture;
            }
        }

        /**
         * A server address and a port held as two strings. Because the port stays text, opening a
         * connection needs a parse: for example "8080" becomes 8080 through Integer.parseInt,
         * while an empty or null port throws NumberFormatException at that parse.
         */
        public static class CreationSocketBean implements Serializable{

            private String server_ip;
            private String port;

            public String getServer_ip() {
                return server_ip;
            }

            public void setServer_ip(String server_ip) {
                this.server_ip = server_ip;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }
        }

        /**
         * Has the same two-string shape as CreationSocketBean but is its own type, so code written
         * for one does not accept the other.
         */
        public static class ChatSocketBean implements Serializable{

            private String server_ip;
            private String port;

            public String getServer_ip() {
                return server_ip;
            }

            public void setServer_ip(String server_ip) {
                this.server_ip = server_ip;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }
        }

        /**
         * A third copy of the same shape; changing the fields of one socket class leaves the other
         * two unchanged, so the three must be edited separately to stay alike.
         */
        public static class VoiceSocketBean implements Serializable{

            private String server_ip;
            private String port;

            public String getServer_ip() {
                return server_ip;
            }

            public void setServer_ip(String server_ip) {
                this.server_ip = server_ip;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }
        }
    }
}
