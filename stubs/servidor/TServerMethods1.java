// Stand-in for the station's DataSnap REST server: answers DSProxy's TServerMethods1 calls on
// loopback (port as the argument, 8081 by default); AbreQuery and EjecutaQuery run on MariaDB.
package servidor;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class TServerMethods1 {
    public static final String VERSION = "1.0";
    private static final String RUTA = "/datasnap/rest/TServerMethods1/";

    public static void main(String[] args) throws IOException {
        iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
    }

    public static HttpServer iniciar(int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/", ex -> {
            String respuesta;
            try {
                String ruta = ex.getRequestURI().getRawPath();
                String[] p = ruta.substring(ruta.indexOf(RUTA) + RUTA.length()).split("/", -1);
                for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], "UTF-8");
                respuesta = "{\"result\":" + new JSONArray().put(llamar(p)) + "}";
            } catch (Exception e) {
                respuesta = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
            }
            byte[] cuerpo = respuesta.getBytes("UTF-8");
            ex.sendResponseHeaders(200, cuerpo.length);
            ex.getResponseBody().write(cuerpo);
            ex.close();
        });
        servidor.start();
        return servidor;
    }

    // p: the method, then its input parameters in DSProxy's order.
    static String llamar(String[] p) throws Exception {
        switch (p[0]) {
            case "EchoString":
                return p[1];
            case "ReverseString":
                return new StringBuilder(p[1]).reverse().toString();
            case "version":
                return VERSION;
            case "AbreQuery":
            case "EjecutaQuery":
                // SQL Server's "exec [schema.]name args" runs as "CALL name(args)"
                String sql = p[9].replaceFirst("(?is)^\\s*exec\\s+(?:\\w+\\.)?(\\w+)\\s*(.*?)\\s*$", "CALL $1($2)");
                Class.forName("org.mariadb.jdbc.Driver"); // registered under this class's loader too
                String servidorBD = p[5].isEmpty() ? "localhost" : p[5]; // the app leaves ServidorBD empty
                try (Connection con = DriverManager.getConnection("jdbc:mariadb://" + servidorBD + "/" + p[6], p[7], p[8]);
                     Statement st = con.createStatement()) {
                    if (p[0].equals("EjecutaQuery")) return String.valueOf(st.executeUpdate(sql));
                    ResultSet rs = st.executeQuery(sql);
                    ResultSetMetaData md = rs.getMetaData();
                    JSONArray filas = new JSONArray();
                    while (rs.next()) {
                        JSONObject fila = new JSONObject();
                        for (int i = 1; i <= md.getColumnCount(); i++) fila.put(md.getColumnLabel(i), rs.getObject(i));
                        filas.put(fila);
                    }
                    return filas.toString();
                }
            default:
                throw new Exception("Metodo desconocido: " + p[0]);
        }
    }
}
