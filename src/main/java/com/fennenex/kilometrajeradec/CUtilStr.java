/*
 * Encrypts text with AES-CBC under a key derived from a pass phrase, decrypts it again, and strips
 * strings down to ASCII letters and digits. Encripta puts the fresh IV in front of the cipher text
 * inside one Base64 string. DesEncripta splits that string at the same 16-byte mark, so both
 * methods must keep the same layout and the same key derivation.
 */
package com.fennenex.kilometrajeradec;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CUtilStr {
    private static final String CIFRADO = "AES/CBC/PKCS5Padding";
    private static final int LARGOIV = 16;

    // AES with a key made from the clave; gives the random IV and the cipher text in Base64.
    public static String Encripta(String texto, String clave) {
        try {
            Cipher c = Cipher.getInstance(CIFRADO);
            c.init(Cipher.ENCRYPT_MODE, llave(clave));
            byte[] cifrado = c.doFinal(texto.getBytes("UTF-8"));
            byte[] todo = Arrays.copyOf(c.getIV(), LARGOIV + cifrado.length);
            System.arraycopy(cifrado, 0, todo, LARGOIV, cifrado.length);
            return Base64.encodeToString(todo, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // A texto that Encripta did not give (the default "pruebas") comes back as it is.
    public static String DesEncripta(String texto, String clave) {
        try {
            byte[] todo = Base64.decode(texto, Base64.NO_WRAP);
            Cipher c = Cipher.getInstance(CIFRADO);
            c.init(Cipher.DECRYPT_MODE, llave(clave), new IvParameterSpec(todo, 0, LARGOIV));
            return new String(c.doFinal(todo, LARGOIV, todo.length - LARGOIV), "UTF-8");
        } catch (Exception e) {
            return texto;
        }
    }

    private static SecretKeySpec llave(String clave) throws Exception {
        // Only the first 16 of the 32 SHA-256 bytes are kept, so the key is AES-128 whatever the
        // length of clave.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(clave.getBytes("UTF-8"));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }

    public static String TrimAlfaNum(String s) {
        // For example "02:00:00:00:00:00" becomes "020000000000"; accented letters are dropped as
        // well.
        return s.replaceAll("[^A-Za-z0-9]", "");
    }
}
