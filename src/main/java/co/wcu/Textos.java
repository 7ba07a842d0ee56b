/*
 * Parses trimmed integers with default d (null or bad text gives d), and URL-encodes as UTF-8,
 * returning the text unchanged on failure.
 */
package co.wcu;

import java.net.URLEncoder;

public class Textos {

    public static int ci(String s, int d) {
        try { return Integer.parseInt(s.trim()); } catch(Exception e) { return d; }
    }

    public static String tu(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch(Exception e) { return s; }
    }
}
