/*
 * Runs a playlist player as an Android service: each track is a row of a local database, played
 * through ExoPlayer with a disk cache and controlled from a media session, a custom notification
 * and a Handler published in PlayerConstants. The current index lives in
 * PlayerConstants.List_musik_POSITION, and Restart_My_Player copies that row into PlayerConstants
 * before each play. Every control ends in mediaSessionCallback, whose playTrack requests audio
 * focus, prepares, seeks and starts the player. Player state changes drive a one-second position
 * timer, auto-advance at track end and static MainActivity updates, and each published state
 * decides whether the notification keeps the service in the foreground.
 */
package brabevia.laundg_fm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlayerService_Plist extends Service {


    /**
     * Used to request and abandon audio focus; playTrack and onStop both choose the O+ request
     * object or the older listener form by SDK level, so a request and its release go through the
     * same API.
     */
    private AudioManager audioManager;

    /**
     * Intent actions read by handleIntent from onStartCommand; setListeners binds PREV, NEXT,
     * STOP, PAUSE and PLAY to notification buttons. CHANGE matches no branch there and is only
     * logged, while CREATE is accepted and does nothing.
     */
    public final static String MUSIC_NEXT = "NEXT";
    public final static String MUSIC_PLAY = "PLAY";
    public final static String MUSIC_PREV = "PREV";
    public final static String MUSIC_PAUSE = "PAUSE";
    public final static String MUSIC_CHANGE = "CHANGE";
    public final static String MUSIC_CREATE ="CREATE";
    public final static String NOTIFY_DELETE = "STOP";


    private AudioManager am;
    private static String metadata;
    private static String metadata1;
    private static NotificationManager nm;
    private static Timer timer = null;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private static boolean meta = false;


    SharedPreferences sPref;

    //NOTIFY
    private static int NOTIFICATION_ID = 88883999;
    /**
     * Set only on API 26 and later, in onCreate; getNotification uses it only inside its own API
     * 26 branch.
     */
    private NotificationManager notificationManager;
    /**
     * Shared by the channel created in onCreate and the API 26 notification builder; the two ids
     * must match for the notification to be shown on that channel.
     */
    private final String NOTIFICATION_DEFAULT_CHANNEL_ID = "lounge_notifu_plist";
    private IntentFilter filter;
    private Intent intent;
    /**
     * Filled once in onCreate; the big-notification flag decides whether getNotification attaches,
     * toggles and labels the expanded layout.
     */
    private static boolean currentVersionSupportBigNotification = false;
    private static boolean currentVersionSupportLockScreenControls = false;
    private Notification notification;
    private String art;
    private String streamTitle;
    private String inf;
    private String inf_inet;

    /**
     * Position timer made by duration(); it is cancelled on pause, at the list end from the
     * Handler, before auto-advance at a track end and in onDestroy, and it cancels itself once
     * playback is marked paused.
     */
    private Timer timer_d;
    Cursor cursor;

    /**
     * Set false when a transient or duckable focus loss pauses playback, and back to true when a
     * focus gain resumes it; the GAIN branch uses it to tell that pause apart from a user pause.
     */
    boolean wantsMusic = true;

    /**
     * The single live cache instance, swapped by CacheDataSourceFactory.createDataSource and
     * released in onDestroy.
     */
    private SimpleCache simpleCache;

    /**
     * Built only on API 26 and later; it reaches the AudioManager only on the O+ paths, which
     * cover the same levels.
     */
    private AudioFocusRequest audioFocusRequest;
    private DB db;

    private boolean ongoingCall = false;
    private PhoneStateListener phoneStateListener;

    private RemoteControlClient remoteControlClient;
    private boolean isPlauing = true;

    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private ProgressiveMediaSource mediaSource;
    private SimpleExoPlayer exoPlayer;
    private MediaSessionCompat mediaSession;
    /**
     * Preference key read by loadAnime; the value it loads into Anime_On_Off gates the READY-state
     * UI and timer work and the MainActivity.Media_stop call in onDestroy.
     */
    final String SAVED_On_Off = "animation_off_on";
    private boolean Anime_On_Off;

    /**
     * Обработка действий с аудиофокусом.
     */
    private boolean audioFocusRequested = false;


    private IntentFilter intentFilter = new IntentFilter(
            AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    @Override
    public void onCreate() {
        super.onCreate();

        currentVersionSupportBigNotification = UtilFunctions.currentVersionSupportBigNotification();
        currentVersionSupportLockScreenControls = UtilFunctions.currentVersionSupportLockScreenControls();


        // On API 26+ a channel must exist before notifications posted on it are shown. The focus
        // request asks for full gain and rejects delayed gain, and with
        // setWillPauseWhenDucked(true) a duck is reported to the listener instead of the system
        // lowering the volume.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(NOTIFICATION_DEFAULT_CHANNEL_ID, "Lounge_fm", NotificationManager.IMPORTANCE_MIN);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            this.audioFocusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setOnAudioFocusChangeListener(audioFocusChangeListener)
                            .setAcceptsDelayedFocusGain(false)
                            .setWillPauseWhenDucked(true)
                            .setAudioAttributes(attributes)
                            .build();
        }


        // Obtained on every SDK level, since both the O+ and the older focus calls go through it.
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);


        // создаем mediaSession
        mediaSession = new MediaSessionCompat(this, "brabevia.laundg_fm.PlayerService_Efir_Plist");

        // передаем ему флаги
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // With both flags set, hardware media buttons and transport controls reach
        // mediaSessionCallback, the same object the notification and Handler paths call.
        mediaSession.setCallback(mediaSessionCallback);

        Context context = getApplicationContext();
        Intent intents = new Intent(context, MainActivity.class);
        // Tapping the session in system UI opens MainActivity.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intents, 0);
        mediaSession.setSessionActivity(pi);


        Intent mediaButtonIntent = new Intent(
                Intent.ACTION_MEDIA_BUTTON, null, context, MediaButtonReceiver.class);
        // Media button broadcasts go to MediaButtonReceiver; onStartCommand passes any such intent
        // it receives back to this session through MediaButtonReceiver.handleIntent.
        mediaSession.setMediaButtonReceiver(
                PendingIntent.getBroadcast(context, 0, mediaButtonIntent, 0));


        // создаем плеер ExoPlayer
        DefaultBandwidthMeter bandwidthmeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // One player serves the whole service life; each track is prepared again on it rather than
        // on a new player.
        exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        // The timers read and set the player from their own threads, which ExoPlayer 2.14 refuses by default.
        exoPlayer.setThrowsWhenUsingWrongThread(false);
        // устанавливаем обработчик событий


        exoPlayer.addListener(exoPlayerListener);
        // Anime_On_Off has to be loaded before the first READY event, which reads it.
        loadAnime();

        // Fills the URL and labels in PlayerConstants from the current row, so the first
        // notification and play have data to show.
        Restart_My_Player();
    }


    /**
     * Reopens the database, queries every row and copies the row at List_musik_POSITION into
     * PlayerConstants: artist, track and image as stored, and the URL with its scheme rewritten.
     * playTrack calls it before each play, so index changes made by skips take effect here.
     */
    public void Restart_My_Player (){
        // Releases the previous cursor and connection so each call leaves one of each open.
        if (db != null) {
            cursor.close();
            db.close();
        }
        db = new DB(MyAppContext.getAppContext());
        Log.d("ccccccc","11");
        db.open();
        db.arhiv();
        Log.d("ccccccc","111");
        cursor = db.getAllData();
        if (cursor!= null) {
            // moveToFirst only rejects an empty result; the row read is the one at
            // List_musik_POSITION, e.g. index 3 reads the fourth row.
            if (cursor.moveToFirst()) {
                cursor.moveToPosition(PlayerConstants.List_musik_POSITION);
                PlayerConstants.Artist_Play_List = cursor.getString(cursor.getColumnIndex(DB.COLUMN_artist));
                PlayerConstants.Trek_Play_List = cursor.getString(cursor.getColumnIndex(DB.COLUMN_trek));
                PlayerConstants.Efir_plist_artist = PlayerConstants.Artist_Play_List;
                PlayerConstants.Efir_plist_treck = PlayerConstants.Trek_Play_List;
                String url = cursor.getString(cursor.getColumnIndex(DB.COLUMN_Url));
                PlayerConstants.PlayList_IMG = cursor.getString(cursor.getColumnIndex(DB.COLUMN_Img));
                Log.d("cccccccc",url);
                final Pattern HTTPS = Pattern.compile("http://");
                Matcher matcher = HTTPS.matcher(url);
                PlayerConstants.Url_Play_List = matcher.replaceAll("https://");
                Log.d("cccccccc",PlayerConstants.Url_Play_List);
                Log.d("mmmmmmmm", cursor.getString(cursor.getColumnIndex(DB.COLUMN_artist)));
            }
        }
    }



    /**
     * Maps focus changes onto the session callback: both temporary losses pause, a full loss
     * stops, and a gain resumes depending on why playback was paused.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:    // потеряли фокус на время, встаём на паузу
                    Log.d("vvvvv","vvvvvv1");
                    // Pauses only if playing; setting wantsMusic to false records that this pause
                    // came from focus and not from the user.
                    if (!PlayerConstants.SONG_PAUSED_list_like) {
                        wantsMusic = false;
                        mediaSessionCallback.onPause();
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:              // фокус перешел к кому-то другому
                    // onStop also abandons focus and clears audioFocusRequested, so the next play
                    // asks for focus again.
                    mediaSessionCallback.onStop();
                    Log.d("vvvvv","vvvvvv");
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:              // получили фокус
                    // если пауза была поставлена не из-за потери фокуса, то на паузе и остаёмся
                    if (PlayerConstants.SONG_PAUSED_list_like) {
                        if (wantsMusic) {
                            Log.d("vvvvv","vvvvvv21");
                        } else {

                            mediaSessionCallback.onPlay();
                            wantsMusic = true;
                            Log.d("vvvvv","vvvvvv23");
                        }
                    } else {

                        // Reached when not paused; playTrack skips preparing while playWhenReady
                        // is already true and only republishes the PLAYING state.
                        mediaSessionCallback.onPlay();
                    }
                    Log.d("vvvvv","vvvvvv3");
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // потеряли фокус, но можно играть потише; встаём на паузу
                    // On API 26+ with setWillPauseWhenDucked(true) the system does not duck the
                    // volume itself, so this case pauses just as a transient loss does.
                    if (!PlayerConstants.SONG_PAUSED_list_like) {
                        wantsMusic = false;
                        mediaSessionCallback.onPause();
                    }
                    Log.d("vvvvv","vvvvvv2");
                    break;
                default:
            }
        }
    };

    /**
     * Registered in playTrack; when output is about to move to the speaker, such as headphones
     * being unplugged, playback stops instead of playing aloud.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                mediaSessionCallback.onStop();
            }
        }
    };

    /**
     * One builder reused for every published state; only setState changes, with position unknown
     * and speed 1, while the advertised action mask stays the same.
     */
    private final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
            .setActions(
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_STOP);

    /**
     * Reused by updateMetadataFromTrack, which overwrites the same keys before each build.
     */
    private final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder whose only use is handing out the session token.
        return new PlayerServiceBinder();
    }


    @Override
    public int onStartCommand ( final Intent intent, int flags, int startId ) {
        // Media button intents are dispatched to the session callback here; intents with other
        // actions are not acted on by this call and go to handleIntent below.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        try { handleIntent(intent, intent == null ? null : intent.getAction());

            // Once handleIntent returns, a new Handler replaces
            // PlayerConstants.PLAY_PAUSE_HANDLER_list on the thread running onStartCommand.
            // msg.obj must be a String; it is matched, ignoring case, against the play, pause,
            // back, next and previous string resources.
            PlayerConstants.PLAY_PAUSE_HANDLER_list = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage ( Message msg ) {

                    String pressed = (String) msg.obj;
                // Without a player no message is acted on.
                if (exoPlayer == null) {

                    return false;
                }


                // Marks playback unpaused and shows a loading label that the READY branch and the
                // pause branch clear again.
                if (pressed.equalsIgnoreCase(getResources().getString(R.string.play))) {

                    PlayerConstants.SONG_PAUSED_list_like = false;
                    Log.d("qqqqqqqddsff", "19");

                    PlayerConstants.nameRadio_loading = "( Loading...)";
                    mediaSessionCallback.onPlay();
                    Controls.backControl1(MyAppContext.getAppContext());



                }
                else if (pressed.equalsIgnoreCase(getResources().getString(R.string.pause))) {

                    // The flag is set before onPause builds the notification, so that notification
                    // shows the play button.
                    PlayerConstants.SONG_PAUSED_list_like = true;
                    Log.d("qqqqqqqddsff", "199");

                    PlayerConstants.nameRadio_loading = "";

                    mediaSessionCallback.onPause();



                }
                else if (pressed.equalsIgnoreCase(getResources().getString(R.string.back))) {

                    // Stops playback, drops the foreground notification, tells MainActivity when
                    // Main_On_Off is set, then ends the service.
                    mediaSessionCallback.onStop();
                    MyAppContext.getAppContext();
                    stopForeground(true);

                    if (PlayerConstants.Main_On_Off) {
                        MainActivity.Pause_Player_Pliat();
                    }

                    stopSelf();


                } else if (pressed.equalsIgnoreCase(getResources().getString(R.string.next))) {
                    // At the index equal to Full_elements_Plist there is no next row, so the timer
                    // is cancelled and playback stops. Otherwise, e.g. from index 2, the index
                    // becomes 3 and onStop then onPlay reload and start that row.
                    if (PlayerConstants.List_musik_POSITION == PlayerConstants.Full_elements_Plist) {
                        if (timer_d != null) {
                            timer_d.cancel();
                            timer_d = null;

                        }
                        mediaSessionCallback.onStop();
                    } else {
                        PlayerConstants.List_musik_POSITION++;

                        mediaSessionCallback.onStop();

                        mediaSessionCallback.onPlay();

                    }




                }


                else if (pressed.equalsIgnoreCase(getResources().getString(R.string.previous))) {
                    // At index 0 nothing happens; otherwise the index drops by one and the row is
                    // reloaded just as for next.
                    if (PlayerConstants.List_musik_POSITION != 0) {
                        PlayerConstants.List_musik_POSITION--;

                        mediaSessionCallback.onStop();

                        mediaSessionCallback.onPlay();


                    }
                }
                Log.d("TAG", "TAG Pressed: " + pressed);

                return false;
            }
        });


            } catch (Exception e) { e.printStackTrace();
        }
        return super.onStartCommand ( intent, flags, startId );
            }

    public class PlayerServiceBinder extends Binder {

        public MediaSessionCompat.Token getMediaSessionToken() {
            return mediaSession.getSessionToken();
        }
    }



    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        // currentUri lets prepareToPlay skip rebuilding the source for the same URL; currentState
        // holds the last published state and feeds refreshNotificationAndForegroundStatus.
        private Uri currentUri;
        int currentState = PlaybackStateCompat.STATE_STOPPED;

        @Override
        public void onPlay() {

            PlayerConstants.Mini_Player_VISABLE = true;
            PlayerConstants.Mini_Player_My_plist_VISABLE = true;
            playTrack();

        }


        @Override
        public void onPause() {
            // stop() releases the loaded media and leaves the player idle, so a later playTrack,
            // seeing playWhenReady false, prepares again and seeks to the saved position.
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
               exoPlayer.stop();
            }
            // Cancelling here freezes Duration_Musik at the last copied position, the value a
            // resume seeks to.
            if (timer_d != null) {

                timer_d.cancel();
                timer_d = null;
            }
            PlayerConstants.Efir_Player = true;
            Log.d("vvvvv","vvvvvvpause");
            PlayerConstants.SONG_PAUSED_list_like = true;
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_PAUSED;
            // For PAUSED the notification stays posted but the service leaves the foreground.
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onStop() {
            // Unlike onPause, the player is only told not to play and is not stopped; a later
            // playTrack still prepares again because playWhenReady is false.
            PlayerConstants.SONG_PAUSED = true;
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);


            }
            PlayerConstants.Mini_Player_My_plist_VISABLE = false;
            PlayerConstants.Mini_Player_VISABLE = false;
            Log.d("vvvvv","vvvvvvstop");
            // Focus is released through the same API that requested it, chosen by SDK level.
            if (audioFocusRequested) {
                audioFocusRequested = false;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                } else {
                    audioManager.abandonAudioFocus(audioFocusChangeListener);
                }
            }
            // The next playTrack refills the URL from the database through Restart_My_Player
            // before using it.
            PlayerConstants.Url_Play_List = "";
            MainActivity.Restart_list();
            loadAnime();
            // timer_d is not cancelled here; its next tick sees this flag and cancels itself.
            PlayerConstants.SONG_PAUSED_list_like = true;
            if (timer != null) {


                timer.cancel();
                timer.purge();
            }
            // STOPPED reaches the default branch of refreshNotificationAndForegroundStatus, which
            // removes the notification.
            mediaSession.setActive(false);
            mediaSession.setPlaybackState(stateBuilder.setState(PlaybackStateCompat.STATE_STOPPED,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_STOPPED;
            refreshNotificationAndForegroundStatus(currentState);


        }

        @Override
        public void onSkipToNext() {
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_SKIPPING_TO_NEXT;
            // Acts only while SONG_Next_Plist is true and clears it first, so after a skip a READY
            // must arm it again. With Full_elements_Plist 5, index 5 wraps to 0 and index 2 moves
            // to 3; Duration_Musik 0 and the cleared flag make playTrack seek to 0. onPlay leaves
            // currentState PLAYING, so the refresh keeps the foreground; if the guard fails,
            // SKIPPING_TO_NEXT reaches the default branch and removes the notification.
            if (PlayerConstants.SONG_Next_Plist) {
                PlayerConstants.SONG_Next_Plist = false;
                if (PlayerConstants.List_musik_POSITION == PlayerConstants.Full_elements_Plist) {
                    mediaSessionCallback.onStop();
                    PlayerConstants.Duration_Musik = 0;
                    PlayerConstants.List_musik_POSITION = 0;


                   mediaSessionCallback.onPlay();
                } else {
                    mediaSessionCallback.onStop();
                    PlayerConstants.Duration_Musik = 0;
                    PlayerConstants.List_musik_POSITION++;
                    mediaSessionCallback.onPlay();


                }

            }
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onSkipToPrevious() {
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS;
            // Same guard as next, but the flag is not cleared, so playTrack seeks to
            // Duration_Musik, just set to 0. At index 0, or with the guard false, the state stays
            // SKIPPING_TO_PREVIOUS and the refresh removes the notification.
            if (PlayerConstants.SONG_Next_Plist) {

                PlayerConstants.Duration_Musik = 0;

                if (PlayerConstants.List_musik_POSITION != 0) {
                    mediaSessionCallback.onStop();
                     PlayerConstants.Duration_Musik = 0;
                     PlayerConstants.List_musik_POSITION--;

                     mediaSessionCallback.onPlay();

                }
            }
            refreshNotificationAndForegroundStatus(currentState);
        }


        // Reloads the row at the current index, then prepares and starts it only if the player is
        // not already set to play; each path that gets past the focus check publishes PLAYING and
        // moves the service to the foreground.
        private void playTrack() {
            Restart_My_Player();
            PlayerConstants.SONG_PAUSED_list_like = false;
            if (!exoPlayer.getPlayWhenReady()) {
                // A started service keeps running until stopSelf, even with no client bound.
                startService(new Intent(getApplicationContext(), PlayerService_Plist.class));

                // The READY branch calls updateMetadataFromTrack again after loading, so the
                // duration it publishes is that of the prepared track.
                updateMetadataFromTrack();
                prepareToPlay(Uri.parse(PlayerConstants.Url_Play_List));
                if (!audioFocusRequested) {
                    audioFocusRequested = true;

                    int audioFocusResult;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        audioFocusResult = audioManager.requestAudioFocus(audioFocusRequest);
                    } else {
                        audioFocusResult = audioManager.requestAudioFocus(audioFocusChangeListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
                    }
                    // If focus is refused, playback stops here and nothing is prepared or started.
                    // audioFocusRequested is cleared, so the next play asks again.
                    if (audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        audioFocusRequested = false;
                        return;
                    }
                }

                mediaSession.setActive(true); // Сразу после получения фокуса

                // prepareToPlay prepares only a newly built source; this call also loads an
                // unchanged URI whose source was kept.
                exoPlayer.prepare(mediaSource);
                Log.d("vvvvv","vvvvvvplay");

                // Registered on each playTrack that reaches this point, so becoming-noisy events
                // stop playback.
                registerReceiver(becomingNoisyReceiver,
                        new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                // Resumes where the timer left off when SONG_Next_Plist is set, e.g.
                // Duration_Musik 42000 seeks to 42 s; otherwise the track starts from 0.
                if (PlayerConstants.SONG_Next_Plist) {
                    exoPlayer.seekTo(PlayerConstants.Duration_Musik);

                } else {
                    exoPlayer.seekTo(0);
                }
                exoPlayer.setPlayWhenReady(true);



            }


            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_PLAYING;



            refreshNotificationAndForegroundStatus(currentState);
        }

        // Builds a progressive source only when the URI changed, giving the cache factory 100 MiB
        // (104857600 bytes) as its total limit and 5 MiB (5242880 bytes) as the most written to
        // one cache file. For the same URI the previous mediaSource is kept.
        private void prepareToPlay(Uri uri) {



            if (!uri.equals(currentUri)) {
                currentUri = uri;
                mediaSource = new ProgressiveMediaSource.Factory(new CacheDataSourceFactory(MyAppContext.getAppContext(), 100 * 1024 * 1024, 5 * 1024 * 1024), new DefaultExtractorsFactory()).createMediaSource(currentUri);
                exoPlayer.prepare(mediaSource);



            }

        }
    };

    private void updateMetadataFromTrack() {

        // The launcher icon is used as artwork; title and artist come from Treck_meta and
        // Artist_meta, not from the playlist fields Restart_My_Player fills.
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), + R.mipmap.ic_launcher));

        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerConstants.Treck_meta);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "");
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerConstants.Artist_meta);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (int) exoPlayer.getDuration());

        mediaSession.setMetadata(metadataBuilder.build());
    }


    /**
     * Most callbacks only log; onPlayerStateChanged and onPlayerError carry the behaviour.
     */
    private ExoPlayer.EventListener exoPlayerListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            Log.d("vvvvvv","vvv1"+timeline);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.d("vvvvvv","vvv2");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.d("vvvvvv","vvv3");
        }
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.d("vvvvvv","vvv9");
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d("ddddddd", String.valueOf(playWhenReady));


            // Seek_MAX is refreshed from the player's duration on each state change.
            PlayerConstants.Seek_MAX = (int) exoPlayer.getDuration();
            switch (playbackState) {
                case ExoPlayer.STATE_BUFFERING:
                    Log.d("dddddd","1");

                    break;
                case ExoPlayer.STATE_ENDED:
                    Log.d("dddddd","2");

                 // Advances only when SONG_Next_Plist is set, which in this file happens only in
                 // the READY branch with Anime_On_Off true and playback unpaused. The timer is
                 // cancelled first so no further tick copies a position after onSkipToNext resets
                 // Duration_Musik.
                 if (PlayerConstants.SONG_Next_Plist) {
                     if (timer_d != null) {
                         timer_d.cancel();
                         timer_d = null;


                     }

                     exoPlayer.seekTo(0);
                     mediaSessionCallback.onSkipToNext();
                     Log.d("vvvvvv","vvvYRA"+ PlayerConstants.List_musik_POSITION + " "+PlayerConstants.Seek_MAX+" "+PlayerConstants.Duration_Musik);

                 }


                    break;
                case ExoPlayer.STATE_IDLE:
                    Log.d("dddddd","3");
                    // After stop() or an error the player is idle; seeking here keeps the saved
                    // position for the next prepare.
                    exoPlayer.seekTo(PlayerConstants.Duration_Musik);
                    break;
                case ExoPlayer.STATE_READY:
                    Log.d("dddddd","4");


                        // UI and timer work runs only with the preference on and playback not
                        // paused; MainActivity is called only while Main_On_Off is set.
                        if (Anime_On_Off) {
                            Log.d("vvvvvvvvv", "1tru");
                            if (!PlayerConstants.SONG_PAUSED_list_like) {
                                if (PlayerConstants.Main_On_Off) {

                                    MainActivity.SeekBar_Start();
                                    MainActivity.Meta_plist_Player();
                                    MainActivity.Play_Player_Pliat();
                                    MainActivity.initControls_Big_plist();
                                }

                                PlayerConstants.SONG_PAUSED_list_like = false;

                                PlayerConstants.nameRadio_loading = "";

                                boolean play = PlayerConstants.SONG_PAUSED_plist;
                                MainActivity.Restart_list();
                                // Starts the one-second position timer for this track.
                                duration();


                                updateMetadataFromTrack();


                                    // Arms the skip guard, so the next track end or next/previous
                                    // request may move the index.
                                    PlayerConstants.SONG_Next_Plist = true;

                                MainActivity.Open_BIG_Player_easy();
                            }


                        } else {
                            PlayerConstants.nameRadio_loading = "";
                            Log.d("vvvvvvvvv", "1fels");
                            Log.d("vvvvvvvvv", "1fels");

                        }




                    break;
                default:
                    Log.d("dddddd","5");
                    break;
            }

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.d("vvvvvv","vvv5"+repeatMode);
        }



        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Log.d("vvvvvv","vvv6");
        }


        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.d("vvvvvv","vvv7");

            Log.d("vvvvvvv", "onCompletion");
            // Connectivity decides the response: with no connection the same source is stopped and
            // prepared again, and playback resumes unless paused; with a connection the error gets
            // no further handling here.
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.ConnectingToInternet();
            loadAnime();
            if (!isInternetPresent) {

                if (PlayerConstants.SONG_PAUSED_list_like) {
                    exoPlayer.stop();
                   exoPlayer.prepare(mediaSource);
                    Log.d("vvvvvv","vvv51");

                } else {


                    exoPlayer.stop();
                    exoPlayer.prepare(mediaSource);
                    Log.d("vvvvvv","vvv52");
                    exoPlayer.setPlayWhenReady(true);
                }

            }

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.d("vvvvvv","vvv8");
        }




        @Override
        public void onSeekProcessed() {
            Log.d("vvvvvv","vvv10");
        }
    };
    /**
     * Wraps the default data source, which reaches HTTP URLs through the factory below, in a disk
     * cache; ProgressiveMediaSource.Factory calls createDataSource for each source it opens.
     */
    class CacheDataSourceFactory implements DataSource.Factory {
        private final Context context;
        private final DefaultDataSourceFactory defaultDatasourceFactory;
        private final long maxFileSize, maxCacheSize;

        CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
            super();
            this.context = context;
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;

            // The user agent and a bandwidth meter go to the HTTP factory;
            // DefaultDataSourceFactory handles local and asset URIs itself.
            String userAgent = Util.getUserAgent(context, "LoungeFM_plist");
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            this.defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                    bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }

        @Override
        public DataSource createDataSource() {

            // A SimpleCache folder can be held by one instance at a time, so the old one is
            // released before a new one opens; a failing release is ignored.
            if (simpleCache != null) {
                try {
                    simpleCache.release();
                    simpleCache = null;
                } catch (Exception e) {
                }
            }

            // Least recently used entries are evicted once the folder passes maxCacheSize, 100 MiB
            // from prepareToPlay.
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "lounge_plist"), evictor);

            // Cached ranges are read from disk and the rest from upstream while the sink writes
            // files of at most maxFileSize; FLAG_BLOCK_ON_CACHE waits while another reader holds a
            // range, and FLAG_IGNORE_CACHE_ON_ERROR reads upstream if the cache fails.
            return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                    new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        }
    }
    /**
     * Every 1000 ms, starting at once, this copies the player position in milliseconds into
     * Duration_Musik. The timer cancels itself on the first tick after a pause. A new Timer
     * replaces timer_d after the older one is cancelled.
     */
    public void duration () {
        if (timer_d != null) {
            timer_d.cancel();
        }
        timer_d = new Timer();
        timer_d.scheduleAtFixedRate(new TimerTask() {

        @Override
        public void run() {

        if (PlayerConstants.SONG_PAUSED_list_like) {
            if (timer_d != null) {
                timer_d.cancel();

                timer_d = null;
            }

        } else {
            // The player is read on the main thread: ExoPlayer 2.14 breaks when it is read from
            // the Timer thread while it plays.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
            // Duration_Musik is what playTrack and the IDLE branch seek to; one and a half minutes
            // in, it holds 90000.
            PlayerConstants.Duration_Musik = (int) exoPlayer.getCurrentPosition();
            Log.d("cccccc", String.valueOf((int)exoPlayer.getDuration() +" "+ (int) exoPlayer.getCurrentPosition()));
                }
            });

        }
    }
    }, 0, 1000);}



    @Override
    public void onDestroy() {
        // Session and player are released first; nothing in the service may use them after this.
        mediaSession.release();
        exoPlayer.release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer_d != null) {
            timer_d.cancel();
            timer_d = null;
        }
        // The cache's folder lock is given up, so a new instance of the service can open it.
        if (simpleCache != null) {
            simpleCache.release();
        }
        Log.d("gfgdfgdg","34532");
        // Anime_On_Off is reloaded so the MainActivity.Media_stop call below follows the current
        // preference.
        loadAnime();
        PlayerConstants.SONG_PAUSED = true;
        if (Anime_On_Off) {
            MainActivity.Media_stop();
        }

        stopForeground(true);
        super.onDestroy();
    }
    /**
     * Reads key animation_off_on from the private preferences file anime; a key never saved gives
     * true.
     */
    void loadAnime() {
        sPref = getSharedPreferences("anime", MODE_PRIVATE);
        Anime_On_Off = sPref.getBoolean(SAVED_On_Off,true);
    }

    /**
     * PLAYING builds a fresh notification and enters the foreground. PAUSED posts it, enters the
     * foreground inside getNotification, then leaves with stopForeground(false) so the
     * notification stays visible. Any other state, such as STOPPED or a skip state, removes it.
     */
    private void refreshNotificationAndForegroundStatus(int playbackState) {
        switch (playbackState) {
            case PlaybackStateCompat.STATE_PLAYING: {
                startForeground(NOTIFICATION_ID, getNotification());
                break;
            }
            case PlaybackStateCompat.STATE_PAUSED: {
                NotificationManagerCompat.from(PlayerService_Plist.this)
                        .notify(NOTIFICATION_ID, getNotification());
                stopForeground(false);
                break;
            }
            default: {
                stopForeground(true);
                break;
            }
        }
    }

    private void handleIntent( Intent intent , String action) {
        // PLAY and PAUSE act only when a player exists; PREV and NEXT reset Duration_Musik to 0
        // first so the target track starts at its beginning; STOP stops and ends the service; a
        // null or unknown action other than CREATE is only logged.
        if( MUSIC_PLAY.equals(action) && exoPlayer != null) {
            mediaSessionCallback.onPlay();
        }
        else if( MUSIC_PAUSE.equals(action) && exoPlayer != null) {
            mediaSessionCallback.onPause();
        }
        else if( MUSIC_PREV.equals(action)) {
            PlayerConstants.Duration_Musik = 0;
            mediaSessionCallback.onSkipToPrevious();

        }
        else if( MUSIC_NEXT.equals(action)) {
            PlayerConstants.Duration_Musik = 0;
            mediaSessionCallback.onSkipToNext();

        }
        else if( NOTIFY_DELETE.equals(action)) {
            mediaSessionCallback.onStop();
            stopSelf();

        }
        else if( !MUSIC_CREATE.equals(action) ) {
            Log.e("hgnbvG", "No command sent, bundle empty." );
        }
    }

    /**
     * Builds the ongoing notification from two custom layouts, toggles its play and pause buttons
     * by SONG_PAUSED_list_like, fills track and artist from the playlist fields, and puts the
     * service in the foreground with it. API 26+ builds it on the channel and posts it once
     * through notificationManager; older levels use the immutable activity intent.
     */
    private Notification getNotification() {
        Log.d("notifu_hell", "NOTIFu");
        RemoteViews contentView = null;
        RemoteViews contentBigView = null;
        contentView = new RemoteViews(MyAppContext.getAppContext().getPackageName(), R.layout.custom_notification_plist);
        contentBigView = new RemoteViews(MyAppContext.getAppContext().getPackageName(), R.layout.big_notification_plist);
        Intent notificationIntent = new Intent(MyAppContext.getAppContext(),MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Used only by the branch for levels below 26.
        PendingIntent pendingIntent = PendingIntent.getActivities(MyAppContext.getAppContext(), 0, new Intent[]{notificationIntent}, PendingIntent.FLAG_IMMUTABLE);
        if ( Build.VERSION.SDK_INT >= 26 ) {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP );
            // The content intent is also stored in MainActivity.pendingIntent.
            MainActivity.pendingIntent = PendingIntent.getActivity( this, 0, intent, 0  );
            notification = new Notification .Builder( MyAppContext.getAppContext() )
                    .setSmallIcon( R.drawable.icon_nf )
                    .setContentTitle( "Track title" ).setContentText( "Artist - Album" )
                    .setChannelId( NOTIFICATION_DEFAULT_CHANNEL_ID )
                    .setContentIntent( MainActivity.pendingIntent )
                    .build();
            // Posted once before the custom views are attached; startForeground below reposts it
            // under the same id with them.
            notificationManager.notify(NOTIFICATION_ID, notification );
            Log.d("aaaaaaaaaa","12321");
            notification.contentView = contentView;
            if (currentVersionSupportBigNotification) {
                notification.bigContentView = contentBigView;
            }
            setListeners(contentView, MyAppContext.getAppContext());
            setListeners(contentBigView, MyAppContext.getAppContext());
        }else {

            notification = new Notification.Builder( MyAppContext.getAppContext() )
                    .setSmallIcon(  R.drawable.icon_nf )
                    .setContentTitle( "Track title" ).setContentText( "Artist - Album" )
                    .setContentIntent( pendingIntent )
                    .build();
            setListeners(contentView, MyAppContext.getAppContext());
            setListeners(contentBigView, MyAppContext.getAppContext());
            notification.contentView = contentView;
            if (currentVersionSupportBigNotification) {
                notification.bigContentView = contentBigView;
            }
        }
        // Paused shows only the play button and playing shows only pause, so one slot toggles
        // between the two.
        if (PlayerConstants.SONG_PAUSED_list_like) {
            notification.contentView.setViewVisibility(R.id.btnPause_plist, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay_plist, View.VISIBLE);
            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setViewVisibility(R.id.btnPause_plist, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay_plist, View.VISIBLE);
            }
        } else {
            notification.contentView.setViewVisibility(R.id.btnPause_plist, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay_plist, View.GONE);
            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setViewVisibility(R.id.btnPause_plist, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay_plist, View.GONE);
            }
        }
        notification.contentView.setTextViewText(R.id.textSongName_plist, PlayerConstants.Trek_Play_List);
        notification.contentView.setTextViewText(R.id.textAlbumName_plist, PlayerConstants.Artist_Play_List);
        if (currentVersionSupportBigNotification) {
            notification.bigContentView.setTextViewText(R.id.textSongName_plist, PlayerConstants.Trek_Play_List);
            notification.bigContentView.setTextViewText(R.id.textAlbumName_plist, PlayerConstants.Artist_Play_List);
            notification.bigContentView.setTextViewText(R.id.textView3_plist, "Lounge");
        }
        // The ongoing flag keeps the notification from being swiped away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Each build also puts the service in the foreground; callers that want it out, such as
        // the PAUSED refresh, call stopForeground afterwards.
        startForeground(NOTIFICATION_ID, notification);
        return notification;

    }
    /**
     * Attaches click intents to one layout. The activity intents set first on the next and
     * previous buttons are replaced by the service intents set later on the same view ids, so
     * those buttons send MUSIC_NEXT and MUSIC_PREV to this service.
     */
    public void setListeners(RemoteViews view, Context context) {


        Intent nextButton = new Intent(context, NotificationBroadcast_plist.class);
        nextButton.putExtra("DO", "next");
        // A timestamp action makes this intent differ from ones built earlier.
        nextButton.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingNextButton = PendingIntent.getActivity(context, 0, nextButton, 0);
        view.setOnClickPendingIntent(R.id.btnNext_plist, pendingNextButton);

        Intent prevButton = new Intent( context, NotificationBroadcast_plist.class );
        prevButton.putExtra("DO1", "previuo");
        prevButton.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingPreButton = PendingIntent.getActivity( context, 0, prevButton, 0 );
        view.setOnClickPendingIntent( R.id.btnPreviuo_plist, pendingPreButton );

        Intent prev = new Intent(context, PlayerService_Plist.class );
        prev.setAction(MUSIC_PREV);
        // The service intents share request code 1 but differ by action, so each button gets its
        // own PendingIntent.
        PendingIntent ppreIntent = PendingIntent.getService(context, 1,
                prev, 0);
        view.setOnClickPendingIntent(R.id.btnPreviuo_plist, ppreIntent);

        Intent next = new Intent(context, PlayerService_Plist.class );
        next.setAction(MUSIC_NEXT);
        PendingIntent pnextIntent = PendingIntent.getService(context, 1,
                next, 0);
        view.setOnClickPendingIntent(R.id.btnNext_plist, pnextIntent);

        Intent delete = new Intent(context, PlayerService_Plist.class );
        delete.setAction(NOTIFY_DELETE);
        PendingIntent pcloseIntent = PendingIntent.getService(context, 1,
                delete, 0);
        view.setOnClickPendingIntent(R.id.btnDelete_plist, pcloseIntent);

        Intent pause = new Intent(context, PlayerService_Plist.class );
        pause.setAction(MUSIC_PAUSE);
        PendingIntent ppauseIntent = PendingIntent.getService(context, 1,
                pause, 0);
        view.setOnClickPendingIntent(R.id.btnPause_plist, ppauseIntent);

        Intent play = new Intent(context, PlayerService_Plist.class );
        play.setAction(MUSIC_PLAY);
        PendingIntent pplayIntent = PendingIntent.getService(context, 1,
                play, 0);
        view.setOnClickPendingIntent(R.id.btnPlay_plist, pplayIntent);
    }


}
