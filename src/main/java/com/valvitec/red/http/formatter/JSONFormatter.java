/*
 * Formats JSON text through a formatter picked once at class load: a Gson-backed one if available,
 * otherwise a Fastjson-backed one, otherwise this base class, whose format returns an empty
 * string.
 */
package com.valvitec.red.http.formatter;

public class JSONFormatter {

    static final JSONFormatter FORMATTER = findJSONFormatter();

    public  static  String formatJSON(String _tostring) {
        try {
            // Any exception from the chosen formatter is swallowed and turned into an empty
            // string.
            return FORMATTER.format(_tostring);
        } catch (Exception _e) {
            return "";
        }
    }


    String format(String _json){
        return "";
    }

    private static JSONFormatter findJSONFormatter() {
        JSONFormatter formatter;
        formatter = GsonFormatter.buildIfSupported();
        if (formatter != null) {
            return formatter;
        }

        formatter = FastjsonFormatter.buildIfSupported();
        if (formatter != null) {
            return formatter;
        }

        return new JSONFormatter();

    }
}
