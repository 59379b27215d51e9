/*
 * Robolectric tests of the settings screen and of the string helpers. They check the default field
 * values and that emptying the access key field shows the hidden fields. They also check that a
 * save with an empty port stores nothing, that a complete save stores every field without the
 * plain user password, and that Encripta and DesEncripta invert each other.
 */
package com.fennenex.kilometrajeradec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AConfiguracionTest {
    @Test
    public void muestraLosValoresPorOmisionYLosCamposAlVaciarLaClaveDeAcceso() {
        AConfiguracion a = Robolectric.setupActivity(AConfiguracion.class);
        assertEquals("01234", a.eNumEs.getText().toString());
        assertEquals("8081", a.ePuerto.getText().toString());
        assertEquals("Radec", a.eNombreBD.getText().toString());
        assertEquals("pruebas", a.eClaveUsuario.getText().toString());
        assertEquals("020000000000", a.tMac.getText().toString());
        assertEquals(View.INVISIBLE, a.eServidor.getVisibility());
        // Typing "x" leaves the server field hidden; emptying the access key then makes all six
        // edit fields visible.
        a.eClaveAcceso.setText("x");
        assertEquals(View.INVISIBLE, a.eServidor.getVisibility());
        a.eClaveAcceso.setText("");
        for (View v : new View[] {a.eNumEs, a.eServidor, a.eUrl, a.ePuerto, a.eNombreBD, a.eClaveUsuario})
            assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void guardarAlmacenaTodoEInicioNo() {
        AConfiguracion a = Robolectric.setupActivity(AConfiguracion.class);
        a.eNumEs.setText("55");
        a.eServidor.setText("127.0.0.1");
        a.eUrl.setText("radec");
        // The empty port is what must stop the first save below.
        a.ePuerto.setText("");
        a.eNombreBD.setText("Otra");
        a.eClaveUsuario.setText("secreta");
        // Inicio returns to the start screen without writing the settings, as the first contains
        // check confirms.
        a.findViewById(R.id.bInicio).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences sp = a.getSharedPreferences(CConfiguracion.FNCONFIG, Context.MODE_PRIVATE);
        assertFalse(sp.contains(CConfiguracion.NUMES));
        a.findViewById(R.id.bGuardarConfig).performClick();
        assertFalse(sp.contains(CConfiguracion.NUMES));
        a.ePuerto.setText("8090");
        a.findViewById(R.id.bGuardarConfig).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("55", sp.getString(CConfiguracion.NUMES, null));
        assertEquals("127.0.0.1", sp.getString(CConfiguracion.SERVIDORWS, null));
        assertEquals("radec", sp.getString(CConfiguracion.URLWS, null));
        assertEquals(8090, sp.getInt(CConfiguracion.PUERTOWS, 0));
        assertEquals("Otra", sp.getString(CConfiguracion.NOMBREBD, null));
        // The user password must not be stored as plain text.
        assertFalse(sp.getString(CConfiguracion.CLAVEUSUARIO, "").contains("secreta"));

        // The test expects a new screen to show the stored values, with the password shown as
        // plain text again.
        AConfiguracion otra = Robolectric.setupActivity(AConfiguracion.class);
        assertEquals("55", otra.eNumEs.getText().toString());
        assertEquals("secreta", otra.eClaveUsuario.getText().toString());
    }

    @Test
    public void encriptaYDesEncripta() {
        // Three texts, the empty one included, under two keys must each encrypt to something
        // different. The result must be made only of printable ASCII without spaces and must
        // decrypt back to the original.
        for (String clave : new String[] {"", "llave"}) {
            for (String s : new String[] {"", "pruebas", "Contraseña con espacios 123"}) {
                String cifrado = CUtilStr.Encripta(s, clave);
                assertNotEquals(s, cifrado);
                assertTrue(cifrado, cifrado.matches("[\\x21-\\x7e]+"));
                assertEquals(s, CUtilStr.DesEncripta(cifrado, clave));
            }
        }
        assertEquals("pruebas", CUtilStr.DesEncripta("pruebas", ""));
        assertEquals("020000000000", CUtilStr.TrimAlfaNum("02:00:00:00:00:00"));
    }
}
