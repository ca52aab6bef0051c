package com.valvitec.red.http.formatter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Pretty-prints JSON with Gson; used by JSONFormatter when Gson is on the class path.
 */
class GsonFormatter extends JSONFormatter {

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    static JSONFormatter buildIfSupported() {
        try {
            Class.forName("com.google.gson.Gson");
            return new GsonFormatter();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    String format(String json) {
        return gson.toJson(JsonParser.parseString(json));
    }
}
