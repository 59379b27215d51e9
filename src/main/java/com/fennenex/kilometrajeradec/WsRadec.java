/*
 * Runs one SQL text on the remote database through the DSProxy web-service call on a background
 * thread and hands the outcome back to an activity. setDataActivity and setConfig must be called
 * before ejecutarFuncion, because the thread reads the session key, activity, listener and
 * connection settings from these fields. The outcome stays in fields that the listener reads
 * through the getters once its callback runs.
 */
package com.fennenex.kilometrajeradec;

import android.app.Activity;
import android.os.Bundle;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

import org.json.JSONArray;

public class WsRadec {
    /**
     * Receives the id given to ejecutarFuncion, so one listener can tell several calls apart.
     */
    public interface OnPostExecuteWSListener {
        void onPosExecuteWS(int id);
    }

    String appName;
    String claveSesion;
    Activity actividad;
    OnPostExecuteWSListener listener;
    Bundle bConfig;

    /**
     * Row count of the JSON answer, or -1 when the call or the parse failed.
     */
    int wsResultadoInt;
    /**
     * Holds the exception message of a failed call.
     */
    String wsResultadoStr;
    JSONArray wsRespuestaJ;

    public void setDataActivity(String aAppName, String aClaveSesion, Activity aActividad, OnPostExecuteWSListener aListener) {
        appName = aAppName;
        claveSesion = aClaveSesion;
        actividad = aActividad;
        listener = aListener;
    }

    public void setConfig(Bundle aConfig) {
        bConfig = aConfig;
    }

    // Sends the sql through TServerMethods1.AbreQuery off the UI thread, then calls the listener on it.
    public void ejecutarFuncion(final int id, final String sql) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DSRESTConnection con = new DSRESTConnection();
                    con.setHost(bConfig.getString(CConfiguracion.SERVIDORWS));
                    con.setPort(bConfig.getInt(CConfiguracion.PUERTOWS));
                    con.setUrlPath(bConfig.getString(CConfiguracion.URLWS));
                    String respuesta = new DSProxy.TServerMethods1(con).AbreQuery(appName,
                            bConfig.getString(CConfiguracion.MAC), claveSesion,
                            bConfig.getString(CConfiguracion.NUMES), bConfig.getString(CConfiguracion.SERVIDORBD),
                            bConfig.getString(CConfiguracion.NOMBREBD), bConfig.getString(CConfiguracion.USUARIOBD),
                            bConfig.getString(CConfiguracion.CLAVEBD), sql);
                    // The answer must be the text of a JSON array; anything else throws and is
                    // reported as -1 with its message.
                    wsRespuestaJ = new JSONArray(respuesta);
                    wsResultadoInt = wsRespuestaJ.length();
                } catch (Exception e) {
                    wsResultadoInt = -1;
                    wsResultadoStr = e.getMessage();
                }
                actividad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPosExecuteWS(id);
                    }
                });
            }
        }).start();
    }

    public int getWsResultadoInt() {
        return wsResultadoInt;
    }

    public String getWsResultadoStr() {
        return wsResultadoStr;
    }

    public JSONArray getWsRespuestaJ() {
        return wsRespuestaJ;
    }
}
