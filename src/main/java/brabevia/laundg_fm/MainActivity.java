/*
 * Runs the main screen of a four-page radio player. The ViewPager page, kept in
 * PlayerConstants.Namber_Position, chooses the stream URL, the backgrounds and button images, the
 * playlist JSON entry and the banner group. Three services are bound in onCreate, and each is
 * driven through a static MediaControllerCompat field that stays null until its connection reports
 * in. Most shared state lives in static fields of PlayerConstants and of this class, so the public
 * static methods here can update views without an instance. Network data arrives through
 * AsyncTasks and Volley requests that fill the banner arrays, the playlist and Easy lists and the
 * cover art. The preference files "alarm" and "anime" keep the alarm, night mode, page and
 * visibility flag, and a local DB backs the archive list with file backup and restore.
 */
package brabevia.laundg_fm;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import brabevia.laundg_fm.EASY.DevelopersAdapter_easy;
import brabevia.laundg_fm.EASY.DevelopersList_easy;
import brabevia.laundg_fm.Plist.DevelopersAdapter_plist;
import brabevia.laundg_fm.Plist.DevelopersList_plist;
import brabevia.laundg_fm.Plist.PlayerService_Efir_Plist;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Built once in onCreate from the custom_alert layout. Timer_1 to Timer_5 show it instead of
     * starting SlipTIMER while PlayerConstants.TextTimet is not empty, that is, while a countdown
     * is already shown. Its button1 stops SlipTIMER and closes the dialog; button2 only closes it.
     */
    private Dialog timerDialog;
    /**
     * Kept as fields because unbindService needs the same connection object that was passed to
     * bindService. onDestroy unbinds all three through the application context, the same context
     * that bound them in onCreate.
     */
    private ServiceConnection playerServiceConnection, efirServiceConnection, plistServiceConnection;
    private RelativeLayout Rel_Play_strim,LQHQ_rel,
            Full_img_rel,Full_img_rel_consol,Slip_timer_rel,Rel_EASY_List,Rel_Logo_EASY,Rel_mysik_List,Rel_Bydilnik,Rel_List_Arhiv,
            Rel_Start_Bydilnik,Rel_Play_List,Play_rel,Rel_Plist_Loading,SHARE_REL,
            Share_rel,Play_List_rel,Play_rel_consol,Rel_MENY_MyList,Rel_Full_Player,Rel_Ber_Bydilnik,Rel_budlnik_start_button,Rel_Obloshka_Baner,Button_Easy_List,Button_Arhiv_List,Button_Del_List,Button_Save_List,Button_Dow_List,Button_Play_List,
            button_alarm,button_night,button_timer;
    /**
     * These views are static so that static methods such as Open_BIG_Player_easy,
     * STop_Player_Pliat and Play_list_EFIR can reach them without an instance. Each onCreate
     * reassigns them, so they point at the views of the most recent activity instance.
     */
    private static RelativeLayout BIG_PLAYER_REL,Rel_Player_My_Plist;
    /**
     * Static for the same reason as the layouts above: Meta_player, Text_timer, Play_Player_Pliat
     * and the seek listener write to them from static code.
     */
    private static TextView Trek_text,Timer_text,Artist_text,Artist_My_Plist_Player,Trek_My_Plist_Player,TRK_Big_Playe,Time_Full_Big_Player,
            Time_Big_Player,ART_Big_Playe;
    private TextView SHARE_ART_TEXT,Bydilnik_Clock,SHARE_TRE_TEXT,TexT_Mysik_List;
    private ImageView HQ_Stream;
    private ImageView Bytton_Save_MyPlist,HQ,LQ_Stream,
            Full_img_reklama,share_img,Sharing_image, LQ,Img_Play_List,Img_start_Budilnik,Img_activ2,Img_activ3,Img_activ4,Img_activ1,Easy_Logo,Img_V,SHARE_IMG,Plist_FULL_image;
    private static ImageView Full_img,Img_Leading,Img_Plist,Button_NEXT,Button_PREV,BEAK_Big_Player,IMG_Big_Player,My_Player_Play_Button,NEXT_Big_Player,PLAY_Big_Player,play;
    /**
     * Both RecyclerViews get a LinearLayoutManager in onCreate; their adapters are created only
     * when a download answers, in Plist and in Easy_grooves.
     */
    private static RecyclerView recyclerView_Plist,recyclerView_Easy;
    /**
     * Backing list for the playlist adapter. Plist clears it and refills it in place, and
     * Play_list clears it when the panel closes, so an existing adapter sees the same list object.
     */
    private static List<DevelopersList_plist> developersList_plist;
    private static List<DevelopersList_easy> developersList_easy;
    /**
     * adapter is the playlist adapter set in Plist, adapter2 the Easy adapter set in Easy_grooves.
     * Both stay null until their first successful response, which is why Restart_Plist,
     * Restart_Easy and Play_list_EFIR check them before notifying.
     */
    private static RecyclerView.Adapter adapter2,adapter;
    static PendingIntent pendingIntent;
    static AlarmManager alarmManager;
    static TimePicker alarmTimePicker;
    /**
     * Created by My_Play_List. Restart_list checks it for null. onContextItemSelected, save_Fil
     * and Delete_list_Arhiv call it directly, so they expect the archive list to have been opened
     * before.
     */
    static SimpleCursorAdapter scAdapter;
    /**
     * The cursor and DB are replaced by each call of My_Play_List and Open_Meny_Save, each of
     * which opens a new DB. onContextItemSelected, save_Fil and Delete_list_Arhiv work on
     * whichever connection was opened last.
     */
    Cursor cursor;
    DB db;
    /**
     * shar holds the text built by share_text or share_image. It is a field because the Picasso
     * callback in share_image reads it after the image has loaded, after the method has returned.
     */
    private String Copy,Save,shar,time1,radio_stancion,shar_list;
    private Integer Potok;
    /**
     * list1_int to list4_int start at 0 and are set to 1 by ParseTas when entry 8, 9, 10 or 11 of
     * the playlist JSON has a null playlist. Nothing in this class sets them back to 0, so one
     * flagged entry keeps Play_list showing its error toast until the activity is recreated.
     */
    private int Position,z,list1_int = 0,list2_int = 0,list3_int = 0,list4_int = 0,gh;
    /**
     * Counts taps on the cover for the double-tap detection in Share; a delayed Runnable or a
     * second tap resets it to 0.
     */
    int coverTaps = 0;
    /**
     * Keys for the preference files: SAVED_On_Off goes into the "anime" file, the SAVED_TEXT keys
     * and SAVE_POSITION into the "alarm" file. saveText, loadText, savePosition and loadPosition
     * must use the same keys, or a saved value is read back as its default 0.
     */
    final String SAVED_On_Off = "animation_off_on";
    final String SAVED_TEXT = "bydilnik_text";
    final String SAVED_TEXT1 = "bydilnik_text1";
    final String SAVED_TEXT2 = "bydilnik_off_on";
    final String SAVED_TEXT3 = "night_regim";
    private String SAVE_POSITION = "Position_radio";
    private int Night_Control;
    private LinearLayoutManager linearLayoutManager,linearLayoutManager1;
    private JSONArray list_proverka1,list_proverka2,list_proverka3,list_proverka4;
    private JSONObject dataJsonObj1;
    private ProgressDialog mProgressDialog;
    static ConnectionDetector cd;
    /**
     * Overwritten by every connectivity check through ConnectionDetector. Each reader tests it
     * right after assigning it, so it carries no state from one check to the next.
     */
    static Boolean isInternetPresent = false;
    /**
     * The mini player's progress bar. SeekBar_Start sets its maximum to PlayerConstants.Seek_MAX
     * and its progress to Duration_Musik, in step with the big player's SeekBar.
     */
    private static ProgressBar mSeekBar;
    private ImageView Full_Image_Fone,Full_Image_Fone_2;
    /**
     * soundArtist, soundTrek and soundIMG start as empty strings, so comparisons and concatenation
     * with them never meet null. inf, streamTitle and art start as null.
     */
    private static String inf,streamTitle,soundArtist = "",soundTrek = "",soundIMG = "",art;
    private String strUrl,strUrl_rek;
    /**
     * The notification id cancelled when the app quits from onBackPressed or openQuitDialog. HQ
     * and LQ cancel a different id given as a literal.
     */
    private final static int NOTIFICATION_ID_CUSTOM_BIG = 882239;
    /**
     * Page count for ScreenSlidePagerAdapter. The page handler, Oupen_stancion, Media_play,
     * Media_stop, the JSON index choices and the banner parser handle positions 0 to 3 only, so
     * more pages need matching branches in all of them.
     */
    private static final int NUM_PAGES = 4;
    /**
     * Item id of the single context-menu entry added in onCreateContextMenu; onContextItemSelected
     * deletes the row when it sees this id.
     */
    private static final int CM_DELETE_ID = 1;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private static ListView lvSimple;
    private ListView mListView;
    private Thread dg;
    private Target mTarget;
    private Bitmap imgBit,mIcon_val;
    private String[] from1;
    List<HashMap<String, Object>> countries = null;
    private SimpleAdapter adapter1,adapter_news;
    private SwitchCompat mSwitch,nightSwitch;
    private static SeekBar SeekBar_Big_Player;
    /**
     * timer_seek drives the progress bars; the skip buttons, seek start and archive row taps
     * cancel it and set it to null before a new one is made. timer is not assigned in this class.
     */
    private static Timer timer_seek,timer;
    /**
     * The two halves of the banner cycle. Timer_Reklama_ON fires 15000 ms after Baner_Reklama
     * shows a banner and calls Baner_on; Timer_Reklama_Off fires 25000 ms after that and calls
     * Baner_Reklama. Page changes and ParseTasReklama cancel both and set them to null, so an old
     * cycle cannot run against rebuilt banner arrays.
     */
    private Timer Timer_Reklama_ON,Timer_Reklama_Off;
    private long time;
    private static int img_Nat;
    static int seek_state = 0;
    /**
     * Whether the station stream is treated as playing. Media_play sets it true and Media_stop
     * sets it false. The play button, the page handler, HQ, LQ, Night_Open and onBackPressed
     * branch on it, and being static it survives activity recreation.
     */
    private static boolean liveStreamPlaying = false;
    private static final int MEDIA_BUTTON_INTENT_EMPIRICAL_PRIORITY_VALUE = 85;
    private boolean Alarm_Off,bool;
    private String I_LISTEN,LISTEN_VIA,LISTEN_VIA_list;
    private Context context;
    private Calendar calendar;
    PlayerService.PlayerServiceBinder playerServiceBinder;
    private PlayerService_Plist.PlayerServiceBinder playerServiceBinder_plist;
    PlayerService_Efir_Plist.PlayerServiceBinder playerServiceBinder_plist_efir;
    private SeekBar volumeSeekbar;
    private Timer reklamaRetryTimer;
    private AudioManager audioManager;
    SharedPreferences sPref;
    private String DB_PATH;
    private PendingIntent RemoteControlReceiver;
    AudioManager am;
    /**
     * Record which player view Consol_Open hid on opening the console. Closing the console,
     * through Consol_Open, Start_Bydilnik or a Timer_ button, shows a view again only if its flag
     * is set and it still sits at translationY 0 or alpha 1.
     */
    boolean Open_B_plaer = false,Open_m_plaer = false;
    private int Play_ikon,Pause_ikon;
    private String Nol_min;
    private static MediaPlayer mp;
    /**
     * Static because the static Media_play, Media_stop and Start_play start them on Img_Leading.
     * They are loaded in onCreate, so these methods expect onCreate to have run.
     */
    private static Animation animation,animation1,animation2,animation5;
    private Animation animation3,animation4;
    private AlphaAnimation alphaAnimation,alphaAnimation1;

    /**
     * Each controller is created in its connection callback and set to null on disconnect or when
     * building it throws RemoteException. Callers check for null before sending transport
     * controls.
     */
    static MediaControllerCompat mediaController_plist_efir;
    static MediaControllerCompat mediaController_plist;
    static MediaControllerCompat mediaController;



    /**
     * Builds the screen in a fixed order. loadText and loadPosition run first because the restored
     * page, backgrounds, night styling and alarm text read the PlayerConstants values they set.
     * Then come the service bindings, the pager, the views, the list layout managers and the first
     * downloads. Last, the static SONG_PAUSED, which survives recreation, decides whether the
     * station stream is shown as playing or stopped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hide title bar
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to be called before setContentView adds content to the window,
        // or the platform throws; calling super.onCreate in between is allowed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Removing the window background leaves drawing of the whole screen to the layout's own
        // full-size images.
        getWindow().setBackgroundDrawable(null);
        // Loads alarm hour, minute, alarm flag and night mode into PlayerConstants before any view
        // reads them below.
        loadText();
        // Main_On_Off marks the screen as shown; saveAnime stores it in the "anime" file, and
        // onStop and the quit paths write false.
        PlayerConstants.Main_On_Off = true;
        saveAnime();

        Full_Image_Fone = findViewById(R.id.Image_full_Fone);
        Full_Image_Fone_2 = findViewById(R.id.image_full_Fone_2);

        LQHQ_rel = findViewById(R.id.lqhq_rel);
        Img_Plist = findViewById(R.id.imageView4);
        Bytton_Save_MyPlist = findViewById(R.id.button_save_my_list);
        Bytton_Save_MyPlist.setVisibility(View.GONE);
        Rel_MENY_MyList = findViewById(R.id.Rel_MENY_save_list);
        Rel_MENY_MyList.setVisibility(View.GONE);

        Rel_Plist_Loading = findViewById(R.id.Rel_Loading_Plist);
        Rel_Plist_Loading.setVisibility(View.VISIBLE);

        Button_PREV = findViewById(R.id.imageView8);
        Button_NEXT = findViewById(R.id.imageView16);

        // Sets PlayerConstants.Namber_Position from the saved page, which defaults to 0. The pager
        // and the background branches further down read it.
        loadPosition();
        inf = this.getResources().getString(R.string.INTERNET_CHECKER_TITLE2);
        I_LISTEN = this.getResources().getString(R.string.I_LISTEN);
        LISTEN_VIA = this.getResources().getString(R.string.LISTEN_VIA);
        LISTEN_VIA_list = this.getResources().getString(R.string.LISTEN_VIA);
        Copy = this.getResources().getString(R.string.BUTTON_cope_Info);
        Save = this.getResources().getString(R.string.BUTTON_save_Info);


        //  Bind the player service.
        MyAppContext.getAppContext().bindService(new Intent(MyAppContext.getAppContext(), PlayerService.class),
                playerServiceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {

                        playerServiceBinder = (PlayerService.PlayerServiceBinder) service;

                        try {
                            // MediaControllerCompat connects to the service's media session
                            // through its token. The empty Callback only registers the default
                            // no-op handlers.
                            mediaController = new MediaControllerCompat(
                                    MainActivity.this, playerServiceBinder.getMediaSessionToken());
                            mediaController.registerCallback(new MediaControllerCompat.Callback() {});
                        } catch (RemoteException e) {
                            mediaController = null;
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        playerServiceBinder = null;
                        mediaController = null;
                    }
                }, Context.BIND_AUTO_CREATE);

        // Same binding pattern as above for the second service; its controller goes into
        // mediaController_plist_efir.
        MyAppContext.getAppContext().bindService(new Intent(MyAppContext.getAppContext(), PlayerService_Efir_Plist.class),
                efirServiceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {

                        playerServiceBinder_plist_efir = (PlayerService_Efir_Plist.PlayerServiceBinder) service;

                        try {
                            mediaController_plist_efir = new MediaControllerCompat(
                                    MainActivity.this, playerServiceBinder_plist_efir.getMediaSessionToken());
                            mediaController_plist_efir.registerCallback(new MediaControllerCompat.Callback() {});
                        } catch (RemoteException e) {
                            mediaController_plist_efir = null;
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        playerServiceBinder_plist_efir = null;
                        mediaController_plist_efir = null;
                    }
                }, Context.BIND_AUTO_CREATE);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pager);
        // The adapter needs the support FragmentManager; it builds pages with
        // ScreenSlidePageFragment.create.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // Set before the listener is attached, so restoring the saved page does not run
        // onPageSelected. The backgrounds for the restored page are therefore set separately
        // further down, and false turns off the scroll animation.
        mPager.setCurrentItem(PlayerConstants.Namber_Position, false);

        // Each position branch sets Namber to position + 1, cancels both banner timers, stops a
        // playing stream and restores the default titles, picks the stream URL and sets the second
        // background. After the branches the page is saved and Full_Image_Fone fades out over 1000
        // ms; the remaining switch work runs when the fade ends. Example: swiping to position 2
        // sets Namber 3, the acoustic URL for the current quality and the acoustic gradient.
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PlayerConstants.Namber_Position = position;

                Log.d("fdsssssss", String.valueOf(PlayerConstants.Namber_Position));

                // Cancelling and nulling both timers keeps Baner_Reklama and Baner_on of the
                // previous station from firing after the switch; the next banner cycle starts from
                // ParseTasReklama.
                if (position == 0) {
                    PlayerConstants.Namber = 1;
                    if (Timer_Reklama_Off != null) {
                        Timer_Reklama_Off.cancel();
                        Timer_Reklama_Off = null;
                    }
                    if (Timer_Reklama_ON != null) {
                        Timer_Reklama_ON.cancel();
                        Timer_Reklama_ON = null;
                    }
                    if (Night_Control == 1) {
                        Night_Control = 0;
                    }

                    // liveStreamPlaying is true while the live stream plays. Switching stations
                    // stops it here, clears the metadata and puts back the default titles, so the
                    // old station's track info does not show on the new page.
                    if (liveStreamPlaying) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        liveStreamPlaying = false;
                        Log.d("fdsssssss", "1");
                    }

                    Log.d("fdsdssssss", "1");


                    // Stream_HQ_LQ true picks the first URL and false the second; HQ and LQ set
                    // the flag. Oupen_stancion, run when the fade ends, assigns radio_stancion
                    // again for the same page, so the value set here holds only until then.
                    if (PlayerConstants.Stream_HQ_LQ) {
                        PlayerConstants.radio_stancion = "https://cast.stream-one.example/main320";
                    } else {
                        PlayerConstants.radio_stancion = "http://cast.stream-one.example:8000/main32.aac";
                    }

                    // Full_Image_Fone_2 gets the new page's gradient now, in day or night form,
                    // while Full_Image_Fone fades out; Full_Image_Fone receives the same gradient
                    // when the fade ends.
                    if (PlayerConstants.Night == 0) {
                        Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon);
                    } else {
                        Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon_n);
                    }
                }

                // Page 1 repeats the page 0 steps with Namber 2, the terrace URLs and the terrace
                // gradient.
                if (position == 1) {
                    PlayerConstants.Namber = 2;
                    if (Timer_Reklama_Off != null) {
                        Timer_Reklama_Off.cancel();
                        Timer_Reklama_Off = null;
                    }
                    if (Timer_Reklama_ON != null) {
                        Timer_Reklama_ON.cancel();
                        Timer_Reklama_ON = null;
                    }
                    if (Night_Control == 1) {
                        Night_Control = 0;
                    }
                    if (liveStreamPlaying) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        liveStreamPlaying = false;
                        Log.d("fdsssssss", "1");
                    }


                    Log.d("fdsdssssss", "2");

                    if (PlayerConstants.Stream_HQ_LQ) {
                        PlayerConstants.radio_stancion = "http://cast.station-two.example/terrace128?1410329080738.mp3";
                    } else {
                        PlayerConstants.radio_stancion = "http://cast.stream-one.example:8000/terrace32.aac";
                    }

                    if (PlayerConstants.Night == 0) {
                        Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon);
                    } else {
                        Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon_n);
                    }
                }
                // Page 2 repeats the same steps with Namber 3, the acoustic URLs and the acoustic
                // gradient.
                if (position == 2) {
                    PlayerConstants.Namber = 3;
                    if (Timer_Reklama_Off != null) {
                        Timer_Reklama_Off.cancel();
                        Timer_Reklama_Off = null;
                    }
                    if (Timer_Reklama_ON != null) {
                        Timer_Reklama_ON.cancel();
                        Timer_Reklama_ON = null;
                    }
                    if (Night_Control == 1) {
                        Night_Control = 0;
                    }

                    if (liveStreamPlaying) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        liveStreamPlaying = false;
                        Log.d("fdsssssss", "1");
                    }

                    Log.d("fdsdssssss", "3");

                    if (PlayerConstants.Stream_HQ_LQ) {
                        PlayerConstants.radio_stancion = "http://cast.station-two.example/acoustic128?1410329161003.mp3";
                    } else {
                        PlayerConstants.radio_stancion = "http://cast.stream-one.example:8000/acoustic32.aac";
                    }


                    if (PlayerConstants.Night == 0) {
                        Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon);
                    } else {
                        Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon_n);
                    }
                }
                // Page 3 repeats the same steps with Namber 4, the chillout URLs and the chillout
                // gradient.
                if (position == 3) {
                    PlayerConstants.Namber = 4;
                    if (Timer_Reklama_Off != null) {
                        Timer_Reklama_Off.cancel();
                        Timer_Reklama_Off = null;
                    }
                    if (Timer_Reklama_ON != null) {
                        Timer_Reklama_ON.cancel();
                        Timer_Reklama_ON = null;
                    }
                    if (Night_Control == 1) {
                        Night_Control = 0;
                    }
                    if (liveStreamPlaying) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        liveStreamPlaying = false;
                        Log.d("fdsssssss", "1");
                    }

                    if (PlayerConstants.Stream_HQ_LQ) {
                        PlayerConstants.radio_stancion = "http://cast.station-two.example/chillout128?1410329190824.mp3";
                    } else {
                        PlayerConstants.radio_stancion = "http://cast.stream-one.example:8000/chillout32.aac";
                    }


                    if (PlayerConstants.Night == 0) {
                        Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon);
                    } else {
                        Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon_n);
                    }
                }

                // Saves the page in the "alarm" file so loadPosition restores it on the next
                // onCreate.
                savePosition();

                Log.d("aaaaaaaaa4", String.valueOf(position) + PlayerConstants.Namber_Position);
                // Asks the platform to rebuild the options menu for the new page.
                invalidateOptionsMenu();

                // A new 1000 ms fade from opaque to transparent on every page change. setFillAfter
                // is not called, so the view is drawn at full opacity again when the animation
                // ends; that is why onAnimationEnd sets the new image at once.
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                Full_Image_Fone.startAnimation(alphaAnimation);

                // The listener is attached after startAnimation. The animation only begins on a
                // later frame of the UI thread, so onAnimationEnd still reaches it.
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Start_Image_Full resets the cover to the placeholder, and Oupen_stancion
                        // applies the new page's URL, images and page dots.
                        Start_Image_Full();
                        Oupen_stancion();

                        // liveStreamPlaying was set to false above whenever a stream was playing,
                        // so after a page change this branch normally takes Media_stop.
                        if (liveStreamPlaying) {
                            Media_play();
                        } else {
                            Media_stop();
                        }

                        // SONG_CHANGED is true once ParseTasReklama has parsed the banner JSON.
                        // The stored text in Json_String is then parsed again for the new station
                        // by calling onPostExecute directly on the UI thread, without a new
                        // download; that call also restarts the banner cycle through
                        // Baner_Reklama.
                        if (PlayerConstants.SONG_CHANGED) {
                            new ParseTasReklama().onPostExecute(PlayerConstants.Json_String);
                            PlayerConstants.Position_baner_reklama = 0;
                        }

                        // Full_Image_Fone gets the gradient of whichever page is now current, read
                        // from Namber_Position at fade end rather than from the position passed
                        // in, so a second swipe during the fade wins.
                        if (PlayerConstants.Namber_Position == 0) {
                            if (PlayerConstants.Night == 1) {
                                Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon_n);
                            } else {
                                Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon);
                            }
                        }
                        if (PlayerConstants.Namber_Position == 1) {
                            if (PlayerConstants.Night == 1) {
                                Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon_n);
                            } else {
                                Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon);
                            }
                        }
                        if (PlayerConstants.Namber_Position == 2) {
                            if (PlayerConstants.Night == 1) {
                                Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon_n);
                            } else {
                                Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon);
                            }
                        }
                        if (PlayerConstants.Namber_Position == 3) {
                            if (PlayerConstants.Night == 1) {
                                Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon_n);
                            } else {
                                Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon);
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }

        });

        // Restores both backgrounds for the page loaded from preferences, because the pager
        // listener did not run for it. runOnUiThread called on the UI thread runs the Runnable at
        // once, so these blocks act like direct calls.
        if (PlayerConstants.Namber_Position == 0) {


            if (PlayerConstants.Night == 1) {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon_n);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon_n);
            } else {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon);
            }
        }


        if (PlayerConstants.Namber_Position == 1) {
            if (PlayerConstants.Night == 1) {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon_n);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon_n);
            } else {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon);
            }
        }


        if (PlayerConstants.Namber_Position == 2) {

            if (PlayerConstants.Night == 1) {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon_n);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon_n);
            } else {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon);
            }
        }


        if (PlayerConstants.Namber_Position == 3) {

            if (PlayerConstants.Night == 1) {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon_n);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon_n);
            } else {

                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon);

                    }

                });

                Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon);
            }
        }

        // strUrl is read by ParseTas and Plist, strUrl_rek by ParseTasReklama. Both have to be set
        // before play_reklama_test and play_list_test run further down.
        strUrl = "https://playlist.station-three.example/json/playlist.json";
        strUrl_rek = "http://station-two.example/acp/dbService.json";


        Full_img = findViewById(R.id.image_full);
        mSeekBar = findViewById(R.id.progressBar2);

        // Binds the volume slider to the music stream; it has to run before onKeyDown or onKeyUp
        // use volumeSeekbar and audioManager.
        initControls();

        LQ = findViewById(R.id.lq_strim);
        HQ = findViewById(R.id.hq_strim);

        // The dialog shown when a sleep timer is already running; it is built once and reused by
        // Timer_1 to Timer_5.
        timerDialog = new Dialog(MainActivity.this);
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timerDialog.setContentView(R.layout.custom_alert);
        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // button1 stops the running SlipTIMER service and closes the dialog, while button2 only
        // closes it.
        Button btnCancel = timerDialog.findViewById(R.id.button1);
        Button btnOk = timerDialog.findViewById(R.id.button2);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timerDialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopService(new Intent(MainActivity.this, SlipTIMER.class));
                timerDialog.cancel();
            }
        });

        // Buttons
        button_night = findViewById(R.id.night_button);
        button_timer = findViewById(R.id.timer_button);
        button_alarm = findViewById(R.id.alarm_button);
        Rel_List_Arhiv = findViewById(R.id.Rel_List_Arhiv);
        Rel_List_Arhiv.setVisibility(View.GONE);

        Rel_Play_List = findViewById(R.id.Rel_Play_List);


        Rel_EASY_List = findViewById(R.id.RELL_EASY_LIST);
        Rel_EASY_List.setVisibility(View.GONE);


        Rel_Logo_EASY = findViewById(R.id.rel_logo_easy);
        Rel_Logo_EASY.setVisibility(View.GONE);


        Button_Save_List = findViewById(R.id.R_save1);
        Button_Dow_List = findViewById(R.id.R_save2);
        Button_Del_List = findViewById(R.id.R_save3);

        SHARE_REL = findViewById(R.id.Rel_FULL_Share);
        SHARE_REL.setVisibility(View.GONE);

        SHARE_IMG = findViewById(R.id.imageView12);
        SHARE_ART_TEXT = findViewById(R.id.textView8);
        SHARE_TRE_TEXT = findViewById(R.id.textView10);


        Button_Play_List = findViewById(R.id.relativeLayout12);
        Button_Arhiv_List = findViewById(R.id.relativeLayout11);
        Button_Easy_List = findViewById(R.id.ease_button);

        Full_img_reklama = findViewById(R.id.image_full_reklama);
        Full_img_reklama.setVisibility(View.GONE);


        Rel_Play_strim = findViewById(R.id.Rel_button_play);


        Rel_Full_Player = findViewById(R.id.Rel_Player_Full);

        BIG_PLAYER_REL = findViewById(R.id.BIG_REL_PLAYER);
        BIG_PLAYER_REL.setVisibility(View.GONE);

        // A downward swipe hides the big player and brings back the mini player.
        BIG_PLAYER_REL.setOnTouchListener(new View.OnTouchListener() {
            int downY;
            int upY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN claims the gesture; without it the view would not
                // receive the matching ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = (int) event.getY();
                    Log.i("event.getX()", " downX " + downY);
                    Log.d("touch", "xz");
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upY = (int) event.getY();
                    Log.i("event.getX()", " upX " + upY);

                    // Only the vertical distance counts. Down at y 300 and up at y 550 gives 250,
                    // more than 200, so the panel slides 1000 px down over 1000 ms, then is hidden
                    // and the mini player fades in. Down at 300 and up at 400 gives 100 and does
                    // nothing.
                    if (upY - downY > 200) {
                        Log.d("touch", "niz");
                        BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();
                        BIG_PLAYER_REL.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BIG_PLAYER_REL.setVisibility(View.GONE);
                                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                                Rel_Player_My_Plist.animate().alpha(1.0f).setDuration(1000).start();
                            }
                        }, 1000);
                    } else if (downY - upY > -200) {
                        Log.d("touch", "verh");
                    }


                    return true;
                }
                return false;
            }
        });

        // Starts the big player 1000 px down, off its open position. Open_BIG_Player slides it to
        // 0, and Consol_Open and the Timer_ methods treat translationY 0 as the big player being
        // open.
        BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();

        IMG_Big_Player = findViewById(R.id.Img_Big_Player);
        ART_Big_Playe = findViewById(R.id.Art_Big_Player);
        TRK_Big_Playe = findViewById(R.id.Trk_Big_Player);
        SeekBar_Big_Player = findViewById(R.id.SeekBar);
        Time_Full_Big_Player = findViewById(R.id.text_time_full_big_pl);
        Time_Big_Player = findViewById(R.id.text_time_big_PL);
        PLAY_Big_Player = findViewById(R.id.Big_player_PAYES);
        BEAK_Big_Player = findViewById(R.id.Big_player_BEAK);
        NEXT_Big_Player = findViewById(R.id.Big_player_NEXT);


        Rel_Bydilnik = findViewById(R.id.Rel_Bydilnik);
        Rel_Bydilnik.setVisibility(View.GONE);
        Rel_Ber_Bydilnik = findViewById(R.id.Rel_timer_Night);

        Rel_Ber_Bydilnik.setVisibility(View.GONE);


        Rel_budlnik_start_button = findViewById(R.id.play_fon_rel_1);


        LQ_Stream = findViewById(R.id.lq_strim);
        HQ_Stream = findViewById(R.id.hq_strim);

        Rel_Start_Bydilnik = findViewById(R.id.Rel_Start_Bydilnik);
        Rel_Start_Bydilnik.setVisibility(View.GONE);
        // The time picker shows 24-hour time; Start_Bydilnik reads the hour and minute from it.
        alarmTimePicker = findViewById(R.id.timePicker);
        alarmTimePicker.setIs24HourView(true);

        Img_start_Budilnik = findViewById(R.id.imageView23);
        mSwitch = findViewById(R.id.switch_compat);
        mSwitch.setVisibility(View.GONE);
        Bydilnik_Clock = findViewById(R.id.textView4);

        // Bydilnik_Off_On 1 means an alarm was set, so the saved time is shown with a zero-padded
        // minute. Example: hour 7, minute 5 gives ":0" and "7:05"; minute 10 gives ":" and "7:10".
        // The checked state is set before the listener is attached, so restoring it does not stop
        // the service or save.
        if (PlayerConstants.Bydilnik_Off_On == 0) {
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(true);
            loadText();
            if (PlayerConstants.Bydilnik_Minute <= 9) {
                Nol_min = ":0";
            } else {
                Nol_min = ":";
            }

            Bydilnik_Clock.setText(PlayerConstants.Bydilnik_Hour + Nol_min + PlayerConstants.Bydilnik_Minute);
        }
        // Turning the switch on starts nothing. If the clock still reads "--:--" no time is set,
        // and the switch is flipped back; that re-enters this listener with isChecked false, so
        // the off branch also runs. Turning it off stops the Bydilnik service, shows "--:--" and
        // saves Bydilnik_Off_On = 0 through saveText.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (Bydilnik_Clock.getText().toString().equals("--:--")) {
                        mSwitch.setChecked(false);
                    }
                } else {
                    PlayerConstants.Bydilnik_Off_On = 0;
                    stopService(new Intent(MainActivity.this, Bydilnik.class));
                    Bydilnik_Clock.setText("--:--");

                    Alarm_Off = false;
                    saveText();
                }
            }
        });


        // The night button's pressed background marks night mode as on; Night_Open switches it
        // when the mode changes.
        if (PlayerConstants.Night == 0) {
            button_night.setBackgroundResource(R.drawable.rotate_consol_button);
        } else {
            button_night.setBackgroundResource(R.drawable.rotate_consol_button_push);
        }
        Plist_FULL_image = findViewById(R.id.imageView9);
        Timer_text = findViewById(R.id.textView21);
        if (PlayerConstants.Night == 0) {
            Timer_text.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            Timer_text.setTextColor(getResources().getColor(R.color.list));
        }
        Timer_text.setText("");
        Play_List_rel = findViewById(R.id.play_list_rell);
        Play_List_rel.setVisibility(View.GONE);
        Play_List_rel.setAlpha(0.0f);

        Artist_My_Plist_Player = findViewById(R.id.artist_my_plist);
        Trek_My_Plist_Player = findViewById(R.id.treck_my_plist);

        My_Player_Play_Button = findViewById(R.id.image_My_Plist_play_button);

        Rel_Player_My_Plist = findViewById(R.id.Rel_Player_My_Plist);

        Img_Play_List = findViewById(R.id.imageView3);
        Img_Play_List.setImageResource(R.drawable.playlists);

        // Both lists get a vertical LinearLayoutManager that allows vertical scrolling.
        linearLayoutManager = new LinearLayoutManager(MyAppContext.getAppContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView_Plist = findViewById(R.id.Plist_Recucler);
        recyclerView_Plist.setLayoutManager(linearLayoutManager);

        developersList_plist = new ArrayList<>();

        linearLayoutManager1 = new LinearLayoutManager(MyAppContext.getAppContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView_Easy = findViewById(R.id.EASY_List);
        recyclerView_Easy.setLayoutManager(linearLayoutManager1);

        developersList_easy = new ArrayList<>();

        // Set to the page-0 URL whatever page was restored; Oupen_stancion, called at the end of
        // onCreate, assigns the URL for the actual page.
        PlayerConstants.radio_stancion = "https://cast.stream-one.example/main320";


        Slip_timer_rel = findViewById(R.id.Timer_rel);
        Slip_timer_rel.setVisibility(View.INVISIBLE);

        Rel_Obloshka_Baner = findViewById(R.id.Rel_Baner_Img);


        Full_img_rel = findViewById(R.id.full_img_rell);
        Full_img_rel_consol = findViewById(R.id.full_img_rell_consol);

        Play_rel = findViewById(R.id.play_fon_rel);
        Play_rel_consol = findViewById(R.id.play_fon_rel_1);


        Img_Leading = findViewById(R.id.image_leading);


        // The banner view starts visible and the cover hidden; Baner_Reklama, reached through
        // ParseTasReklama, switches to the cover when the station has no banners.
        Full_img.setVisibility(View.GONE);
        Full_img_reklama.setVisibility(View.VISIBLE);


        // play_reklama_test fetches the banner JSON, or retries every 10000 ms while offline.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_reklama_test();
            }
        });

        Start_Image_Full();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_list_test();
            }
        });


        Img_activ1 = findViewById(R.id.img_aktion1);
        Img_activ2 = findViewById(R.id.img_aktion2);
        Img_activ3 = findViewById(R.id.img_aktion3);
        Img_activ4 = findViewById(R.id.img_aktion4);


        Artist_text = findViewById(R.id.artist);
        // setSelected(true) lets a marquee-ellipsized TextView scroll; without it the marquee does
        // not run.
        Artist_text.setSelected(true);
        Trek_text = findViewById(R.id.treck);
        Trek_text.setSelected(true);
        // Writes the current stream metadata, or the default titles, into the two text views
        // created just above.
        Meta_player();
        Img_V = findViewById(R.id.img_v);

        Easy_Logo = findViewById(R.id.image_easy2);

        // Load Anime

        animation = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.alpha_start);
        // animation (alpha_start) is replayed by Media_play, Media_stop and Night_Open on
        // Img_Leading; animation2 (rotate_loading) is used by Start_play, and animation5 by
        // Open_EASY_GROOVES on the Easy logo.
        animation1 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.alpha_stop);
        animation2 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.rotate_loading);


        animation5 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.grupp_alpha);


        // animation3 hides the alarm clock text when it starts and animation4 shows it again when
        // it ends.
        animation3 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.grupp_alpha);
        animation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Bydilnik_Clock.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        animation4 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.grupp_alpha1);
        animation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Bydilnik_Clock.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        lvSimple = findViewById(R.id.listView_arhiv);

        // Third binding, for PlayerService_Plist; its controller goes into mediaController_plist,
        // which the archive list and the saved-list player controls use.
        MyAppContext.getAppContext().bindService(new Intent(MyAppContext.getAppContext(), PlayerService_Plist.class),
                plistServiceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {

                        playerServiceBinder_plist = (PlayerService_Plist.PlayerServiceBinder) service;

                        try {
                            mediaController_plist = new MediaControllerCompat(
                                    MainActivity.this, playerServiceBinder_plist.getMediaSessionToken());
                            mediaController_plist.registerCallback(new MediaControllerCompat.Callback() {});
                        } catch (RemoteException e) {
                            mediaController_plist = null;
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        playerServiceBinder_plist = null;
                        mediaController_plist = null;
                    }
                }, Context.BIND_AUTO_CREATE);

        // Starts the fade-in of the loading image for the first screen.
        Img_Leading.startAnimation(animation);


        // The live stream always starts as not playing. The alarm task or the play button sets
        // liveStreamPlaying to true.
        liveStreamPlaying = false;
        play = findViewById(R.id.play_button);
        // The play button needs a connection; without one it shows the offline text in inf and
        // changes nothing.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.ConnectingToInternet();

                if (isInternetPresent) {

                    // The button toggles: while liveStreamPlaying is true, a tap stops the live
                    // stream. Otherwise it stops both playlist players first, so only one source
                    // plays, then starts the live stream.
                    if (liveStreamPlaying) {
                        PlayerConstants.SONG_PAUSED = true;

                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        Media_stop();
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        liveStreamPlaying = false;
                        Log.d("fdsssssss", "1");

                    } else {
                        // Both list controllers are stopped only when connected; a controller
                        // still null at this point is skipped without retry.
                        if (mediaController_plist != null) {
                            mediaController_plist.getTransportControls().stop();
                        }
                        if (mediaController_plist_efir != null) {
                            mediaController_plist_efir.getTransportControls().stop();
                        }
                        // Both list players show their play icons, and the player panels are
                        // cleared away: the mini player fades out over 1000 ms and is hidden
                        // afterwards, and the big player is made visible but kept 1000 px down.
                        My_Player_Play_Button.setImageResource(R.drawable.playplist);
                        PLAY_Big_Player.setImageResource(R.drawable.big_player_play);

                        BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                        Rel_Player_My_Plist.animate().alpha(0.0f).setDuration(1000).start();
                        BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();
                        Rel_Player_My_Plist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Rel_Player_My_Plist.setVisibility(View.GONE);
                            }
                        }, 1000);

                        // prepare comes before play so the service can set up the stream first;
                        // when mediaController is still null the screen is still shown as playing.
                        PlayerConstants.SONG_PAUSED = false;
                        if (mediaController != null) {
                            mediaController.getTransportControls().prepare();
                            mediaController.getTransportControls().play();
                        }
                        // Media_play draws the pause icon for the page and sets liveStreamPlaying;
                        // the assignment after it repeats that value.
                        Media_play();
                        Meta_player();


                        liveStreamPlaying = true;
                        Log.d("fdsssssss", "2");
                    }
                    // Runs after both branches and clears the on-air playlist fields, so the
                    // playlist redraws without a current item.
                    Restart_Plist();
                } else {
                    // Internet Connection is not present
                    Toast.makeText(MyAppContext.getAppContext(),
                            inf, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        // Rebuilds the mini player after recreation from flags kept in PlayerConstants. Each path
        // restarts the progress timer, reattaches the big player's seek listener and shows the
        // total time.
        if (PlayerConstants.Mini_Player_VISABLE) {

            // With SONG_PAUSED_list_like set, the on-air fields Efir_plist_* are shown. PREV and
            // NEXT stay unchanged when Efir_Player and Mini_Player_My_plist_VISABLE are both set,
            // are hidden for Efir_Player alone or for EASY_GRooVES, and are shown otherwise.
            if (PlayerConstants.SONG_PAUSED_list_like) {
                if (PlayerConstants.Efir_Player) {
                    if (PlayerConstants.Mini_Player_My_plist_VISABLE) {
                        Artist_My_Plist_Player.setText(PlayerConstants.Efir_plist_artist);
                        Trek_My_Plist_Player.setText(PlayerConstants.Efir_plist_treck);
                        SeekBar_Start();
                        initControls_Big_plist();
                        Play_Player_Pliat();
                        Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                        Rel_Player_My_Plist.setAlpha(1.0f);
                    } else {
                        Artist_My_Plist_Player.setText(PlayerConstants.Efir_plist_artist);
                        Trek_My_Plist_Player.setText(PlayerConstants.Efir_plist_treck);
                        SeekBar_Start();
                        Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                        Rel_Player_My_Plist.setAlpha(1.0f);
                        Button_PREV.setVisibility(View.GONE);
                        Button_NEXT.setVisibility(View.GONE);

                        initControls_Big_plist();
                        Play_Player_Pliat();

                    }
                } else if (PlayerConstants.EASY_GRooVES) {

                    Artist_My_Plist_Player.setText(PlayerConstants.Efir_plist_artist);
                    Trek_My_Plist_Player.setText(PlayerConstants.Efir_plist_treck);
                    SeekBar_Start();
                    initControls_Big_plist();
                    Play_Player_Pliat();
                    Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                    Rel_Player_My_Plist.setAlpha(1.0f);
                    Button_PREV.setVisibility(View.GONE);
                    Button_NEXT.setVisibility(View.GONE);

                } else {
                    Artist_My_Plist_Player.setText(PlayerConstants.Efir_plist_artist);
                    Trek_My_Plist_Player.setText(PlayerConstants.Efir_plist_treck);
                    SeekBar_Start();
                    initControls_Big_plist();
                    Play_Player_Pliat();
                    Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                    Rel_Player_My_Plist.setAlpha(1.0f);
                    Button_PREV.setVisibility(View.VISIBLE);
                    Button_NEXT.setVisibility(View.VISIBLE);
                }


            } else {
                // Without SONG_PAUSED_list_like the saved-list metadata Artist_Play_List and
                // Trek_Play_List is shown instead of the on-air fields.
                Artist_My_Plist_Player.setText(PlayerConstants.Artist_Play_List);
                Trek_My_Plist_Player.setText(PlayerConstants.Trek_Play_List);
                SeekBar_Start();
                initControls_Big_plist();
                Play_Player_Pliat();
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Rel_Player_My_Plist.setAlpha(1.0f);
            }

        } else {
            // With no mini player the URL is cleared, so My_Play_List finds no archive row equal
            // to Url_Play_List to highlight.
            Rel_Player_My_Plist.setVisibility(View.GONE);
            Rel_Player_My_Plist.setAlpha(0.0f);
            PlayerConstants.Url_Play_List = "";
        }

        // Started by the alarm: begin playback after a short delay.
        if (PlayerConstants.Position_alarm == 1) {


            // Timer runs its task on its own thread. The task cancels the Timer so that thread
            // ends, and posts the work to the UI thread because it touches views.
            final Timer time = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    time.cancel();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            PlayerConstants.SONG_PAUSED = false;
                            if (mediaController != null) {
                                mediaController.getTransportControls().prepare();
                                mediaController.getTransportControls().play();
                            }

                            // Reset before playing so a later onCreate without a new alarm does
                            // not start the stream again.
                            PlayerConstants.Position_alarm = 0;
                            Media_play();
                            Meta_player();
                            liveStreamPlaying = true;
                        }
                    });
                }
            };

            // 2000 ms after onCreate, which gives the service bindings above time to connect; if
            // mediaController is still null, only the screen switches to playing.
            time.schedule(task, 2000);
        }


        // SONG_PAUSED is static and survives recreation. A stopped stream shows the play icon and
        // default titles; a running one shows the pause icon and metadata, and ParseTask fetches
        // the cover art.
        if (PlayerConstants.SONG_PAUSED) {
            Media_stop();
            Oupen_stancion();
            Artist_text.setText("Velvet Wave Radio");
            Trek_text.setText("YOUR EVERYDAY VACATION");
        } else {
            Media_play();
            Meta_player();
            Oupen_stancion();
            new ParseTask().execute();
        }

    }


    /**
     * Marks the screen as shown again and reloads the alarm and night values from the "alarm"
     * file, so the static PlayerConstants copies match what was last saved.
     */
    @Override
    public void onStart() {
        super.onStart();
        PlayerConstants.Main_On_Off=true;
        saveAnime();
        loadText();
    }
    /**
     * Resets the large cover to the placeholder with heavily rounded corners; ParseTask or the
     * banner view replaces it later.
     */
    public void Start_Image_Full() {
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(0)
                .cornerRadiusDp(350)
                .oval(false)
                .build();

        Picasso.with(getApplicationContext())
                .load(R.drawable.placeholderimage)
                .transform(transformation)
                .into(Full_img);
    }
    /**
     * Starts ParseTas when a connection exists. Offline, it schedules itself again after 10000 ms
     * on a new Timer and repeats until a check succeeds, so the playlist flags come only from the
     * first successful download.
     */
    private void play_list_test(){
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.ConnectingToInternet();
        if (isInternetPresent) {
            new ParseTas().execute();
        }else {
            // retry in 10 seconds while offline
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            play_list_test();
                        }
                    });
                }
            }, 10000L);
        }

    }
    /**
     * Same retry pattern as play_list_test, for the banner JSON fetched by ParseTasReklama.
     */
    private void play_reklama_test() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.ConnectingToInternet();
        if (isInternetPresent) {
            Log.d("reklama start","on");
            new ParseTasReklama().execute();
        } else {
            Log.d("reklama start","off");
            // Only the most recent Timer is kept in reklamaRetryTimer. Each retry overwrites the
            // field, so only the latest one can be cancelled through reklamaRetryTimer.
            reklamaRetryTimer = new Timer();
            reklamaRetryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            play_reklama_test();
                        }
                    });
                }
            }, 10000L);
        }

    }
    /**
     * Static entry that starts the rotating loading animation on Img_Leading; it uses the
     * animation2 loaded in onCreate.
     */
    public static void Start_play() {
        Img_Leading.startAnimation(animation2);
    }


    /**
     * The slider's maximum and start value come from AudioManager for STREAM_MUSIC. Moving it sets
     * that volume with flags 0, so no system volume panel is shown. Any exception, for example a
     * missing view, is printed and the slider stays unbound.
     */
    private void initControls() {
        try {
            volumeSeekbar = findViewById(R.id.seekBar);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar arg0, int progress,
                                                      boolean arg2) {
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, progress, 0);
                            // The icon comes from the last threshold that matches: 0 gives vol0, 1
                            // to 5 vol10, 6 to 10 vol50, 11 and up volfull. Example: progress 7
                            // passes the checks for 1 and 6 and ends on vol50.
                            if (progress==0){
                                Img_V.setImageResource(R.drawable.vol0);
                            }
                            if (progress>=1){
                                Img_V.setImageResource(R.drawable.vol10);
                            }
                            if (progress>=6){
                                Img_V.setImageResource(R.drawable.vol50);
                            }
                            if (progress>=11){
                                Img_V.setImageResource(R.drawable.volfull);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * For key code 25 the slider is reset from the current music volume. super still handles the
     * key, so the system's own volume change goes ahead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (event.getKeyCode() == 25){
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Mirror of onKeyDown for key code 24, run on key release.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
        if (event.getKeyCode() == 24){

            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return super.onKeyUp(keyCode,event);
    }
    // opens the share panel on a double tap
    public void Share(View view) {
        // When Artist_meta is the empty-string literal, as the page handler sets it, there is no
        // track to share and the tap is ignored.
        if (PlayerConstants.Artist_meta=="") {
            Log.d("dfgdg","fdhhf");
        }else {
            Log.d("dfgdg","fdhhf22222");
            coverTaps++;
            // A new Handler per tap. The first tap schedules a reset 250 ms later, and a second
            // tap inside that window opens the panel. Example: taps at 0 and 180 ms open it; taps
            // at 0 and 300 ms count as two first taps.
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    coverTaps = 0;
                }
            };
            // Reaching a third count is prevented because the second tap resets coverTaps to 0. A
            // pending reset from an earlier first tap can still fire later and clear a new first
            // tap.
            if (coverTaps==1){
                Log.d("dfgdg","fdhhf00000");
                handler.postDelayed(r, 250);
            }else if (coverTaps==2){
                Log.d("dfgdg","fdhhf");
                coverTaps=0;
                SHARE_OPEN(view);
            }
        }


    }
    /**
     * Toggles the share panel. On opening it copies the current artist and track and loads the
     * cover whose path ParseTask stored in soundIMG, appended to a fixed host. The placeholder
     * shows while loading and on error.
     */
    public void SHARE_OPEN(View view) {
            if (SHARE_REL.getVisibility() == View.GONE) {
                SHARE_REL.setVisibility(View.VISIBLE);
                SHARE_ART_TEXT.setText(PlayerConstants.Artist_meta);
                SHARE_TRE_TEXT.setText(PlayerConstants.Treck_meta);

                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                Picasso.with(MyAppContext.getAppContext())
                        .load("https://station.example" + soundIMG)
                        .placeholder(R.drawable.placeholderimage)
                        .error(R.drawable.placeholderimage)
                        .fit()
                        .transform(transformation)
                        .centerCrop()
                        .into(SHARE_IMG);
            } else {
                SHARE_REL.setVisibility(View.GONE);
            }
        }
    public void share_text(View view) {
        // For artist A and track T the text is I_LISTEN + " A", a newline, then "T " + LISTEN_VIA.
        // share_image builds the same text.
        shar = I_LISTEN + " " + PlayerConstants.Artist_meta + "\n" + PlayerConstants.Treck_meta + " " + LISTEN_VIA;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shar);
        share.setType("text/*");
        // The chooser lets the user pick the receiving app; the panel is hidden right after it is
        // launched.
        startActivity(Intent.createChooser(share, getResources().getText(R.string.share)));
        SHARE_REL.setVisibility(View.GONE);
    }
    public void share_beak(View view) {
        SHARE_REL.setVisibility(View.GONE);
    }
    private Target shareTarget;
    public void share_image(View view) {
        shar = I_LISTEN + " " + PlayerConstants.Artist_meta + "\n" + PlayerConstants.Treck_meta + " " + LISTEN_VIA;
        // Picasso holds a Target only weakly, so the activity keeps it in shareTarget. The share
        // chooser opens only if the bitmap loads. When the load fails, onBitmapFailed does
        // nothing, so the user gets no feedback.
        Picasso.with(getApplicationContext())
                .load("https://station.example" + soundIMG)
                .into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The share carries both the text and the saved image file. If
                        // getLocalBitmapUri failed, EXTRA_STREAM is null and only the text has
                        // content.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, shar);
                        share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        startActivity(Intent.createChooser(share, getResources().getText(R.string.share)));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
    }
    /**
     * Writes the bitmap as PNG into the app's external pictures directory and returns a file Uri,
     * or null when writing throws IOException. The current time in milliseconds in the name gives
     * each share a new file. PNG is lossless, so the quality value 90 has no effect.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
    /**
     * VK, FB and INST open fixed web pages through ACTION_VIEW. Only INST also hides the share
     * panel.
     */
    public void VK(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.vk.com/station_page")));
    }

    public void FB(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/station.page")));
    }

    public void INST(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/station.page/")));
        SHARE_REL.setVisibility(View.GONE);
    }

    /**
     * setPackage limits the search intent to one app. The query is the artist and track joined by
     * a space, and the panel is hidden after the launch.
     */
    public void GooglMusic_Share(View view) {
        Intent playsearch = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        playsearch.setPackage("com.google.android.music");
        playsearch.putExtra(SearchManager.QUERY, PlayerConstants.Artist_meta + " " + PlayerConstants.Treck_meta);
        playsearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(playsearch);
        SHARE_REL.setVisibility(View.GONE);
    }

    /**
     * Same pattern as GooglMusic_Share, using ACTION_SEARCH and a different package.
     */
    public void Youtob_Share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.setPackage("com.google.android.youtube");
        intent.putExtra(SearchManager.QUERY, PlayerConstants.Artist_meta + " " + PlayerConstants.Treck_meta);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        SHARE_REL.setVisibility(View.GONE);
    }
    /**
     * Toggles the playlist panel when a connection exists. At full alpha it fades out over 500 ms,
     * then is hidden, its list cleared and the RecyclerView frozen. Otherwise it fades in, and
     * Plist downloads the list unless ParseTas flagged a null playlist. Open_LIST_Play selects the
     * playlist tab first in both cases.
     */
    public void Play_list(View view) {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.ConnectingToInternet();
        if (isInternetPresent) {
        Open_LIST_Play(view);
        Bytton_Save_MyPlist.setVisibility(View.GONE);
        if(Play_List_rel.getAlpha()==1) {
            linearLayoutManager = new LinearLayoutManager(MyAppContext.getAppContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };


            Play_List_rel.animate().alpha(0.0f).setDuration(500).start();
            Play_List_rel.postDelayed(new Runnable() {
                public void run() {
                    Play_List_rel.setVisibility(View.GONE);
                    if (developersList_plist != null) {
                        developersList_plist.clear();
                    }
                    recyclerView_Plist.setLayoutFrozen(true);
                }
            }, 500);
            Img_Play_List.setImageResource(R.drawable.playlists);
        }else{
            Plist_FULL_image.setImageResource(R.drawable.transperentlistheader);
            Play_List_rel.setVisibility(View.VISIBLE);
            Img_Play_List.setImageResource(R.drawable.close_list);
            Play_List_rel.animate().alpha(1.0f).setDuration(500).start();
            Play_List_rel.postDelayed(new Runnable() {
                public void run() {
            }
            }, 500);
            // All four flags are checked whatever the page, so a null playlist on any station
            // entry blocks loading for every page. The else-if chain shows one toast even when
            // several flags are set.
            if (list1_int==1){
                Toast.makeText(MyAppContext.getAppContext(), "Server bad 500", Toast.LENGTH_SHORT).show();
            }else
            if (list2_int==1){
                Toast.makeText(MyAppContext.getAppContext(), "Server bad 500", Toast.LENGTH_SHORT).show();
            }else
            if (list3_int==1){
                Toast.makeText(MyAppContext.getAppContext(), "Server bad 500", Toast.LENGTH_SHORT).show();
            }else
            if (list4_int==1){
                Toast.makeText(MyAppContext.getAppContext(), "Server bad 500", Toast.LENGTH_SHORT).show();
            }else{
                Plist();
            }

        }
        }else {
            Toast.makeText(MyAppContext.getAppContext(), inf, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the local DB, runs db.arhiv and binds every row from getAllData to the archive
     * ListView. startManagingCursor ties the cursor to this activity's lifecycle.
     */
    public void My_Play_List() {
        Log.d("ccccccc", "1");
        db = new DB(MyAppContext.getAppContext());
        Log.d("ccccccc", "11");
        db.open();
        db.arhiv();
        Log.d("ccccccc", "111");
        cursor = db.getAllData();
        startManagingCursor(cursor);
        from1 = new String[]{DB.COLUMN_artist, DB.COLUMN_trek, DB.COLUMN_Url, DB.COLUMN_Img};

        // Columns map by position: COLUMN_artist fills list_trek_arhiv, COLUMN_trek fills
        // list_artist_arhiv, COLUMN_Url fills text_url_arhiv and COLUMN_Img fills textView28.
        // getView reads these views back by id.
        scAdapter = new SimpleCursorAdapter(MyAppContext.getAppContext(), R.layout.play_lv_layouts_arh, cursor, from1, new int[]{R.id.list_trek_arhiv,R.id.list_artist_arhiv,R.id.text_url_arhiv,R.id.textView28}){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                Log.d("ddddddd",convertView+""+parent);
                final RelativeLayout l1a = row.findViewById(R.id.l1a);
                // Stores the index of the last row, redone for each row drawn; a list of 12 rows
                // gives 11.
                PlayerConstants.Full_elements_Plist=lvSimple.getAdapter().getCount() - 1;
                Log.d("ccccccccc", String.valueOf(PlayerConstants.Full_elements_Plist));


                String NURL = ((TextView) row.findViewById(R.id.text_url_arhiv)).getText().toString();

                String Trek = ((TextView) row.findViewById(R.id.list_trek_arhiv)).getText().toString();
                ((TextView) row.findViewById(R.id.list_trek_arhiv)).setText(Trek.toUpperCase());
                String Artist = ((TextView) row.findViewById(R.id.list_artist_arhiv)).getText().toString();
                ((TextView) row.findViewById(R.id.list_artist_arhiv)).setText(Artist.toUpperCase());

                final String Text_URLt_List;
                Pattern pp=Pattern.compile("http://");

                Text_URLt_List=pp.matcher(NURL).replaceAll("https://");
                // The playing row is highlighted, and other rows get cellbg, only while
                // SONG_PAUSED_list_like is false.
                if (PlayerConstants.SONG_PAUSED_list_like==false) {
                    if (Text_URLt_List.equals(PlayerConstants.Url_Play_List)){
                        l1a.setBackgroundResource(R.color.list_color_play);
                    }else{
                        l1a.setBackgroundResource(R.drawable.cellbg);
                    }
                }
                // A tap needs a connection. It clears the on-air track, highlights the row, sets
                // EASY_GRooVES, shows all skip buttons, zeroes Duration_Musik and cancels the
                // progress timer. If the big player is not at translationY 0, it is kept down and
                // the mini player fades in. List_musik_POSITION records the tapped row.
                l1a.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View view) {
                        cd = new ConnectionDetector(getApplicationContext());
                        isInternetPresent = cd.ConnectingToInternet();
                        if (isInternetPresent) {
                        PlayerConstants.Efir_playlist_treck ="";
                        String NUrl = ((TextView) row.findViewById(R.id.text_url_arhiv)).getText().toString();
                        PlayerConstants.PlayList_IMG = ((TextView) row.findViewById(R.id.textView28)).getText().toString();
                        l1a.setBackgroundResource(R.color.list_color_play);
                        PlayerConstants.EASY_GRooVES=true;
                        Button_PREV.setVisibility(View.VISIBLE);
                        Button_NEXT.setVisibility(View.VISIBLE);
                        BEAK_Big_Player.setVisibility(View.VISIBLE);
                        NEXT_Big_Player.setVisibility(View.VISIBLE);
                         PlayerConstants.Duration_Musik=0;
                         if (timer_seek!=null){
                             timer_seek.cancel();
                             timer_seek=null;
                         }
                        if (BIG_PLAYER_REL.getTranslationY()!=0){
                        BIG_PLAYER_REL.animate().translationY(1000).setDuration(10).start();
                        Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                        Rel_Player_My_Plist.animate().alpha(1.0f).setDuration(1000).start();}
                        Restart_Plist();
                         PlayerConstants.List_musik_POSITION=position;
                            // With SONG_PAUSED_list_like set, all three players are stopped and
                            // the saved-list player restarts 500 ms later. Otherwise the tapped
                            // row restarts only when neither its https form nor its raw URL equals
                            // Url_Play_List, so tapping the current track does nothing.
                            if (PlayerConstants.SONG_PAUSED_list_like) {
                                if (mediaController_plist_efir != null) {
                                    mediaController_plist_efir.getTransportControls().stop();
                                }
                                if (mediaController != null) {
                                    mediaController.getTransportControls().stop();
                                }
                                if (mediaController_plist != null) {
                                    mediaController_plist.getTransportControls().stop();
                                }
                            Log.d("fdsssssss", "1");
                            // The 500 ms delay separates the stop calls from the new prepare and
                            // play. The Timer task runs on a background thread, so the controller
                            // calls are posted to the UI thread.
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                public void run() {
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            PlayerConstants.Duration_Musik=0;
                                            if (mediaController_plist != null) {
                                                mediaController_plist.getTransportControls().prepare();
                                                mediaController_plist.getTransportControls().play();
                                            }
                                        }
                                    });
                                }
                            },500l);
                            My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                            PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                            Log.d("ccccccccc", "imegs456" + position + NUrl);
                        } else {

                            if (!Text_URLt_List.equals(PlayerConstants.Url_Play_List)) {
                                if (PlayerConstants.Url_Play_List.equals(NUrl)) {
                                    Log.d("ccccccccc", "imegs46" + position + NUrl);
                                }else
                                {
                                    if (mediaController_plist != null) {
                                        mediaController_plist.getTransportControls().stop();
                                    }
                                Log.d("fdsssssss", "1");
                                Timer t = new Timer();
                                t.schedule(new TimerTask() {
                                    public void run() {
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            PlayerConstants.Duration_Musik=0;
                                            if (mediaController_plist != null) {
                                                mediaController_plist.getTransportControls().prepare();
                                                mediaController_plist.getTransportControls().play();
                                            }
                                        }
                                    });
                                }
                            },500l);
                            My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                            PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                        }
                            }
                        }
                        }else {
                            Toast.makeText(MyAppContext.getAppContext(), inf, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Returning false leaves the long press unconsumed; it is only logged here.
                l1a.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override

                    public boolean onLongClick(View v) {
                        Log.d("ccccccccc", "delete_start");
                        return false;
                    }
                });
                return row;
            }
        };
        lvSimple.setAdapter(scAdapter);

        Restart_list();
        // registerForContextMenu lets a long press on lvSimple reach onCreateContextMenu and
        // onContextItemSelected, which delete the row.
        registerForContextMenu(lvSimple);
    }


    /**
     * The three tab handlers share one pattern: the chosen tab button gets the rounded background,
     * the other two get list_time, and only the chosen panel is visible. The archive tab also
     * shows the save-menu button and reloads from the DB.
     */
    public void Open_LIST_arhiv(View view){
        Bytton_Save_MyPlist.setVisibility(View.VISIBLE);
        Button_Arhiv_List.setBackgroundResource(R.drawable.play_list_skryglenie);
        Button_Play_List.setBackgroundResource(R.drawable.list_time);
        Button_Easy_List.setBackgroundResource(R.drawable.list_time);
        Rel_Play_List.setVisibility(View.GONE);
        Rel_List_Arhiv.setVisibility(View.VISIBLE);
        Rel_EASY_List.setVisibility(View.GONE);
        Rel_Logo_EASY.setVisibility(View.GONE);
        My_Play_List();
        Plist_FULL_image.setImageResource(R.drawable.transperentlistheader);
    }
    public void Open_LIST_Play(View view){
        Bytton_Save_MyPlist.setVisibility(View.GONE);
        Button_Play_List.setBackgroundResource(R.drawable.play_list_skryglenie);
        Button_Arhiv_List.setBackgroundResource(R.drawable.list_time);
        Button_Easy_List.setBackgroundResource(R.drawable.list_time);
        Rel_Play_List.setVisibility(View.VISIBLE);
        Rel_List_Arhiv.setVisibility(View.GONE);
        Rel_EASY_List.setVisibility(View.GONE);
        Rel_Logo_EASY.setVisibility(View.GONE);
        Plist_FULL_image.setImageResource(R.drawable.transperentlistheader);

    }

    /**
     * The Easy tab downloads its feed again on every opening through Easy_grooves and starts the
     * logo animation.
     */
    public void Open_EASY_GROOVES(View view){
        Bytton_Save_MyPlist.setVisibility(View.GONE);
        Button_Play_List.setBackgroundResource(R.drawable.list_time);
        Button_Arhiv_List.setBackgroundResource(R.drawable.list_time);
        Button_Easy_List.setBackgroundResource(R.drawable.play_list_skryglenie);
        Rel_Play_List.setVisibility(View.GONE);
        Rel_List_Arhiv.setVisibility(View.GONE);
        Rel_EASY_List.setVisibility(View.VISIBLE);
        Rel_Logo_EASY.setVisibility(View.VISIBLE);
        Plist_FULL_image.setImageResource(R.drawable.easy_b);
        Easy_grooves();
        Easy_Logo.startAnimation(animation5);
    }



    /**
     * Sets both bars' maximum to Seek_MAX and starts a fixed-rate timer with no initial delay and
     * a 1000 ms period. It copies Duration_Musik into both bars. When SONG_PAUSED_list_like and
     * Efir_Player are both true, the timer cancels itself on its first run.
     */
    public static void SeekBar_Start(){
        mSeekBar.setMax(PlayerConstants.Seek_MAX);
        SeekBar_Big_Player.setMax(PlayerConstants.Seek_MAX);
        timer_seek=new Timer();
        timer_seek.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(PlayerConstants.SONG_PAUSED_list_like){
                    if(PlayerConstants.Efir_Player){
                        if (timer_seek != null) {
                            timer_seek.cancel();
                            timer_seek = null;
                        }
                    } else {
                        mSeekBar.setProgress(PlayerConstants.Duration_Musik);
                        SeekBar_Big_Player.setProgress(PlayerConstants.Duration_Musik);
                    }
                } else {
                    mSeekBar.setProgress(PlayerConstants.Duration_Musik);
                    SeekBar_Big_Player.setProgress(PlayerConstants.Duration_Musik);
                }
            }
        }, 0, 1000);
    }

    /**
     * Slides the big player up over 1000 ms and fades the mini player out, after loading the cover
     * and upper-cased Efir_plist_* text. When the mini player's NEXT is hidden and EASY_GRooVES is
     * set, the method does nothing.
     */
    public void Open_BIG_Player(View view) {
        if (Button_NEXT.getVisibility() == View.GONE){
            if (!PlayerConstants.EASY_GRooVES) {
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                // Plist stores a single space for an artist image given as "null", so " " means no
                // picture and the local placeholder is loaded.
                if (PlayerConstants.PlayList_IMG .equals(" ")){
                    Picasso.with(MyAppContext.getAppContext())
                            .load(R.drawable.placeholderimage)
                            .placeholder(R.drawable.placeholderimage)
                            .error(R.drawable.placeholderimage)
                            .fit()
                            .transform(transformation)
                            .into(IMG_Big_Player);
                } else {
                    Picasso.with(MyAppContext.getAppContext())
                            .load(PlayerConstants.PlayList_IMG)
                            .placeholder(R.drawable.placeholderimage)
                            .error(R.drawable.placeholderimage)
                            .fit()
                            .transform(transformation)
                            .into(IMG_Big_Player);
                }
                BEAK_Big_Player.setVisibility(View.VISIBLE);
                NEXT_Big_Player.setVisibility(View.VISIBLE);
                ART_Big_Playe.setText(PlayerConstants.Efir_plist_artist.toUpperCase());
                TRK_Big_Playe.setText(PlayerConstants.Efir_plist_treck.toUpperCase());
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Rel_Player_My_Plist.animate().alpha(0).setDuration(1000).start();
                Rel_Player_My_Plist.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Rel_Player_My_Plist.setVisibility(View.GONE);
                    }
                }, 1000);
                BIG_PLAYER_REL.animate().translationY(0).setDuration(1000).start();
            }
        } else {
            if (PlayerConstants.PlayList_IMG .equals(" ")){
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                Picasso.with(MyAppContext.getAppContext())
                        .load(R.drawable.placeholderimage)
                        .placeholder(R.drawable.placeholderimage)
                        .error(R.drawable.placeholderimage)
                        .fit()
                        .transform(transformation)
                        .into(IMG_Big_Player);
            } else {
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                Picasso.with(MyAppContext.getAppContext())
                        .load(PlayerConstants.PlayList_IMG)
                        .placeholder(R.drawable.placeholderimage)
                        .error(R.drawable.placeholderimage)
                        .fit()
                        .transform(transformation)
                        .into(IMG_Big_Player);
            }

            ART_Big_Playe.setText(PlayerConstants.Efir_plist_artist.toUpperCase());
            TRK_Big_Playe.setText(PlayerConstants.Efir_plist_treck.toUpperCase());

            BIG_PLAYER_REL.setVisibility(View.VISIBLE);
            Rel_Player_My_Plist.animate().alpha(0).setDuration(1000).start();
            Rel_Player_My_Plist.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Rel_Player_My_Plist.setVisibility(View.GONE);
                }
            }, 1000);
            BIG_PLAYER_REL.animate().translationY(0).setDuration(1000).start();
        }
    }

    /**
     * Static variant that only refreshes the big player's cover and text, moving no view. The same
     * NEXT and EASY_GRooVES rule decides whether anything is done.
     */
    public static void Open_BIG_Player_easy() {
        if (Button_NEXT.getVisibility() == View.GONE){
            if (!PlayerConstants.EASY_GRooVES) {
                if (PlayerConstants.PlayList_IMG .equals(" ")){
                    Transformation transformation = new RoundedTransformationBuilder()
                            .borderColor(Color.BLACK)
                            .borderWidthDp(0)
                            .cornerRadiusDp(10)
                            .oval(false)
                            .build();
                    Picasso.with(MyAppContext.getAppContext())
                            .load(R.drawable.placeholderimage)
                            .placeholder(R.drawable.placeholderimage)
                            .error(R.drawable.placeholderimage)
                            .fit()
                            .transform(transformation)
                            .into(IMG_Big_Player);
                } else {
                    Transformation transformation = new RoundedTransformationBuilder()
                            .borderColor(Color.BLACK)
                            .borderWidthDp(0)
                            .cornerRadiusDp(10)
                            .oval(false)
                            .build();
                    Picasso.with(MyAppContext.getAppContext())
                            .load(PlayerConstants.PlayList_IMG)
                            .placeholder(R.drawable.placeholderimage)
                            .error(R.drawable.placeholderimage)
                            .fit()
                            .transform(transformation)
                            .into(IMG_Big_Player);
                }
                BEAK_Big_Player.setVisibility(View.VISIBLE);
                NEXT_Big_Player.setVisibility(View.VISIBLE);
                ART_Big_Playe.setText(PlayerConstants.Efir_plist_artist.toUpperCase());
                TRK_Big_Playe.setText(PlayerConstants.Efir_plist_treck.toUpperCase());
            }
        } else {
            if (PlayerConstants.PlayList_IMG .equals(" ")){
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                Picasso.with(MyAppContext.getAppContext())
                        .load(R.drawable.placeholderimage)
                        .placeholder(R.drawable.placeholderimage)
                        .error(R.drawable.placeholderimage)
                        .fit()
                        .transform(transformation)
                        .into(IMG_Big_Player);
            } else {
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                Picasso.with(MyAppContext.getAppContext())
                        .load(PlayerConstants.PlayList_IMG)
                        .placeholder(R.drawable.placeholderimage)
                        .error(R.drawable.placeholderimage)
                        .fit()
                        .transform(transformation)
                        .into(IMG_Big_Player);
            }

            ART_Big_Playe.setText(PlayerConstants.Efir_plist_artist.toUpperCase());
            TRK_Big_Playe.setText(PlayerConstants.Efir_plist_treck.toUpperCase());
        }
    }

    //--Events
    public static void initControls_Big_plist() {
        try {
            // Dragging writes each progress into Duration_Musik and shows it as hours, minutes and
            // seconds. Example: 3725000 gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
            // seconds, "01:02:05". setProgress from the timer also fires this listener, which
            // writes back the value just read.
            SeekBar_Big_Player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.d("ccccccc.seek.Main",String.valueOf(progress));
                    PlayerConstants.Duration_Musik =  progress;
                    Time_Big_Player.setText(String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(PlayerConstants.Duration_Musik),
                            TimeUnit.MILLISECONDS.toMinutes(PlayerConstants.Duration_Musik) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(PlayerConstants.Duration_Musik)),
                            TimeUnit.MILLISECONDS.toSeconds(PlayerConstants.Duration_Musik) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayerConstants.Duration_Musik))
                    ));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Log.d("ccccccc.seek.Main","Start");
                    if (timer_seek != null) {
                        timer_seek.cancel();
                        timer_seek = null;
                    }
                    // seek_state records which controller was paused: 1 for
                    // mediaController_plist_efir, 2 for mediaController_plist, and 0 when nothing
                    // was paused. When paused-like is set together with Efir_Player, or the
                    // controller is not connected, nothing is paused and the state stays 0.
                    if (PlayerConstants.SONG_PAUSED_list_like) {
                        if (!PlayerConstants.Efir_Player) {
                            if (mediaController_plist_efir != null) {
                                mediaController_plist_efir.getTransportControls().pause();
                                seek_state = 1;
                            }
                        }
                    } else {
                        if (mediaController_plist != null) {
                            mediaController_plist.getTransportControls().pause();
                            seek_state = 2;
                        }
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Log.d("ccccccc.seek.Main","Stop");
                    // SeekBar_Start restarts the progress timer before playback resumes. The
                    // player paused at touch start, recorded in seek_state, is then resumed, and
                    // the state is set back to 0.
                    SeekBar_Start();
                    if (seek_state == 1) {
                        mediaController_plist_efir.getTransportControls().play();
                        seek_state = 0;
                    } else if (seek_state == 2) {
                        mediaController_plist.getTransportControls().play();
                        seek_state = 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With EASY_GRooVES the skip goes to the saved-list player; otherwise it goes to the on-air
     * player and the Easy list is redrawn. The progress timer is cancelled first, and this method
     * does not restart it.
     */
    public void Next_trek_My_Plist(View view) {
        if (timer_seek != null) {
            timer_seek.cancel();
            timer_seek = null;
        }
        if (PlayerConstants.EASY_GRooVES) {
            if (mediaController_plist != null) {

                mediaController_plist.getTransportControls().skipToNext();
            }
        } else {
            if (mediaController_plist_efir != null) {
                mediaController_plist_efir.getTransportControls().skipToNext();
            }
            Restart_Easy();
        }
    }

    /**
     * Mirror of Next_trek_My_Plist with skipToPrevious.
     */
    public void Back_trek_My_Plist(View view) {
        if (timer_seek != null) {
            timer_seek.cancel();
            timer_seek = null;
        }
        if (PlayerConstants.EASY_GRooVES){
            if (mediaController_plist != null) {
                mediaController_plist.getTransportControls().skipToPrevious();
            }
        } else {
            if (mediaController_plist_efir != null) {
                mediaController_plist_efir.getTransportControls().skipToPrevious();
            }
            Restart_Easy();
        }
    }

    /**
     * Play/pause for the mini and big players. The saved-list player is used only when NEXT is
     * visible and EASY_GRooVES is set, and SONG_PAUSED_list_like true means resume; otherwise the
     * on-air player is used, and Efir_Player true means resume. The icons switch at once, before
     * the service reports back.
     */
    public void Stop_player_My_Plist(View v) {

        if (Button_NEXT.getVisibility() == View.VISIBLE) {
            if (PlayerConstants.EASY_GRooVES) {
                if (PlayerConstants.SONG_PAUSED_list_like)//Paused: resume playback
                {
                    if (mediaController_plist != null) {
                        mediaController_plist.getTransportControls().play();
                        mediaController_plist.getTransportControls().prepare();
                    }
                    My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                    PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                } else//Playing: pause it
                {
                    if (mediaController_plist != null) {
                        mediaController_plist.getTransportControls().pause();
                    }
                    My_Player_Play_Button.setImageResource(R.drawable.playplist);
                    PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
                }
            } else {
                if (PlayerConstants.Efir_Player) {
                    if (mediaController_plist_efir != null) {
                        mediaController_plist_efir.getTransportControls().play();
                        mediaController_plist_efir.getTransportControls().prepare();
                    }
                    My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                    PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                } else {
                    if (mediaController_plist_efir != null) {
                        mediaController_plist_efir.getTransportControls().pause();
                    }
                    My_Player_Play_Button.setImageResource(R.drawable.playplist);
                    PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
                }
            }
        }
        else {
            if (PlayerConstants.Efir_Player) {
                if (mediaController_plist_efir != null) {
                    mediaController_plist_efir.getTransportControls().play();
                    mediaController_plist_efir.getTransportControls().prepare();
                }
                My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
            } else {
                if (mediaController_plist_efir != null) {
                    mediaController_plist_efir.getTransportControls().pause();
                }
                My_Player_Play_Button.setImageResource(R.drawable.playplist);
                PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
            }
        }
    }

    public static void STop_Player_Pliat(){
        // Clears the current stream metadata before notifying adapter, so that the list redraws
        // without the old item. The adapter is null until the playlist was first loaded.
        PlayerConstants.Efir_plist_stream = "";
        PlayerConstants.Efir_plist_artist = "";
        PlayerConstants.Efir_plist_treck = "";
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        My_Player_Play_Button.setImageResource(R.drawable.playplist);
        PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
        // The mini player fades to alpha 0 over 1000 ms and is then hidden, so the getAlpha() == 1
        // checks in Consol_Open treat it as closed.
        Rel_Player_My_Plist.animate().alpha(0).setDuration(1000).start();
        Rel_Player_My_Plist.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rel_Player_My_Plist.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Hides the mini player at once, with no fade and no alpha change.
     */
    public static void Pause_Player_Pliat(){
        Rel_Player_My_Plist.setVisibility(View.GONE);
    }

    /**
     * Shows the mini player and the total length from Seek_MAX in the same hours, minutes and
     * seconds format; 245000 gives "00:04:05".
     */
    public static void Play_Player_Pliat(){
        Rel_Player_My_Plist.setVisibility(View.VISIBLE);
        Time_Full_Big_Player.setText(String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(PlayerConstants.Seek_MAX),
                TimeUnit.MILLISECONDS.toMinutes(PlayerConstants.Seek_MAX) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(PlayerConstants.Seek_MAX)),
                TimeUnit.MILLISECONDS.toSeconds(PlayerConstants.Seek_MAX) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayerConstants.Seek_MAX))
        ));
    }

    /**
     * Meta_plist_Player shows the saved-list metadata, Meta_plist the on-air metadata, in the same
     * two mini-player text views.
     */
    public static void Meta_plist_Player(){
        Artist_My_Plist_Player.setText(PlayerConstants.Artist_Play_List);
        Trek_My_Plist_Player.setText(PlayerConstants.Trek_Play_List);
    }

    public static void Meta_plist(){
        Artist_My_Plist_Player.setText(PlayerConstants.Efir_plist_artist);
        Trek_My_Plist_Player.setText(PlayerConstants.Efir_plist_treck);
    }

    /**
     * Stops every player whose controller is connected and skips the others.
     */
    public static void Stop_Plist_and_Easy(){
        if (mediaController_plist != null) {
            mediaController_plist.getTransportControls().stop();
        }
        if (mediaController != null) {
            mediaController.getTransportControls().stop();
        }
        if (mediaController_plist_efir != null) {
            mediaController_plist_efir.getTransportControls().stop();
        }        
    }    
    
    /**
     * Starts the on-air player from static code, so the connection check uses the application
     * context. PREV and NEXT are hidden with EASY_GRooVES. Both Efir_Player branches do the same
     * work, and both list adapters are redrawn when they exist.
     */
    public static void Play_list_EFIR() {
        cd = new ConnectionDetector(MyAppContext.getAppContext());
        isInternetPresent = cd.ConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            if (PlayerConstants.EASY_GRooVES){
                Button_PREV.setVisibility(View.GONE);
                Button_NEXT.setVisibility(View.GONE);
            } else {
                Button_PREV.setVisibility(View.VISIBLE);
                Button_NEXT.setVisibility(View.VISIBLE);
            }
            Artist_My_Plist_Player.setText(PlayerConstants.Efir_plist_artist);
            Trek_My_Plist_Player.setText(PlayerConstants.Efir_plist_treck);
            if (PlayerConstants.Efir_Player) {
                Log.d("fdsssssss","1");
                final Timer start = new Timer();
                start.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelled inside its only run so the Timer thread ends. Duration_Musik
                        // is zeroed, then prepare and play are sent from that Timer thread, 1000
                        // ms after the call.
                        start.cancel();
                        PlayerConstants.Duration_Musik = 0;
                        if (mediaController_plist_efir != null) {
                        mediaController_plist_efir.getTransportControls().prepare();
                        mediaController_plist_efir.getTransportControls().play();
                        }

                    }
                }, 1000);
                My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                // A visible big player slides down over 1000 ms and is then hidden, and the mini
                // player fades in; otherwise the mini player fades in at once.
                if (BIG_PLAYER_REL.getVisibility() == View.VISIBLE) {
                    BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();
                    BIG_PLAYER_REL.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BIG_PLAYER_REL.setVisibility(View.GONE);
                            Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                            Rel_Player_My_Plist.animate().alpha(1).setDuration(1000).start();
                        }
                    }, 1000);
                } else {
                    Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                    Rel_Player_My_Plist.animate().alpha(1).setDuration(1000).start();
                }
            } else {
                Log.d("fdsssssss","1");
                final Timer start = new Timer();
                start.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        start.cancel();
                        PlayerConstants.Duration_Musik = 0;
                        if (mediaController_plist_efir != null) {
                            mediaController_plist_efir.getTransportControls().prepare();
                            mediaController_plist_efir.getTransportControls().play();
                        }

                    }
                }, 1000);
                My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                if (BIG_PLAYER_REL.getVisibility() == View.VISIBLE) {
                    BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();
                    BIG_PLAYER_REL.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BIG_PLAYER_REL.setVisibility(View.GONE);
                            Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                            Rel_Player_My_Plist.animate().alpha(1).setDuration(1000).start();
                        }
                    }, 1000);
                } else {
                    Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                    Rel_Player_My_Plist.animate().alpha(1).setDuration(1000).start();
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        } else {
            Toast toast = Toast.makeText(MyAppContext.getAppContext(), inf, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Moves the big player down almost at once (10 ms) without hiding it.
     */
    public static void Efir_Player_list() {
        BIG_PLAYER_REL.animate().translationY(1000).setDuration(10).start();
    }






    /**
     * Downloads strUrl with Volley and rebuilds the playlist for the current page. Each entry
     * gives the first artist's title and image, the track title, a time of day and an mp3 URL on a
     * fixed host. A new DevelopersAdapter_plist replaces the old one. A JSONException stops
     * parsing: entries already added stay in the list, but no new adapter is set.
     */
    private void Plist() {
        if (developersList_plist != null) {
            developersList_plist.clear();
        }

        // Volley delivers onResponse and onErrorResponse on the main thread, so the views can be
        // changed directly. Each call builds a new request queue.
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

                        // Hidden as soon as any response arrives, before parsing, so a malformed
                        // body still removes the loading view.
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

                            // The same page-to-index mapping is used by ParseTask: page 0 reads
                            // entry 8, page 1 entry 10, page 2 entry 11 and page 3 entry 9.
                            JSONArray jsonArray_1 = object_1.getJSONArray("playlist");
                            for (int i = 0; i < jsonArray_1.length(); i++) {

                                JSONObject objnewsmain = jsonArray_1.getJSONObject(i);

                                JSONArray objnews = objnewsmain.getJSONArray("artists");
                                // Only the first artist of each entry is used.
                                JSONObject objtitle = objnews.getJSONObject(0);

                                img = objtitle.getString("image");
                                // org.json's getString returns the text "null" for a JSON null;
                                // such an image becomes the single-space marker that
                                // Open_BIG_Player checks.
                                if (img.equals("null")) {
                                    img = " ";
                                } else {
                                    img = "https://radiostation.example" + img;
                                }

                                JSONObject sound = objnewsmain.getJSONObject("track");

                                // Without a "sound" key the URL becomes the fixed host followed
                                // directly by the word null, and it is stored like any other URL.
                                if (sound.has("sound")) {

                                    mp3_url = sound.getString("sound");
                                    if (mp3_url.equals(null)) {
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
                                // Copies characters 11 to 15 of the timestamp. For the form
                                // yyyy-MM-ddTHH:mm:ss those are the hour, the colon and the
                                // minute.
                                time.getChars(11, 16, timeChars, 0);

                                Log.d("qwas", objtitle.getString("title") + "___" + sound.getString("title") + "___" + new String(timeChars) + "___" + mp3_url);

                                final DevelopersList_plist list = new DevelopersList_plist(objtitle.getString("title"), sound.getString("title"), new String(timeChars), mp3_url, img);
                                developersList_plist.add(list);


                            }

                            // The adapter gets the whole list at once, and setAdapter replaces the
                            // previous adapter and its item views.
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

        RequestQueue requestQueue = Volley.newRequestQueue(MyAppContext.getAppContext());
        requestQueue.add(request);

    }

    /**
     * These static helpers redraw a list only if its adapter exists; Restart_Plist first clears
     * the four on-air fields.
     */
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
     * Clears the Easy list, the three parallel PlayerConstants arrays and their count, then
     * fetches the feed. Each item adds its title, url and image at the same index and one list
     * entry. Example: three items give arrays of size 3 and Easy_Position_Full 3.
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

    /**
     * Opens the Mail_FM activity.
     */
    public void Contact_FM (View view){
        startActivity(new Intent(MainActivity.this, Mail_FM.class));
    }

    /**
     * One half of the banner cycle. With Position_reklama 0 the cover is shown and no timer is
     * set, so the cycle stops. Otherwise the banner at Position_baner_reklama is shown and copied
     * into FM_image, FM_url and FM_name. After 15000 ms the index advances and Baner_on shows the
     * cover.
     */
    public void Baner_Reklama() {
        Log.d("reklama", "on");
        if (PlayerConstants.Position_reklama == 0) {
            Full_img_reklama.setVisibility(View.GONE);
            Full_img.setVisibility(View.VISIBLE);
        } else {
            Full_img_reklama.setVisibility(View.VISIBLE);
            Full_img.setVisibility(View.INVISIBLE);

            // Reads index Position_baner_reklama of the three arrays that ParseTasReklama fills in
            // step.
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

            Timer_Reklama_ON = new Timer();
            Timer_Reklama_ON.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps after the last banner. With position_arroy 3 the indexes run
                            // 0, 1, 2, 0, and each banner shows 15 s followed by 25 s of cover.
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

    /**
     * Shows the cover and schedules the next banner after 25000 ms; the task is posted to the UI
     * thread.
     */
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

    /**
     * Opens the banner dialog only after ParseTasReklama has run once, which sets SONG_CHANGED.
     */
    public void Open_reklama(View view) {
        Log.d("dssf", "fgfdgfdg");
        if (PlayerConstants.SONG_CHANGED) {
            new CustomDialogFragment().show(getSupportFragmentManager(), "login");
        }
    }

    /**
     * Toggles the console on its alarm tab. Opening hides an open big player (translationY 0) and
     * a fully shown mini player (alpha 1) and records each in Open_B_plaer and Open_m_plaer.
     * Closing shows again only the recorded views that are still in those positions.
     */
    public void Consol_Open(View view) {
        if (Rel_Ber_Bydilnik.getVisibility() == View.GONE) {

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
                    Open_m_plaer = false;
                }

            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the console the same way Consol_Open does, reads the picker, saves the alarm with
     * Bydilnik_Off_On 1, checks the switch, then stops and starts the Bydilnik service.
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
                Open_m_plaer = false;
            }

        Rel_Ber_Bydilnik.setVisibility(View.GONE);
        mSwitch.setVisibility(View.GONE);
        Rel_Full_Player.setVisibility(View.VISIBLE);
        Img_Play_List.setVisibility(View.VISIBLE);

        // getHour and getMinute exist from API 23; older devices use the deprecated getCurrentHour
        // and getCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlayerConstants.Bydilnik_Hour = alarmTimePicker.getHour();
            PlayerConstants.Bydilnik_Minute = alarmTimePicker.getMinute();
        } else {
            PlayerConstants.Bydilnik_Hour = alarmTimePicker.getCurrentHour();
            PlayerConstants.Bydilnik_Minute = alarmTimePicker.getCurrentMinute();
        }
        if (PlayerConstants.Bydilnik_Minute <= 9) {
            Nol_min = ":0";
        } else {
            Nol_min = ":";
        }


        // Leading space, then zero-padded minute: hour 6, minute 7 gives " 6:07".
        time1 = " " + PlayerConstants.Bydilnik_Hour + Nol_min + PlayerConstants.Bydilnik_Minute;
        Bydilnik_Clock.setText(time1);
        PlayerConstants.Bydilnik_Off_On = 1;
        saveText();
        // The clock text is set before this call, so the switch listener, which flips back only
        // while the clock reads "--:--", leaves it on.
        mSwitch.setChecked(true);
        stopService(new Intent(MyAppContext.getAppContext(), Bydilnik.class));
        startService(new Intent(MyAppContext.getAppContext(), Bydilnik.class));

    }

    /**
     * Starts the stream from static code and sets liveStreamPlaying directly; unlike Media_play it
     * does not change the play icon.
     */
    public static void Start_Player_Stream() {
        PlayerConstants.SONG_PAUSED = false;
        if (mediaController != null) {
            mediaController.getTransportControls().prepare();
            mediaController.getTransportControls().play();
        }
        Meta_player();
        liveStreamPlaying = true;
        Log.d("fdsssssss", "2");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    void saveText() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(SAVED_TEXT, PlayerConstants.Bydilnik_Hour);
        ed.putInt(SAVED_TEXT1, PlayerConstants.Bydilnik_Minute);
        ed.putInt(SAVED_TEXT2, PlayerConstants.Bydilnik_Off_On);
        ed.putInt(SAVED_TEXT3, PlayerConstants.Night);
        ed.apply();
    }

    /**
     * Missing keys read as 0: no alarm, hour and minute 0, day mode.
     */
    void loadText() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        PlayerConstants.Bydilnik_Hour = sPref.getInt(SAVED_TEXT, 0);
        PlayerConstants.Bydilnik_Minute = sPref.getInt(SAVED_TEXT1, 0);
        PlayerConstants.Bydilnik_Off_On = sPref.getInt(SAVED_TEXT2, 0);
        PlayerConstants.Night = sPref.getInt(SAVED_TEXT3, 0);
    }

    /**
     * The page goes into the same "alarm" file as the alarm values; loadPosition reads it with
     * default 0, the first page.
     */
    void savePosition() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(SAVE_POSITION, PlayerConstants.Namber_Position);
        ed.apply();
    }

    void loadPosition() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        Position = sPref.getInt(SAVE_POSITION, 0);
        PlayerConstants.Namber_Position = Position;
    }

    /**
     * The "anime" file holds only Main_On_Off: true from onCreate and onStart, false from onStop
     * and the quit paths.
     */
    void saveAnime() {
        sPref = getSharedPreferences("anime", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(SAVED_On_Off, PlayerConstants.Main_On_Off);
        ed.apply();
    }

    /**
     * Sets the pause image for the current page in day or night form, marks liveStreamPlaying and
     * replays alpha_start on Img_Leading. A page outside 0 to 3 leaves the image as it was.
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

        liveStreamPlaying = true;
        Img_Leading.startAnimation(animation);
    }

    /**
     * Mirror of Media_play with the play images, setting liveStreamPlaying false.
     */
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

        liveStreamPlaying = false;
        Img_Leading.startAnimation(animation);
    }




	public void Oupen_stancion() {
		// On the UI thread this Runnable runs at once. For the current page it sets Namber to page
		// + 1, nameRadio, the URL for Stream_HQ_LQ, the day or night backgrounds, loading image
		// and alarm-accept image, and marks one of four dots active. These URLs differ from the
		// page handler's, and since this runs later, they are the ones left in radio_stancion.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (PlayerConstants.Namber_Position == 0) {
					PlayerConstants.Namber = 1;
					PlayerConstants.nameRadio = "LoungeFm";
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "https://cast.streamhost-a.example/main320";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/main32.aac";
					}
					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.kiev_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.kiev_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.kiev_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.kiev_rotate_n);
						Img_Leading.setImageResource(R.drawable.base_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_bn);
					} else {
						Play_rel.setBackgroundResource(R.drawable.kiev_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.kiev_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.acceptb);
						Full_img_rel.setBackgroundResource(R.drawable.kiev_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.kiev_rotate_big);
						Img_Leading.setImageResource(R.drawable.baseloading);

					}

					Img_activ1.setImageResource(R.drawable.dotactive);
					Img_activ2.setImageResource(R.drawable.dotnoactive);
					Img_activ3.setImageResource(R.drawable.dotnoactive);
					Img_activ4.setImageResource(R.drawable.dotnoactive);
				}


				if (PlayerConstants.Namber_Position == 1) {
					PlayerConstants.Namber = 2;
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "http://cast.streamhost-b.example/terrace128?1410329080738.mp3";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/lfm_terrace32.aac";
					}
					PlayerConstants.nameRadio = "Terrace";
					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.terr_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.terr_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.terr_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.terr_rotate_n);
						Img_Leading.setImageResource(R.drawable.terrace_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_tn);
					} else {
						Full_img_rel.setBackgroundResource(R.drawable.terr_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.terr_rotate_big);
						Img_Leading.setImageResource(R.drawable.terraceloading);
						Play_rel.setBackgroundResource(R.drawable.terr_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.terr_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.acceptt);
					}

					Img_activ1.setImageResource(R.drawable.dotnoactive);
					Img_activ2.setImageResource(R.drawable.dotactive);
					Img_activ3.setImageResource(R.drawable.dotnoactive);
					Img_activ4.setImageResource(R.drawable.dotnoactive);
				}


				if (PlayerConstants.Namber_Position == 2) {
					PlayerConstants.Namber = 3;
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "http://cast.streamhost-b.example/acoustic128?1410329161003.mp3";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/lfm_acoustic32.aac";
					}
					PlayerConstants.nameRadio = "Acoustic";

					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.acc_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.acc_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.acc_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.acc_rotate_n);
						Img_Leading.setImageResource(R.drawable.acc_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_an);
					} else {
						Full_img_rel.setBackgroundResource(R.drawable.acc_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.acc_rotate_big);
						Img_Leading.setImageResource(R.drawable.accloading);

						Play_rel.setBackgroundResource(R.drawable.acc_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.acc_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.accepta);
					}


					Img_activ1.setImageResource(R.drawable.dotnoactive);
					Img_activ2.setImageResource(R.drawable.dotnoactive);
					Img_activ3.setImageResource(R.drawable.dotactive);
					Img_activ4.setImageResource(R.drawable.dotnoactive);
				}

				if (PlayerConstants.Namber_Position == 3) {
					PlayerConstants.Namber = 4;
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "http://cast.streamhost-b.example/chillout128?1410329190824.mp3";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/lfm_chillout32.aac";
					}
					PlayerConstants.nameRadio = "ChillOut";
					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.chill_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.chill_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.chill_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.chill_rotate_n);
						Img_Leading.setImageResource(R.drawable.chill_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_cn);
					} else {

						Full_img_rel.setBackgroundResource(R.drawable.chill_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.chill_rotate_big);
						Img_Leading.setImageResource(R.drawable.chillloading);
						Play_rel.setBackgroundResource(R.drawable.chill_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.chill_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.acceptc);
					}

					Img_activ1.setImageResource(R.drawable.dotnoactive);
					Img_activ2.setImageResource(R.drawable.dotnoactive);
					Img_activ3.setImageResource(R.drawable.dotnoactive);
					Img_activ4.setImageResource(R.drawable.dotactive);
				}
			}
		});
	}


