/*
 * Checks that the start screen's buttons open the settings screen and the kilometre entry screen,
 * and that the entry screen receives the stored settings as a Bundle.
 */
package com.fennenex.kilometrajeradec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void abreConfiguracionEIndicarKmConLaConfiguracionGuardada() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Stored before the click, since the button reads the preferences only when pressed; the
        // Bundle must then carry "777".
        main.getSharedPreferences(CConfiguracion.FNCONFIG, Context.MODE_PRIVATE).edit()
                .putString(CConfiguracion.NUMES, "777").commit();

        main.findViewById(R.id.bConfiguracion).performClick();
        assertEquals(AConfiguracion.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.bIndicarKm).performClick();
        Intent i1 = shadowOf(main).getNextStartedActivity();
        assertEquals(AIndicarKm.class.getName(), i1.getComponent().getClassName());
        Bundle bConfig = i1.getParcelableExtra(CConfiguracion.BCONFIG);
        assertEquals("777", bConfig.getString(CConfiguracion.NUMES));
    }
}
