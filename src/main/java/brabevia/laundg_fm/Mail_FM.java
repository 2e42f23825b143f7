/*
 * Collects a name, an email address and a message from the form, checks them, and when a
 * connection is present sends them to a support endpoint as query parameters of a GET request on a
 * background thread, then closes the screen. The request also carries the device model, Android
 * release, network operator name, app version name and locale display name. The name and email are
 * kept in this activity's private preferences. loadText fills the fields from them on creation,
 * and saveText writes them back before sending and whenever the activity is destroyed. Back
 * navigation always opens MainActivity.
 */
package brabevia.laundg_fm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

public class Mail_FM extends Activity {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private String[] data;
    int DIALOG_DATE = 3;
    private Animation animation;
    private EditText emeilText;
    private EditText messageText;
    private EditText namberText;
    private EditText Your_name;
    private String email;
    private String namber;
    private String surname;
    private String emailPattern;
    private String inf;
    private String tost, tost1;
    private Calendar calendar;
    private Context context;
    private Matcher matcherObj;
    private String Q1, Q2, Q3;
    private String lastChar;
    /**
     * start_zapis fills these URL-encoded values before the send thread starts, and the thread's
     * Runnable reads them when it builds the request URL.
     */
    private String Message, Phone, Operator, Model_Phone, Name, Sender_Email, Namber;
    private String Lokalise, Lokalise_syst;
    SharedPreferences sPref;
    /**
     * Keys into getPreferences(MODE_PRIVATE), so the stored name and email are scoped to this
     * activity alone.
     */
    final String SAVED_TEXT = "saved_text";
    final String SAVED_TEXT1 = "saved_text1";
    final String SAVED_TEXT2 = "saved_text2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is locked to portrait before super.onCreate and before the layout is
        // inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_fm);
        inf = getResources().getString(R.string.INTERNET_CHECKER_TITLE2);
        tost = getResources().getString(R.string.Tast_conected);
        tost1 = getResources().getString(R.string.Tast_conected1);

        Q1 = getResources().getString(R.string.QUESTION1);
        Q2 = getResources().getString(R.string.QUESTION2);
        Q3 = getResources().getString(R.string.QUESTION3);

        // Four entries: a "-" entry at index 0, then the three question strings at indices 1 to 3.
        data = new String[]{"-", Q1, Q2, Q3};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        emeilText = findViewById(R.id.editText);
        messageText = findViewById(R.id.editText2);
        Your_name = findViewById(R.id.editText3);



        // This reads the field before loadText restores the saved email, so it holds the layout's
        // initial text; start_zapis reads the field again before validating.
        email = emeilText.getText().toString().trim();

