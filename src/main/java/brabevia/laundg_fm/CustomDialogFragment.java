/*
 * Shows a dialog built around the loginform layout. The positive button reports the chosen station
 * to a statistics URL on a background thread and at once opens PlayerConstants.FM_url in a
 * browser; the negative button only dismisses. The request carries PlayerConstants.nameRadio and
 * FM_name, and its response is not read.
 */
package brabevia.laundg_fm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class CustomDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private View form = null;
    private String name1,radio1,Phone,name2,radio2,radio,lounge1,lounge2,lounge3,lounge4, name;
    private String data;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because AlertDialog hosts it through setView.
        form = getActivity().getLayoutInflater().inflate(R.layout.loginform, null);
        return (new AlertDialog.Builder(getActivity())
                .setTitle(R.string.PUB_ALERT_TITL)
                .setView(form)
                .setPositiveButton(R.string.PUB_ALERT_BTN1,this)
                .setNegativeButton(R.string.PUB_ALERT_BTN2, null)
                .create());
}
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        Log.d("fddss", "fdsfg");

            name1 = PlayerConstants.FM_name;
            // Spaces become %20 here; these copies appear only in the log line below.
            name1 = Pattern.compile(" ").matcher(name1).replaceAll("%20");
            radio1 = PlayerConstants.nameRadio;
            radio1 = Pattern.compile(" ").matcher(radio1).replaceAll("%20");

            // The request uses name2 and radio2, URL-encoded from the raw values, so "Jazz FM"
            // becomes "Jazz+FM". Encoding the %20 copies instead would give "Jazz%2520FM".
            try {
                name2 = URLEncoder.encode(PlayerConstants.FM_name, "UTF-8");
                radio2 = URLEncoder.encode(PlayerConstants.nameRadio, "UTF-8");
                name = URLEncoder.encode(name1, "UTF-8");
                radio = URLEncoder.encode(radio1, "UTF-8");
                Phone = "_Android";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // обязан быть в другом потоке


          new Thread(new Runnable() {
                public void run() {
                    Log.d("pandora", "http://radio-stats.example/acp/functions/postStatistic.php?station=" + radio1 + "&namePub=" + name1);
                    InputStream inputstream = null;
                    try {
                        // namePub gets a "_Android" suffix after the encoded name.
                        URL url = new URL("http://radio-stats.example/acp/functions/postStatistic.php?station=" + radio2 + "&namePub=" + name2 + "_Android");
                        URLConnection urlConnection = url.openConnection();
                        // Opening the input stream is what sends the request; the body is closed
                        // unread, and failures are only printed.
                        inputstream = urlConnection.getInputStream();
                        inputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        // Runs right after the thread starts, without waiting for the statistics request.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PlayerConstants.FM_url));
        startActivity(browserIntent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
    }
}
