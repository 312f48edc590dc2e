package com.talmefen.deliver.mode.bean;

/**
 * 配送公告 (delivery/notice): one notice, its title and the page it opens.
 */
public class HomeNotice {
    private int id;
    private String title;
    private String jump_url;

    public String getTitle() {
        return title;
    }

    public String getJump_url() {
        return jump_url;
    }
}
