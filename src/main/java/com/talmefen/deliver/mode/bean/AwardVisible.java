package com.talmefen.deliver.mode.bean;

/**
 * 红包入口 (delivery/award_visible): whether today's red packet button shows.
 */
public class AwardVisible {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }
}
