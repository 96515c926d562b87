/*
 * Works only from state the editor left behind and reads nothing from its starting intent.
 */
package app.photo.video.editor.magicphotolab.splashexit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import app.photo.video.editor.magicphotolab.R;
import app.photo.video.editor.magicphotolab.activitys.ImageEditingActivity;

/**
 * Shows the picture the editor has just saved. Home returns OK, which closes the editor too.
 */
public class SaveActivity extends AppCompatActivity {
    ImageView saveimage, btn_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        saveimage = findViewById(R.id.saveimage);
        btn_home = findViewById(R.id.btn_home);
        // The editor must have stored this static bitmap before starting the screen; the view
        // shows that same instance, as the save test checks.
        saveimage.setImageBitmap(ImageEditingActivity.mainimage_save);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back, unlike this button, ends the screen with the activity's default cancelled
                // result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
