/*
 * Robolectric tests drive MainActivity through its wcu bridge: inicia starts it and fetches the
 * bridge, and espera advances the main looper so posted work runs. The tests check the files under
 * the app folder, the last loaded URL and script, banner visibility, and StartApp log lines. The
 * package zips hold p/index.html, and one test serves them from a local HttpServer to exercise
 * updates and the restart.
 */
package com.mirifen.winlottopredictionbestbettingtips;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import co.wcu.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.time.Duration;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * pg is where a zip made by zip() unpacks its page.
     */
    String rApp = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/aplicacion", pg = rApp + "/html/p/index.html";
    MainActivity m;
    ShadowWebView w;
    Paginas p;

    void inicia() {
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        w = shadowOf(m.pages.p0);
        p = (Paginas) w.getJavascriptInterface("wcu");
    }

    String espera(int s) {
        // idleFor runs every main-looper task due within s seconds, so delayed scripts and
        // download callbacks have run before the last script is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
        return w.getLastEvaluatedJavascript();
    }

    String banners() {
        espera(0);
        // Gives "1", "2", "12" or an empty string, depending on which banners are shown.
        return (m.findViewById(R.id.startapp1).isShown() ? "1" : "") + (m.findViewById(R.id.startapp2).isShown() ? "2" : "");
    }

    static void zip(String r, String html) throws Exception {
        try(ZipOutputStream z = new ZipOutputStream(new FileOutputStream(r))) {
            z.putNextEntry(new ZipEntry("p/index.html"));
            z.write(html.getBytes());
        }
    }

    @Test public void muestraElPaqueteIncluido() {
        inicia();
        assertTrue(Archivos.e(rApp + "/.nomedia"));
        assertEquals("1", Archivos.ct(rApp + "/version"));
        assertEquals("file://" + rApp + "/html/index.html", w.getLastLoadedUrl());
    }

    /**
     * With stored version 0, below the app's 1, startup removes the old page and the pending
     * paquete and writes version 1.
     */
    @Test public void paqueteIncluidoMasNuevo() throws Exception {
        Archivos.cd(rApp + "/html/p");
        zip(rApp + "/paquete", "");
        Archivos.gt(pg, "viejo");
        Archivos.gt(rApp + "/version", "0");
        inicia();
        assertFalse(Archivos.e(pg) || Archivos.e(rApp + "/paquete"));
        assertEquals("1", Archivos.ct(rApp + "/version"));
    }

    /**
     * A valid paquete is unpacked on the next start and its page is loaded; a corrupt one claiming
     * version 5 is deleted, and the earlier page and version 1 are kept.
     */
    @Test public void paqueteDescargadoODanado() throws Exception {
        inicia();
        zip(rApp + "/paquete", "nuevo");
        inicia();
        assertEquals("file://" + pg, w.getLastLoadedUrl());
        Archivos.gt(rApp + "/paquete", "dañado");
        Archivos.gt(rApp + "/version", "5");
        inicia();
        assertFalse(Archivos.e(rApp + "/paquete"));
        assertEquals("nuevo 1", Archivos.ct(pg) + " " + Archivos.ct(rApp + "/version"));
    }

    @Test public void actualizaDesdeElServidor() throws Exception {
        // The server folder sits beside rApp, with one subfolder per app id holding <version>.zip
        // files.
        String d = rApp + "s/" + BuildConfig.APPLICATION_ID;
        Archivos.cd(d);
        zip(d + "/1.zip", "igual");
        HttpServer s = Servidor.i(0, new File(rApp + "s"));
        // Round 1 offers only 1.zip, equal to the installed version, so the activity keeps
        // running; round 2 also sees 5.zip, so the app stores version 5 and finishes.
        for(int v : new int[]{1, 5}) {
            inicia();
            m.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            Archivos.b(rApp + "/html");
            espera(10);
            // The download runs on a real thread, so the loop sleeps and idles up to 99 times,
            // about 5 s, until the activity finishes.
            for(int i = 0; i < 99 && !m.isFinishing(); i++) { Thread.sleep(50); espera(0); }
            assertEquals(v + " " + (v > 1), Archivos.ct(rApp + "/version") + " " + m.isFinishing());
            zip(d + "/5.zip", "nuevo");
        }
        // The finish in round 2 must come with a relaunch of the same activity.
        assertEquals(m.getComponentName(), shadowOf(m).getNextStartedActivity().getComponent());
        inicia();
        assertEquals("nuevo", Archivos.ct(pg));
    }

    @Test public void puenteDeLaPagina() {
        inicia();
        assertEquals("Páginas 3009 " + m.baseUrl + " 1", p.tv("nb") + " " + p.tv("vs") + " " + p.tv("rs") + " " + p.pf("ia", ""));
        assertEquals("1", p.pf("c", "{\"m\":\"a\",\"rs\":\"b\"}"));
    }

    @Test public void eventoDeResultado() {
        inicia();
        p.rc("x");
        // With no handler name stored under hrc, rc evaluates nothing.
        assertNull(espera(0));
        p.pv("hrc", "h");
        p.rc("a\"b");
        // The result reaches the handler as a quoted string literal, so the inner quote arrives
        // escaped.
        assertEquals("h(\"a\\\"b\")", espera(0));
    }

    @Test public void publicidad() {
        inicia();
        assertEquals("", banners());
        // ma with rta shows banner 1 and rtb hides it; oa does the same for banner 2.
        p.pf("ma", "rta");
        assertEquals("1", banners());
        p.pf("ma", "rtb");
        p.pf("oa", "rta");
        assertEquals("2", banners());
        p.pf("oa", "rtb");
        assertEquals("", banners());
        // pg, mr, vd and vdr log FULLPAGE, OFFERWALL, VIDEO and REWARDED_VIDEO; x and pt both log
        // AUTOMATIC.
        for(String s : "pg mr vd vdr x pt".split(" ")) p.pf("ma", s);
        String l = "";
        for(ShadowLog.LogItem i : ShadowLog.getLogsForTag("StartApp")) l += i.msg + " ";
        assertEquals("FULLPAGE OFFERWALL VIDEO REWARDED_VIDEO AUTOMATIC AUTOMATIC ", l);
    }

    @Test public void botonAtras() {
        inicia();
        p.pv("hvt", "v");
        p.pv("hsl", "s");
        // With sv empty, back runs the hvt handler and keeps the activity; with sv set, it runs
        // hsl, logs BACK through StartApp and finishes.
        p.pv("sv", "");
        m.onBackPressed();
        assertEquals("v() false", espera(0) + " " + m.isFinishing());
        p.pv("sv", "1");
        m.onBackPressed();
        assertEquals("s() true", espera(0) + " " + m.isFinishing());
        assertEquals("BACK", ShadowLog.getLogsForTag("StartApp").get(0).msg);
    }
}
