/*
 * Posts events to the default EventBus, each wrapped in a Message with an int type code and a
 * payload that subscribers branch on.
 */
package com.talmefen.deliver.mode.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus消息：类型+数据
 */
public class EventBusUtil<T> {

    public void post(int type, T data) {
        // Each call builds a new Message; MyActivityGroup.exitLogin posts type 10000 with true.
        EventBus.getDefault().post(new Message<>(type, data));
    }

    public static class Message<T> {
        private int type;
        private T data;

        public Message(int type, T data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public T getData() {
            return data;
        }
    }
}
