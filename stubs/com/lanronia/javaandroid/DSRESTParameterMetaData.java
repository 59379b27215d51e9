// Stand-in for the DataSnap client library (not served here): a parameter's direction (1: input).
package com.lanronia.javaandroid;

public class DSRESTParameterMetaData {
    public static final int INPUT = 1;

    final int direction;

    public DSRESTParameterMetaData(String name, int direction, int dbxType, String typeName) {
        this.direction = direction;
    }
}
