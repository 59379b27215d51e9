/*
 * Drives the kilometre entry screen end to end: settings go into the preferences, the start screen
 * opens the entry screen with them, and the apply button is pressed. One test uses the loopback
 * REST server backed by a local MariaDB database and checks the row written. The others check that
 * bad input sends nothing and check the error texts for a closed port and a malformed answer.
 */
package com.fennenex.kilometrajeradec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import servidor.TServerMethods1;

@RunWith(RobolectricTestRunner.class)
public class AIndicarKmTest {
    HttpServer servidor;

    @After
    public void detener() {
        if (servidor != null) servidor.stop(0);
    }

    // Saves settings pointing at loopback:puerto and opens Indicar Km from the start.
    private AIndicarKm abrir(int puerto) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.getSharedPreferences(CConfiguracion.FNCONFIG, Context.MODE_PRIVATE).edit()
                .putString(CConfiguracion.NUMES, "4321").putString(CConfiguracion.SERVIDORWS, "127.0.0.1")
                .putInt(CConfiguracion.PUERTOWS, puerto).commit();
        main.findViewById(R.id.bIndicarKm).performClick();
        // The entry screen is built from the exact Intent the start screen fired, so it receives
        // the BCONFIG bundle as it would on a device.
        return Robolectric.buildActivity(AIndicarKm.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String aplicar(AIndicarKm a, String posCarga, String km) throws InterruptedException {
        a.eNumPosCarga.setText(posCarga);
        a.eKm.setText(km);
        a.findViewById(R.id.bAplicarKm).performClick();
        TextView tResultado = a.findViewById(R.id.tResultado);
        // The call runs on a worker thread and posts back through the main looper. The loop
        // therefore sleeps and drains the looper until the text no longer starts with "Aplicando",
        // giving up after 200 rounds of 50 ms, about 10 seconds.
        for (int i = 0; i < 200 && tResultado.getText().toString().startsWith("Aplicando"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tResultado.getText().toString();
    }

    @Test
    public void aplicaElKilometrajeEnLaBaseDeDatos() throws Exception {
        servidor = TServerMethods1.iniciar(0);
        AIndicarKm a = abrir(servidor.getAddress().getPort());
        // Changes from run to run and stays below 1000000, so the newest row can be matched to
        // this run.
        String km = String.valueOf(System.currentTimeMillis() % 1000000);

        assertEquals("Listo. Estacion 4321, posicion 5: " + km + ".00 km", aplicar(a, "5", km));
        assertEquals("", a.eKm.getText().toString());
        try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost/Radec", "SqlAdmin", "")) {
            ResultSet rs = con.createStatement().executeQuery("SELECT NumEs, PosCarga, Km FROM Kilometraje ORDER BY Id DESC LIMIT 1");
            assertTrue(rs.next());
            assertEquals("4321 5 " + km + ".00", rs.getString(1) + " " + rs.getInt(2) + " " + rs.getString(3));
        }
    }

    @Test
    public void camposVaciosONoNumericosNoEnvianNadaEInicioRegresa() throws Exception {
        // The input checks must stop before any call, so port 1 is never reached; assertNull on ws
        // confirms this.
        AIndicarKm a = abrir(1);
        assertEquals("Indica la Posicion de Carga y el Kilometraje", aplicar(a, "", "100"));
        // The letter O in "1O0" makes the kilometre field non-numeric.
        assertEquals("Indica la Posicion de Carga y el Kilometraje", aplicar(a, "2", "1O0"));
        assertNull(a.ws);
        a.findViewById(R.id.bInicio).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sinServidorMuestraElError() throws Exception {
        int puerto;
        // Binding to port 0 and closing again yields a port that is most likely still closed when
        // the app connects.
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        String resultado = aplicar(abrir(puerto), "5", "100");
        assertTrue(resultado, resultado.contains("ConnectException"));
        AIndicarKm a = abrir(puerto);
        // A hand-built answer whose one row lacks the expected columns; the screen is expected to
        // show the JSONException.
        a.ws = new WsRadec();
        a.ws.wsResultadoInt = 1;
        a.ws.wsRespuestaJ = new JSONArray("[{}]");
        a.onPosExecuteWS(3);
        assertTrue(a.tResultado.getText().toString().startsWith("JSONException"));
    }
}
