package brabevia.laundg_fm;
import android.graphics.Color;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    //Элементы главного плеера 
    private static ProgressBar mSeekBar;
    static Boolean isInternetPresent = false;
    private static String inf;
    private static ImageView play;
    //Элементы плеера 2 экрана
    private static RelativeLayout Rel_Player_My_Plist;
    private static ImageView My_Player_Play_Button;//--Кнопка плеера
    private static ImageView Button_NEXT;//--Кнопка вперед 
    private static ImageView Button_PREV;//--Кнопка назад
    private static TextView Artist_My_Plist_Player,Trek_My_Plist_Player;//--Текст в плеере
    private static RecyclerView.Adapter adapter;
    private static RecyclerView.Adapter adapter2;
    private static Timer timer_seek;
    //    Элементы большого плеера
    private static RelativeLayout BIG_PLAYER_REL;
    private static SeekBar SeekBar_Big_Player;//   --Seek Bar
    private static ImageView IMG_Big_Player;//  --Обложка
    private static ImageView PLAY_Big_Player;//   --PLay button
    private static ImageView BEAK_Big_Player;//   --назад
    private static ImageView NEXT_Big_Player;//   --вперед
    private static TextView ART_Big_Playe;//   --Исполнитель
    private static TextView TRK_Big_Playe;//   --Трек
    private static TextView Time_Big_Player;//   --время проигрывания
    private static TextView Time_Full_Big_Player;//   --время общее
    static MediaControllerCompat mediaController;// - медиаконтролер
    static MediaControllerCompat mediaController_plist;// - медиаконтролер
    static MediaControllerCompat mediaController_plist_efir;// - медиаконтролер
    static ConnectionDetector cd;
    static int seek_state = 0;


    public static void SeekBar_Start(){
        // Both bars share PlayerConstants.Seek_MAX as their max. Progress and the max are treated
        // as milliseconds by the time text in the big player.
        mSeekBar.setMax(PlayerConstants.Seek_MAX);
        SeekBar_Big_Player.setMax(PlayerConstants.Seek_MAX);
        // Every call makes a new Timer and drops the reference to any earlier one without
        // cancelling it. Callers cancel timer_seek first so that two timers do not write progress
        // at the same time.
        timer_seek=new Timer();
        // The TimerTask runs on the Timer's own thread rather than the UI thread, and setProgress
        // is called from there.
        timer_seek.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Each tick mirrors PlayerConstants.Duration_Musik onto both bars once a second,
                // starting at once. With SONG_PAUSED_list_like and Efir_Player both set, the timer
                // cancels itself and nulls the field, so the bars freeze until SeekBar_Start is
                // called again.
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

    public void Open_BIG_Player(View view) {
        // A gone Button_NEXT opens the big player with the previous and next buttons only when
        // EASY_GRooVES is clear. When EASY_GRooVES is set, this branch does nothing.
        if (Button_NEXT.getVisibility() == View.GONE){
            if (!PlayerConstants.EASY_GRooVES) {
                // The cover gets 10 dp rounded corners and no visible border. The same
                // transformation is rebuilt in every branch.
                Transformation transformation = new RoundedTransformationBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidthDp(0)
                        .cornerRadiusDp(10)
                        .oval(false)
                        .build();
                // A single space in PlayList_IMG marks "no cover", and the bundled placeholder is
                // loaded in its place. An empty string does not match this test and is passed to
                // Picasso as a path.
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
                // toUpperCase throws if the artist or track is null. STop_Player_Pliat resets both
                // to "" instead.
                ART_Big_Playe.setText(PlayerConstants.Efir_plist_artist.toUpperCase());
                TRK_Big_Playe.setText(PlayerConstants.Efir_plist_treck.toUpperCase());
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                // The small player fades over 1000 ms and is hidden only after the same delay, so
                // that the fade can finish. The big player slides in over the same 1000 ms.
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
     * Sets the same cover and text as Open_BIG_Player but leaves visibility and animations
     * untouched. It can therefore refresh a big player that is already open.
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
        // Every call replaces the listener on SeekBar_Big_Player. An exception, for example from a
        // view that is not yet bound, is only printed.
        try {
            SeekBar_Big_Player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.d("ccccccc.seek.Main",String.valueOf(progress));
                    // Every change, including those set by the SeekBar_Start timer, is written
                    // back to Duration_Musik. A user drag therefore becomes the playback position
                    // that the timer shows next.
                    PlayerConstants.Duration_Musik =  progress;
                    // Splits milliseconds into hh:mm:ss by taking off the whole hours from the
                    // minutes and the whole minutes from the seconds. For example, 3 725 000 ms
                    // gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as "01:02:05".
                    Time_Big_Player.setText(String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours((long) PlayerConstants.Duration_Musik),
                            TimeUnit.MILLISECONDS.toMinutes((long) PlayerConstants.Duration_Musik) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) PlayerConstants.Duration_Musik)),
                            TimeUnit.MILLISECONDS.toSeconds((long) PlayerConstants.Duration_Musik) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) PlayerConstants.Duration_Musik))
                    ));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Log.d("ccccccc.seek.Main","Start");
                    // Stops the timer so that it does not overwrite the thumb while the user drags
                    // it.
                    if (timer_seek != null) {
                        timer_seek.cancel();
                        timer_seek = null;
                    }
                    // seek_state records which controller was paused: 1 for
                    // mediaController_plist_efir, 2 for mediaController_plist, and 0 when nothing
                    // was paused. When paused-like is set together with Efir_Player, nothing is
                    // paused and the state stays 0.
                    if (PlayerConstants.SONG_PAUSED_list_like) {
                        if (!PlayerConstants.Efir_Player) {
                            if (mediaController_plist_efir != null) {
                                mediaController_plist_efir.getTransportControls().pause();
                            }
                            seek_state = 1;
                        }
                    } else {
                        if (mediaController_plist != null) {
                            mediaController_plist.getTransportControls().pause();
                        }
                        seek_state = 2;
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Log.d("ccccccc.seek.Main","Stop");
                    // Restarts the progress timer before resuming. Play is sent only to the
                    // controller that onStartTrackingTouch paused, and the state is then reset to
                    // 0 so that a later drag starts clean.
                    SeekBar_Start();
                    if (seek_state == 1) {
                        // This assumes the controller that was non-null when the drag started is
                        // still set when it stops.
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

    public void Next_trek_My_Plist(View view) {
        // The old progress timer is cancelled before a track change so that it does not keep
        // pushing the previous track's position.
        if (timer_seek != null) {
            timer_seek.cancel();
            timer_seek = null;
        }
        // When EASY_GRooVES is set, skipping goes through mediaController_plist. Otherwise it goes
        // through mediaController_plist_efir and is followed by Restart_Easy.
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

    public void Back_trek_My_Plist(View view) {
        // Same ordering as Next_trek_My_Plist, but it skips backwards.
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

    public void Stop_player_My_Plist(View v) {

        // The visibility of Button_NEXT decides which mode this toggle uses. Visible means a list
        // with next and previous buttons. Gone means the stream mode that Play_list_EFIR sets up
        // when EASY_GRooVES is set.
        if (Button_NEXT.getVisibility() == View.VISIBLE) {
            if (PlayerConstants.EASY_GRooVES) {
                // In this branch SONG_PAUSED_list_like chooses between play and pause. In the efir
                // branches Efir_Player makes that choice instead.
                if (PlayerConstants.SONG_PAUSED_list_like)//Paused: resume playback
                {
                    if (mediaController_plist != null) {
                        mediaController_plist.getTransportControls().play();
                        // play is sent before prepare, the reverse of the order used in
                        // Play_list_EFIR.
                        mediaController_plist.getTransportControls().prepare();
                    }
                    // The icons are switched whether or not a controller exists, so the buttons
                    // can show a state that playback did not reach.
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
        // without the old item. The adapter is not null-checked here, unlike in Play_list_EFIR.
        PlayerConstants.Efir_plist_stream = "";
        PlayerConstants.Efir_plist_artist = "";
        PlayerConstants.Efir_plist_treck = "";
        adapter.notifyDataSetChanged();
        My_Player_Play_Button.setImageResource(R.drawable.playplist);
        PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
        // Fades out first and sets GONE after 1000 ms, matching the length of the animation.
        Rel_Player_My_Plist.animate().alpha(0).setDuration(1000).start();
        Rel_Player_My_Plist.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rel_Player_My_Plist.setVisibility(View.GONE);
            }
        }, 1000);
    }

    public static void Pause_Player_Pliat(){
        Rel_Player_My_Plist.setVisibility(View.GONE);
    }

    public static void Play_Player_Pliat(){
        Rel_Player_My_Plist.setVisibility(View.VISIBLE);
        // Formats the total length Seek_MAX in milliseconds as hh:mm:ss, with the same arithmetic
        // as the seek label.
        Time_Full_Big_Player.setText(String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours((long) PlayerConstants.Seek_MAX),
                TimeUnit.MILLISECONDS.toMinutes((long) PlayerConstants.Seek_MAX) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) PlayerConstants.Seek_MAX)),
                TimeUnit.MILLISECONDS.toSeconds((long) PlayerConstants.Seek_MAX) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) PlayerConstants.Seek_MAX))
        ));
    }

    /**
     * Shows the list metadata (Artist_Play_List and Trek_Play_List). Meta_plist below shows the
     * efir metadata instead.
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
     * Sends stop to all three controllers, skipping any that are null.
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
    
    public static void Play_list_EFIR() {
        // A new ConnectionDetector is made on every call. Without a connection, only the inf toast
        // is shown and no UI or playback state changes.
        cd = new ConnectionDetector(MyAppContext.getAppContext());
        isInternetPresent = cd.ConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            // Under EASY_GRooVES the next and previous buttons are hidden. Other methods later
            // read that visibility to choose their mode.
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
                // Resets the position to 0 and starts playback after a one-shot delay of 1000 ms
                // on a new Timer. The play icons switch straight away, before playback starts.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer thread, not the UI thread.
                        PlayerConstants.Duration_Musik = 0;
                        if (mediaController_plist_efir != null) {
                        mediaController_plist_efir.getTransportControls().prepare();
                        mediaController_plist_efir.getTransportControls().play();
                        }

                    }
                }, 1000);
                My_Player_Play_Button.setImageResource(R.drawable.pause_plist);
                PLAY_Big_Player.setImageResource(R.drawable.big_player_payse);
                // When the big player is open, it slides down 1000 px over 1000 ms. Once that
                // ends, it is hidden and the small player fades back in. Otherwise the small
                // player fades in at once.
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
                // This branch does the same as the Efir_Player branch above, so Efir_Player
                // changes nothing here.
                Log.d("fdsssssss","1");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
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
            // Both adapters are refreshed so that the item that is playing is redrawn. Either one
            // may still be null.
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

    public static void Efir_Player_list() {
        // The 10 ms duration moves the big player 1000 px down almost instantly. Its visibility is
        // left unchanged.
        BIG_PLAYER_REL.animate().translationY(1000).setDuration(10).start();
    }



}
