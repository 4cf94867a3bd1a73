/*
 * Envelope for a location-record page. The outer data may be null when the server sends none, but
 * Data.records is never null, because it starts empty and setRecords replaces null with an empty
 * list.
 */
package com.ixbenex.lovers.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Server answer of /location/record/list: data.records holds the location records.
 */
public class LocationPointsResp extends Resp {
    private Data data;

    public LocationPointsResp() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** One page of location records. */
    public static class Data {
        /**
         * Starts empty, so a Data built with no records key still returns a usable list.
         */
        private List<LatlngPoint> records = new ArrayList<>();

        public Data() {
        }

        public List<LatlngPoint> getRecords() {
            return records;
        }

        public void setRecords(List<LatlngPoint> records) {
            // Example: setRecords(null) stores a new empty ArrayList, so callers can iterate
            // without a null check. A non-null list is stored as given, not copied.
            this.records = records == null ? new ArrayList<>() : records;
        }
    }
}
