// Stand-in for the AMap search SDK's reverse geocoded address (plain stand-in): the
// "regeocode" object of the file GeocodeSearch answers from; missing fields are empty.
package com.amap.api.services.geocoder;

import org.json.JSONObject;

public class RegeocodeAddress {
    private final JSONObject fields;

    RegeocodeAddress(JSONObject fields) {
        this.fields = fields;
    }

    public String getProvince() {
        return fields.optString("province");
    }

    public String getCity() {
        return fields.optString("city");
    }

    public String getDistrict() {
        return fields.optString("district");
    }

    public String getTownship() {
        return fields.optString("township");
    }

    public String getFormatAddress() {
        return fields.optString("formatAddress");
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(fields.optString("street"));
    }
}
