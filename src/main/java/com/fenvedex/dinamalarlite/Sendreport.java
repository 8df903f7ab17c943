package com.fenvedex.dinamalarlite;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts an error report in the background: params[0] is the URL that failed and params[1] the
 * failure message, which may be null. It goes to MainActivity.error_url as a form with the fields
 * "url" and "message". Nothing is shown, and a report that cannot be sent is dropped.
 */
public class Sendreport extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        if (MainActivity.error_url == null) {
            return null;
        }
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(MainActivity.error_url);
        List<NameValuePair> report = new ArrayList<NameValuePair>(2);
        report.add(new BasicNameValuePair("url", params[0]));
        report.add(new BasicNameValuePair("message", params[1]));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(report, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            EntityUtils.consume(httpResponse.getEntity());
        } catch (IOException e) {
            Log.w("Sendreport", e);
        }
        return null;
    }
}
