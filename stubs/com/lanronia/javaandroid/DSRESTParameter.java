// Stand-in for the DataSnap client library (not served here): one parameter of a command.
package com.lanronia.javaandroid;

public class DSRESTParameter {
    final DSRESTParameterMetaData metaData;
    private final DBXValue value = new DBXValue();

    DSRESTParameter(DSRESTParameterMetaData metaData) {
        this.metaData = metaData;
    }

    public DBXValue getValue() {
        return value;
    }
}
