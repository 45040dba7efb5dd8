/*
 * Downloads an HTTP GET response as text and parses it into a JSONObject, returning null on any
 * failure. getData is the public entry point and delegates to getJSONfromURL. That method builds a
 * new client for each call, with 15-second connect and read timeouts, and reads the whole body
 * line by line. A body that starts with an array is wrapped under "key" before parsing. The call
 * blocks, so the dialogs here only call it from an AsyncTask's doInBackground.
 */
package dev.huy.android.libs;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class GetData {

    /**
     * Any exception is logged and turns into a null return, whether it comes from connecting, a
     * timeout, reading the body or parsing non-JSON text, so callers check for null instead of
     * catching.
     */
    protected static JSONObject getJSONfromURL(String url) {

        InputStream is = null;
        String result = "";
        JSONObject jsonObject = null;
        DefaultHttpClient httpclient = null;

        // http get
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Both values are in milliseconds: up to 15 s to connect and up to 15 s of silence
            // between received data before giving up.
            HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
            HttpConnectionParams.setSoTimeout(httpParams, 15000);
            httpclient = new DefaultHttpClient(httpParams);
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget);

            HttpEntity entity = response.getEntity();

            is = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "utf-8"), 8);
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so each line is re-joined with a newline; a
                // body with no trailing newline gains one, which JSON parsing ignores as
                // whitespace.
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
            // a top-level array is wrapped so it can be parsed as an object
            if (result.startsWith("[")) {
                result = "{\"key\":" + result + "}";
            }
            // A wrapped array is reached as jsonObject.getJSONArray("key"); an object body keeps its
            // own keys.
            jsonObject = new JSONObject(result);

        } catch (Exception e) {
            Log.e("LỖI", "No connect json " + e.toString());
            jsonObject = null;
        } finally {
            // Shutting the client down closes its connection, and the body's stream with it, on
            // every path.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return jsonObject;
    }

    /**
     * getJSONfromURL already catches Exception itself, so this returns null in the same cases and
     * the catch here is a second guard.
     */
    public static JSONObject getData(String url) {

        JSONObject jsonObject = null;
        try {
            jsonObject = getJSONfromURL(url);
        } catch (Exception e) {
            Log.e("LỖI", "Không nhận được dữ liệu từ API");
            jsonObject = null;
        }
        return jsonObject;
    }
}
