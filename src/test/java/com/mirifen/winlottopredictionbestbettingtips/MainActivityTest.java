package com.mirifen.winlottopredictionbestbettingtips;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import co.wcu.Archivos;
import co.wcu.Paginas;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.time.Duration;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    String rApp = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/aplicacion", pg = rApp + "/html/p/index.html";
    MainActivity m;
    WebView w;
    Paginas p;

    void inicia() {
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        w = m.findViewById(R.id.pagina);
        p = (Paginas) shadowOf(w).getJavascriptInterface("wcu");
    }

    String espera(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
        return shadowOf(w).getLastEvaluatedJavascript();
    }

    static void zip(String r, String html) throws Exception {
        try(ZipOutputStream z = new ZipOutputStream(new FileOutputStream(r))) {
            z.putNextEntry(new ZipEntry("p/index.html"));
            z.write(html.getBytes());
        }
    }

    @Test public void j1MuestraElPaqueteIncluido() {
        inicia();
        assertTrue(Archivos.e(rApp + "/.nomedia"));
        assertEquals("1", Archivos.ct(rApp + "/version"));
        assertTrue(Archivos.ct(rApp + "/html/index.html").contains("wcu.tv(\"nb\")"));
        assertEquals("file://" + rApp + "/html/index.html", shadowOf(w).getLastLoadedUrl());
    }

    @Test public void j2PaqueteIncluidoMasNuevo() throws Exception {
        inicia();
        zip(rApp + "/paquete", "");
        Archivos.gt(rApp + "/version", "0");
        Archivos.m(rApp + "/html", rApp + "/p");
        Archivos.m(rApp + "/p", rApp + "/html/p");
        inicia();
        assertFalse(Archivos.e(rApp + "/html/p") || Archivos.e(rApp + "/paquete"));
        assertEquals("1", Archivos.ct(rApp + "/version"));
    }

    @Test public void j3PaqueteDescargadoODanado() throws Exception {
        inicia();
        zip(rApp + "/paquete", "nuevo");
        inicia();
        assertEquals("file://" + pg, shadowOf(w).getLastLoadedUrl());
        Archivos.gt(rApp + "/paquete", "dañado");
        inicia();
        assertEquals("nuevo", Archivos.ct(pg));
        assertFalse(Archivos.e(rApp + "/paquete"));
    }

    @Test public void j4ActualizaDesdeElServidor() throws Exception {
        String d = rApp + "s/" + BuildConfig.APPLICATION_ID;
        Archivos.cd(d);
        zip(d + "/1.zip", "igual");
        HttpServer s = Servidor.i(0, new File(rApp + "s"));
        for(int v : new int[]{1, 5}) {
            inicia();
            m.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            Archivos.b(rApp + "/html");
            espera(10);
            for(int i = 0; i < 40 && !m.isFinishing(); i++) { Thread.sleep(50); espera(0); }
            assertEquals(v > 1, m.isFinishing());
            assertEquals(v + "", Archivos.ct(rApp + "/version"));
            zip(d + "/5.zip", "nuevo");
        }
        assertEquals(MainActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        inicia();
        assertEquals("nuevo", Archivos.ct(pg));
        s.stop(0);
    }

    @Test public void j5PuenteDeLaPagina() {
        inicia();
        assertEquals("Páginas 3009 " + m.baseUrl, p.tv("nb") + " " + p.tv("vs") + " " + p.tv("rs"));
        p.pv("hsl", "s");
        assertEquals("s1", p.tv("hsl") + p.pf("ia", ""));
        assertEquals("1", p.pf("c", "{\"m\":\"a\",\"rs\":\"b\"}"));
    }

    @Test public void j6EventoDeResultado() {
        inicia();
        p.rc("x");
        assertNull(espera(0));
        p.pv("hrc", "h");
        p.rc("a\"b");
        assertEquals("h(\"a\\\"b\")", espera(0));
    }

    @Test public void j7Publicidad() {
        inicia();
        for(int id : new int[]{R.id.startapp1, R.id.startapp2}) {
            String r = id == R.id.startapp1 ? "rta" : "rtb";
            assertFalse(m.findViewById(id).isShown());
            p.pf("ma", r);
            espera(0);
            assertTrue(m.findViewById(id).isShown());
            p.pf("oa", r);
            espera(0);
            assertFalse(m.findViewById(id).isShown());
        }
        ShadowLog.clear();
        String l = "";
        for(String s : "pg mr vd vdr x pt".split(" ")) p.pf("ma", s);
        for(ShadowLog.LogItem i : ShadowLog.getLogsForTag("StartApp")) l += i.msg + " ";
        assertEquals("FULLPAGE OFFERWALL VIDEO REWARDED_VIDEO AUTOMATIC AUTOMATIC ", l);
    }

    @Test public void j8BotonAtras() {
        inicia();
        p.pv("hvt", "v");
        p.pv("hsl", "s");
        p.pv("sv", "");
        m.onBackPressed();
        assertEquals("v()", espera(0));
        assertFalse(m.isFinishing());
        p.pv("sv", "1");
        m.onBackPressed();
        assertEquals("s()", espera(0));
        assertEquals("BACK", ShadowLog.getLogsForTag("StartApp").get(0).msg);
        assertTrue(m.isFinishing());
    }
}
