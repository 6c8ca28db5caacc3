package com.ralvevo.merchantphone.bean.home;

/**
 * Day header row of the trip list; equal by date, so a day split over two pages gets one header.
 */
public class ContrailInfoItemDate extends ContrailInfoItemParent {
    private String date;

    public ContrailInfoItemDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        // Two headers with null dates are equal.
        return o instanceof ContrailInfoItemDate
                && (date == null ? ((ContrailInfoItemDate) o).date == null : date.equals(((ContrailInfoItemDate) o).date));
    }

    @Override
    public int hashCode() {
        // Null maps to 0, keeping hashCode consistent with equals.
        return date == null ? 0 : date.hashCode();
    }
}
