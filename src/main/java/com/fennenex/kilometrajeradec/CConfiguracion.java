/*
 * Holds the app's connection settings in a Bundle, loading them from SharedPreferences and saving
 * them back under the key constants declared here. Leer fills bun with stored values or defaults,
 * and Guardar writes bun back and commits; callers edit bun between the two. The user key passes
 * through CUtilStr.DesEncripta on load and CUtilStr.Encripta on save.
 */
package com.fennenex.kilometrajeradec;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

public class CConfiguracion {
    /**
     * Each key names the same entry in both bun and the preferences file.
     */
    public static final String MAC = "Mac";
    public static final String NUMES = "NumEs";
    public static final String SERVIDORWS = "ServidorWS";
    public static final String URLWS = "URLWS";
    public static final String PUERTOWS = "PuertoWS";
    public static final String CLAVEUSUARIO = "ClaveUsuario";
    public static final String SERVIDORBD = "ServidorBD";
    public static final String NOMBREBD = "NombreBD";
    /**
     * The stored key text is "UsuarioWS"; changing it would stop existing preferences from
     * matching.
     */
    public static final String USUARIOBD = "UsuarioWS";
    public static final String CLAVEBD = "ClaveBD";

    public static final String FNCONFIG = "Configuracion";
    /**
     * This is the Intent extra key under which AIndicarKm expects this Bundle.
     */
    public static final String BCONFIG = "Config";

    Context mContext;
    SharedPreferences sp;
    /**
     * Public, so the activities read and write it directly between Leer and Guardar.
     */
    public Bundle bun = new Bundle();

    public CConfiguracion(Context aContext,SharedPreferences aSharedPreferences) {
        mContext = aContext;
        sp = aSharedPreferences;
    }

    /**
     * When nothing is stored, the defaults are station "01234", port 8081 and database "Radec".
     * USUARIOBD and CLAVEBD are set to fixed values instead of being read, and MAC is fetched anew
     * on each call.
     */
    public void Leer() {
        bun.putString(NUMES,sp.getString(NUMES,"01234"));
        bun.putString(SERVIDORWS,sp.getString(SERVIDORWS,""));
        bun.putString(URLWS,sp.getString(URLWS,""));
        bun.putInt(PUERTOWS,sp.getInt(PUERTOWS,8081));
        // The default also passes through DesEncripta, just as saved values do.
        bun.putString(CLAVEUSUARIO, CUtilStr.DesEncripta(sp.getString(CLAVEUSUARIO,"pruebas"),""));
        bun.putString(SERVIDORBD,sp.getString(SERVIDORBD,""));
        bun.putString(NOMBREBD,sp.getString(NOMBREBD,"Radec"));
        bun.putString(USUARIOBD,"SqlAdmin");
        bun.putString(CLAVEBD,"");
        bun.putString(MAC,getMac());
    }

    /**
     * MAC and CLAVEBD are not written. commit writes synchronously before returning.
     */
    public void Guardar() {
        SharedPreferences.Editor eConfig = sp.edit();
        eConfig.putString(NUMES,bun.getString(NUMES));
        eConfig.putString(SERVIDORWS,bun.getString(SERVIDORWS));
        eConfig.putString(URLWS,bun.getString(URLWS));
        eConfig.putInt(PUERTOWS,bun.getInt(PUERTOWS));
        // This is the counterpart of the DesEncripta call in Leer.
        eConfig.putString(CLAVEUSUARIO,CUtilStr.Encripta(bun.getString(CLAVEUSUARIO),""));
        eConfig.putString(SERVIDORBD,bun.getString(SERVIDORBD));
        eConfig.putString(NOMBREBD,bun.getString(NOMBREBD));
        eConfig.putString(USUARIOBD,bun.getString(USUARIOBD));
        eConfig.commit();
    }

    /**
     * Asks the Wi-Fi service for the current connection info and passes its address through
     * CUtilStr.TrimAlfaNum.
     */
    public String getMac() {
        WifiManager wifiMan = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        String macAddr = wifiInf.getMacAddress();
        return CUtilStr.TrimAlfaNum(macAddr);
    }

}
