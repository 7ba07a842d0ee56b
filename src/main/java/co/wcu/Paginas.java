/*
 * Exposes this object to page scripts, which store and read strings by name, call Java functions
 * registered with pf, and report results through rc.
 */
package co.wcu;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

// Maneja la página; ella lo ve como “wcu”.
public class Paginas {

    public interface AR { void a(String r); }
    public interface AP { String a(String s); }

    public WebView p0;
    public AR rc;
    HashMap<String, String> pvs = new HashMap<>();
    HashMap<String, AP> pfs = new HashMap<>();

    public Paginas(WebView w) {
        p0 = w;
        w.getSettings().setJavaScriptEnabled(true);
        w.getSettings().setAllowFileAccess(true);
        w.addJavascriptInterface(this, "wcu");
    }

    @JavascriptInterface
    public void pv(String n, String v) { pvs.put(n, v); }

    @JavascriptInterface
    public String tv(String n) { return pvs.getOrDefault(n, ""); }

    public void pf(String n, AP f) { pfs.put(n, f); }

    @JavascriptInterface
    public String pf(String n, String s) { return pfs.containsKey(n) ? pfs.get(n).a(s) : ""; }

    @JavascriptInterface
    public void rc(String r) { if(rc != null) rc.a(r); }

    /**
     * Posting to w moves the script onto its UI thread, as evaluateJavascript requires, even when
     * the call comes from a JavascriptInterface background thread.
     */
    public void ejswv(String js, WebView w) { w.post(() -> w.evaluateJavascript(js, null)); }

    public void ejs(String js, long ms) { p0.postDelayed(() -> p0.evaluateJavascript(js, null), ms); }

    public void c(String u) { p0.loadUrl(u); }
}
