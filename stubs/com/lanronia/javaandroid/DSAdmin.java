// Stand-in for the DataSnap client library (not served here): the base of the generated proxies.
package com.lanronia.javaandroid;

public class DSAdmin {
    private final DSRESTConnection connection;

    public DSAdmin(DSRESTConnection connection) {
        this.connection = connection;
    }

    public DSRESTConnection getConnection() {
        return connection;
    }
}
