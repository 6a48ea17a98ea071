package com.melvonor.xingqiu.invite.bean;

import java.util.List;

/**
 * Reply of invite/messageInviteList, the SMS invite templates, parsed by Gson; field names match
 * the JSON keys.
 */
public class MessageInviteListBean {

    /**
     * Null, not an empty list, when the reply has no data key.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