/**
 * When Treck_meta equals a fixed station name, default titles are shown and Bitt_MApp_Player gets
 * the placeholder marker string. Otherwise the artist and track metadata go to the two text views.
 */
public static void Meta_player() {
			if (PlayerConstants.Treck_meta.equals("Lounge FM")) {

				PlayerConstants.Bitt_MApp_Player = "R.drawable.placeholderimage";

				Artist_text.setText("Lounge FM");
				Trek_text.setText("YOUR EVERYDAY VACATION");
			} else {
				Artist_text.setText(PlayerConstants.Artist_meta);
				Trek_text.setText(PlayerConstants.Treck_meta);
			}
}

		/**
		 * Selects the first URL variant and recomputes radio_stancion through Oupen_stancion. It
		 * stops the saved-list player, cancels a notification by a fixed id and hides the mini
		 * player. A playing stream is stopped, and 500 ms later prepare and play are sent and
		 * liveStreamPlaying set true whether or not it was playing before.
		 */
		public  void HQ(View V)  {
			PlayerConstants.Stream_HQ_LQ =  true;
			Oupen_stancion();
			HQ_Stream.setImageResource(R.drawable.hqbuttonpushe);
			LQ_Stream.setImageResource(R.drawable.lqbutto);

			if (mediaController_plist != null) {
				mediaController_plist.getTransportControls().stop();
			}
			NotificationManager notificationManager = (NotificationManager) MyAppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(889900);
			My_Player_Play_Button.setImageResource(R.drawable.playplist);
			PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
			Rel_Player_My_Plist.animate().alpha(0.0f).setDuration(1000).start();
			Rel_Player_My_Plist.postDelayed(new Runnable() {
				@Override
				public void run() {
					Rel_Player_My_Plist.setVisibility(View.GONE);
				}
			}, 1000);
			if (liveStreamPlaying) {
				PlayerConstants.SONG_PAUSED = true;
				if (mediaController != null) {
					mediaController.getTransportControls().stop();
				}

				Media_stop();

				liveStreamPlaying = false;
				Log.d("fdsssssss" ,"1");

			}
			// The delayed start cancels its Timer and posts to the UI thread; the play icon is not
			// redrawn here.
			final Timer restart = new Timer();
			restart.schedule(new TimerTask() {
				@Override
				public void run() {
					restart.cancel();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mediaController != null) {
								mediaController.getTransportControls().prepare();
								mediaController.getTransportControls().play();
							}
							liveStreamPlaying = true;
						}
					});
				}
			}, 500);

			Meta_player();
			Log.d("fdsssssss" ,"2");
		}

	/**
	 * Mirror of HQ for the second URL variant, with Stream_HQ_LQ false.
	 */
	public void LQ(View V) {
		PlayerConstants.Stream_HQ_LQ = false;
		Oupen_stancion();
		HQ_Stream.setImageResource(R.drawable.hqbutto);
		LQ_Stream.setImageResource(R.drawable.lqbuttonpushe);

		if (mediaController_plist != null) {
			mediaController_plist.getTransportControls().stop();
		}
		NotificationManager notificationManager = (NotificationManager) MyAppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(889900);
		My_Player_Play_Button.setImageResource(R.drawable.playplist);
		PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
		Rel_Player_My_Plist.animate().alpha(0.0f).setDuration(1000).start();
		Rel_Player_My_Plist.postDelayed(new Runnable() {
			@Override
			public void run() {
				Rel_Player_My_Plist.setVisibility(View.GONE);

			}
		}, 1000);
		if (liveStreamPlaying) {
			PlayerConstants.SONG_PAUSED = true;
			if (mediaController != null) {
				mediaController.getTransportControls().stop();
			}
			Media_stop();
			liveStreamPlaying = false;
			Log.d("fdsssssss" ,"1");

		}
		final Timer restart = new Timer();
		restart.schedule(new TimerTask() {
			@Override
			public void run() {
				restart.cancel();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mediaController != null) {
							mediaController.getTransportControls().prepare();
							mediaController.getTransportControls().play();
						}

						liveStreamPlaying = true;
					}
				});
			}
		}, 500);

		Meta_player();
		Log.d("fdsssssss" ,"2");
	}


	/**
	 * Switches the console to the sleep-timer tab: hides the alarm panel and switch and swaps the
	 * two tab backgrounds.
	 */
	public void Slipin_Open(View V) {
		Slip_timer_rel.setVisibility(View.VISIBLE);
		Rel_Bydilnik.setVisibility(View.GONE);
		mSwitch.setVisibility(View.GONE);
		Rel_budlnik_start_button.setVisibility(View.GONE);
		button_alarm.setBackgroundResource(R.drawable.rotate_consol_button);
		button_timer.setBackgroundResource(R.drawable.rotate_consol_button_push);
	}

	/**
	 * Flips Night between 0 and 1, saves it and restyles the night button and timer text. Then it
	 * redraws the current page in the new mode.
	 */
	public void  Night_Open(View V) {

	   if (PlayerConstants.Night == 0) {
		   PlayerConstants.Night = 1;
		   Night_Control = 1;
		   button_night.setBackgroundResource(R.drawable.rotate_consol_button_push);
		   mPager.setCurrentItem(PlayerConstants.Namber_Position);
		   Timer_text.setTextColor(getResources().getColor(R.color.list));
		   Img_Leading.startAnimation(animation);
		   saveText();


	   } else {
		   PlayerConstants.Night = 0;
		   Night_Control = 1;
		   button_night.setBackgroundResource(R.drawable.rotate_consol_button);
		   mPager.setCurrentItem(PlayerConstants.Namber_Position);
		   Timer_text.setTextColor(getResources().getColor(R.color.colorAccent));
		   Img_Leading.startAnimation(animation);
		   saveText();

	   }

		// Banners are parsed again here for pages 0 and 1 only. Full_Image_Fone fades to 0 over
		// 1000 ms while Full_Image_Fone_2 gets the new gradient.
		if (PlayerConstants.Namber_Position == 0) {
			PlayerConstants.Namber = 1;
			if (PlayerConstants.SONG_CHANGED) {
				new ParseTasReklama().onPostExecute(PlayerConstants.Json_String);
			}
			if (Night_Control == 1)Night_Control = 0;
			Log.d("fdsdssssss" ,"1");
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon_n);
			// 1200 ms leaves the 1000 ms fade time to finish before Full_Image_Fone gets the new
			// gradient and full opacity again.
			final Timer fade = new Timer();
			fade.schedule(new TimerTask() {
				@Override
				public void run() {
					fade.cancel();
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
					else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
				}
			}, 1200);
			// Redraws the play icon in the new mode for the current state, then Oupen_stancion
			// applies the night or day resources.
			if (liveStreamPlaying == true) {

				Media_play();
			} else {
				Media_stop();
			}
			Oupen_stancion();
		}


		if (PlayerConstants.Namber_Position == 1) {
			PlayerConstants.Namber = 2;
			if (PlayerConstants.SONG_CHANGED) {
				new ParseTasReklama().onPostExecute(PlayerConstants.Json_String);
			}
			if (Night_Control == 1)Night_Control = 0;
			Log.d("fdsdssssss" ,"2");
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon_n);
			final Timer fade = new Timer();
			fade.schedule(new TimerTask() {
				@Override
				public void run() {
					fade.cancel();
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);

							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});

					}

				}
			}, 1200);
			if (liveStreamPlaying == true) {
				Media_play();
			} else {
				Media_stop();
			}
			Oupen_stancion();
		}




		// Pages 2 and 3 repeat the page 0 and 1 steps without the banner parse.
		if (PlayerConstants.Namber_Position == 2) {
			PlayerConstants.Namber = 3;
			if (Night_Control == 1)Night_Control = 0;
			Log.d("fdsdssssss" ,"3");
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon_n);
			final Timer fade = new Timer();
			fade.schedule(new TimerTask() {
				@Override
				public void run() {
					fade.cancel();
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
				}
			}, 1200);
			if (liveStreamPlaying == true) {
				Media_play();
			} else {
				Media_stop();
			}
			Oupen_stancion();

		}

		if (PlayerConstants.Namber_Position == 3) {
			PlayerConstants.Namber = 4;
			if (Night_Control == 1)Night_Control = 0;
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon_n);
			final Timer fade = new Timer();
			fade.schedule(new TimerTask() {
				@Override
				public void run() {
					fade.cancel();
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
				}
			}, 1200);
			if (liveStreamPlaying == true) {
				Media_play();

			} else {
				Media_stop();
			}

			Oupen_stancion();
		}
	}


	/**
	 * Switches the console to the alarm tab: shows the alarm panel, picker and switch, hides the
	 * sleep-timer panel and swaps the tab backgrounds.
	 */
	public void Budilnik_Open(View V) {
		Rel_budlnik_start_button.setVisibility(View.VISIBLE);
		Rel_Bydilnik.setVisibility(View.VISIBLE);
		Slip_timer_rel.setVisibility(View.GONE);
		Rel_Start_Bydilnik.setVisibility(View.VISIBLE);
	    mSwitch.setVisibility(View.VISIBLE);
	    button_alarm.setBackgroundResource(R.drawable.rotate_consol_button_push);
		button_timer.setBackgroundResource(R.drawable.rotate_consol_button);

	}






    /**
     * Starts SlipTIMER with timer_NUMBER 900000 only while TextTimet is empty; otherwise it shows
     * timerDialog. After starting, the console closes and the players hidden by Consol_Open come
     * back. Timer_2 to Timer_5 pass 2, 4, 6 and 8 times that value.
     */
    public void Timer_1(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            PlayerConstants.timer_NUMBER = 900000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_m_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }

    /**
     * Same as Timer_1 with 1800000.
     */
    public void Timer_2(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            PlayerConstants.timer_NUMBER = 1800000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_m_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }

    /**
     * Same as Timer_1 with 3600000.
     */
    public void Timer_3(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            PlayerConstants.timer_NUMBER = 3600000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_m_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }

    /**
     * Same as Timer_1 with 5400000.
     */
    public void Timer_4(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            PlayerConstants.timer_NUMBER = 5400000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_m_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();

        }

    }

    /**
     * Same as Timer_1 with 7200000.
     */
    public void Timer_5(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            PlayerConstants.timer_NUMBER = 7200000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_m_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }


    /**
     * Stops the sleep-timer service whatever its state.
     */
    public void Timer_stop(View view) {
        stopService(new Intent(this, SlipTIMER.class));
    }

    /**
     * Static so it can be called without an instance; it copies PlayerConstants.TextTimet into the
     * timer label.
     */
    public static void Text_timer() {
        Timer_text.setText(PlayerConstants.TextTimet);
    }

    /**
     * Adds one entry with id CM_DELETE_ID to the archive list's context menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, CM_DELETE_ID, 0, "Удалить запись");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == CM_DELETE_ID) {
            // For a SimpleCursorAdapter, acmi.id is the row's _id, which delRec deletes. requery
            // makes the cursor see the deletion, and db.arhiv runs again before the redraw.
            AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            db.delRec(acmi.id);
            cursor.requery();
            db.arhiv();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            scAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Toggles the save menu. Opening makes a new DB connection and reads getTable. An empty result
     * dims save and delete to alpha 0.3 and leaves load at 1, and copyFile and Delete_list_Arhiv
     * refuse while their button is at that alpha.
     */
    public void Open_Meny_Save(View view) {
        if (Rel_MENY_MyList.getVisibility() == View.GONE) {
            Rel_MENY_MyList.setVisibility(View.VISIBLE);
            db = new DB(MyAppContext.getAppContext());
            Log.d("ccccccc" , "11");
            db.open();
            db.arhiv();
            Log.d("ccccccc" , "111");
            cursor = db.getAllData();
            String table = db.getTable();
            Log.d("save_open", table);
            if (table.equals("")) {
                Button_Save_List.setAlpha(0.3f);
                Button_Dow_List.setAlpha(1f);
                Button_Del_List.setAlpha(0.3f);
            } else {
                Button_Save_List.setAlpha(1f);
                Button_Dow_List.setAlpha(1f);
                Button_Del_List.setAlpha(1f);
            }
        } else {
            Rel_MENY_MyList.setVisibility(View.GONE);
        }
    }

    /**
     * Backs up the database file mydb to a fixed file name in the external cache directory.
     * Without the write permission it only requests it, and the user must tap again.
     */
    public void copyFile(View view) {
        if (Button_Save_List.getAlpha() != 0.30f) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The databases path comes from the files directory with "files" replaced by
                    // "databases": <app dir>/files becomes <app dir>/databases/.
                    DB_PATH = getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
                    Log.d("CopyData", "1");
                } else {
                    DB_PATH = context.getFilesDir().getPath() + context.getPackageName() + "/databases/";
                    Log.d("CopyData", "01");
                }
                Log.d("CopyData", "1");

                try {
                    Log.d("CopyData", "2");
                    File sd = getExternalCacheDir();
                    Environment.getDataDirectory();
                    String currentDBPath = "/mydb";
                    String backupDBPath = "LOUNGE";
                    String state = Environment.getExternalStorageState();
                    // The copy runs only while external storage is mounted writable; other states
                    // are only logged.
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        // We can read and write the media
                        Log.d("Test", "sdcard mounted and writable");

                        File currentDB = new File(DB_PATH, currentDBPath);
                        File backupDB = new File(sd, backupDBPath);
                        Log.d("CopyData", "3" + currentDB + " " + backupDB);
                        Log.d("CopyData", "3" + currentDB.exists());

                        if (currentDB.exists()) {
                            Log.d("CopyData", "4");
                            // transferFrom copies the whole file from offset 0 in one call, and a
                            // dialog confirms the backup. A missing source file skips both.
                            FileChannel source = new FileInputStream(currentDB).getChannel();
                            FileChannel destination = new FileOutputStream(backupDB).getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(R.string.save_file_title);
                            builder.setMessage(R.string.save_file_text);
                            builder.setNeutralButton(R.string.save_file_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Rel_MENY_MyList.setVisibility(View.GONE);
                                }
                            });
                            builder.show();

                        }
                        if (bool) {

                            Log.d("CopyData", "5");
                            bool = false;

                        }
                    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                        // We can only read the media
                        Log.d("Test", "sdcard mounted readonly");
                    } else {
                        Log.d("Test", "sdcard state: " + state);
                    }
                } catch (Exception e) {
                    //Печать сообщения о ошибке.
                    Log.w("Settings Backup", e);

                }
            }
        }
    }

    /**
     * Restores the backup: copies the fixed-name file from the external cache directory over mydb.
     * db is the connection opened by Open_Meny_Save, closed just before the copy.
     */
    public void save_Fil(View view) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                DB_PATH = getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
                Log.d("CopyData", "1");
            } else {
            DB_PATH = MyAppContext.getAppContext().getFilesDir().getPath() + MyAppContext.getAppContext().getPackageName() + "/databases/";
            Log.d("CopyData", "01");
            }
            Log.d("CopyData", "1");
            try {
                Log.d("CopyData", "2");
                File sd = getExternalCacheDir();
                Environment.getDataDirectory();
                String currentDBPath = "/mydb";
                String backupDBPath = "LOUNGE";
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // We can read and write the media
                    Log.d("Test", "sdcard mounted and writable");

                    File currentDB = new File(DB_PATH, currentDBPath);
                    File backupDB = new File(sd, backupDBPath);
                    Log.d("CopyData", "3" + currentDB + backupDB);
                    Log.d("CopyData", "3" + currentDB.exists());

                    // With no backup file the error dialog is shown and the database is left as it
                    // is.
                    if (backupDB.exists()) {
                        Log.d("CopyData", "4");
                        FileChannel source = new FileInputStream(backupDB).getChannel();
                        // Opening currentDB for output truncates the live database before the
                        // backup bytes are written into it, so the menu's connection is closed
                        // first; My_Play_List opens a new one.
                        db.close();
                        FileChannel destination = new FileOutputStream(currentDB).getChannel();
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();


                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.load_file_title);
                        builder.setMessage(R.string.load_file_text);
                        builder.setNeutralButton(R.string.save_file_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Rel_MENY_MyList.setVisibility(View.GONE);
                            }
                        });
                        builder.show();
                        // The list is notified at once and rebuilt by My_Play_List 500 ms later on
                        // the UI thread, with a new DB connection on the restored file.
                        Rel_MENY_MyList.setVisibility(View.GONE);
                        scAdapter.notifyDataSetChanged();
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        My_Play_List();
                                    }
                                });
                            }
                        }, 500);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.error_file_title);
                        builder.setMessage(R.string.error_file_text);
                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Rel_MENY_MyList.setVisibility(View.GONE);
                            }
                        });
                        builder.show();


                    }
                    if (bool) {

                        Log.d("CopyData", "5");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.save_file_title);
                        builder.setMessage(R.string.save_file_title);
                        builder.setNeutralButton(R.string.save_file_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Rel_MENY_MyList.setVisibility(View.GONE);
                            }
                        });
                        builder.show();
                        bool = false;

                    }
                } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    // We can only read the media
                    Log.d("Test", "sdcard mounted readonly");
                } else {
                    Log.d("Test", "sdcard state: " + state);
                }
            } catch (Exception e) {
                //Печать сообщения о ошибке.
                Log.w("Settings Backup", e);

            }
        }
    }

    /**
     * Asks for confirmation while the delete button is not dimmed. The confirming text sits on the
     * neutral button and the declining text on the positive one, which does nothing.
     */
    public void Delete_list_Arhiv(View view) {
        if (Button_Del_List.getAlpha() != 0.30f) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.Full_del_Arhiv_title);
            // Detaches the adapter, clears the table via deleteCart, closes db and stops the
            // saved-list player. The big player is kept 1000 px down and the mini player fades out
            // and is hidden.
            builder.setNeutralButton(getResources().getString(R.string.Full_del_Arhiv_Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    lvSimple.setAdapter(null);
                    db.deleteCart(MyAppContext.getAppContext());
                    db.close();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    scAdapter.notifyDataSetChanged();
                    if (mediaController_plist != null) {
                        mediaController_plist.getTransportControls().stop();
                    }

                    Rel_MENY_MyList.setVisibility(View.GONE);
                    BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                    Rel_Player_My_Plist.animate().alpha(0).setDuration(1000).start();
                    BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();


                    Rel_Player_My_Plist.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Rel_Player_My_Plist.setVisibility(View.GONE);
                        }
                    }, 1000);

                }
            });
            builder.setPositiveButton(getResources().getString(R.string.Full_del_Arhiv_No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }

    }

    /**
     * Marks the screen as no longer shown in the "anime" file.
     */
    @Override
    public void onStop() {
        super.onStop();
        PlayerConstants.Main_On_Off = false;
        saveAnime();
    }

    /**
     * The three player services are unbound, so their connections no longer hold this activity.
     */
    @Override
    protected void onDestroy() {
        MyAppContext.getAppContext().unbindService(playerServiceConnection);
        MyAppContext.getAppContext().unbindService(efirServiceConnection);
        MyAppContext.getAppContext().unbindService(plistServiceConnection);
        super.onDestroy();
    }

    /**
     * Back closes the share panel first, then a visible playlist panel, which fades over 1000 ms.
     * Only with both closed does it quit or ask; alpha 0 is the playlist's closed state because
     * Play_list and this method fade it to 0.
     */
    @Override
    public void onBackPressed() {
        if (SHARE_REL.getVisibility() == View.VISIBLE) {
            SHARE_REL.setVisibility(View.GONE);
        } else if (Play_List_rel.getAlpha() == 0) {
            // When liveStreamPlaying is false the app shuts down without asking. When it is true
            // the quit dialog decides.
            if (!liveStreamPlaying) {
                PlayerConstants.Main_On_Off = false;
                saveAnime();
                if (mediaController != null) {
                    mediaController.getTransportControls().stop();
                }
                Media_stop();
                PlayerConstants.SONG_PAUSED = true;
                stopService(new Intent(this, SlipTIMER.class));
                // finish() only schedules the end of the activity, so the notification cancel
                // after it still runs.
                finish();


                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFICATION_ID_CUSTOM_BIG);
            }
            if (liveStreamPlaying) {
                openQuitDialog();

            }

        } else {
            Play_List_rel.animate().alpha(0).setDuration(1000).start();
            Img_Play_List.setImageResource(R.drawable.playlists);
            Play_List_rel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Play_List_rel.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * The neutral button keeps the stream playing, marks the screen as not shown and moves the
     * task to the background. The positive button stops the stream and the sleep timer, finishes
     * the activity and cancels the notification.
     */
    private void openQuitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setNeutralButton(getResources().getString(R.string.Fon_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlayerConstants.Main_On_Off = false;
                saveAnime();
                moveTaskToBack(true);
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.Off_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlayerConstants.SONG_PAUSED = true;
                if (mediaController != null) {
                    mediaController.getTransportControls().stop();
                }
                Media_stop();
                finish();
                stopService(new Intent(MainActivity.this, SlipTIMER.class));

                PlayerConstants.Main_On_Off = false;
                saveAnime();

                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFICATION_ID_CUSTOM_BIG);
            }
        });
        builder.show();
    }



    /**************** Проверка есть ли реклама*****************/

    private class ParseTasReklama extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";
        private int i;
        private String secondName1;
        private int tem;


        /**
         * Runs on a worker thread: GETs strUrl_rek and joins the lines without separators. Any
         * exception is printed and the empty string is returned, which makes the parse below
         * throw, so the banner arrays stay cleared.
         */
        @Override
        protected String doInBackground(Void... params) {
            // получаем данные с внешнего ресурса
            try {
                URL url = new URL(strUrl_rek);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
            return resultJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            PlayerConstants.position_arroy = 0;
            PlayerConstants.Position_baner_reklama = 0;

            PlayerConstants.array_Reklama_IMG.clear();
            PlayerConstants.array_Reklama_Title.clear();
            PlayerConstants.array_Reklama_URL.clear();

            // выводим целиком полученную json-строку
            Log.d("fffffff", strJson);

            PlayerConstants.Json_String = strJson;

            /*--------------json--разбиваем-->*/
            try {
                dataJsonObj1 = new JSONObject(strJson);
                // получаем рекламу
                JSONObject jsonObject = dataJsonObj1.getJSONObject("advertisement");
                // The result is discarded, but a missing "technique" key throws JSONException and
                // skips all banner parsing.
                dataJsonObj1.getJSONObject("technique");

                Log.d("reklama1", String.valueOf(jsonObject));

                if (PlayerConstants.Namber_Position == 0) {

                    if (jsonObject.has("LoungeFm")) {
                        String energy = jsonObject.getString("LoungeFm");

                        Log.d("reklama1", energy);

                        // A text value longer than 100 characters counts as having banners. Each
                        // nested object adds img, title and link at the same index and raises
                        // position_arroy, and Position_reklama becomes 1. A shorter or missing
                        // value sets 0.
                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("LoungeFm");

                            Iterator iterator = energyFM_object.keys();


                            // The initializer of this for loop is only a log call; the loop runs
                            // like the while loops of the other pages.
                            for (Log.d("reklama1", String.valueOf(iterator)); iterator.hasNext(); ) {
                                String keyValue = (String) iterator.next();
                                Log.d("reklama1", String.valueOf(keyValue));

                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    // Each banner object is rebuilt from its JSON text before img,
                                    // title and link are read.
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());


                                    Log.d("reklama1", String.valueOf(energyFM_object_2));

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;

                                }
                            }

                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }
                    } else {

                        PlayerConstants.Position_reklama = 0;

                    }

                }


                // Pages 1, 2 and 3 repeat the page 0 parse under their own keys.
                if (PlayerConstants.Namber_Position == 1) {

                    if (jsonObject.has("Terrace")) {
                        String energy = jsonObject.getString("Terrace");

                        Log.d("reklama1", energy);

                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("Terrace");

                            Iterator iterator = energyFM_object.keys();

                            while (iterator.hasNext()) {
                                String keyValue = (String) iterator.next();
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;

                                }
                            }

                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }
                    } else {

                        PlayerConstants.Position_reklama = 0;

                    }

                }


                if (PlayerConstants.Namber_Position == 2) {

                    if (jsonObject.has("Acoustic")) {
                        String energy = jsonObject.getString("Acoustic");

                        Log.d("reklama1", energy);

                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("Acoustic");

                            Iterator iterator = energyFM_object.keys();

                            while (iterator.hasNext()) {
                                String keyValue = (String) iterator.next();
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;

                                }
                            }
                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }
                    } else {

                        PlayerConstants.Position_reklama = 0;

                    }

                }


                if (PlayerConstants.Namber_Position == 3) {

                    if (jsonObject.has("ChillOut")) {
                        String energy = jsonObject.getString("ChillOut");

                        Log.d("reklama12", energy);

                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("ChillOut");

                            Iterator iterator = energyFM_object.keys();

                            while (iterator.hasNext()) {
                                String keyValue = (String) iterator.next();
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;


                                }
                            }
                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }

                    } else {
                        PlayerConstants.Position_reklama = 0;

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap Full_img_reklama_Bitmap, Picasso.LoadedFrom from) {
                    Full_img_reklama.setImageDrawable(new BitmapDrawable(getApplicationContext().getResources(), Full_img_reklama_Bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };


            // SONG_CHANGED true lets the page and night handlers parse Json_String again. Both
            // timers are cancelled, so Baner_Reklama starts a fresh cycle at index 0.
            PlayerConstants.SONG_CHANGED = true;
            if (Timer_Reklama_Off != null) {
                Timer_Reklama_Off.cancel();
                Timer_Reklama_Off = null;
            }

            if (Timer_Reklama_ON != null) {
                Timer_Reklama_ON.cancel();
                Timer_Reklama_ON = null;
            }
            Baner_Reklama();

            Log.d("reklama2", String.valueOf(PlayerConstants.position_arroy));


        }


    }



    /**
     * Runs once successfully at start-up through play_list_test. It downloads strUrl and only
     * records which of entries 8 to 11 have a null playlist; Play_list reads those flags.
     */
    private class ParseTas extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";

        private JSONArray proverka = null;
        private JSONObject list_8 = null;
        private JSONObject list_9 = null;
        private JSONObject list_10 = null;
        private JSONObject list_11 = null;


        @Override
        protected String doInBackground(Void... params) {
            // получаем данные с внешнего ресурса
            try {
                URL url = new URL(strUrl);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
            return resultJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // выводим целиком полученную json-строку
            Log.d("fffffff", strJson);


            try {

                JSONObject dataJsonObj = new JSONObject(strJson);
                proverka = dataJsonObj.getJSONArray("list");


                // Entry 8 sets list1_int (page 0), 9 list2_int (page 3), 10 list3_int (page 1) and
                // 11 list4_int (page 2). A JSONException at one entry leaves the later entries
                // unchecked.
                list_8 = proverka.getJSONObject(8);
                if (list_8.isNull("playlist")) {

                    Log.d("ffffffff", "1");

                    list1_int = 1;
                } else {
                    Log.d("ffffffff", "01");
                }


                list_9 = proverka.getJSONObject(9);
                if (list_9.isNull("playlist")) {

                    Log.d("ffffffff", "2");

                    list2_int = 1;
                } else {
                    Log.d("ffffffff", "02");
                }


                list_10 = proverka.getJSONObject(10);
                if (list_10.isNull("playlist")) {

                    Log.d("ffffffff", "3");
                    list3_int = 1;
                } else {
                    Log.d("ffffffff", "03");
                }


                list_11 = proverka.getJSONObject(11);
                if (list_11.isNull("playlist")) {

                    Log.d("ffffffff", "4");
                    list4_int = 1;
                } else {
                    Log.d("ffffffff", "04");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }



    }

    /**
     * Static task that fetches a fixed playlist JSON and uses only the first entry of the current
     * page's playlist, with the same index mapping as Plist. It shows that entry's first artist
     * image, using only static fields.
     */
    public static class ParseTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";
        private Target mTarget1;
        private JSONObject secondFriend;

        @Override
        protected String doInBackground(Void... params) {
            // получаем данные с внешнего ресурса
            try {
                URL url = new URL("https://radio-station.example/json/playlist.json");

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
            return resultJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // выводим целиком полученную json-строку
            Log.d("fffffff1", strJson);


            try {

                JSONObject dataJsonObj = new JSONObject(strJson);
                JSONArray secondName = dataJsonObj.getJSONArray("list");
                Log.d("ffffff2", String.valueOf(secondName));

                if (PlayerConstants.Namber_Position == 0) {
                    secondFriend = secondName.getJSONObject(8);
                }

                if (PlayerConstants.Namber_Position == 1) {
                    secondFriend = secondName.getJSONObject(10);
                }

                if (PlayerConstants.Namber_Position == 2) {
                    secondFriend = secondName.getJSONObject(11);
                }

                if (PlayerConstants.Namber_Position == 3) {
                    secondFriend = secondName.getJSONObject(9);
                }

                Log.d("ffffff3", String.valueOf(secondFriend));

                JSONObject artist = secondFriend.getJSONArray("playlist").getJSONObject(0);

                JSONArray arr_artist = artist.getJSONArray("artists");

                JSONObject jsonObject_IMG = arr_artist.getJSONObject(0);

                soundIMG = jsonObject_IMG.getString("image");

                Log.d("affffff", soundIMG);

                // An empty image, or one fixed image URL, shows the station placeholder chosen by
                // Namber and stores the placeholder marker. Otherwise the host-prefixed image goes
                // to the large cover and the playlist image, and its full URL into
                // Bitt_MApp_Player.
                if (soundIMG.equals("")) {

                    if(PlayerConstants.Namber == 1){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();

                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder1).fit().transform(transformation).into(Full_img);

                    }

                    if(PlayerConstants.Namber == 2){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();
                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder2).fit().transform(transformation).into(Full_img);
                    }

                    if(PlayerConstants.Namber == 3){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();

                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder3).fit().transform(transformation).into(Full_img);
                    }

                    if(PlayerConstants.Namber == 4){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();

                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder4).fit().transform(transformation).into(Full_img);

                    }


                    PlayerConstants.Bitt_MApp_Player = "R.drawable.placeholderimage";

                } else {

                    if (soundIMG.equals("http://is1.mzstatic.com/image/thumb/Music/v4/d4/21/be/d421be77-06fe-4e55-ca80-b567c6732c77/source/500x500bb.jpg")) {

                        if(PlayerConstants.Namber == 1){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();

                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder1).fit().transform(transformation).into(Full_img);

                        }

                        if(PlayerConstants.Namber == 2){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();
                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder2).fit().transform(transformation).into(Full_img);
                        }

                        if(PlayerConstants.Namber == 3){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();

                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder3).fit().transform(transformation).into(Full_img);
                        }

                        if(PlayerConstants.Namber == 4){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();

                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder4).fit().transform(transformation).into(Full_img);

                        }


                        PlayerConstants.Bitt_MApp_Player = "R.drawable.placeholderimage";

                    } else {

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(350)
                                .oval(false)
                                .build();
                        Picasso.with(MyAppContext.getAppContext())
                                .load("https://radio-station.example" + soundIMG)
                                .fit()
                                .transform(transformation)
                                .into(Full_img);

                        Log.d("img_ful_json", "https://radio-station.example" + soundIMG);

                        /*--------Изоброжение в плаере-----------*/
                        Transformation transformation_1 = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(0)
                                .oval(false)
                                .build();
                        Picasso.with(MyAppContext.getAppContext())
                                .load("https://radio-station.example" + soundIMG)
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .fit()
                                .transform(transformation_1)
                                .centerCrop()
                                .into(Img_Plist);

                        PlayerConstants.Bitt_MApp_Player =  "https://radio-station.example" + soundIMG;

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }


    /**
     * FragmentStatePagerAdapter keeps only the saved state of pages away from the current one and
     * recreates them through getItem.
     */
    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
            Log.d("aaaaaaaa12", String.valueOf(fm));
        }

        @Override
        public Fragment getItem(int position) {
            return ScreenSlidePageFragment.create(position);
        }

        // количество страниц
        @Override
        public int getCount() {
            // Returns NUM_PAGES, the four pages the page handlers cover.
            return NUM_PAGES;
        }

    }
}
