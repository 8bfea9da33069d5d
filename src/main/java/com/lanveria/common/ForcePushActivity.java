/*
 * Shows a title-less screen with the content text passed in the launching intent, plus a close
 * image and an OK button wired to listeners that receive this activity. On creation it also
 * flushes pending statistics and schedules an upload through the app's uploader.
 */
package com.lanveria.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;

public class ForcePushActivity extends Activity {
	private Button okButton;
	private ImageView closeImage;

    public static boolean isShowing = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // The launching intent must carry extras, since getExtras is dereferenced directly; a
        // missing content entry is shown as empty text.
        Bundle bundle = intent.getExtras();
        String content = bundle.getString("content");
        if (content == null) {
        	content = "";
        }

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.force_push_layout);

        closeImage = (ImageView) findViewById(R.id.close);
        okButton = (Button) findViewById(R.id.ok);
        closeImage.setOnTouchListener(TouchFeedback.getLazyInstance());
        closeImage.setOnClickListener(new ExitClickListener(ForcePushActivity.this));
        okButton.setOnTouchListener(TouchFeedback.getLazyInstance());
        okButton.setOnClickListener(new ForcePushClickListener(ForcePushActivity.this));

        TextView contentText = (TextView) findViewById(R.id.content);
        contentText.setText(content);
 
        StatUploader.flushPending();
        LanveriaApp.getInstance().uploader.scheduleUpload();
     }
}
