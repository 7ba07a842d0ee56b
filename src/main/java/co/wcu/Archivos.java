/*
 * File helpers that work on path strings: folders, UTF-8 text, recursive delete, search by name,
 * zip unpacking, and URL fetches on a background thread. Errors are swallowed: reading gives an
 * empty string, and writing only prints the trace.
 */
package co.wcu;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Archivos {

    public interface ART { void a(String s); }
    public interface AR { void a(); }

    public static void cd(String r) { new File(r).mkdirs(); }

    /**
     * Creates or overwrites the whole file; the parent folder must already exist.
     */
    public static void gt(String r, String s) {
        try { Files.write(new File(r).toPath(), s.getBytes("UTF-8")); } catch(Exception e) { e.printStackTrace(); }
    }

    public static String ct(String r) {
        try { return new String(Files.readAllBytes(new File(r).toPath()), "UTF-8"); } catch(Exception e) { return ""; }
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty folder; on a plain file
     * listFiles gives null and only the delete runs.
     */
    public static void b(String r) {
        File[] fs = new File(r).listFiles();
        if(fs != null) for(File f : fs) b(f.getPath());
        new File(r).delete();
    }

    public static boolean e(String r) { return new File(r).exists(); }

    public static void m(String r1, String r2) { new File(r1).renameTo(new File(r2)); }

    public static String bc(String n, String r) {
        File[] fs = new File(r).listFiles();
        if(fs != null) for(File f : fs) {
            // Depth-first search in listing order: a match inside an earlier subfolder wins over
            // later entries; no match gives an empty string.
            String s = f.isDirectory() ? bc(n, f.getPath()) : f.getName().equals(n) ? f.getPath() : "";
            if(!s.isEmpty()) return s;
        }
        return "";
    }

    // Descomprime el zip; falso si no tiene entradas o falla.
    public static boolean dcz(InputStream in, String r, boolean c) {
        boolean ok = false;
        try {
            ZipInputStream z = new ZipInputStream(in);
            // ok turns true only after an entry is handled, so an empty zip returns false, and any
            // exception resets it even if earlier entries were already written.
            for(ZipEntry e; (e = z.getNextEntry()) != null; ok = true) {
                File f = new File(r, e.getName());
                if(e.isDirectory()) f.mkdirs();
                else { f.getParentFile().mkdirs(); Files.copy(z, f.toPath(), StandardCopyOption.REPLACE_EXISTING); }
            }
        } catch(Exception e) { ok = false; }
        if(c) try { in.close(); } catch(Exception e) { }
        return ok;
    }

    // Toma el texto o descarga el archivo en segundo plano y avisa en el hilo principal.
    public static void ctr(String u, ART c) { d(u, null, c); }

    public static void gr(String u, String r, AR c) { d(u, r, c); }

    /**
     * A null r reads the whole body as one text token (the \\A delimiter) and calls an ART;
     * otherwise the body is streamed into file r and an AR is called, so c must match the mode or
     * the cast fails.
     */
    static void d(String u, String r, Object c) {
        new Thread(() -> {
            try(InputStream in = new URL(u).openStream()) {
                String s = r == null ? new Scanner(in, "UTF-8").useDelimiter("\\A").next() : "";
                if(r != null) Files.copy(in, new File(r).toPath(), StandardCopyOption.REPLACE_EXISTING);
                // The callback always runs on the main thread; on any error, including an empty
                // text body where next() throws, only the trace is printed and the callback never
                // runs.
                new Handler(Looper.getMainLooper()).post(() -> { if(r == null) ((ART) c).a(s); else ((AR) c).a(); });
            } catch(Exception e) { e.printStackTrace(); }
        }).start();
    }
}