        // This must come after the findViewById calls, because loadText writes into Your_name and
        // emeilText.
        loadText();

    }

    /**
     * Checks run in a fixed order: the name has at least two characters, the email matches the
     * pattern, the message is non-empty, and a connection is present. The first failing check
     * shows a toast and nothing is sent. The declared exception comes from URLEncoder.encode,
     * although UTF-8 is always supported on Java platforms.
     */
    public void start_zapis(View v) throws UnsupportedEncodingException {


        // The length is untrimmed. "A" is rejected and "Al" passes, and so does a name of two
        // spaces.
        if (Your_name.getText().length() < 2) {
            Log.d("fffff", "13");
            Toast.makeText(Mail_FM.this, tost, Toast.LENGTH_SHORT).show();
        } else {

            email = emeilText.getText().toString().trim();
            emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";

            if (!email.matches(emailPattern)) {
                Toast.makeText(Mail_FM.this, tost1, Toast.LENGTH_SHORT).show();
                Log.d("fffff", "25");
            } else {

                Log.d("fffff", "14");

            // Only the empty string is rejected, so a message of spaces passes. It shows the same
            // toast as a short name.
            if (messageText.getText().toString().equals("")) {
                Log.d("fffff", "16");
                Toast.makeText(Mail_FM.this, tost, Toast.LENGTH_SHORT).show();
            } else {
                cd = new ConnectionDetector(
                        getApplicationContext());
                isInternetPresent = cd.ConnectingToInternet();
                if (isInternetPresent) {
                    Log.d("fffff", "27");
                    // saveText stores the two fields with apply, which writes asynchronously. The
                    // same keys are written again below with commit, which writes synchronously.
                    saveText();
                    String value = android.os.Build.MODEL;
                    String Androidversion = android.os.Build.VERSION.RELEASE;
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String networkOperatorName = tm.getNetworkOperatorName();

                    PackageInfo pInfo = null;

                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    String version = pInfo.versionName;

                    // Each user value is UTF-8 URL-encoded so that spaces, '&' and '=' cannot
                    // break the query string. For example, "a&b c" becomes "a%26b+c".
                    Message = URLEncoder.encode(messageText.getText().toString(), "UTF-8");
                    Name = URLEncoder.encode(Your_name.getText().toString(), "UTF-8");
                    Sender_Email = URLEncoder.encode(emeilText.getText().toString(), "UTF-8");
                    // Built as "<model> (Android: <release>)" and encoded afterwards, so the
                    // spaces and parentheses are escaped as well.
                    Phone = value + " " +  "(Android: " + Androidversion + ")";
                    Model_Phone = URLEncoder.encode(Phone, "UTF-8");
                    Operator = URLEncoder.encode(networkOperatorName, "UTF-8");
                    namber = URLEncoder.encode(version, "UTF-8");
                    // Lokalise and Lokalise_syst receive the same display name. Lokalise_syst is
                    // the one placed in the request as languageSys.
                    Lokalise = URLEncoder.encode(Locale.getDefault().getDisplayName(), "UTF-8");
                    Lokalise_syst = URLEncoder.encode(Locale.getDefault().getDisplayName(), "UTF-8");


                    Log.d("ffffff", Your_name.getText().toString());
                    Log.d("ffffff", emeilText.getText().toString());
                    Log.d("ffffff", networkOperatorName);
                    Log.d("ffffff", version);

                    sPref = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    ed.putString(SAVED_TEXT, Your_name.getText().toString());
                    ed.putString(SAVED_TEXT1, emeilText.getText().toString());
                    ed.commit();


                    // send the support request to the server in the background
                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            try {
                                // The values were encoded above, so plain concatenation yields a
                                // valid query. The operator name goes in as "country" and the app
                                // version name as "versionApp".
                                URL url = new URL("https://radio-support.example/acp/functions/postSupport.php?nameString=" + Name + "&emailQuestion=" + Sender_Email + "&signature=" + Message + "&deviceID=" + Model_Phone + "&country=" + Operator + "&versionApp=" + namber + "&languageSys=" + Lokalise_syst);
                                URLConnection conn = url.openConnection();
                                // Opening the input stream is what sends the request; the response
                                // body is not read.
                                InputStream is = conn.getInputStream();
                                // An IOException is only printed. By then the success toast has
                                // already been shown and the activity finished, so a failed send
                                // never reaches the user.
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        ;
                    });

                    // The thread is not tied to the activity, so the finish() below does not wait
                    // for the request.
                    thread.start();

                    // The toast uses the application context because this activity finishes on the
                    // next line.
                    Toast.makeText(MyAppContext.getAppContext(), R.string.BUTTON_REQUEST_SENT, Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    Toast.makeText(MyAppContext.getAppContext(), inf, Toast.LENGTH_SHORT).show();
                }

            }
        }
        }

    }


    /**
     * Tries the store app's details scheme for this package first. If no activity handles it, the
     * method opens the store's web page for the same package in a browser.
     */
    public void Market(View v) {
        String appName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        }
    }


    /**
     * Missing keys default to "", so on first launch both fields stay empty.
     */
    void loadText() {

        sPref = getPreferences(MODE_PRIVATE);

        String svt1 = sPref.getString(SAVED_TEXT, "");
        Your_name.setText(svt1);

        String svt2 = sPref.getString(SAVED_TEXT1, "");
        emeilText.setText(svt2);

    }

    void saveText() {
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT, Your_name.getText().toString());
        ed.putString(SAVED_TEXT1, emeilText.getText().toString());
        ed.apply();
    }

    /**
     * super is not called, so the default back behaviour never runs. MainActivity is started
     * explicitly and this screen finishes.
     */
    public void onBackPressed() {
        Intent serviceIntent4 = new Intent(MyAppContext.getAppContext(), MainActivity.class);
        startActivity(serviceIntent4);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Saving here keeps the name and email typed by the user even when the screen closes
        // without a successful send.
        saveText();
        super.onDestroy();
    }

}
