/*
 * Parses text into a JSONObject, falling back to an empty one, and reads strings with a default
 * for missing keys.
 */
package co.wcu;

import org.json.JSONObject;

public class JSON {

    // Objeto del texto, o uno vacío si el texto no es JSON.
    public static JSONObject i(String s) {
        try { return new JSONObject(s); } catch(Exception e) { return new JSONObject(); }
    }

    public static String ts(JSONObject o, String k, String d) { return o.optString(k, d); }
}
