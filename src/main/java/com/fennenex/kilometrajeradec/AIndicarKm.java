/*
 * Sends a mileage entry for a loading position to the server and shows the outcome. onCreate takes
 * the configuration Bundle passed in the launching Intent under BCONFIG. aplicarKm checks both
 * inputs and the station number from that Bundle, builds a stored-procedure call and hands it to a
 * WsRadec instance. WsRadec reports back through onPosExecuteWS, which reads the first row of the
 * JSON reply for a numeric result and a description.
 */
package com.fennenex.kilometrajeradec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIndicarKm extends AppCompatActivity implements WsRadec.OnPostExecuteWSListener {
    WsRadec ws;

    /**
     * The caller must supply this; if the extra is absent it is null and aplicarKm fails on its
     * first access.
     */
    Bundle bConfig;

    EditText eNumPosCarga;
    EditText eKm;
    ImageButton bAplicarKm;
    ImageButton bInicio;
    TextView tResultado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_indicar_km);
        bConfig = getIntent().getParcelableExtra(CConfiguracion.BCONFIG);

        eNumPosCarga = findViewById(R.id.eNumPosCarga);
        eKm = findViewById(R.id.eKm);
        bAplicarKm = findViewById(R.id.bAplicarKm);
        bInicio = findViewById(R.id.bInicio);
        tResultado = findViewById(R.id.tResultado);

        bAplicarKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aplicarKm();
            }
        });

        bInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                regresarAInicio();
            }
        });
    }

    public void aplicarKm() {
        String numEs = bConfig.getString(CConfiguracion.NUMES);
        String posCarga = eNumPosCarga.getText().toString();
        String km = eKm.getText().toString();
        // The non-short-circuit | evaluates both length checks, and either field being empty gives
        // the prompt.
        if (eKm.getText().length()==0 | eNumPosCarga.length()==0) {
            tResultado.setText("Indica la Posicion de Carga y el Kilometraje");
        } else if (!esNumero(posCarga) | !esNumero(km) | numEs == null || !numEs.matches("\\w+")) {
            tResultado.setText("Indica la Posicion de Carga y el Kilometraje");
        } else {
            ws = new WsRadec();
            // Passing this activity as the listener routes the reply to onPosExecuteWS.
            ws.setDataActivity(MainActivity.APPNAME,bConfig.getString(CConfiguracion.CLAVEUSUARIO),this,this);
            ws.setConfig(bConfig);
            tResultado.setText("Aplicando Kilometraje ... ");
            // With the example above the text is "exec dbo.AplicaKilometraje 01234, 3, 1250.5"; it
            // is only reached once all three values match their patterns.
            String sql = "exec dbo.AplicaKilometraje "+numEs+", "+posCarga+", "+km;
            // onPosExecuteWS below does not inspect the id it receives.
            ws.ejecutarFuncion(3,sql);
        }

    }

    /**
     * Accepts digits with an optional fractional part: "12" and "12.5" pass, while "-3", ".5" and
     * "12." fail.
     */
    private static boolean esNumero(String s) {
        return s.matches("\\d+(\\.\\d+)?");
    }

    @Override
    public void onPosExecuteWS(int id) {
        int resultado = 0;
        String descripcion = "";
        // A positive code means there is a reply to parse, 0 gets a fixed message, and a negative
        // code shows WsRadec's own text.
        if (ws.getWsResultadoInt()>0) {
            tResultado.setText("...");
            JSONArray wsRespuestaJ = ws.getWsRespuestaJ();
            try {
                // Only row 0 is read; an empty array or a missing key throws JSONException, which
                // is shown before the method returns.
                JSONObject jso = wsRespuestaJ.getJSONObject(0);
                resultado = jso.getInt("Resultado");
                descripcion = jso.getString("Descripcion");
            } catch (JSONException e) {
                tResultado.setText("JSONException: "+e.getMessage());
                e.printStackTrace();
                return;
            }
            // A positive Resultado clears only the mileage, so the position stays filled for the
            // next entry.
            if (resultado > 0) {
                eKm.setText("");
                tResultado.setText("Listo. "+descripcion);
            } else {
                tResultado.setText("Error "+String.valueOf(resultado)+" : "+descripcion);
            }
        } else {
            if(ws.getWsResultadoInt()==0) tResultado.setText("Error al aplicar kilometraje: 100");
            else tResultado.setText(ws.getWsResultadoStr());
        }
    }

    public void regresarAInicio() {
        Intent i1 = new Intent(this,MainActivity.class);
        startActivity(i1);
    }

}
