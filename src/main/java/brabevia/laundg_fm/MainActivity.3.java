package brabevia.laundg_fm;
import android.content.Context;
import android.content.Intent;
import android.app.SearchManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import brabevia.laundg_fm.Plist.DevelopersList_plist;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity{

    private static ListView lvSimple;
    DB db;
    Cursor cursor;
    private static String inf;
    static ConnectionDetector cd;
    static Boolean isInternetPresent = false;
    static SimpleCursorAdapter scAdapter;
    private String[] from1;
    private static String soundIMG = "";
    private static ImageView My_Player_Play_Button, Img_Leading, Full_img, PLAY_Big_Player, NEXT_Big_Player, BEAK_Big_Player, Button_PREV, Button_NEXT;
    private ImageView Plist_FULL_image;
    private static ImageView play;
    private static Timer timer_seek;
    private TextView SHARE_TRE_TEXT, SHARE_ART_TEXT;
    private ImageView SHARE_IMG;
    private static RelativeLayout Rel_Player_My_Plist, BIG_PLAYER_REL;
    private RelativeLayout Share_rel, SHARE_REL, Play_List_rel, Rel_EASY_List, Rel_List_Arhiv, Rel_Play_List, Button_Arhiv_List, Button_Easy_List, Button_Play_List, Rel_Logo_EASY;
    private static Animation animation2, animation5;
    private int list1_int, list2_int, list3_int, list4_int;
    private String I_LISTEN, LISTEN_VIA, shar;
    private static RecyclerView recyclerView_Plist;
    private LinearLayoutManager linearLayoutManager;
    static MediaControllerCompat mediaController_plist_efir;
    static MediaControllerCompat mediaController_plist;
    static MediaControllerCompat mediaController;
    private static List<DevelopersList_plist> developersList_plist;
    private ImageView Bytton_Save_MyPlist;
    private SeekBar volumeSeekbar;
    private AudioManager audioManager;
    private ImageView Img_V, Img_Play_List, Easy_Logo;

    @Override
    public void onStart() {
        super.onStart();
        PlayerConstants.Main_On_Off=true;
        saveAnime();
        loadText();
    }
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
    private void play_list_test(){
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.ConnectingToInternet();
        if (isInternetPresent) {
            new ParseTas().execute();
        }else {
            // retry in 10 seconds while offline
            Timer t = new Timer();
            // While offline, re-checks connectivity every 10 seconds by rescheduling itself, so
            // this chain runs until a check succeeds. Each retry creates a new Timer, and nothing
            // here cancels it when the activity goes away.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread. The recursive call is
                    // posted to the UI thread because play_list_test touches activity state.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            play_list_test();
                        }
                    });
                }
            }, 10000L);
        }

    }
    private void play_reklama_test() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.ConnectingToInternet();
        if (isInternetPresent) {
            Log.d("reklama start","on");
            new ParseTasReklama().execute();
        } else {
            Log.d("reklama start","off");
            // Only the most recent Timer is kept in t2. Each retry overwrites the field, so only
            // the latest one can be cancelled through t2.
            t2 = new Timer();
            t2.schedule(new TimerTask() {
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
    public static void Start_play() {
        Img_Leading.startAnimation(animation2);
    }


    private void initControls() {
        try {
            volumeSeekbar = (SeekBar) findViewById(R.id.seekBar);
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
                            // Every progress change, including ones made with setProgress from the
                            // key handlers, writes the volume back to the music stream. Flag 0
                            // means the system volume panel is not shown.
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, progress, 0);
                            // The checks are not exclusive and run in rising order, so the last
                            // matching one sets the icon. For example, progress 0 gives vol0, 1–5
                            // gives vol10, 6–10 gives vol50, and 11 or more gives volfull. The
                            // thresholds are fixed numbers, not fractions of the stream maximum
                            // set above.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Keycode 25 is volume down, and it is handled on key down. Keycode 24 is volume up, and
        // it is handled in onKeyUp. Either way, the seek bar is resynced to the stream volume
        // after the system changes it.
        if (event.getKeyCode() == 25){
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
        if (event.getKeyCode() == 24){

            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return super.onKeyUp(keyCode,event);
    }
    int ii;
    // opens the share panel on a double tap
    public void Share(View view) {
        // This compares references with ==, not contents. Only the exact empty-string instance
        // held in Artist_meta skips the tap counting.
        if (PlayerConstants.Artist_meta=="") {
            Log.d("dfgdg","fdhhf");
        }else {
            Log.d("dfgdg","fdhhf22222");
            // Counts taps. The first tap starts a 250 ms window, and when that window ends the
            // counter resets. A second tap inside the window opens the share panel and resets the
            // counter at once.
            ii++;
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    ii = 0;
                }
            };
            // Reaching a third count is prevented because the second tap resets ii to 0. A pending
            // reset from an earlier first tap can still fire later and clear a new first tap.
            if (ii==1){
                Log.d("dfgdg","fdhhf00000");
                handler.postDelayed(r, 250);
            }else if (ii==2){
                Log.d("dfgdg","fdhhf");
                ii=0;
                SHARE_OPEN(view);
            }
        }


    }
    public void SHARE_OPEN(View view) {
            // Acts as a toggle. If the panel is hidden, it is shown and filled with the current
            // track. Otherwise it is hidden.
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
        // The share text is the I_LISTEN prefix, then the artist, a newline, the track, and
        // finally the LISTEN_VIA suffix.
        shar = I_LISTEN + " " + PlayerConstants.Artist_meta + "\n" + PlayerConstants.Treck_meta + " " + LISTEN_VIA;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shar);
        share.setType("text/*");
        startActivity(Intent.createChooser(share, getResources().getText(R.string.share)));
        SHARE_REL.setVisibility(View.GONE);
    }
    public void share_beak(View view) {
        Share_rel.setVisibility(View.INVISIBLE);
    }
    public void share_image(View view) {
        shar = I_LISTEN + " " + PlayerConstants.Artist_meta + "\n" + PlayerConstants.Treck_meta + " " + LISTEN_VIA;
        // The Target is an anonymous class held only by Picasso. The share chooser opens only if
        // the bitmap loads. When the load fails, onBitmapFailed does nothing, so the user gets no
        // feedback.
        Picasso.with(getApplicationContext())
                .load(soundIMG)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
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
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The file name has the current time in milliseconds appended, so repeated shares
            // write separate files instead of overwriting one. The files are never deleted here.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null if creating or writing the file throws IOException. That null is then put
        // straight into EXTRA_STREAM.
        return bmpUri;
    }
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

    public void GooglMusic_Share(View view) {
        Intent playsearch = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        // Limiting the intent to one package means startActivity throws ActivityNotFoundException
        // if that app is not installed. This method does not catch it.
        playsearch.setPackage("com.google.android.music");
        playsearch.putExtra(SearchManager.QUERY, PlayerConstants.Artist_meta + " " + PlayerConstants.Treck_meta);
        playsearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(playsearch);
        SHARE_REL.setVisibility(View.GONE);
    }

    public void Youtob_Share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        // Same as above: limited to one package, and not guarded against the app being missing.
        intent.setPackage("com.google.android.youtube");
        intent.putExtra(SearchManager.QUERY, PlayerConstants.Artist_meta + " " + PlayerConstants.Treck_meta);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        SHARE_REL.setVisibility(View.GONE);
    }
    private Timer t2;
    /**
     * Requires connectivity. When offline, it only shows the inf message and leaves all list state
     * unchanged.
     */
    public void Play_list(View view) {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.ConnectingToInternet();
        if (isInternetPresent) {
        Open_LIST_Play(view);
        Bytton_Save_MyPlist.setVisibility(View.GONE);
        // Alpha 1 means the panel is fully shown, so this branch closes it. Alpha values in the
        // middle of an animation fall through to the opening branch.
        if(Play_List_rel.getAlpha()==1) {
            linearLayoutManager = new LinearLayoutManager(MyAppContext.getAppContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };


            // The fade lasts 500 ms. Hiding the panel, clearing the list and freezing the
            // RecyclerView are delayed by the same 500 ms so they happen after the fade finishes.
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
            // Any of the four list flags set to 1 shows the server error instead of loading the
            // playlist. The checks are chained, so only one toast is shown.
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
    public void My_Play_List() {
        Log.d("ccccccc", "1");
        db = new DB(MyAppContext.getAppContext());
        Log.d("ccccccc", "11");
        db.open();
        db.arhiv();
        Log.d("ccccccc", "111");
        cursor = db.getAllData();
        // The activity manages the cursor, so it is deactivated and requeried along with the
        // activity lifecycle. A new DB and cursor are created on every call.
        startManagingCursor(cursor);
        from1 = new String[]{"artist", "trek","url","img"};

        // The columns are bound in order: artist to list_trek_arhiv and trek to list_artist_arhiv.
        // The upper-casing below keeps that crossed pairing.
        scAdapter = new SimpleCursorAdapter(MyAppContext.getAppContext(), R.layout.play_lv_layouts_arh, cursor, from1, new int[]{R.id.list_trek_arhiv,R.id.list_artist_arhiv,R.id.text_url_arhiv,R.id.textView28}){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                Log.d("ddddddd",convertView+""+parent);
                final RelativeLayout l1a = (RelativeLayout)row.findViewById(R.id.l1a);
                // Stores the index of the last row (count minus 1) each time a row is built. An
                // empty list never calls getView, so the value is not updated then.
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
                // The current-track highlight is refreshed only when SONG_PAUSED_list_like is
                // false. Otherwise a recycled row keeps whatever background it had before.
                if (PlayerConstants.SONG_PAUSED_list_like==false) {
                    if (Text_URLt_List.toString().equals(PlayerConstants.Url_Play_List)){
                        l1a.setBackgroundResource(R.color.list_color_play);
                    }else{
                        l1a.setBackgroundResource(R.drawable.cellbg);
                    }
                }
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
                         // Cancels the seek-update timer before switching tracks so it does not
                         // keep ticking against the old duration.
                         if (timer_seek!=null){
                             timer_seek.cancel();
                             timer_seek=null;
                         }
                        // Any nonzero translation is treated as the big player being off screen.
                        // It is pushed to 1000 px and the small player is faded in instead.
                        if (BIG_PLAYER_REL.getTranslationY()!=0){
                        BIG_PLAYER_REL.animate().translationY(1000).setDuration(10).start();
                        Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                        Rel_Player_My_Plist.animate().alpha(1.0f).setDuration(1000).start();}
                        Restart_Plist();
                         PlayerConstants.List_musik_POSITION=position;
                            if (PlayerConstants.SONG_PAUSED_list_like) {
                                // All three controllers are stopped so only one stream is playing
                                // before the playlist starts.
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
                            Timer t = new Timer();
                            // Waits 500 ms after stop before prepare and play, so play is issued
                            // once the stop has been handled.
                            t.schedule(new TimerTask() {
                                public void run() {
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            PlayerConstants.Duration_Musik=0;
                                            if (mediaController_plist != null) {
                                                mediaController_plist.getTransportControls().prepare();
                                            }
                                            // Unlike prepare, this call is not null-checked. A
                                            // null mediaController_plist throws a
                                            // NullPointerException here on the UI thread.
                                            mediaController_plist.getTransportControls().play();
                                        }
                                    });
                                }
                            },500l);
                            My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                            PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                            Log.d("ccccccccc", "imegs456" + position + NUrl);
                        } else {

                            // Restarts playback only when the tapped row is not already the
                            // playing URL, in either its rewritten or its raw form. Tapping the
                            // current track does nothing.
                            if (!Text_URLt_List.toString().equals(PlayerConstants.Url_Play_List)) {
                                if (PlayerConstants.Url_Play_List.toString().equals(NUrl)) {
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
                                            }
                                            mediaController_plist.getTransportControls().play();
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
                l1a.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override

                    public boolean onLongClick(View v) {
                        Log.d("ccccccccc", "delete_start");
                        // Returning false does not consume the long press, so it passes on to the
                        // context menu registered on lvSimple.
                        return false;
                    }
                });
                return row;
            }
        };
        lvSimple.setAdapter(scAdapter);

        Restart_list();
        registerForContextMenu(lvSimple);
    }


    public void Open_LIST_arhiv(View view){
        // The three list tabs are exclusive. Each opener highlights its own button, resets the
        // other two, and shows only its own panel. Only the archive tab shows the save button.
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
}
