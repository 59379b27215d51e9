// Stand-in for the DataSnap client library (not served here): an error from the server or the connection.
package com.lanronia.javaandroid;

public class DBXException extends Exception {
    public DBXException(String message) {
        super(message);
    }
}
