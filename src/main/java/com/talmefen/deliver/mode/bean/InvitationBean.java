package com.talmefen.deliver.mode.bean;

/**
 * 邀请分享 (static_share): whether the invite is active, and its page and title.
 */
public class InvitationBean {
    private boolean status;
    private String url;
    private String title;

    public boolean getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
