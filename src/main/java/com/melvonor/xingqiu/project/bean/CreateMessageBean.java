package com.melvonor.xingqiu.project.bean;

/**
 * Event posted when a drawing request fails; the screens toast its message.
 */
public class CreateMessageBean {

    private String message;

    /**
     * No null check: a null message is stored and returned as is.
     */
    public CreateMessageBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
