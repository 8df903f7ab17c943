/*
 * An Activity subclass that only stores a Context passed to its constructor; onCreate adds nothing
 * beyond the superclass call.
 */
package com.fenvedex.dinamalarlite.CommentActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class CommentsAdapter extends Activity {

    public Context mContext;

    // Constructor
    public CommentsAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
