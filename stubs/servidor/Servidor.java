package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's server on 127.0.0.1: serves <folder>/<app id>/<version>.zip and names the newest
 * in toma-aplicacion.php?ap=<app id>. Start: java -cp target/classes servidor.Servidor <port> <folder>
 */
public class Servidor {

    public static HttpServer i(int puerto, File dir) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        s.createContext("/", x -> {
            String ap = ("" + x.getRequestURI().getQuery()).replace("ap=", ""), r = "{}";
            int vs = 0;
            File[] fs = new File(dir, ap).listFiles();
            if(fs != null) for(File f : fs) vs = Math.max(vs, Integer.parseInt(f.getName().replace(".zip", "")));
            if(vs > 0) r = "{\"vs\":" + vs + ",\"rp\":\"/" + ap + "/" + vs + ".zip\"}";
            File f = new File(dir, x.getRequestURI().getPath());
            byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : r.getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        return s;
    }

    public static void main(String[] a) throws Exception { i(Integer.parseInt(a[0]), new File(a[1])); }
}
