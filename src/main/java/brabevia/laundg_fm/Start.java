/*
 * Acts as a splash screen. It shows a layout with a logo, requests permission to write external
 * storage, and plays two animations on the logo one after the other. When the second animation
 * ends, it opens MainActivity and finishes itself. The permission request returns at once, so the
 * animations run whatever the user answers.
 */
package brabevia.laundg_fm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

public class Start extends Activity {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private Animation animation;
    private Animation animation1;
    private String inf;
    private ImageView img_log;
    private int WRITE_EXTERNAL_STORAGE;

        @Override
    protected void onCreate(Bundle savedInstanceState) {

            // Android requires window features to be requested before the content view is set.
            requestWindowFeature( Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.start);
            // With the window background cleared, only the layout's own background is drawn.
            getWindow().setBackgroundDrawable(null);
            inf = getResources().getString(R.string.INTERNET_CHECKER_TITLE2);

            TextView tv_log = findViewById(R.id.textView);
            // LinkMovementMethod makes the links in this text respond to taps.
            tv_log.setMovementMethod(LinkMovementMethod.getInstance());

            img_log = findViewById(R.id.imageView5);
            // Request code 1. The call does not block while the permission dialog is shown.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            animation = AnimationUtils.loadAnimation(this, R.anim.alpha_start);
            animation1 = AnimationUtils.loadAnimation(this, R.anim.start_alpha);
            img_log.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // This starts the field animation1. The parameter named animation refers to
                    // the animation that just ended.
                    img_log.startAnimation(animation1);
                }

                public void onAnimationRepeat(Animation animation) {

                }
            });

            animation1.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    cd = new ConnectionDetector(
                            getApplicationContext());
                    isInternetPresent = cd.ConnectingToInternet();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // finish() only marks the activity to close, so the startActivity call after
                    // it still launches MainActivity.
                    finish();
                    startActivity(intent);

                }

                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
}
