package com.melvonor.xingqiu.invite.bean;

import java.util.List;

/**
 * Reply of invite/share, the poster backgrounds and the invite link, parsed by Gson; field names
 * match the JSON keys.
 */
public class InviteFriendDataBean {

    /**
     * Gson leaves data null when the reply has no data key, so check it before reading the link.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> bgimage_set;
        private String invite_link;

        public List<String> getBgimage_set() {
            return bgimage_set;
        }

        public String getInvite_link() {
            return invite_link;
        }
    }
}
