package com.valvitec.red.http.formatter;

/**
 * The fastjson choice of JSONFormatter: fastjson is not part of this app, so it is never
 * supported and JSONFormatter goes on to its plain fallback.
 */
class FastjsonFormatter extends JSONFormatter {

    static JSONFormatter buildIfSupported() {
        return null;
    }
}
