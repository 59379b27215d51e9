// Stand-in for the DataSnap client library (not served here): runs a command as a REST GET.
package com.lanronia.javaandroid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DSRESTConnection {
    private String host;
    private int port;
    private String urlPath = "";

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public DSRESTCommand CreateCommand() {
        return new DSRESTCommand();
    }

    public void execute(DSRESTCommand command) throws DBXException {
        try {
            StringBuilder url = new StringBuilder("http://" + host + ":" + port);
            if (!urlPath.isEmpty()) url.append('/').append(urlPath);
            url.append("/datasnap/rest/").append(command.text.replace('.', '/'));
            for (DSRESTParameter p : command.parameters) {
                if (p.metaData.direction == DSRESTParameterMetaData.INPUT)
                    url.append('/').append(URLEncoder.encode(p.getValue().GetAsString(), "UTF-8").replace("+", "%20"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(url.toString()).openConnection();
            http.setRequestMethod(command.requestType.name());
            InputStream in = http.getInputStream();
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            in.close();
            if (answer.has("error")) throw new DBXException(answer.getString("error"));
            JSONArray result = answer.getJSONArray("result");
            int j = 0;
            for (DSRESTParameter p : command.parameters) {
                if (p.metaData.direction != DSRESTParameterMetaData.INPUT) p.getValue().SetAsString(result.getString(j++));
            }
        } catch (IOException | JSONException e) {
            throw new DBXException(e.toString());
        }
    }
}
