/*
 * Collects a name, email and comment for a news item and posts them as a URL-encoded form to the
 * address in MainActivity.comment_url. It uses the anonymous_white layout and a status bar colour
 * taken from tab_background. onCreate fills the name and email from the "Comments" preferences,
 * reads the ids, category and title from the intent extras, and wires three buttons. A post tap
 * checks connectivity, validates the fields, saves the name and email, then runs PostComment. That
 * task sends the request off the UI thread, and on the UI thread it clears the progress image and
 * touch block before parsing the JSON reply.
 */
package com.fenvedex.dinamalarlite.CommentActivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousCommentWhite extends AppCompatActivity {

    public ConnectivityCheck connection;
    public Window window;
    /**
     * set_progress and loading_anim are also used by PostComment, which shows and spins this image
     * for the length of a request.
     */
    public ImageView set_progress;
    public Animation loading_anim;
    public Animation animation,animation1;
    public LinearLayout comments_cancel;
    public EditText edtcomment,edtname,edtemail;
    public Button txtclear,txtpost;
    public RelativeLayout anonymous;
    public TextView postcom_title,title;
    /**
     * username and useremailid start with the saved preference values; every post tap refreshes
     * all three from the fields.
     */
    public String comments,username,useremailid;

    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anonymous_white);

        comments_cancel = (LinearLayout) findViewById(R.id.comments_cancel);
        edtcomment =  (EditText) findViewById(R.id.edtcomment);
        edtname =  (EditText) findViewById(R.id.edtname);
        edtemail =  (EditText) findViewById(R.id.edtemail);
        txtclear = (Button) findViewById(R.id.txtclear);
        txtpost = (Button) findViewById(R.id.txtpost);
        set_progress = (ImageView) findViewById(R.id.set_progress);
        anonymous = (RelativeLayout) findViewById(R.id.anonymous);
        postcom_title = (TextView) findViewById(R.id.postcom_title);
        title = (TextView) findViewById(R.id.title);

        // Duration is fixed at 1000 ms with a Progressinterpolator; the animation only runs once
        // onPreExecute starts it.
        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.progress_anim);
        loading_anim.setDuration(1000);
        Progressinterpolator progressinterpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(progressinterpolator);

        // The font path comes from the title_font string resource, and only postcom_title receives
        // this typeface.
        Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),getResources().getString(R.string.title_font));

        // Needs API 21 or higher to colour the status bar; below that nothing changes and window
        // stays null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.tab_background));
        }

        connection = new ConnectivityCheck(getApplicationContext());

        //get name and email from sharedpreference
        SharedPreferences sharedPreferences = getSharedPreferences("Comments",MODE_PRIVATE);
        // The same "user" and "email" keys are written by the post handler after validation, so
        // earlier entries reappear here; the "" defaults mean blank fields the first time.
        username = sharedPreferences.getString("user","");
        useremailid = sharedPreferences.getString("email","");
        edtname.setText(username);
        edtemail.setText(useremailid);

        //get Newsid, replyid and category name
        Bundle bundle = getIntent().getExtras();
        // A missing key yields 0 from getInt. The post listener captures these locals and sends
        // them as strings.
        int newsid = bundle.getInt("guid");
        int replyid = bundle.getInt("replyid");
        String category = bundle.getString("categoryname");
        String category_title = bundle.getString("title");
        postcom_title.setText(category_title);
        postcom_title.setTypeface(myTypeface);

        double amplitude = 0.2;
        double frequency = 10 ;
        MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude,frequency);

        // Separate Animation instances let the clear and post buttons animate at the same time;
        // one bounce interpolator is shared by both.
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.comment_zoom_in);
        animation1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.comment_zoom_in);
        animation.setInterpolator(interpolator);
        animation1.setInterpolator(interpolator);

        comments_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel acts exactly like pressing back.
                onBackPressed();
            }
        });

        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtclear.startAnimation(animation1);
                // Only the comment is cleared; the name and email fields are kept.
                edtcomment.setText("");
            }
        });

        //Post Comment and send data to server
        txtpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every tap, whether or not the post goes ahead.
                txtpost.startAnimation(animation);
                // With no connection reported, the fields are neither read nor validated and only
                // the toast appears.
                if(connection.connectioncheck()){
                    username = edtname.getText().toString();
                    useremailid = edtemail.getText().toString();
                    comments = edtcomment.getText().toString();

                    // The first failing check wins, so one tap flags at most one field. For
                    // example, a filled name, email "abc" and a filled comment pass the empty
                    // checks, fail isValidEmail and show "Email Id is not valid".
                    if(username.length() == 0){
                        edtname.setError("Name is required!");
                    }
                    else if(useremailid.length() == 0){
                        edtemail.setError( "Email Id is required!" );
                    }
                    else if(comments.length()==0){
                        edtcomment.setError( "Comment should not be empty" );
                    }
                    else if (isValidEmail(useremailid)) {

                        // Store the name and email in shared preference
                        SharedPreferences sharedPreferences =getSharedPreferences("Comments",MODE_PRIVATE);
                        // Saving happens before the request, so the name and email survive even
                        // when the post fails.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("user",username);
                        editor.putString("email",useremailid);
                        editor.apply();
                        editor.commit();

                        // The order here must match the indexes 0 to 5 that sendComment reads;
                        // swapping one side sends values under the wrong form keys.
                        new PostComment().execute(String.valueOf(newsid), String.valueOf(replyid), category,
                                username, useremailid, comments);

                    } else {
                        edtemail.setError("Email Id is not valid");
                    }
                }
                else {

                    Toast.makeText(AnonymousCommentWhite.this,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //Post comment
    @SuppressLint("StaticFieldLeak")
    private class PostComment extends AsyncTask<String, Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            set_progress.setVisibility(View.VISIBLE);
            set_progress.bringToFront();
            set_progress.startAnimation(loading_anim);
            // The whole window ignores touches until showResult clears this flag, preventing a
            // duplicate post during the request.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Background thread only: no views are used, and the result goes to onPostExecute.
            return sendComment(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        /**
         * Gives back the response body, or null if an IOException occurs while encoding, executing
         * or reading. The HTTP status is not inspected, so any returned body is passed on.
         */
        private String sendComment(String... params){

            String newsid = params[0];
            String reply_id =  params[1];
            String cat = params[2];
            String yourname = params[3];
            String yourmailid = params[4];
            String Message = params[5];

            Log.w("Commentpost", "success-" + newsid +"-"+ yourname);

            // Remains null when the request fails, which showResult turns into the not-posted
            // toast.
            String response = null;

            HttpClient httpClient =  new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(MainActivity.comment_url);
            try {

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);

                // The keys name the form fields; the entity below URL-encodes every value in
                // UTF-8.
                nameValuePair.add(new BasicNameValuePair("newsid",newsid));
                nameValuePair.add(new BasicNameValuePair("replyid",reply_id));
                nameValuePair.add(new BasicNameValuePair("cat",cat));
                nameValuePair.add(new BasicNameValuePair("yourname",yourname));
                nameValuePair.add(new BasicNameValuePair("yourmailid",yourmailid));
                nameValuePair.add(new BasicNameValuePair("Message",Message));

                //set form body
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair,HTTP.UTF_8));

                //Execute the HTTP request
                HttpResponse httpResponse = httpClient.execute(httpPost);

                HttpEntity httpEntity = httpResponse.getEntity();

                response = EntityUtils.toString(httpEntity);

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after both a completed request and a caught IOException, releasing the client's
            // connections.
            httpClient.getConnectionManager().shutdown();
            // With no response, String.valueOf writes "null" to the log.
            Log.w("Commentresponse",String.valueOf(response));

            return response;
        }

        /**
         * UI thread. The spinner and touch block are cleared before parsing, so the screen works
         * whatever arrives. The expected shape is {"item":[{"displaymessage":...,"success":...}]}.
         * The activity finishes once a reply parses. With no reply (null) or on JSONException it
         * remains open and says the comment was not posted.
         */
        private void showResult(String result){

            set_progress.setVisibility(View.GONE);
            set_progress.clearAnimation();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            if (result == null) {
                Toast.makeText(AnonymousCommentWhite.this,"Comment not posted, please try again",Toast.LENGTH_SHORT).show();
                return;
            }
            try {

                JSONObject comment_res = new JSONObject(result);
                JSONArray item_jsonArray = comment_res.getJSONArray("item");
                // An empty "item" array makes getJSONObject(0) throw, and a missing "item" makes
                // getJSONArray throw; both fall into the catch.
                JSONObject item = item_jsonArray.getJSONObject(0);

                // These opt calls never throw: a missing "displaymessage" becomes "", and a
                // missing or non-numeric "success" becomes 0.
                String displaymsg = item.optString("displaymessage");
                int success = item.optInt("success");

                // Whatever success holds, the server's message is shown and finish() follows.
                if(success ==1){

                    Toast.makeText(AnonymousCommentWhite.this,displaymsg, Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(AnonymousCommentWhite.this,displaymsg, Toast.LENGTH_SHORT).show();
                }

                finish();

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(AnonymousCommentWhite.this,"Comment not posted, please try again",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
