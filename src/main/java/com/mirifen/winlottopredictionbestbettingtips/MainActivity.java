/*
 * Runs the app's only screen. On create it compares the version in the versionPaquete string
 * resource with the one kept under rVer, may apply a pending package file, and falls back to the
 * bundled R.raw.paquete when no index.html is found. It then starts the StartApp SDK and gives a
 * Paginas wrapper around the R.id.pagina view a set of named values and callbacks. Ten seconds
 * later it asks baseUrl for a newer version and sends any package to packageFile, which the
 * else-if branch of a later onCreate picks up. Back presses run page-script hooks named by hvt and
 * hsl.
 */
package com.mirifen.winlottopredictionbestbettingtips;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import co.wcu.Aplicacion;
import co.wcu.Archivos;
import co.wcu.JSON;
import co.wcu.Paginas;
import co.wcu.Textos;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Prefix for both the version query and any package path that starts with a slash, so changing
     * it moves both.
     */
    String baseUrl = "https://servidor.example";
    /**
     * Set once in onCreate and used by the registered callbacks and by onBackPressed.
     */
    Paginas pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inicia la clase de ayuda Aplicación.
        Aplicacion.i(this);

        // Pide el permiso para usar internet.
        Aplicacion.pp(new String[]{Manifest.permission.INTERNET});

        // Carpetas y archivos de configuración.
        String rApp = Aplicacion.r(true) + "/aplicacion";
        Archivos.cd(rApp);
        Archivos.gt(rApp + "/.nomedia", "");
        // All three paths sit under rApp: rPgs is searched for index.html, and rVer receives vApp
        // or v2 as text.
        String rPgs = rApp + "/html";
        String rVer = rApp + "/version";
        String packageFile = rApp + "/paquete";

        // Actualiza el archivo del paquete de la aplicación si existe uno nuevo o no existe el paquete.
        int vSis = Textos.ci(getString(R.string.versionPaquete), 0);
        // Both values use 0 as the fallback argument of Textos.ci. For example, vSis 5 and vApp 4
        // take the first branch, while vSis 5 and vApp 5 with a package file present take the
        // else-if branch.
        int vApp = Textos.ci(Archivos.ct(rVer), 0);
        if(vSis > vApp) {
            Archivos.b(rPgs);
            Archivos.b(rVer);
            Archivos.b(packageFile);
        }
        else if(Archivos.e(packageFile)) {
            try {
                String dir = Aplicacion.r(false) + "/aplicacion/html";
                // When dcz returns true, the temporary directory under Aplicacion.r(false) is
                // moved into rPgs. When it returns false or anything throws, vApp becomes vSis, so
                // the version recorded afterwards is the bundled one.
                if(Archivos.dcz(new FileInputStream(packageFile), dir, true)) {
                    Archivos.b(rPgs);
                    Archivos.m(dir, rPgs);
                }
                else vApp = vSis;
                // Reached on both the true and false results, but skipped when an exception jumps
                // to the catch.
                Archivos.b(dir);
            } catch(Exception e) { e.printStackTrace(); vApp = vSis; }
            // Runs after the try whatever the outcome, so rVer always gets the final vApp before
            // packageFile is handled.
            Archivos.gt(rVer, vApp + "");
            Archivos.b(packageFile);
        }

        // Busca la página principal.
        String rpg1 = Archivos.bc("index.html", rPgs);
        // An empty result sends control to the bundled raw package and resets vApp to vSis, so the
        // later server check compares against the bundled version.
        if(rpg1.isEmpty()) {
            Archivos.b(rPgs);
            Archivos.b(rVer);
            Archivos.dcz(getResources().openRawResource(R.raw.paquete), rPgs, true);
            Archivos.gt(rVer, vSis + "");
            vApp = vSis;
            // Looked up again after unpacking, and the Archivos.e check further down still guards
            // the page load.
            rpg1 = Archivos.bc("index.html", rPgs);
        }

        // Inicia StartApp.
        final String iswv = "1";
        StartAppSDK.init(this, getString(R.string.startapp), true);
        // Called before setContentView so the SDK is started when the StartApp Banner views in the
        // layout are inflated.
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        setContentView(R.layout.activity_main);

        // Oculta los banners de publicidad.
        ((Banner)findViewById(R.id.startapp1)).hideBanner();
        ((Banner)findViewById(R.id.startapp2)).hideBanner();

        // Crea un objeto para manejar la página.
        pages = new Paginas(findViewById(R.id.pagina));

        // Evento que es lanzado por el “js” webs.
        pages.rc = new Paginas.AR() {
            // JSONObject.quote turns r into a valid script string literal; for example, r = a"b
            // becomes fn("a\"b"). Nothing runs while hrc is empty, as it is set below.
            public void a(String r) {
                String fn = pages.tv("hrc");
                if(!fn.isEmpty()) pages.ejswv(fn + "(" + JSONObject.quote(r) + ")", pages.p0);
            }
        };

        // Propiedades de la interfaz.
        pages.pv("ap", Aplicacion.i);
        pages.pv("vs", Aplicacion.v + "");
        pages.pv("nb", getString(R.string.app_name));
        pages.pv("pb", getString(R.string.publicador));
        pages.pv("td", getString(R.string.tienda));
        pages.pv("rp", Aplicacion.r(true));
        pages.pv("rt", Aplicacion.r(false));
        pages.pv("rpg", rpg1);
        pages.pv("rpg0", new File(rpg1).getParent());
        pages.pv("rs", baseUrl);
        pages.pv("lg", Aplicacion.lg(false));
        pages.pv("rg", Aplicacion.rg(false));
        pages.pv("sv", iswv);
        // hrc, hvt and hsl start empty, which leaves the result callback and both back-press hooks
        // inactive until they hold a function name.
        pages.pv("hrc", "");
        pages.pv("hvt", "");
        pages.pv("hsl", "");

        // Funciones de la interfaz.
        pages.pf("ia", new Paginas.AP() {
            @Override
            public String a(String s) { return iswv; }
        });
        // Banner changes are posted with runOnUiThread because views must be touched on the UI
        // thread and the caller's thread is unknown here. Other values only return iswv.
        pages.pf("oa", new Paginas.AP() {
            @Override
            public String a(String s) {
                switch(s) {
                    case "rta":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((Banner)findViewById(R.id.startapp1)).hideBanner();
                            }
                        });
                        break;
                    case "rtb":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((Banner)findViewById(R.id.startapp2)).hideBanner();
                            }
                        });
                        break;
                }
                return iswv;
            }
        });
        pages.pf("ma", new Paginas.AP() {
            @Override
            public String a(String s) {
                // Values that match no case keep AUTOMATIC. Value pt shows through the static
                // showAd without loading, and rta and rtb show banners and return early. The rest
                // load a new StartAppAd, show it when it arrives, and ignore failures.
                StartAppAd.AdMode adMode = StartAppAd.AdMode.AUTOMATIC;
                switch(s) {
                    case "mr": adMode = StartAppAd.AdMode.OFFERWALL; break;
                    case "pg": adMode = StartAppAd.AdMode.FULLPAGE; break;
                    case "pt": StartAppAd.showAd(Aplicacion.a); return iswv;
                    case "vd": adMode = StartAppAd.AdMode.VIDEO; break;
                    case "vdr": adMode = StartAppAd.AdMode.REWARDED_VIDEO; break;
                    case "rta":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((Banner)findViewById(R.id.startapp1)).showBanner();
                            }
                        });
                        return iswv;
                    case "rtb":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((Banner)findViewById(R.id.startapp2)).showBanner();
                            }
                        });
                        return iswv;
                }
                StartAppAd saa = new StartAppAd(Aplicacion.a);
                saa.loadAd(adMode, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        saa.showAd();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) { }
                });
                return iswv;
            }
        });
        pages.pf("c", new Paginas.AP() {
            @Override
            public String a(String s) {
                JSONObject jo = JSON.i(s);
                JSON.ts(jo, "m", "");
                JSON.ts(jo, "r", "");
                JSON.ts(jo, "ri", "");
                switch(JSON.ts(jo, "rs", "")) { }
                return iswv;
            }
        });

        // Muestra la página principal.
        if(Archivos.e(rpg1)) pages.c("file://" + rpg1);

        // Busca los paquetes de la aplicación después de 10 segundos.
        final int v1 = vApp;
        // Final copies are needed because the anonymous classes below capture them, and vApp and
        // rpg1 are reassigned above.
        final String rpg2 = rpg1;
        // A Handler built without a Looper uses the current thread's looper, here the main one,
        // and runs the check after 10000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Archivos.ctr(baseUrl + "/$/aplicaciones/toma-aplicacion.php?ap=" + Textos.tu(Aplicacion.i), new Archivos.ART() {
                    @Override
                    public void a(String respuesta) {

                        // Verifica si existe una versión nueva.
                        JSONObject jo = JSON.i(respuesta);
                        int v2 = Textos.ci(JSON.ts(jo, "vs", ""), 0);
                        // For example, a server vs of 4 with v1 of 4 stops here, and 5 continues
                        // to the download.
                        if(v2 <= v1) return;

                        // Descarga el archivo de recursos.
                        String rp = JSON.ts(jo, "rp", "");
                        // Makes a relative path absolute, so "/p.zip" becomes baseUrl + "/p.zip".
                        // Other values are used as given.
                        if(rp.startsWith("/")) rp = baseUrl + rp;
                        Archivos.gr(rp, packageFile, new Archivos.AR() {
                            @Override
                            public void a() {

                                // Actualiza el número de versión.
                                Archivos.gt(rVer, v2 + "");

                                // Reinicia la aplicación si no hay páginas en cache.
                                if(!Archivos.e(rpg2)) Aplicacion.s();
                            }
                        });
                    }
                });
            }
        }, 10000);

    }

    @Override
    public void onBackPressed() {
        // The hvt hook runs on every back press. Closing continues only while sv is non-empty, as
        // it is when set from iswv, and then runs the hsl hook, StartApp's back handling and the
        // default behavior in that order.
        String js = pages.tv("hvt"); if(!js.isEmpty()) pages.ejs(js + "()", 0);
        if(!pages.tv("sv").isEmpty()) {
            js = pages.tv("hsl"); if(!js.isEmpty()) pages.ejs(js + "()", 0);
            StartAppAd.onBackPressed(Aplicacion.a);
            super.onBackPressed();
        }
    }

}
