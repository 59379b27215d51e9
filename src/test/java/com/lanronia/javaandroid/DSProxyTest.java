/*
 * Calls each TServerMethods1 method through the DSProxy client against the loopback REST server,
 * started once on a free port for the whole class and stopped after it. The query test needs a
 * MariaDB database named Radec on localhost reachable as SqlAdmin with an empty password.
 */
package com.lanronia.javaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import servidor.TServerMethods1;

public class DSProxyTest {
    static HttpServer servidor;
    static DSProxy.TServerMethods1 proxy;

    @BeforeClass
    public static void iniciar() throws Exception {
        servidor = TServerMethods1.iniciar(0);
        DSRESTConnection con = new DSRESTConnection();
        con.setHost("127.0.0.1");
        con.setPort(servidor.getAddress().getPort());
        // An empty path keeps the URL at host:port/datasnap/rest/... with no extra segment.
        con.setUrlPath("");
        proxy = new DSProxy.TServerMethods1(con);
    }

    @AfterClass
    public static void detener() {
        servidor.stop(0);
    }

    @Test
    public void ecoReversaYVersion() throws Exception {
        // The space, slash, ñ, ? and % check that a parameter survives URL encoding into a path
        // segment and decoding on the server.
        assertEquals("a b/ñ?%", proxy.EchoString("a b/ñ?%"));
        assertEquals("", proxy.EchoString(""));
        assertEquals("cba 1", proxy.ReverseString("1 abc"));
        assertEquals(TServerMethods1.VERSION, proxy.version());
    }

    @Test
    public void consultasEnLaBaseDeDatos() throws Exception {
        JSONArray filas = new JSONArray(proxy.AbreQuery("Prueba", "020000000000", "pruebas", "01234", "", "Radec", "SqlAdmin", "",
                "exec dbo.AplicaKilometraje 01234, 7, 4321"));
        assertEquals(1, filas.length());
        JSONObject fila = filas.getJSONObject(0);
        assertTrue(fila.getInt("Resultado") > 0);
        assertEquals("Estacion 1234, posicion 7: 4321.00 km", fila.getString("Descripcion"));
        // EjecutaQuery answers the affected row count as text: two inserted rows give "2".
        assertEquals("2", proxy.EjecutaQuery("Prueba", "020000000000", "pruebas", "01234", "", "Radec", "SqlAdmin", "",
                "INSERT INTO Kilometraje (NumEs, PosCarga, Km) VALUES ('P', 1, 1), ('P', 2, 2)"));
        try {
            proxy.AbreQuery("Prueba", "020000000000", "pruebas", "01234", "", "Radec", "SqlAdmin", "", "SELECT * FROM NoExiste");
            fail();
        } catch (DBXException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NoExiste"));
        }
    }
}
