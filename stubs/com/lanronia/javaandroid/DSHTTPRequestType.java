// Stand-in for the DataSnap client library (not served here): the request types DSProxy uses.
package com.lanronia.javaandroid;

public enum DSHTTPRequestType {
    GET
}
