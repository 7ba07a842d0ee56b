package co.wcu;

import java.net.URLEncoder;

public class Textos {

    // Número entero del texto, o el valor por defecto.
    public static int ci(String s, int d) {
        try { return Integer.parseInt(s.trim()); } catch(Exception e) { return d; }
    }

    // Texto codificado para una URL.
    public static String tu(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch(Exception e) { return s; }
    }
}
