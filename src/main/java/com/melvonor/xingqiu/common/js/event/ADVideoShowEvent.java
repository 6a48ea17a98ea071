package com.melvonor.xingqiu.common.js.event;

/**
 * Posted when the web page asks for a video ad; action is the JS function that WebActivity calls
 * back once the ad has played.
 */
public class ADVideoShowEvent {
    private final String action;

    public ADVideoShowEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
