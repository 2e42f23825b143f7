package brabevia.laundg_fm;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import brabevia.laundg_fm.EASY.DevelopersList_easy;
import brabevia.laundg_fm.Plist.DevelopersList_plist;
import brabevia.laundg_fm.Plist.PlayerService_Efir_Plist;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    private static TextView ART_Big_Playe;
    private static TextView Artist_My_Plist_Player;
    private static TextView Artist_text;
    private static ImageView BEAK_Big_Player;
    private static RelativeLayout BIG_PLAYER_REL;
    private static ImageView Button_NEXT;
    private static ImageView Button_PREV;
    private static ImageView Full_img;
    private static ImageView IMG_Big_Player;
    private static ImageView Img_Leading;
    private static ImageView Img_Plist;
    private static ImageView My_Player_Play_Button;
    private static ImageView NEXT_Big_Player;
    private static ImageView PLAY_Big_Player;
    private static RelativeLayout Rel_Player_My_Plist;
    private static SeekBar SeekBar_Big_Player;
    private static TextView TRK_Big_Playe;
    private static TextView Time_Big_Player;
    private static TextView Time_Full_Big_Player;
    private static TextView Timer_text;
    private static TextView Trek_My_Plist_Player;
    private static TextView Trek_text;
    static TimePicker alarmTimePicker;
    private static Animation animation;
    private static Animation animation1;
    private static Animation animation2;
    private static Animation animation5;
    static ConnectionDetector cd;
    private static List<DevelopersList_easy> developersList_easy;
    private static List<DevelopersList_plist> developersList_plist;
    private static String inf;
    private static ListView lvSimple;
    private static ProgressBar mSeekBar;
    static MediaControllerCompat mediaController;
    static MediaControllerCompat mediaController_plist;
    static MediaControllerCompat mediaController_plist_efir;
    private static ImageView play;
    private static RecyclerView recyclerView_Easy;
    private static RecyclerView recyclerView_Plist;
    private static boolean rr;
    static Boolean isInternetPresent = false;
    private boolean Alarm_Off;
    private RelativeLayout Button_Arhiv_List;
    private RelativeLayout Button_Del_List;
    private RelativeLayout Button_Dow_List;
    private RelativeLayout Button_Easy_List;
    private RelativeLayout Button_Play_List;
    private RelativeLayout Button_Save_List;
    private TextView Bydilnik_Clock;
    private ImageView Bytton_Save_MyPlist;
    private String Copy;
    private ImageView Easy_Logo;
    private ImageView Full_Image_Fone;
    private ImageView Full_Image_Fone_2;
    private ImageView Full_img_reklama;
    private RelativeLayout Full_img_rel;
    private RelativeLayout Full_img_rel_consol;
    private ImageView HQ;
    private ImageView HQ_Stream;
    private String I_LISTEN;
    private ImageView Img_Play_List;
    private ImageView Img_V;
    private ImageView Img_activ1;
    private ImageView Img_activ2;
    private ImageView Img_activ3;
    private ImageView Img_activ4;
    private ImageView Img_start_Budilnik;
    private String LISTEN_VIA;
    private String LISTEN_VIA_list;
    private ImageView LQ;
    private RelativeLayout LQHQ_rel;
    private ImageView LQ_Stream;
    private int Night_Control;
    private String Nol_min;
    private RelativeLayout Play_List_rel;
    private RelativeLayout Play_rel;
    private RelativeLayout Play_rel_consol;
    private ImageView Plist_FULL_image;
    private RelativeLayout Rel_Ber_Bydilnik;
    private RelativeLayout Rel_Bydilnik;
    private RelativeLayout Rel_EASY_List;
    private RelativeLayout Rel_Full_Player;
    private RelativeLayout Rel_List_Arhiv;
    private RelativeLayout Rel_Logo_EASY;
    private RelativeLayout Rel_MENY_MyList;
    private RelativeLayout Rel_Obloshka_Baner;
    private RelativeLayout Rel_Play_List;
    private RelativeLayout Rel_Play_strim;
    private RelativeLayout Rel_Plist_Loading;
    private RelativeLayout Rel_Start_Bydilnik;
    private RelativeLayout Rel_budlnik_start_button;
    private TextView SHARE_ART_TEXT;
    private ImageView SHARE_IMG;
    private RelativeLayout SHARE_REL;
    private TextView SHARE_TRE_TEXT;
    private String Save;
    private RelativeLayout Slip_timer_rel;
    private Timer Timer_Reklama_ON;
    private Timer Timer_Reklama_Off;
    private AlphaAnimation alphaAnimation;
    private Animation animation3;
    private Animation animation4;
    private RelativeLayout button_alarm;
    private RelativeLayout button_night;
    private RelativeLayout button_timer;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager1;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private SwitchCompat mSwitch;
    PlayerService.PlayerServiceBinder playerServiceBinder;
    private PlayerService_Plist.PlayerServiceBinder playerServiceBinder_plist;
    PlayerService_Efir_Plist.PlayerServiceBinder playerServiceBinder_plist_efir;
    private String radio_stancion;
    private String strUrl;
    private String strUrl_rek;


    /**
     * Builds the whole main screen. It binds the three player services, restores the saved station
     * page and its night or day background, and wires up the big player, the alarm switch and the
     * sleep-timer dialog. It then picks the first play state from the static PlayerConstants
     * flags. The statics are shared with other classes, so the order of the steps below matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hide title bar
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException, so these two calls stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setBackgroundDrawable(null);
        // loadText runs before any PlayerConstants alarm fields are read further down, so
        // Bydilnik_Off_On, Bydilnik_Hour and Bydilnik_Minute hold their stored values by then.
        loadText();
        // Marks the main screen as live in shared state for other classes that read
        // PlayerConstants.
        PlayerConstants.Main_On_Off = true;
        saveAnime();

        Full_Image_Fone = (ImageView) findViewById(R.id.Image_full_Fone);
        Full_Image_Fone_2 = (ImageView) findViewById(R.id.image_full_Fone_2);

        LQHQ_rel = (RelativeLayout) findViewById(R.id.lqhq_rel);
        Img_Plist = (ImageView) findViewById(R.id.imageView4);
        Bytton_Save_MyPlist = (ImageView) findViewById(R.id.button_save_my_list);
        Bytton_Save_MyPlist.setVisibility(View.GONE);
        Rel_MENY_MyList = (RelativeLayout) findViewById(R.id.Rel_MENY_save_list);
        Rel_MENY_MyList.setVisibility(View.GONE);

        Rel_Plist_Loading = (RelativeLayout) findViewById(R.id.Rel_Loading_Plist);
        Rel_Plist_Loading.setVisibility(View.VISIBLE);

        Button_PREV = (ImageView) findViewById(R.id.imageView8);
        Button_NEXT = (ImageView) findViewById(R.id.imageView16);

        // loadPosition must run before setCurrentItem and the background blocks below, because all
        // of them read PlayerConstants.Namber_Position.
        loadPosition();
        inf = this.getResources().getString(R.string.INTERNET_CHECKER_TITLE2);
        I_LISTEN = this.getResources().getString(R.string.I_LISTEN);
        LISTEN_VIA = this.getResources().getString(R.string.LISTEN_VIA);
        LISTEN_VIA_list = this.getResources().getString(R.string.LISTEN_VIA);
        Copy = this.getResources().getString(R.string.BUTTON_cope_Info);
        Save = this.getResources().getString(R.string.BUTTON_save_Info);


        //  Bind the player service.
        MyAppContext.getAppContext().bindService(new Intent(MyAppContext.getAppContext(), PlayerService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {

                        // The cast holds only because this connection is bound to
                        // PlayerService.class; binding another service here would throw
                        // ClassCastException.
                        playerServiceBinder = (PlayerService.PlayerServiceBinder) service;

                        try {
                            // The controller is built from the service's session token. Until this
                            // callback runs, mediaController stays null, so every use of it below
                            // checks for null first.
                            mediaController = new MediaControllerCompat(
                                    MainActivity.this, playerServiceBinder.getMediaSessionToken());
                            mediaController.registerCallback(new MediaControllerCompat.Callback() {});
                        } catch (RemoteException e) {
                            // If the session can't be reached, the controller stays null, and
                            // later play and stop calls are skipped instead of crashing.
                            mediaController = null;
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Clearing both fields on disconnect keeps later code from calling into a
                        // dead session; the null checks elsewhere rely on this.
                        playerServiceBinder = null;
                        mediaController = null;
                    }
                }, Context.BIND_AUTO_CREATE);

        MyAppContext.getAppContext().bindService(new Intent(MyAppContext.getAppContext(), PlayerService_Efir_Plist.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {

                        // Same binding pattern as PlayerService, but for the efir playlist
                        // service. Its controller is only ever stopped from this activity.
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
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // The false argument jumps to the saved page without a scroll animation. onPageSelected is
        // not called for this initial item, so the background for it is set by the Namber_Position
        // blocks further down.
        mPager.setCurrentItem(PlayerConstants.Namber_Position, false);

        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This position is stored before savePosition runs at the end of this handler, and
                // the animation-end code below reads it to choose the full background.
                PlayerConstants.Namber_Position = position;

                Log.d("fdsssssss", String.valueOf(PlayerConstants.Namber_Position));

                // Each page index 0 to 3 maps to a station: Namber is the index plus 1, for
                // example page 2 gives Namber 3. Each branch repeats the same steps: cancel both
                // Reklama timers, clear the night-control flag, stop live playback if it was
                // running, then choose the stream URL and the night or day gradient.
                if (position == 0) {
                    PlayerConstants.Namber = 1;
                    // Both timers are cancelled and set to null, so a later null check is enough
                    // to know no timer from the previous page is still running.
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

                    // rr is true while the live stream plays. Switching stations stops it here,
                    // clears the metadata and puts back the default titles, so the old station's
                    // track info does not show on the new page.
                    if (rr) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        rr = false;
                        Log.d("fdsssssss", "1");
                    }

                    Log.d("fdsdssssss", "1");


                    // Stream_HQ_LQ selects the higher-quality stream when true and the low-bitrate
                    // AAC stream when false. The URL is only stored here; playback starts from
                    // Oupen_stancion and Media_play after the fade ends.
                    if (PlayerConstants.Stream_HQ_LQ) {
                        PlayerConstants.radio_stancion = "https://cast.stream-one.example/main320";
                    } else {
                        PlayerConstants.radio_stancion = "http://cast.stream-one.example:8000/main32.aac";
                    }

                    // Night is 0 for day and anything else for night here, but the animation-end
                    // code tests Night == 1. A value other than 0 or 1 would show a night image on
                    // Full_Image_Fone_2 and a day image on Full_Image_Fone.
                    if (PlayerConstants.Night == 0) {
                        Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon);
                    } else {
                        Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon_n);
                    }
                }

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
                    if (rr) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        rr = false;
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

                    if (rr) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        rr = false;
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
                    if (rr) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        PlayerConstants.Artist_meta = "";
                        PlayerConstants.Treck_meta = "";
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        rr = false;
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

                // The page is saved on every change, so the next onCreate restores it through
                // loadPosition.
                savePosition();

                Log.d("aaaaaaaaa4", String.valueOf(position) + PlayerConstants.Namber_Position);
                invalidateOptionsMenu();

                // Fades the front background from fully opaque to transparent over 1000 ms. The
                // matching image is only swapped in when the fade ends.
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                Full_Image_Fone.startAnimation(alphaAnimation);

                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The station is reopened only after the fade ends, so the new URL chosen
                        // above is in place when Oupen_stancion runs.
                        Start_Image_Full();
                        Oupen_stancion();

                        // rr was set to false above whenever a stream was playing, so after a page
                        // change this branch normally takes Media_stop.
                        if (rr) {
                            Media_play();
                        } else {
                            Media_stop();
                        }

                        // When SONG_CHANGED is set, the ad list is parsed again from the cached
                        // JSON and the banner index goes back to 0. onPostExecute is called
                        // directly on the calling thread, not through execute.
                        if (PlayerConstants.SONG_CHANGED) {
                            new ParseTasReklama().onPostExecute(PlayerConstants.Json_String);
                            PlayerConstants.Position_baner_reklama = 0;
                        }

                        // Full_Image_Fone receives its final image only after the fade. The _n
                        // variant is used only when Night == 1.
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

        // This sets the starting backgrounds for the restored page, because setCurrentItem(…,
        // false) above does not fire onPageSelected. The image on Full_Image_Fone_2 is posted
        // through runOnUiThread; since onCreate already runs on the UI thread, it runs at once.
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

        // These are the playlist and ad JSON endpoints. They are only stored here, and the code
        // that uses them is not in this method.
        strUrl = "https://playlist.station-three.example/json/playlist.json";
        strUrl_rek = "http://station-two.example/acp/dbService.json";


        Full_img = (ImageView) findViewById(R.id.image_full);
        mSeekBar = (ProgressBar) findViewById(R.id.progressBar2);

        initControls();

        LQ = (ImageView) findViewById(R.id.lq_strim);
        HQ = (ImageView) findViewById(R.id.hq_strim);

        // The sleep-timer dialog has no title and a transparent window, so only the custom_alert
        // layout is visible.
        timerDialog = new Dialog(MainActivity.this);
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timerDialog.setContentView(R.layout.custom_alert);
        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnCancel = (Button) timerDialog.findViewById(R.id.button1);
        Button btnOk = (Button) timerDialog.findViewById(R.id.button2);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timerDialog.cancel();
            }
        });

        // button1 is labelled Cancel here, but it is the one that stops the SlipTIMER service.
        // button2 only closes the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopService(new Intent(MainActivity.this, SlipTIMER.class));
                timerDialog.cancel();
            }
        });

        // Buttons
        button_night = (RelativeLayout) findViewById(R.id.night_button);
        button_timer = (RelativeLayout) findViewById(R.id.timer_button);
        button_alarm = (RelativeLayout) findViewById(R.id.alarm_button);
        Rel_List_Arhiv = (RelativeLayout) findViewById(R.id.Rel_List_Arhiv);
        Rel_List_Arhiv.setVisibility(View.GONE);

        Rel_Play_List = (RelativeLayout) findViewById(R.id.Rel_Play_List);


        Rel_EASY_List = (RelativeLayout) findViewById(R.id.RELL_EASY_LIST);
        Rel_EASY_List.setVisibility(View.GONE);


        Rel_Logo_EASY = (RelativeLayout) findViewById(R.id.rel_logo_easy);
        Rel_Logo_EASY.setVisibility(View.GONE);


        Button_Save_List = (RelativeLayout) findViewById(R.id.R_save1);
        Button_Dow_List = (RelativeLayout) findViewById(R.id.R_save2);
        Button_Del_List = (RelativeLayout) findViewById(R.id.R_save3);

        SHARE_REL = (RelativeLayout) findViewById(R.id.Rel_FULL_Share);
        SHARE_REL.setVisibility(View.GONE);

        SHARE_IMG = (ImageView) findViewById(R.id.imageView12);
        SHARE_ART_TEXT = (TextView) findViewById(R.id.textView8);
        SHARE_TRE_TEXT = (TextView) findViewById(R.id.textView10);


        Button_Play_List = (RelativeLayout) findViewById(R.id.relativeLayout12);
        Button_Arhiv_List = (RelativeLayout) findViewById(R.id.relativeLayout11);
        Button_Easy_List = (RelativeLayout) findViewById(R.id.ease_button);

        Full_img_reklama = (ImageView) findViewById(R.id.image_full_reklama);
        Full_img_reklama.setVisibility(View.GONE);


        Rel_Play_strim = (RelativeLayout) findViewById(R.id.Rel_button_play);


        Rel_Full_Player = (RelativeLayout) findViewById(R.id.Rel_Player_Full);

        BIG_PLAYER_REL = (RelativeLayout) findViewById(R.id.BIG_REL_PLAYER);
        BIG_PLAYER_REL.setVisibility(View.GONE);

        // A downward swipe hides the big player and brings back the mini player.
        BIG_PLAYER_REL.setOnTouchListener(new View.OnTouchListener() {
            // These hold the Y positions of the press and the release within the same gesture.
            // They are fields of the listener, so they keep their values between events.
            int downY;
            int upY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = (int) event.getY();
                    Log.i("event.getX()", " downX " + downY);
                    Log.d("touch", "xz");
                    // Returning true for ACTION_DOWN is required, or the view will not receive the
                    // matching ACTION_UP.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upY = (int) event.getY();
                    Log.i("event.getX()", " upX " + upY);

                    // A downward swipe of more than 200 px closes the big player. For example,
                    // downY 300 and upY 550 gives 250, which closes it. The 1000 ms delay matches
                    // the slide animation, so the view is hidden only after it has moved off
                    // screen.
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

        // Starts the big player pushed 1000 px down, so a later show slides it in from below.
        BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();

        IMG_Big_Player = (ImageView) findViewById(R.id.Img_Big_Player);
        ART_Big_Playe = (TextView) findViewById(R.id.Art_Big_Player);
        TRK_Big_Playe = (TextView) findViewById(R.id.Trk_Big_Player);
        SeekBar_Big_Player = (SeekBar) findViewById(R.id.SeekBar);
        Time_Full_Big_Player = (TextView) findViewById(R.id.text_time_full_big_pl);
        Time_Big_Player = (TextView) findViewById(R.id.text_time_big_PL);
        PLAY_Big_Player = (ImageView) findViewById(R.id.Big_player_PAYES);
        BEAK_Big_Player = (ImageView) findViewById(R.id.Big_player_BEAK);
        NEXT_Big_Player = (ImageView) findViewById(R.id.Big_player_NEXT);


        Rel_Bydilnik = (RelativeLayout) findViewById(R.id.Rel_Bydilnik);
        Rel_Bydilnik.setVisibility(View.GONE);
        Rel_Ber_Bydilnik = (RelativeLayout) findViewById(R.id.Rel_timer_Night);

        Rel_Ber_Bydilnik.setVisibility(View.GONE);


        Rel_budlnik_start_button = (RelativeLayout) findViewById(R.id.play_fon_rel_1);


        LQ_Stream = (ImageView) findViewById(R.id.lq_strim);
        HQ_Stream = (ImageView) findViewById(R.id.hq_strim);

        Rel_Start_Bydilnik = (RelativeLayout) findViewById(R.id.Rel_Start_Bydilnik);
        Rel_Start_Bydilnik.setVisibility(View.GONE);
        alarmTimePicker = (TimePicker) findViewById(R.id.timePicker);
        alarmTimePicker.setIs24HourView(true);

        Img_start_Budilnik = (ImageView) findViewById(R.id.imageView23);
        mSwitch = (SwitchCompat) findViewById(R.id.switch_compat);
        mSwitch.setVisibility(View.GONE);
        Bydilnik_Clock = (TextView) findViewById(R.id.textView4);

        // Bydilnik_Off_On == 0 means no alarm is set. Otherwise the stored hour and minute are
        // shown as H:MM.
        if (PlayerConstants.Bydilnik_Off_On == 0) {
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(true);
            loadText();
            // Minutes from 0 to 9 get a leading zero, for example hour 7 and minute 5 become
            // "7:05". The hour is not padded.
            if (PlayerConstants.Bydilnik_Minute <= 9) {
                Nol_min = ":0";
            } else {
                Nol_min = ":";
            }

            Bydilnik_Clock.setText(PlayerConstants.Bydilnik_Hour + Nol_min + PlayerConstants.Bydilnik_Minute);
        }
        // Turning the switch off also stops the Bydilnik service and saves the cleared state.
        // Turning it on while the clock reads "--:--" flips it back off, because no time has been
        // chosen yet.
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


        if (PlayerConstants.Night == 0) {
            button_night.setBackgroundResource(R.drawable.rotate_consol_button);
        } else {
            button_night.setBackgroundResource(R.drawable.rotate_consol_button_push);
        }
        Plist_FULL_image = (ImageView) findViewById(R.id.imageView9);
        Timer_text = (TextView) findViewById(R.id.textView21);
        if (PlayerConstants.Night == 0) {
            Timer_text.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            Timer_text.setTextColor(getResources().getColor(R.color.list));
        }
        Timer_text.setText("");
        Play_List_rel = (RelativeLayout) findViewById(R.id.play_list_rell);
        Play_List_rel.setVisibility(View.GONE);
        Play_List_rel.setAlpha(0.0f);

        Artist_My_Plist_Player = (TextView) findViewById(R.id.artist_my_plist);
        Trek_My_Plist_Player = (TextView) findViewById(R.id.treck_my_plist);

        My_Player_Play_Button = (ImageView) findViewById(R.id.image_My_Plist_play_button);

        Rel_Player_My_Plist = (RelativeLayout) findViewById(R.id.Rel_Player_My_Plist);

        Img_Play_List = (ImageView) findViewById(R.id.imageView3);
        Img_Play_List.setImageResource(R.drawable.playlists);

        // canScrollVertically always returns true, which matches the default for a vertical
        // LinearLayoutManager.
        linearLayoutManager = new LinearLayoutManager(MyAppContext.getAppContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView_Plist = (RecyclerView) findViewById(R.id.Plist_Recucler);
        recyclerView_Plist.setLayoutManager(linearLayoutManager);

        developersList_plist = new ArrayList<>();

        linearLayoutManager1 = new LinearLayoutManager(MyAppContext.getAppContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView_Easy = (RecyclerView) findViewById(R.id.EASY_List);
        recyclerView_Easy.setLayoutManager(linearLayoutManager1);

        developersList_easy = new ArrayList<>();

        // This resets the station URL to the main high-quality stream whatever page was restored.
        // The page handler only sets the matching URL after a swipe.
        PlayerConstants.radio_stancion = "https://cast.stream-one.example/main320";


        Slip_timer_rel = (RelativeLayout) findViewById(R.id.Timer_rel);
        Slip_timer_rel.setVisibility(View.INVISIBLE);

        Rel_Obloshka_Baner = (RelativeLayout) findViewById(R.id.Rel_Baner_Img);


        Full_img_rel = (RelativeLayout) findViewById(R.id.full_img_rell);
        Full_img_rel_consol = (RelativeLayout) findViewById(R.id.full_img_rell_consol);

        Play_rel = (RelativeLayout) findViewById(R.id.play_fon_rel);
        Play_rel_consol = (RelativeLayout) findViewById(R.id.play_fon_rel_1);


        Img_Leading = (ImageView) findViewById(R.id.image_leading);


        // The ad image replaces the cover image at startup. The runOnUiThread calls below run at
        // once, because onCreate already runs on the UI thread.
        Full_img.setVisibility(View.GONE);
        Full_img_reklama.setVisibility(View.VISIBLE);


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


        Img_activ1 = (ImageView) findViewById(R.id.img_aktion1);
        Img_activ2 = (ImageView) findViewById(R.id.img_aktion2);
        Img_activ3 = (ImageView) findViewById(R.id.img_aktion3);
        Img_activ4 = (ImageView) findViewById(R.id.img_aktion4);


        // setSelected(true) starts the marquee scrolling on these single-line titles.
        Artist_text = (TextView) findViewById(R.id.artist);
        Artist_text.setSelected(true);
        Trek_text = (TextView) findViewById(R.id.treck);
        Trek_text.setSelected(true);
        Meta_player();
        Img_V = (ImageView) findViewById(R.id.img_v);

        Easy_Logo = (ImageView) findViewById(R.id.image_easy2);

        // Load Anime

        animation = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.alpha_start);
        animation1 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.alpha_stop);
        animation2 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.rotate_loading);


        animation5 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.grupp_alpha);


        animation3 = AnimationUtils.loadAnimation(MyAppContext.getAppContext(), R.anim.grupp_alpha);
        // animation3 and animation4 hide the alarm clock text when the fade-out starts and show it
        // again when the fade-in ends.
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

        lvSimple = (ListView) findViewById(R.id.listView_arhiv);

        // This third binding is for the playlist player. It is bound after the views it touches
        // exist, and the click handler below checks its controller for null.
        MyAppContext.getAppContext().bindService(new Intent(MyAppContext.getAppContext(), PlayerService_Plist.class),
                new ServiceConnection() {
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

        Img_Leading.startAnimation(animation);


        // The live stream always starts as not playing. The alarm task or the play button sets rr
        // to true.
        rr = false;
        play = (ImageView) findViewById(R.id.play_button);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The connection is checked on every tap. Without it, the tap only shows a toast
                // and leaves all state unchanged.
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.ConnectingToInternet();

                if (isInternetPresent) {

                    // The button toggles: while rr is true, a tap stops the live stream. Otherwise
                    // it stops both playlist players first, so only one source plays, then starts
                    // the live stream.
                    if (rr) {
                        PlayerConstants.SONG_PAUSED = true;

                        if (mediaController != null) {
                            mediaController.getTransportControls().stop();
                        }
                        Media_stop();
                        Artist_text.setText("Velvet Wave Radio");
                        Trek_text.setText("YOUR EVERYDAY VACATION");
                        rr = false;
                        Log.d("fdsssssss", "1");

                    } else {
                        if (mediaController_plist != null) {
                            mediaController_plist.getTransportControls().stop();
                        }
                        if (mediaController_plist_efir != null) {
                            mediaController_plist_efir.getTransportControls().stop();
                        }
                        My_Player_Play_Button.setImageResource(R.drawable.playplist);
                        PLAY_Big_Player.setImageResource(R.drawable.big_player_play);

                        // The big player is made visible but kept translated off screen, while the
                        // mini player fades out and is hidden after the same 1000 ms.
                        BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                        Rel_Player_My_Plist.animate().alpha(0.0f).setDuration(1000).start();
                        BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();
                        Rel_Player_My_Plist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Rel_Player_My_Plist.setVisibility(View.GONE);
                            }
                        }, 1000);

                        PlayerConstants.SONG_PAUSED = false;
                        // The session is prepared before play. This is skipped when the service is
                        // not yet connected, but the UI still switches to the playing state.
                        if (mediaController != null) {
                            mediaController.getTransportControls().prepare();
                            mediaController.getTransportControls().play();
                        }
                        Media_play();
                        Meta_player();


                        rr = true;
                        Log.d("fdsssssss", "2");
                    }
                    // This runs after both play and stop, but only when a connection is present.
                    Restart_Plist();
                } else {
                    // Internet Connection is not present
                    Toast.makeText(MyAppContext.getAppContext(),
                            inf, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        // This restores the mini player for a playlist that was active before the activity was
        // recreated. Efir playback hides PREV and NEXT unless Mini_Player_My_plist_VISABLE is set,
        // EASY_GRooVES always hides them, and other playlists show them.
        if (PlayerConstants.Mini_Player_VISABLE) {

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
                Artist_My_Plist_Player.setText(PlayerConstants.Artist_Play_List);
                Trek_My_Plist_Player.setText(PlayerConstants.Trek_Play_List);
                SeekBar_Start();
                initControls_Big_plist();
                Play_Player_Pliat();
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Rel_Player_My_Plist.setAlpha(1.0f);
            }

        } else {
            Rel_Player_My_Plist.setVisibility(View.GONE);
            Rel_Player_My_Plist.setAlpha(0.0f);
            // With no mini player, the stored playlist URL is cleared so no playlist is treated as
            // current.
            PlayerConstants.Url_Play_List = "";
        }

        // Started by the alarm: begin playback after a short delay.
        if (PlayerConstants.Position_alarm == 1) {


            // The 2000 ms delay gives the PlayerService binding time to connect first. If it still
            // hasn't connected, play is skipped but the UI is shown as playing. Position_alarm is
            // reset so that recreating the activity doesn't start playback again.
            Timer time = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            PlayerConstants.SONG_PAUSED = false;
                            if (mediaController != null) {
                                mediaController.getTransportControls().prepare();
                                mediaController.getTransportControls().play();
                            }

                            PlayerConstants.Position_alarm = 0;
                            Media_play();
                            Meta_player();
                            rr = true;
                        }
                    });
                }
            };

            time.schedule(task, 2000);
        }


        // This restores the live-stream UI from the shared paused flag. ParseTask runs only when
        // the stream is not paused.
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
}
