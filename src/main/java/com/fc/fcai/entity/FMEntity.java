/*
 * Wraps a list of FMChannel items in a single Data field, which stays null until setData is
 * called.
 */
package com.fc.fcai.entity;

import java.util.List;

public class FMEntity {

    private List<FMChannel> Data;

    public List<FMChannel> getData() {
        return Data;
    }

    public void setData(List<FMChannel> data) {
        Data = data;
    }
}
