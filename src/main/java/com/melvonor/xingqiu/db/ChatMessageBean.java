package com.melvonor.xingqiu.db;

/**
 * One saved chat message. userId holds the chat type (null for type 0); type 0 is an AI message,
 * 1 the user's.
 */
public class ChatMessageBean {

    private Long id;
    private String userId;
    private int type;
    private String userContent;
    private String itemId;
    private int is_Gold;
    private int gold_Num;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getIs_Gold() {
        return is_Gold;
    }

    public void setIs_Gold(int is_Gold) {
        this.is_Gold = is_Gold;
    }

    public int getGold_Num() {
        return gold_Num;
    }

    public void setGold_Num(int gold_Num) {
        this.gold_Num = gold_Num;
    }
}
