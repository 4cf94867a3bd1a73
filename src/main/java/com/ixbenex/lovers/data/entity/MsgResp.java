/*
 * Envelope for a page of messages. data itself may be null, but Data.records is never null,
 * because it starts empty and setRecords maps null to an empty list.
 */
package com.ixbenex.lovers.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Server answer of /msg/unread/list: data.records holds the messages.
 */
public class MsgResp extends Resp {
    private Data data;

    public MsgResp() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** One page of messages. */
    public static class Data {
        /**
         * Starts empty, so an answer with no records key still yields an empty list.
         */
        private List<Msg> records = new ArrayList<>();

        public Data() {
        }

        public List<Msg> getRecords() {
            return records;
        }

        public void setRecords(List<Msg> records) {
            // Example: setRecords(null) stores a new empty ArrayList. A non-null list is kept as
            // the same instance.
            this.records = records == null ? new ArrayList<>() : records;
        }
    }
}
