/*
 * Wraps a single trip UUID, set by constructor or setter and read back unchanged; toString shows
 * it quoted for logs.
 */
package com.ralvevo.merchantphone.bean.home.params;

public class ViewContrailParam {
    private String tripUuid;

    public ViewContrailParam() {
    }

    public ViewContrailParam(String tripUuid) {
        this.tripUuid = tripUuid;
    }

    public String getTripUuid() {
        return tripUuid;
    }

    public void setTripUuid(String tripUuid) {
        this.tripUuid = tripUuid;
    }

    @Override
    public String toString() {
        return "ViewContrailParam{" +
                "tripUuid='" + tripUuid + '\'' +
                '}';
    }
}
