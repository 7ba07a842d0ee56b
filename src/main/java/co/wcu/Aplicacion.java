/*
 * Holds the current Activity, its package name and its version code in static fields that i fills,
 * so i must run before any other method, since they all read a.
 */
package co.wcu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Locale;

public class Aplicacion {

    public static Activity a;
    public static String i;
    public static int v;

    public static void i(Activity x) {
        a = x;
        i = x.getPackageName();
        // A failed package lookup leaves the version code at 0.
        try { v = x.getPackageManager().getPackageInfo(i, 0).versionCode; } catch(Exception e) { v = 0; }
    }

    // Pide los permisos si falta alguno.
    public static void pp(String[] ps) {
        // One missing permission is enough to request the whole array with request code 1; when
        // all are granted, nothing is requested.
        for(String p : ps) if(a.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) { a.requestPermissions(ps, 1); return; }
    }

    // Carpeta externa de archivos (true) o de cache (false).
    public static String r(boolean p) { return (p ? a.getExternalFilesDir(null) : a.getExternalCacheDir()).getPath(); }

    // Idioma y región del dispositivo, con tres letras si t.
    public static String lg(boolean t) { return t ? Locale.getDefault().getISO3Language() : Locale.getDefault().getLanguage(); }

    public static String rg(boolean t) { return t ? Locale.getDefault().getISO3Country() : Locale.getDefault().getCountry(); }

    public static void s() {
        // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task, and finishing the
        // current one then restarts the app.
        a.startActivity(a.getPackageManager().getLaunchIntentForPackage(i).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        a.finish();
    }
}
