// Stand-in for the AMap search SDK's forward geocode result (plain stand-in; the app makes no
// forward geocode query, so none is ever produced).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
