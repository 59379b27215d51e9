/*
 * Start screen with two buttons: one opens the settings screen, the other reads the stored
 * settings and opens the kilometre entry screen with them.
 */
package com.fennenex.kilometrajeradec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class MainActivity extends AppCompatActivity {
    public static final String APPNAME = "KilometrajeRadec";

    ImageButton bConfiguracion;
    ImageButton bIndicarKm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);

        bConfiguracion = findViewById(R.id.bConfiguracion);
        bIndicarKm = findViewById(R.id.bIndicarKm);

        bConfiguracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(MainActivity.this,AConfiguracion.class);
                startActivity(i1);
            }
        });

        bIndicarKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are read on each click rather than in onCreate, so the intent
                // carries any settings saved since this screen was created.
                CConfiguracion cConfig = new CConfiguracion(MainActivity.this,getSharedPreferences(CConfiguracion.FNCONFIG,MODE_PRIVATE));
                cConfig.Leer();
                Intent i1 = new Intent(MainActivity.this,AIndicarKm.class);
                i1.putExtra(CConfiguracion.BCONFIG,cConfig.bun);
                startActivity(i1);
            }
        });
    }
}
