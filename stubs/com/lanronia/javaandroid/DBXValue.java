// Stand-in for the DataSnap client library (not served here): a parameter's value, as text.
package com.lanronia.javaandroid;

public class DBXValue {
    private String valor;

    public void SetAsString(String value) {
        valor = value;
    }

    public String GetAsString() {
        return valor;
    }
}
