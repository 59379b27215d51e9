/*
 * Shows a settings screen that loads stored connection settings through CConfiguracion, lets the
 * user edit them and writes them back. onCreate binds the views, reads preferences into
 * cConfig.bun, hides the editable fields and then fills them from that Bundle. The fields become
 * visible only while the access-key field is empty. Guardar copies the fields back into the same
 * Bundle, persists it and opens MainActivity, but a port that does not parse as an integer stops
 * the save. Both exits start a new MainActivity rather than finishing this screen.
 */
package com.fennenex.kilometrajeradec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class AConfiguracion extends AppCompatActivity {
    /**
     * Its Bundle bun is shared by MostrarConfiguracionDeBundle and Guardar, and Leer must fill it
     * before either reads it.
     */
    CConfiguracion cConfig;

    EditText eClaveAcceso;
    EditText eNumEs;
    EditText eServidor;
    EditText eUrl;
    EditText ePuerto;
    EditText eNombreBD;
    EditText eClaveUsuario;
    TextView tMac;

    ImageButton bGuardarConfig;
    ImageButton bInicio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_configuracion);

        eClaveAcceso = findViewById(R.id.eClaveAcceso);
        eNumEs = findViewById(R.id.eNumEs);
        eServidor = findViewById(R.id.eServidor);
        eUrl = findViewById(R.id.eURL);
        ePuerto = findViewById(R.id.ePuerto);
        eNombreBD = findViewById(R.id.eNombreBD);
        eClaveUsuario = findViewById(R.id.eClaveUsuario);
        tMac = findViewById(R.id.tMac);

        bInicio = findViewById(R.id.bInicio);
        bGuardarConfig = findViewById(R.id.bGuardarConfig);

        // Leer has to run before MostrarConfiguracionDeBundle, otherwise bun has no entries and
        // the fields show null strings and a port of 0.
        cConfig = new CConfiguracion(this,getSharedPreferences(CConfiguracion.FNCONFIG,MODE_PRIVATE));
        cConfig.Leer();

        // Only eClaveAcceso and tMac stay visible at start.
        eNumEs.setVisibility(View.INVISIBLE);
        eServidor.setVisibility(View.INVISIBLE);
        eUrl.setVisibility(View.INVISIBLE);
        ePuerto.setVisibility(View.INVISIBLE);
        eNombreBD.setVisibility(View.INVISIBLE);
        eClaveUsuario.setVisibility(View.INVISIBLE);

        eClaveAcceso.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // The watcher fires only on edits, so the fields stay hidden at start even if the key
            // field begins empty; typing and then clearing it reveals them.
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows all six fields, and any other text hides them again.
                if (eClaveAcceso.getText().toString().equals("")) {
                    eNumEs.setVisibility(View.VISIBLE);
                    eServidor.setVisibility(View.VISIBLE);
                    eUrl.setVisibility(View.VISIBLE);
                    ePuerto.setVisibility(View.VISIBLE) ;
                    eNombreBD.setVisibility(View.VISIBLE) ;
                    eClaveUsuario.setVisibility(View.VISIBLE);
                } else {
                    eNumEs.setVisibility(View.INVISIBLE);
                    eServidor.setVisibility(View.INVISIBLE);
                    eUrl.setVisibility(View.INVISIBLE);
                    ePuerto.setVisibility(View.INVISIBLE) ;
                    eNombreBD.setVisibility(View.INVISIBLE) ;
                    eClaveUsuario.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Runs after the watcher is attached, but it does not touch eClaveAcceso, so visibility is
        // unchanged.
        MostrarConfiguracionDeBundle();

        bGuardarConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Guardar();
            }
        });

        bInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regresarAInicio();
            }
        });
    }

    public  void MostrarConfiguracionDeBundle() {
        eNumEs.setText(cConfig.bun.getString(CConfiguracion.NUMES));
        eServidor.setText(cConfig.bun.getString(CConfiguracion.SERVIDORWS));
        eUrl.setText(cConfig.bun.getString(CConfiguracion.URLWS));
        // The port is kept as an int in bun and shown as text, for example the default 8081
        // becomes "8081".
        ePuerto.setText(String.valueOf(cConfig.bun.getInt(CConfiguracion.PUERTOWS)));
        eNombreBD.setText(cConfig.bun.getString(CConfiguracion.NOMBREBD));
        eClaveUsuario.setText(cConfig.bun.getString(CConfiguracion.CLAVEUSUARIO));
        // The MAC is read fresh from the Wi-Fi service instead of from the MAC entry that Leer
        // stored in bun.
        tMac.setText(cConfig.getMac());
    }

    /**
     * Strings are put into bun before the port is parsed, so a bad port leaves bun partly updated,
     * yet nothing is persisted because cConfig.Guardar is never reached.
     */
    public void Guardar() {
        cConfig.bun.putString(CConfiguracion.NUMES,eNumEs.getText().toString());
        cConfig.bun.putString(CConfiguracion.SERVIDORWS,eServidor.getText().toString());
        cConfig.bun.putString(CConfiguracion.URLWS,eUrl.getText().toString());
        try {
            // "8081" gives 8081, while "", "80a" or a value beyond int range throws
            // NumberFormatException.
            cConfig.bun.putInt(CConfiguracion.PUERTOWS,Integer.parseInt(ePuerto.getText().toString()));
        } catch (NumberFormatException e) {
            ePuerto.setError("Indica el Puerto");
            return;
        }
        cConfig.bun.putString(CConfiguracion.NOMBREBD,eNombreBD.getText().toString());
        cConfig.bun.putString(CConfiguracion.CLAVEUSUARIO,eClaveUsuario.getText().toString());
        // Persists first, then navigates, so MainActivity starts after the commit.
        cConfig.Guardar();
        Intent i1 = new Intent(this,MainActivity.class);
        startActivity(i1);
    }

    /**
     * No finish is called, so this screen stays on the back stack beneath the new MainActivity.
     */
    public void regresarAInicio() {
        Intent i1 = new Intent(this,MainActivity.class);
        startActivity(i1);
    }
}
