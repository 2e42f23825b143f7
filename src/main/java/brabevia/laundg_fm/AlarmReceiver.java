/*
 * Handles the alarm broadcast: it posts a vibrating notification, plays a looping bundled MP3
 * through ExoPlayer and raises the volume in steps on timer threads. A 29-second timer stops and
 * releases the player, then calls onLoadComplete on that timer's thread. There, when the saved
 * flag is 1 and a connection is present, the notification is cleared, the screen is woken and
 * MainActivity is opened. Every branch asks Bydilnik to schedule the next alarm.
 */
package brabevia.laundg_fm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmReceiver extends BroadcastReceiver {

    private MediaPlayer mediaPlayer;
    /**
     * Ramp step counter; Volume raises it before each scheduled step, so the steps see 2, 3 and 4
     * in turn.
     */
    private int volume = 1;
    private SimpleExoPlayer player;
    private String info, TIME_Nuw;
    /**
     * Saved "bydilnik_off_on" value, 0 when absent; onLoadComplete acts on it only when it is 1.
     */
    private int Alarm_Off;
    private PowerManager.WakeLock wakeLock;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    SharedPreferences sPref;
    final String SAVED_TEXT2 = "bydilnik_off_on";

    /**
     * Notification vibration pattern in milliseconds, alternating wait and vibrate, so these 18
     * entries give nine one-second pulses over about 18 seconds.
     */
    long[]  vibro =    {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,  1000, 1000, 1000, 1000, 1000, 1000, 1000};

    @Override
    public void onReceive(Context context, Intent intent) {
        info = MyAppContext.getAppContext().getResources().getString(R.string.ALARM_BODY_ALERT);
        loadText();

        loadText();

        BandwidthMeter bandwidthmeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory trackselectionfactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackselector = new DefaultTrackSelector(trackselectionfactory);
        LoadControl loadControl = new DefaultLoadControl();
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackselector).setLoadControl(loadControl).build();
        // The timers read and set the player from their own threads, which ExoPlayer 2.14 refuses by default.
        player.setThrowsWhenUsingWrongThread(false);

        final Uri rawUri = RawResourceDataSource.buildRawResourceUri(R.raw.alert_);

        final DataSpec dataSpec = new DataSpec(rawUri);
        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
        try {
            // Opening the source makes its getUri return the resource URI that is read below to
            // build the media source; a failure is only printed.
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();

        }
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                Log.d("alarm_sound" , "finish");
                return new RawResourceDataSource(context);
            }
        };
        MediaSource audioSource = new ProgressiveMediaSource.Factory(factory, Mp3Extractor.FACTORY).createMediaSource(rawResourceDataSource.getUri());
        MediaSource playeMedia = new LoopingMediaSource(audioSource);
     player.prepare(playeMedia);

        // Starts at 0.1; Volume lifts it to 0.3, 0.5 and 0.9 at 3.5-second steps, reaching 0.9
        // about 10.5 seconds in, well before the stop at 29 seconds.
        player.setVolume(0.1f);
        player.setPlayWhenReady(true);
        Volume();

        // Cancelling the Timer ends its thread after this task, and onLoadComplete runs on that
        // thread, not the main one.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {

            public void run() {
                player.setPlayWhenReady(false);
                player.release();
                t.cancel();
                onLoadComplete();
            }}, 29000);


        notify(MyAppContext.getAppContext());
    }

    /**
     * Each call bumps the counter and schedules one step 3.5 s later on a new Timer, unless the
     * volume already equals 0.9. The step sets the level for that counter, cancels its timer and
     * calls Volume again. Trace: 2 sets 0.3, 3 sets 0.5, 4 sets 0.9, and the next call sees 0.9
     * and stops.
     */
    public void Volume(){
        if(player.getVolume()!=0.9f){
            volume=volume+1;
        final Timer v = new Timer();
        v.schedule(new TimerTask() {
            @Override public void run() {
                if(volume == 2){  player.setVolume(0.3f);} else
                    if(volume == 3){  player.setVolume(0.5f);} else
                        if(volume == 4){  player.setVolume(0.9f);}    v.cancel();    Volume();
            }}, 3500);
    }}

    /**
     * A fresh connectivity check decides whether MainActivity is opened; the notification is
     * cancelled only in that branch, and Bydilnik.Restart reschedules only if its own flag is 1.
     */
    public void onLoadComplete() {
        cd = new ConnectionDetector(MyAppContext.getAppContext());
        isInternetPresent = cd.ConnectingToInternet();
        if(Alarm_Off == 1) {
            if(isInternetPresent == true){
                NotificationManager mNotifyMgr = (NotificationManager) MyAppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyMgr.cancel(434321);
                PowerManager pm = (PowerManager) MyAppContext.getAppContext().getSystemService(Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on instead of
                // only keeping it from sleeping.
                wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
                // Long enough for MainActivity to open and start the stream.
                wakeLock.acquire(60000);

                // A paused song also sets Position_alarm to 1 before the restart; otherwise the
                // restart runs alone.
                if (PlayerConstants.SONG_PAUSED) {
                    PlayerConstants.Position_alarm = 1;
                    Log.d("223311", "2211");
                    Bydilnik.Restart();
                }else { Bydilnik.Restart();
                    Log.d("223311", "22113");}
                Intent dialogIntent = new Intent(MyAppContext.getAppContext(), MainActivity.class);
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyAppContext.getAppContext().startActivity(dialogIntent);
            } else {
                Bydilnik.Restart();
            }
        } else {
            Bydilnik.Restart();
        }
    }
     public void loadText() {
        sPref = MyAppContext.getAppContext().getSharedPreferences("alarm", Context.MODE_PRIVATE);
         Alarm_Off = sPref.getInt(SAVED_TEXT2, 0);
    }

    /**
     * Tapping opens MainActivity in a new, cleared task and removes the notification; the title is
     * the current station name and the body is info.
     */
    private void notify(Context context){
        Notification.Builder builder = new Notification.Builder(context);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.ic_not);

        builder.setAutoCancel(true);
        builder.setContentTitle(PlayerConstants.nameRadio);
        builder.setContentText(info);
        builder.setVibrate(vibro);

        // The fixed id 434321 lets a later alarm replace this one and lets onLoadComplete cancel
        // it.
        mNotifyMgr.notify(434321, builder.build());
    }
}
