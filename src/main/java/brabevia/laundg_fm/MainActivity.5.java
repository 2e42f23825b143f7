package brabevia.laundg_fm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import brabevia.laundg_fm.EASY.DevelopersAdapter_easy;
import brabevia.laundg_fm.EASY.DevelopersList_easy;
import brabevia.laundg_fm.Plist.DevelopersAdapter_plist;
import brabevia.laundg_fm.Plist.DevelopersList_plist;

import java.io.BufferedReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static ImageView Img_Leading;
    private static ImageView play;
    private static ImageView Full_img;
    private RelativeLayout Rel_Bydilnik, Rel_Plist_Loading;
    private RelativeLayout Rel_Start_Bydilnik, Rel_Ber_Bydilnik, Rel_budlnik_start_button, Rel_Full_Player, Slip_timer_rel, button_alarm, button_timer;
    private TextView Bydilnik_Clock;
    private ImageView Img_Play_List, Full_img_reklama;
    private static RelativeLayout Rel_Player_My_Plist, BIG_PLAYER_REL;
    private static RecyclerView recyclerView_Plist, recyclerView_Easy;
    private static RecyclerView.Adapter adapter, adapter2;
    private static List<DevelopersList_plist> developersList_plist;
    private static List<DevelopersList_easy> developersList_easy;
    SharedPreferences sPref;
    private String time1, Nol_min, strUrl;
    private int Position;
    private long time;
    private String SAVE_POSITION;
    private static Animation animation;
    private static boolean rr;
    private SwitchCompat mSwitch;
    static TimePicker alarmTimePicker;
    static MediaControllerCompat mediaController;
    private Timer Timer_Reklama_ON, Timer_Reklama_Off;
    static SimpleCursorAdapter scAdapter;
    boolean Open_B_plaer, Open_m_plaer;


    /**
     * Clearing happens before the request is sent, so the list stays empty until onResponse runs.
     * The null check stops only the clear; onResponse adds to developersList_plist without
     * checking it.
     */
    private void Plist() {
        if (developersList_plist != null) {
            developersList_plist.clear();
        }

        final StringRequest request = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    public String Url_Klips, Title_Klips, Trek_Klips, Artist_Klips, time, img, Full_text_NEWS, sunds_plist;
                    HttpURLConnection urlConnection = null;
                    BufferedReader reader = null;
                    String resultJson = "";
                    public int i, ii;
                    private JSONObject object_1;
                    ArrayList<String> ar = new ArrayList<>();
                    public String mp3_url;
                    private Target mTarget1;

                    private String soundIMG, Image_Klips;


                    @Override
                    public void onResponse(String s) {

                        // The loading overlay is hidden before parsing starts. A parse failure
                        // therefore leaves an empty list with no spinner.
                        Rel_Plist_Loading.setVisibility(View.GONE);

                        try {

                            JSONObject jsonmain = new JSONObject(s);
                            JSONArray jsonArray = jsonmain.getJSONArray("list");

                            // Each station's playlist sits at a fixed index of the "list" array
                            if (PlayerConstants.Namber_Position == 0) {
                                object_1 = jsonArray.getJSONObject(8);
                            }

                            if (PlayerConstants.Namber_Position == 1) {
                                object_1 = jsonArray.getJSONObject(10);
                            }

                            if (PlayerConstants.Namber_Position == 2) {
                                object_1 = jsonArray.getJSONObject(11);
                            }

                            if (PlayerConstants.Namber_Position == 3) {
                                object_1 = jsonArray.getJSONObject(9);
                            }

                            // object_1 is assigned only for Namber_Position 0 to 3. For any other
                            // value it still holds the previous response's object, or null on the
                            // first response, and the getJSONArray call then fails.
                            JSONArray jsonArray_1 = object_1.getJSONArray("playlist");
                            for (int i = 0; i < jsonArray_1.length(); i++) {

                                JSONObject objnewsmain = jsonArray_1.getJSONObject(i);

                                JSONArray objnews = objnewsmain.getJSONArray("artists");
                                // Only the first entry of "artists" is used. An empty array throws
                                // JSONException, and the catch drops every remaining item of the
                                // playlist along with the adapter update.
                                JSONObject objtitle = objnews.getJSONObject(0);

                                img = objtitle.getString("image");
                                // The image field is compared with the text "null", which is how
                                // org.json returns a JSON null through getString. In that case a
                                // single space is stored instead of a prefixed path.
                                if (img.toString().equals("null")) {
                                    img = " ";
                                } else {
                                    img = "https://radiostation.example" + img;
                                }

                                JSONObject sound = objnewsmain.getJSONObject("track");

                                // When "track" has no "sound" key, the same fallback URL is stored
                                // as in the null branch. Each list entry therefore always has a
                                // non-null mp3_url.
                                if (sound.has("sound")) {

                                    mp3_url = sound.getString("sound");
                                    if (mp3_url.toString().equals(null)) {
                                        mp3_url = "https://radiostation.examplenull";
                                    } else {
                                        mp3_url = "https://radiostation.example" + mp3_url;
                                    }
                                } else {
                                    mp3_url = "https://radiostation.examplenull";
                                }


                                JSONObject start = objnewsmain.getJSONObject("start");

                                time = start.getString("timestamp");
                                // Take the "HH:mm" part of the timestamp
                                char[] timeChars = new char[5];
                                // Characters 11 to 15 of the timestamp are copied, so a value
                                // shaped like "2024-01-31T14:05:00" gives "14:05". A timestamp
                                // shorter than 16 characters makes getChars throw
                                // StringIndexOutOfBoundsException, which the JSONException catch
                                // does not handle.
                                time.getChars(11, 16, timeChars, 0);

                                // The sound "title" is read from the track object even when
                                // "sound" is missing. A track without "title" throws JSONException
                                // here and ends the whole loop.
                                Log.d("qwas", objtitle.getString("title") + "___" + sound.getString("title") + "___" + new String(timeChars) + "___" + mp3_url);

                                final DevelopersList_plist list = new DevelopersList_plist(objtitle.getString("title"), sound.getString("title"), new String(timeChars), mp3_url, img);
                                developersList_plist.add(list);


                            }

                            // A new adapter is built after every response instead of notifying the
                            // old one. The static adapter field then points at the list shown now,
                            // and Restart_Plist refreshes that list.
                            adapter = new DevelopersAdapter_plist(developersList_plist, MyAppContext.getAppContext());
                            recyclerView_Plist.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(MyAppContext.getAppContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Every call builds a fresh Volley RequestQueue. Both callbacks run on the main thread,
        // which is why they can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(MyAppContext.getAppContext());
        requestQueue.add(request);

    }

    public static void Restart_list() {
        if (scAdapter != null) {
            scAdapter.notifyDataSetChanged();
        }
    }

    public static void Restart_Easy() {
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    public static void Restart_Plist() {
        PlayerConstants.Efir_plist_stream = "";
        PlayerConstants.Efir_plist_artist = "";
        PlayerConstants.Efir_plist_treck = "";
        PlayerConstants.Efir_playlist_treck = "";
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list and the three parallel PlayerConstants arrays are cleared together, and
     * Easy_Position_Full is reset to 0. The arrays must stay the same length as one another and as
     * developersList_easy, with Easy_Position_Full equal to that length. The reset happens only
     * when developersList_easy is not null, so with a null list the arrays keep growing.
     */
    private void Easy_grooves() {

        if (developersList_easy != null) {
            developersList_easy.clear();
            PlayerConstants.array_Easy_Title.clear();
            PlayerConstants.array_Easy_URL.clear();
            PlayerConstants.array_Easy_Image.clear();
            PlayerConstants.Easy_Position_Full = 0;
        }

        final StringRequest request = new StringRequest(Request.Method.GET, "https://promodj.com/loungefm/groups/510438/Easy_Grooves/rss.json",
                new Response.Listener<String>() {
                    public String Url_Klips, Title_Klips, Trek_Klips, Artist_String, time, img, Full_text_NEWS, sunds_plist;
                    HttpURLConnection urlConnection = null;
                    BufferedReader reader = null;
                    String resultJson = "";
                    public int i, ii;
                    private JSONObject object_1;
                    ArrayList<String> ar = new ArrayList<>();
                    public String mp3_url;
                    private Target mTarget1;

                    private String soundIMG, Image_Klips;


                    @Override
                    public void onResponse(String s) {

                        try {

                            JSONObject jsonmain = new JSONObject(s);
                            JSONArray jsonArray = jsonmain.getJSONArray("items");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);

                                // The title, url and image are added before the
                                // DevelopersList_easy entry is built. If a later getString throws,
                                // the arrays can be one entry longer than developersList_easy.
                                PlayerConstants.array_Easy_Title.add(item.getString("title"));
                                PlayerConstants.array_Easy_URL.add(item.getString("url"));
                                PlayerConstants.array_Easy_Image.add(item.getString("image"));
                                PlayerConstants.Easy_Position_Full = PlayerConstants.Easy_Position_Full + 1;

                                final DevelopersList_easy list = new DevelopersList_easy(item.getString("title"), item.getString("image"), item.getString("url"));
                                developersList_easy.add(list);


                            }

                            adapter2 = new DevelopersAdapter_easy(developersList_easy, MyAppContext.getAppContext());
                            recyclerView_Easy.setAdapter(adapter2);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(MyAppContext.getAppContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        RequestQueue requestQueue = Volley.newRequestQueue(MyAppContext.getAppContext());
        requestQueue.add(request);

    }

    public void Contact_FM (View view){
        startActivity(new Intent(MainActivity.this, Mail_FM.class));
    }

    public void Baner_Reklama() {
        Log.d("reklama", "on");
        // Position_reklama 0 turns the banner off and starts no timer, so the rotation cycle ends
        // there.
        if (PlayerConstants.Position_reklama == 0) {
            Full_img_reklama.setVisibility(View.GONE);
            Full_img.setVisibility(View.VISIBLE);
        } else {
            Full_img_reklama.setVisibility(View.VISIBLE);
            Full_img.setVisibility(View.INVISIBLE);

            // Position_baner_reklama indexes all three array_Reklama lists, so they must have the
            // same length and contain this index.
            PlayerConstants.FM_image = PlayerConstants.array_Reklama_IMG.get(PlayerConstants.Position_baner_reklama);
            PlayerConstants.FM_url = PlayerConstants.array_Reklama_URL.get(PlayerConstants.Position_baner_reklama);
            PlayerConstants.FM_name = PlayerConstants.array_Reklama_Title.get(PlayerConstants.Position_baner_reklama);

            Transformation transformation = new RoundedTransformationBuilder()
                    .borderColor(Color.BLACK)
                    .borderWidthDp(0)
                    .cornerRadiusDp(350)
                    .oval(false)
                    .build();

            Picasso.with(MyAppContext.getAppContext()).
                    load(PlayerConstants.array_Reklama_IMG.get(PlayerConstants.Position_baner_reklama))
                    .placeholder(R.drawable.placeholderimage)
                    .error(R.drawable.placeholderimage)
                    .transform(transformation)
                    .into(Full_img_reklama);

            // The banner stays on screen for 15 seconds, then advances to the next index and calls
            // Baner_on. Baner_on hides it for 25 seconds and calls Baner_Reklama again, giving a
            // 40-second cycle. Each step creates a new Timer that is never cancelled, so calling
            // this again while a cycle runs starts a second cycle alongside it.
            Timer_Reklama_ON = new Timer();
            Timer_Reklama_ON.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The index wraps to 0 after position_arroy - 1. With position_arroy
                            // equal to 3, for example, the banners shown are 0, 1, 2, 0 and so on.
                            if (PlayerConstants.position_arroy - 1 == PlayerConstants.Position_baner_reklama) {
                                PlayerConstants.Position_baner_reklama = 0;
                                Log.d("reklama2", String.valueOf(PlayerConstants.Position_baner_reklama));
                            } else {
                                PlayerConstants.Position_baner_reklama = PlayerConstants.Position_baner_reklama + 1;
                                Log.d("reklama3", String.valueOf(PlayerConstants.Position_baner_reklama));
                            }
                            Baner_on();
                        }
                    });
                }
            }, 15000);
        }
    }

    public void Baner_on() {
        Full_img_reklama.setVisibility(View.GONE);
        Full_img.setVisibility(View.VISIBLE);
        Log.d("reklama", "off");
        Timer_Reklama_Off = new Timer();
        Timer_Reklama_Off.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Baner_Reklama();
                    }
                });
            }
        }, 25000);
    }

    public void Open_reklama(View view) {
        Log.d("dssf", "fgfdgfdg");
        if (PlayerConstants.SONG_CHANGED) {
            new CustomDialogFragment().show(getSupportFragmentManager(), "login");
        }
    }

    public void Consol_Open(View view) {
        if (Rel_Ber_Bydilnik.getVisibility() == View.GONE) {

            // Only the big player when fully slid in (translationY 0) and the small player when
            // fully opaque are hidden. The flags record which of them to show again when the
            // console closes.
            if (BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.GONE);
                Open_B_plaer = true;
            }

            if (Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.GONE);
                Open_m_plaer = true;
            }


            Rel_Full_Player.setVisibility(View.GONE);
            Rel_Ber_Bydilnik.setVisibility(View.VISIBLE);
            Rel_budlnik_start_button.setVisibility(View.VISIBLE);
            Rel_Bydilnik.setVisibility(View.VISIBLE);
            Slip_timer_rel.setVisibility(View.GONE);
            Rel_Start_Bydilnik.setVisibility(View.VISIBLE);
            mSwitch.setVisibility(View.VISIBLE);
            button_alarm.setBackgroundResource(R.drawable.rotate_consol_button_push);
            button_timer.setBackgroundResource(R.drawable.rotate_consol_button);
            Img_Play_List.setVisibility(View.GONE);

        } else {


            if (Open_B_plaer)
                if (BIG_PLAYER_REL.getTranslationY() == 0) {
                    BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                    Open_B_plaer = false;
                }

            if (Open_m_plaer)
                if (Rel_Player_My_Plist.getAlpha() == 1) {
                    Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                    // This branch clears Open_B_plaer, not Open_m_plaer. Open_m_plaer therefore
                    // stays true once it is set.
                    Open_B_plaer = false;
                }

            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view restore here matches the close branch of Consol_Open, so the layout is the same
     * after an alarm starts as after the console is simply closed.
     */
    public void Start_Bydilnik(View view) {


        if (Open_B_plaer)
            if (BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }

        if (Open_m_plaer)
            if (Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }

        Rel_Ber_Bydilnik.setVisibility(View.GONE);
        mSwitch.setVisibility(View.GONE);
        Rel_Full_Player.setVisibility(View.VISIBLE);
        Img_Play_List.setVisibility(View.VISIBLE);

        // TimePicker.getHour and getMinute exist only from API 23. Older devices use the
        // getCurrent variants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlayerConstants.Bydilnik_Hour = alarmTimePicker.getHour();
            PlayerConstants.Bydilnik_Minute = alarmTimePicker.getMinute();
        } else {
            PlayerConstants.Bydilnik_Hour = alarmTimePicker.getCurrentHour();
            PlayerConstants.Bydilnik_Minute = alarmTimePicker.getCurrentMinute();
        }
        // The minute is padded to two digits, so 7:5 shows as " 7:05". The hour is not padded.
        if (PlayerConstants.Bydilnik_Minute <= 9) {
            Nol_min = ":0";
        } else {
            Nol_min = ":";
        }


        time1 = " " + PlayerConstants.Bydilnik_Hour + Nol_min + PlayerConstants.Bydilnik_Minute;
        Bydilnik_Clock.setText(time1);
        PlayerConstants.Bydilnik_Off_On = 1;
        // The time is saved before the service restarts, so Bydilnik can read the new values.
        // Stopping the service first makes a running instance start over with the new alarm.
        saveText();
        mSwitch.setChecked(true);
        stopService(new Intent(MyAppContext.getAppContext(), Bydilnik.class));
        startService(new Intent(MyAppContext.getAppContext(), Bydilnik.class));

    }

    /**
     * The stream is prepared before play is sent. Without a connected mediaController only the UI
     * state changes.
     */
    public static void Start_Player_Stream() {
        PlayerConstants.SONG_PAUSED = false;
        if (mediaController != null) {
            mediaController.getTransportControls().prepare();
            mediaController.getTransportControls().play();
        }
        Meta_player();
        rr = true;
        Log.d("fdsssssss", "2");
    }

    /**
     * Hour, minute, alarm flag and night mode share the "alarm" preferences file. loadText reads
     * back the same keys, with 0 as the default for each.
     */
    void saveText() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("bydilnik_text", PlayerConstants.Bydilnik_Hour);
        ed.putInt("bydilnik_text1", PlayerConstants.Bydilnik_Minute);
        ed.putInt("bydilnik_off_on", PlayerConstants.Bydilnik_Off_On);
        ed.putInt("night_regim", PlayerConstants.Night);
        ed.apply();
    }

    void loadText() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        PlayerConstants.Bydilnik_Hour = sPref.getInt("bydilnik_text", 0);
        PlayerConstants.Bydilnik_Minute = sPref.getInt("bydilnik_text1", 0);
        PlayerConstants.Bydilnik_Off_On = sPref.getInt("bydilnik_off_on", 0);
        PlayerConstants.Night = sPref.getInt("night_regim", 0);
    }

    void savePosition() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // SAVE_POSITION is used as the key, so saving and loading both depend on it holding the
        // same non-null value.
        ed.putInt(SAVE_POSITION, PlayerConstants.Namber_Position);
        ed.apply();
    }

    void loadPosition() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        Position = sPref.getInt(SAVE_POSITION, 0);
        PlayerConstants.Namber_Position = Position;
    }

    void saveAnime() {
        sPref = getSharedPreferences("anime", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean("animation_off_on", PlayerConstants.Main_On_Off);
        ed.apply();
    }

    /**
     * The icon is chosen by night mode and by station index 0 to 3. Any other index leaves the
     * previous icon in place. These static methods assume the activity's views have already been
     * assigned.
     */
    public static void Media_play() {
        if (PlayerConstants.Night == 1) {
            if (PlayerConstants.Namber_Position == 0) {
                play.setImageResource(R.drawable.base_pausem);
            }
            if (PlayerConstants.Namber_Position == 1) {
                play.setImageResource(R.drawable.terrace_pausen);
            }
            if (PlayerConstants.Namber_Position == 2) {
                play.setImageResource(R.drawable.acc_pausen);
            }
            if (PlayerConstants.Namber_Position == 3) {
                play.setImageResource(R.drawable.chill_pausen);
            }
        } else {
            if (PlayerConstants.Namber_Position == 0) {
                play.setImageResource(R.drawable.basepause);
            }
            if (PlayerConstants.Namber_Position == 1) {
                play.setImageResource(R.drawable.terracepause);
            }
            if (PlayerConstants.Namber_Position == 2) {
                play.setImageResource(R.drawable.accpause);
            }
            if (PlayerConstants.Namber_Position == 3) {
                play.setImageResource(R.drawable.chillpause);
            }
        }

        rr = true;
        Img_Leading.startAnimation(animation);
    }

    public static void Media_stop() {
        if (PlayerConstants.Night == 1) {
            if (PlayerConstants.Namber_Position == 0) {
                play.setImageResource(R.drawable.base_playn);
            }
            if (PlayerConstants.Namber_Position == 1) {
                play.setImageResource(R.drawable.terrace_playn);
            }
            if (PlayerConstants.Namber_Position == 2) {
                play.setImageResource(R.drawable.acc_playn);
            }
            if (PlayerConstants.Namber_Position == 3) {
                play.setImageResource(R.drawable.chill_playn);
            }
        } else {
            if (PlayerConstants.Namber_Position == 0) {
                play.setImageResource(R.drawable.baseplay);
            }
            if (PlayerConstants.Namber_Position == 1) {
                play.setImageResource(R.drawable.terraceplay);
            }
            if (PlayerConstants.Namber_Position == 2) {
                play.setImageResource(R.drawable.accplay);
            }
            if (PlayerConstants.Namber_Position == 3) {
                play.setImageResource(R.drawable.chillplay);
            }
        }

        rr = false;
        Img_Leading.startAnimation(animation);
    }


}
