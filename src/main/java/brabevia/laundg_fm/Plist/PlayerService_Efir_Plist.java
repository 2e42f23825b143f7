/*
 * Plays playlist audio in an Android service. A MediaSessionCompat takes transport commands from
 * three sources: media buttons, controllers bound through PlayerServiceBinder, and notification
 * buttons routed through onStartCommand. Its callback drives a static ExoPlayer that streams
 * through a disk cache. The current item, the playback position and the play or pause flag live in
 * static PlayerConstants fields shared with MainActivity, which the callbacks also call directly.
 * A Timer started when the player becomes ready copies the position into PlayerConstants each
 * second, and Play seeks back to that value, so a pause resumes where it left off. Audio focus,
 * headphone unplugging and the foreground notification follow each state change.
 */
package brabevia.laundg_fm.Plist;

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
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Build;
import android.os.IBinder;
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

import brabevia.laundg_fm.ConnectionDetector;
import brabevia.laundg_fm.MainActivity;
import brabevia.laundg_fm.MyAppContext;
import brabevia.laundg_fm.PlayerConstants;
import brabevia.laundg_fm.R;
import brabevia.laundg_fm.UtilFunctions;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public final class PlayerService_Efir_Plist extends Service {

    /**
     * Static so that the static off_strim can release it; each onCreate replaces it with a new
     * player.
     */
    private static SimpleExoPlayer exoPlayer;
    private ProgressiveMediaSource mediaSource;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private NotificationManager notificationManager;
    private Notification notification;

    ConnectionDetector cd;
    /**
     * Set only in onPlayerError from ConnectionDetector; it decides whether the player is stopped
     * and prepared again after an error.
     */
    Boolean isInternetPresent = false;

    /**
     * Position timer started by duration(); it is cancelled on pause, and its own task cancels it
     * once PlayerConstants.Efir_Player is true.
     */
    private Timer timer_d;
    private String inf, inf_inet, streamTitle, metadata, metadata1;

    public static final String MUSIC_PLAY = "PLAY";
    public static final String MUSIC_NEXT = "NEXT";
    public static final String MUSIC_PAUSE = "PAUSE";
    public static final String MUSIC_CHANGE = "CHANGE";
    public static final String MUSIC_CREATE = "CREATE";
    public static final String MUSIC_PREV = "PREV";
    public static final String NOTIFY_DELETE = "STOP";
    private Intent intent;
    private AudioFocusRequest audioFocusRequest;

    private static NotificationManager nm;
    /**
     * The same id is passed to startForeground and to notify, so each call replaces the one
     * notification rather than adding another.
     */
    private static int NOTIFICATION_ID = 321456;

    /**
     * Set in onCreate from UtilFunctions; when false, getNotification never sets bigContentView
     * and skips every change to it.
     */
    private static boolean currentVersionSupportBigNotification = false;
    private static boolean currentVersionSupportLockScreenControls = false;
    private final String NOTIFICATION_DEFAULT_CHANNEL_ID = "lounge_notifu";
    private static MediaSessionCompat mediaSession;
    private PendingIntent pendingIntent;
    private RemoteControlClient remoteControlClient;
    private AudioManager audioManager;

    SharedPreferences sPref;
    /**
     * Cleared when focus is lost briefly while playing, and checked on focus gain, so only a pause
     * caused by focus loss is resumed automatically.
     */
    boolean wantsMusic = true;
    private boolean ongoingCall = false;
    private PhoneStateListener phoneStateListener;
    private boolean isPlauing = true;
    private MediaSessionCompat mediaSessionCompat;
    /**
     * Static copy of the "animation_off_on" preference, refreshed by loadAnime; when true, the
     * callbacks also drive MainActivity's player screen.
     */
    private static boolean Anime_On_Off;
    final String SAVED_On_Off = "animation_off_on";
    private String art;
    private IntentFilter filter;
    private IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * One builder serves the whole service, so each updateMetadataFromTrack overwrites the same
     * keys instead of starting from empty metadata.
     */
    private final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
    /**
     * These are the transport actions the session reports as supported. A controller can send
     * skip and seek commands because they are listed here.
     */
    private final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
            .setActions(
                    PlaybackStateCompat.ACTION_PLAY
                            | PlaybackStateCompat.ACTION_STOP
                            | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackStateCompat.ACTION_SEEK_TO);
    /**
     * True from a granted focus request until onStop abandons focus; it keeps Play from asking
     * again while focus is held.
     */
    private boolean audioFocusRequested = false;

    /**
     * Handles every transport command; the focus listener, the noisy receiver, the player listener
     * and handleIntent all call these same methods, so state changes happen in one place.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {


        // Last URI passed to prepareToPlay; a new media source is built only when the next URI
        // differs from it.
        private Uri currentUri;
        // Mirrors the state last sent to the session and selects the branch that
        // refreshNotificationAndForegroundStatus takes.
        int currentState = PlaybackStateCompat.STATE_STOPPED;

        @Override
        public void onPlay() {
            PlayerConstants.Mini_Player_VISABLE = true;

            // When this flag is false, the stream, image and title are read from the parallel Easy
            // lists at Easy_Position; otherwise the values already held in PlayerConstants are
            // played.
            if (!PlayerConstants.EASY_GRooVES) {
                PlayerConstants.Efir_plist_stream = PlayerConstants.array_Easy_URL.get(PlayerConstants.Easy_Position);
                PlayerConstants.PlayList_IMG = PlayerConstants.array_Easy_Image.get(PlayerConstants.Easy_Position);
                PlayerConstants.Efir_plist_artist = "";
                // The number counts down from the end: with Easy_Position_Full 10, position 0
                // shows "№10" and position 9 shows "№1".
                PlayerConstants.Efir_plist_treck = PlayerConstants.array_Easy_Title.get(PlayerConstants.Easy_Position) + " №" + String.valueOf(PlayerConstants.Easy_Position_Full - PlayerConstants.Easy_Position);

                // MainActivity is told to show the new item and open its large player only when
                // animation is enabled.
                if (Anime_On_Off == true) {
                    MainActivity.Meta_plist();
                    MainActivity.Open_BIG_Player_easy();

                }
            }
            Play();
        }

        // Called only from onPlay; it does the start work, then always reports STATE_PLAYING and
        // refreshes the notification.
        public void Play() {

            // False marks playback as running; the position timer, the focus listener and
            // getNotification's choice of button all read this flag.
            PlayerConstants.Efir_Player = false;


            // Setup runs only when the player is not already set to play, so a second play command
            // just resends the session state and notification.
            if (!exoPlayer.getPlayWhenReady()) {
                // Starting the service, and not only binding to it, keeps it alive after bound
                // clients unbind, until NOTIFY_DELETE calls stopSelf.
                startService(new Intent(getApplicationContext(), PlayerService_Efir_Plist.class));
                updateMetadataFromTrack();


                // Builds a new source only if the stream URI changed since the last call;
                // otherwise the existing mediaSource is reused.
                prepareToPlay(Uri.parse(PlayerConstants.Efir_plist_stream));


                // Focus is requested only once until onStop gives it up. If the request is denied,
                // this returns before the session is activated or playback starts, and the state
                // is not changed; the next play asks again.
                if (!audioFocusRequested) {
                    audioFocusRequested = true;

                    int audioFocusResult;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioFocusResult = audioManager.requestAudioFocus(audioFocusRequest);
                    } else {
                        audioFocusResult = audioManager.requestAudioFocus(audioFocusChangeListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
                    }
                    if (audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        audioFocusRequested = false;
                        return;
                    }
                }

                // The session turns active only once focus is held, so media buttons reach it
                // while it plays.
                mediaSession.setActive(true);
                // The order matters: prepare loads the source, seekTo moves to the saved position,
                // and only then does playWhenReady start sound.
                exoPlayer.prepare(mediaSource);
                Log.d("vvvvv", "vvvvvvplay");
                // Registered only here; onPause and onStop unregister only while playWhenReady is
                // true, which pairs each registration with one removal.
                registerReceiver(becomingNoisyReceiver,
                        new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

                // Holds the last position the timer saved, or 0 after a skip or track end. A pause
                // at 65300 ms therefore resumes at 65300 ms.
                exoPlayer.seekTo(PlayerConstants.Duration_Musik);
                exoPlayer.setPlayWhenReady(true);


            }
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_PLAYING;
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onPause() {
            // Only a playing player is stopped and has its noisy receiver removed; a repeated
            // pause just resends the paused state.
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
                unregisterReceiver(becomingNoisyReceiver);
                exoPlayer.stop();
            }
            Log.d("vvvvv", "vvvvvvpause");
            PlayerConstants.Efir_Player = true;
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_PAUSED;
            // Cancelling the timer here leaves Duration_Musik at the last saved position for the
            // next Play to seek to.
            if (timer_d != null) {
                timer_d.cancel();
                timer_d = null;
            }
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onStop() {
            PlayerConstants.Efir_Player = true;
            // Mirrors onPause: the noisy receiver is removed only if it was registered by a
            // running Play.
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
                unregisterReceiver(becomingNoisyReceiver);
            }
            PlayerConstants.Mini_Player_VISABLE = false;
            Log.d("vvvvv", "vvvvvvstop");
            // Focus is given up only if held. The flag is cleared so the next Play asks for focus
            // again.
            if (audioFocusRequested) {
                audioFocusRequested = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                } else {
                    audioManager.abandonAudioFocus(audioFocusChangeListener);
                }
            }

            // Reloads the animation preference so the next onPlay uses its current value.
            loadAnime();
            mediaSession.setActive(false);
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_STOPPED,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            currentState = PlaybackStateCompat.STATE_STOPPED;
            // STATE_STOPPED falls into the default branch, which leaves foreground and removes the
            // notification.
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onSeekTo(long pos) {
            exoPlayer.seekTo(pos);
        }

        // Acts only on the Easy list; when EASY_GRooVES is set, next commands are ignored.
        @Override
        public void onSkipToNext() {
            if (!PlayerConstants.EASY_GRooVES) {
                mediaSession.setPlaybackState(
                        stateBuilder.setState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
                currentState = PlaybackStateCompat.STATE_SKIPPING_TO_NEXT;

                // Stopping first clears the playing state and focus, so the following onPlay runs
                // Play's full setup for the new item.
                mediaSessionCallback.onStop();

                // Wraps to the start: with Easy_Position_Full 10, position 9 becomes 0 and any
                // lower position goes up by one. Duration_Musik is reset so the new item starts at
                // 0 ms.
                if (PlayerConstants.Easy_Position == PlayerConstants.Easy_Position_Full - 1) {
                    PlayerConstants.Duration_Musik = 0;
                    PlayerConstants.Easy_Position = 0;
                    mediaSessionCallback.onPlay();

                } else {
                    PlayerConstants.Duration_Musik = 0;
                    PlayerConstants.Easy_Position = PlayerConstants.Easy_Position + 1;
                    mediaSessionCallback.onPlay();

                }
                refreshNotificationAndForegroundStatus(currentState);
            }
        }

        // Same flag check as onSkipToNext, but without wrapping: at position 0 there is no earlier
        // item.
        @Override
        public void onSkipToPrevious() {
            if (!PlayerConstants.EASY_GRooVES) {
                mediaSession.setPlaybackState(
                        stateBuilder.setState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
                currentState = PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS;

                // At position 0 only the session state and notification are updated, and playback
                // carries on unchanged.
                if (PlayerConstants.Easy_Position != 0) {
                    PlayerConstants.Duration_Musik = 0;
                    PlayerConstants.Easy_Position = PlayerConstants.Easy_Position - 1;
                    mediaSessionCallback.onStop();
                    mediaSessionCallback.onPlay();
                }
                refreshNotificationAndForegroundStatus(currentState);
            }
        }

        // The new source reads through the cache factory, which is capped at 100 * 1024 * 1024 =
        // 104857600 bytes in all, with files of up to 5 * 1024 * 1024 = 5242880 bytes. If the URI
        // equals currentUri, nothing changes.
        private void prepareToPlay(Uri uri) {
            if (!uri.equals(currentUri)) {
                currentUri = uri;
                mediaSource = new ProgressiveMediaSource.Factory(new CacheDataSourceFactory(MyAppContext.getAppContext(),
                        100 * 1024 * 1024, 5 * 1024 * 1024), new DefaultExtractorsFactory()).createMediaSource(uri);
                exoPlayer.prepare(mediaSource);
            }
        }
    };


    /**
     * Routes focus changes into the callback; here PlayerConstants.Efir_Player being false means
     * playback is running.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // On gain while not playing, playback resumes only if a transient loss cleared
                    // wantsMusic; after a stop or a user pause, wantsMusic is still true and
                    // nothing restarts.
                    if (PlayerConstants.Efir_Player) {
                        if (wantsMusic) {
                            Log.d("vvvvv", "vvvvvv21");
                        } else {
                            mediaSessionCallback.onPlay();
                            wantsMusic = true;
                            Log.d("vvvvv", "vvvvvv23");
                        }
                    } else {
                        Log.d("vvvvv", "vvvvvv24");
                        // While already playing, Play skips its setup, so this only resends
                        // STATE_PLAYING and refreshes the notification.
                        mediaSessionCallback.onPlay();

                    }
                    Log.d("vvvvv", "vvvvvv3");
                    break;
                // A lasting loss stops playback and gives up focus through onStop.
                case AudioManager.AUDIOFOCUS_LOSS:
                    mediaSessionCallback.onStop();
                    Log.d("vvvvv", "vvvvvv");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("vvvvv", "vvvvvv1");
                    // Short losses pause only running playback and clear wantsMusic, so the
                    // matching gain resumes it.
                    if (!PlayerConstants.Efir_Player) {
                        wantsMusic = false;
                        mediaSessionCallback.onPause();
                    }
                    break;
                // Ducking is treated as a pause, in line with setWillPauseWhenDucked(true) in the
                // focus request.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (!PlayerConstants.Efir_Player) {
                        wantsMusic = false;
                        mediaSessionCallback.onPause();
                    }
                    break;
            }
        }
    };

    /**
     * When audio is about to move from headphones to the speaker (the becoming-noisy broadcast),
     * playback is stopped rather than continued.
     */
    private final BroadcastReceiver becomingNoisyReceiver =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        mediaSessionCallback.onStop();
                    }
                }
            };

    /**
     * Sets up the notification channel, focus request, session and player before any command
     * arrives; onStartCommand and every callback use these fields without null checks.
     */
    public void onCreate() {
        super.onCreate();
        currentVersionSupportBigNotification = UtilFunctions.currentVersionSupportBigNotification();
        currentVersionSupportLockScreenControls = UtilFunctions.currentVersionSupportLockScreenControls();
        // Channels and AudioFocusRequest exist only from API 26; older versions use the
        // listener-based focus calls in Play and onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_DEFAULT_CHANNEL_ID,
                    "Lounge_fm_Plist",
                    NotificationManager.IMPORTANCE_MIN);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // Full gain without delayed grant: a denied request fails at once, and Play returns
            // without starting.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(true)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        mediaSession = new MediaSessionCompat(this, "brabevia.laundg_fm.PlayerService_Efir_Plist");
        // These flags let the session receive media-button and transport-control commands through
        // mediaSessionCallback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(mediaSessionCallback);

        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        // Opening the session from a media controller or the lock screen launches MainActivity.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        mediaSession.setSessionActivity(pi);

        // Media-button events go to MediaButtonReceiver, which forwards them to this service;
        // onStartCommand then hands them to the session.
        Intent mediaButtonIntent = new Intent(
                Intent.ACTION_MEDIA_BUTTON, null, context, MediaButtonReceiver.class);
        mediaSession.setMediaButtonReceiver(
                PendingIntent.getBroadcast(context, 0, mediaButtonIntent, 0));

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(videoTrackSelectionFactory)).build();
        // The timers read and set the player from their own threads, which ExoPlayer 2.14 refuses by default.
        exoPlayer.setThrowsWhenUsingWrongThread(false);

        // The listener drives the position timer, the move to the next item at the end of a track,
        // and recovery after errors.
        exoPlayer.addListener(exoPlayerListener);

        loadAnime();


    }

    /**
     * Media-button intents are passed to the session first; then the action string runs the
     * notification and app commands in handleIntent. Any exception from handleIntent is printed,
     * and the command still completes.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(mediaSession, intent);

        String action = intent != null ? intent.getAction() : null;
        try {
            handleIntent(intent, action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Wraps network reads in a disk cache: content already in the cache folder is read from disk,
     * and the rest is fetched over HTTP and written into the folder.
     */
    class CacheDataSourceFactory implements DataSource.Factory {
        private final Context context;
        private final DefaultDataSourceFactory defaultDatasourceFactory;
        private final long maxFileSize;
        private final long maxCacheSize;

        CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
            super();
            this.context = context;
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;
            // HTTP reads use this user agent, wrapped by DefaultDataSourceFactory so that non-HTTP
            // URIs such as files are handled too.
            String userAgent = Util.getUserAgent(context, "LoungeFM_Efir");
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                    bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }

        @Override
        public DataSource createDataSource() {


            // Each new data source first releases the previous cache, because a SimpleCache folder
            // can be held by only one instance at a time.
            if (simpleCache != null) {
                try {
                    simpleCache.release();
                    simpleCache = null;
                } catch (Exception e) {
                }

            }

            // The evictor drops the least recently used content once the folder grows past
            // maxCacheSize, here 104857600 bytes.
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "lounge_stream_efir"), evictor);
            // Cached reads use FileDataSource and writes go through CacheDataSink, split at
            // maxFileSize. The flags make a read wait while the cache is locked and go to the
            // network if reading the cache fails.
            return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                    new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        }
    }

    /**
     * Shared by the factory, which replaces it on each new data source, and by onDestroy, which
     * releases the instance still open.
     */
    private SimpleCache simpleCache;


    /**
     * Publishes the current item to the session: the launcher icon is always the artwork, and the
     * duration is a fixed value rather than the player's.
     */
    private void updateMetadataFromTrack() {
        metadataBuilder.putBitmap(
                MediaMetadataCompat.METADATA_KEY_ART,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerConstants.Efir_plist_treck);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "");
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerConstants.Efir_plist_artist);
        metadataBuilder.putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                276447232L);
        mediaSession.setMetadata(metadataBuilder.build());
    }


    /**
     * Bound clients get a binder whose one method returns the session token, from which they can
     * build a MediaControllerCompat that sends commands to mediaSessionCallback.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerServiceBinder();
    }

    public class PlayerServiceBinder extends Binder {
        public MediaSessionCompat.Token getMediaSessionToken() {
            return mediaSession.getSessionToken();
        }
    }

    private ExoPlayer.EventListener exoPlayerListener = new ExoPlayer.EventListener() {


        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.d("vvvvvv", "vvv2");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.d("vvvvvv", "vvv3");
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The seek bar maximum follows the player's duration on every state change, so it is
            // set once the source is loaded.
            PlayerConstants.Seek_MAX = (int) exoPlayer.getDuration();

            // READY also arrives again after seeks, so duration() restarts the timer each time; it
            // cancels the previous timer first.
            if (playbackState == SimpleExoPlayer.STATE_READY) {
                // When the main screen is on, the player is moved to the saved position, and
                // MainActivity's seek bar and controls are started.
                if (PlayerConstants.Main_On_Off == true) {
                    // ExoPlayer 2.14 reports every seek as BUFFERING and then READY again, so a
                    // seek to where the player already is would repeat without end.
                    if (exoPlayer.getCurrentPosition() != PlayerConstants.Duration_Musik) {
                        exoPlayer.seekTo(PlayerConstants.Duration_Musik);
                    }
                    MainActivity.SeekBar_Start();
                    MainActivity.initControls_Big_plist();
                    MainActivity.Play_Player_Pliat();
                }

                duration();
            }

            // A track that ends while set to play is stopped first. Then either MainActivity's
            // playlist player is stopped, or the Easy list moves on with the same wrap as
            // onSkipToNext.
            if (playWhenReady && playbackState == SimpleExoPlayer.STATE_ENDED) {
                mediaSessionCallback.onStop();
                if (PlayerConstants.EASY_GRooVES) {
                    if (Anime_On_Off == true) {
                        MainActivity.STop_Player_Pliat();
                    }
                } else {
                    // The next item starts from its beginning, as after a skip.
                    PlayerConstants.Duration_Musik = 0;
                    if (PlayerConstants.Easy_Position == PlayerConstants.Easy_Position_Full - 1) {
                        PlayerConstants.Easy_Position = 0;
                        mediaSessionCallback.onPlay();

                    } else {
                        PlayerConstants.Easy_Position = PlayerConstants.Easy_Position + 1;
                        mediaSessionCallback.onPlay();

                    }
                }
            }
            Log.d("vvvvvv", "vvv4");
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        // Recovery runs only without a network connection: the player is stopped and prepared
        // again with the same source, and it plays on its own only if SONG_PAUSED is false. With a
        // connection, the error is only logged.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.d("vvvvvv", "vvv5");
            Log.d("fdds", "onCompletion");
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.ConnectingToInternet(); //Проверка инета
            loadAnime(); //Загрузка настроек анимации

            if (!isInternetPresent) {
                if (PlayerConstants.SONG_PAUSED) {
                    exoPlayer.stop();
                    exoPlayer.prepare(mediaSource);
                    Log.d("vvvvvv", "vvv51");

                } else {
                    exoPlayer.stop();
                    Log.d("vvvvvv", "vvv52");
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.setPlayWhenReady(true);

                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {


        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.d("vvvvvv", "vvv7");
        }

        @Override
        public void onSeekProcessed() {
            Log.d("vvvvvv", "vvv7");
        }

    };

    /**
     * Replaces any running timer with one that fires at once and then every 1000 ms.
     */
    public void duration() {

        if (timer_d != null) {
            timer_d.cancel();
        }
        timer_d = new Timer();
        timer_d.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                    // Once playback is paused or stopped, the task cancels its own timer and
                    // clears the field.
                    if (PlayerConstants.Efir_Player == true) {
                        if (timer_d != null) {
                            timer_d.cancel();
                            timer_d = null;
                        }
                    } else {

                        // The player is read on the main thread: ExoPlayer 2.14 breaks when it is
                        // read from the Timer thread while it plays.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                        // At 65300 ms, for example, this stores 65300. Play seeks there after a
                        // pause, and so does the READY handler when Main_On_Off is set.
                        PlayerConstants.Duration_Musik = (int) exoPlayer.getCurrentPosition();

                        Log.d("cccccc", String.valueOf((int) exoPlayer.getDuration() + " " + (int) exoPlayer.getCurrentPosition()));
                            }
                        });
                    }


            }
        }, 0, 1000);
    }

    /**
     * Reads the "anime" preferences, with true as the default when nothing was saved.
     */
    void loadAnime() {
        sPref = getSharedPreferences("anime", MODE_PRIVATE);
        Anime_On_Off = sPref.getBoolean(SAVED_On_Off, true);  //true - вкл, false - выкл
    }

    /**
     * PLAYING makes the service foreground with the notification. PAUSED posts the notification
     * and leaves foreground but keeps it shown, so it can be resumed or dismissed. Every other
     * state leaves foreground and removes the notification.
     */
    private void refreshNotificationAndForegroundStatus(int playbackState) {
        switch (playbackState) {
            case PlaybackStateCompat.STATE_PLAYING: {
                startForeground(NOTIFICATION_ID, getNotification());
                break;
            }
            case PlaybackStateCompat.STATE_PAUSED: {
                NotificationManagerCompat.from(PlayerService_Efir_Plist.this).notify(NOTIFICATION_ID, getNotification());
                // Runs after getNotification, which itself calls startForeground, so the service
                // ends out of foreground with the paused notification still shown.
                stopForeground(false);
                break;
            }
            default: {
                stopForeground(true);
                break;
            }
        }
    }


    /**
     * Maps notification and app commands to the session. Play, pause and seek require a player;
     * skip commands go through the session controller, so they reach onSkipToNext and
     * onSkipToPrevious.
     */
    private void handleIntent(Intent intent, String action) {

        if (action.equals(MUSIC_PLAY) && exoPlayer != null) {
            mediaSessionCallback.onPlay();

        } else if (action.equals(MUSIC_PAUSE) && exoPlayer != null) { // Пауза
            mediaSessionCallback.onPause();

        } else if (action.equals(MUSIC_CHANGE) && exoPlayer != null) { // Воспроизведение с точки seek
            // The seek position is an int extra stored under the MUSIC_CHANGE key; onSeekTo passes
            // it to the player as milliseconds.
            int cmd = intent.getExtras().getInt(MUSIC_CHANGE);
            mediaSession.getController().getTransportControls().seekTo(cmd);
        } else if (action.equals(MUSIC_PREV)) {
            // Going through the transport controls keeps every skip on the same path as a
            // controller or media button.
            mediaSession.getController().getTransportControls().skipToPrevious();

        } else if (action.equals(MUSIC_NEXT)) {
            mediaSession.getController().getTransportControls().skipToNext();

        } else if (action.equals(NOTIFY_DELETE)) {
            // Stopping first releases focus and the noisy receiver; stopSelf then ends the started
            // service.
            mediaSessionCallback.onStop();
            stopSelf();
        } else if (!action.equals(MUSIC_CREATE)) {
            // MUSIC_CREATE only starts the service and is ignored here; every other action is
            // logged.
            Log.e("hgnbvG", "No command sent, bundle empty.");
        }

    }


    /**
     * Builds the notification from the two custom layouts; the placeholder title and text set on
     * the builder are covered by the custom views attached afterwards.
     */
    private Notification getNotification() {
        Log.d("notifu", "NOTIFu");
        RemoteViews contentView = new RemoteViews(MyAppContext.getAppContext().getPackageName(), R.layout.custom_notification_efir_plist);
        RemoteViews bigViews = new RemoteViews(MyAppContext.getAppContext().getPackageName(), R.layout.big_notification_efir_plist);
        Intent notificationIntent = new Intent(MyAppContext.getAppContext(), MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivities(MyAppContext.getAppContext(),
                0, new Intent[]{notificationIntent},
                PendingIntent.FLAG_IMMUTABLE);


        // From API 26 the notification must name the channel created in onCreate, and it is posted
        // at once, before the custom views are attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.intent = new Intent(this, MainActivity.class);
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);
            notification = new Notification.Builder(MyAppContext.getAppContext())
                    .setSmallIcon(R.drawable.icon_nf)
                    .setContentTitle("Track title")
                    .setContentText("Artist - Album")
                    .setChannelId(NOTIFICATION_DEFAULT_CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(NOTIFICATION_ID, notification);
            Log.d("aaaaaaaaaa", "12321");
            notification.contentView = contentView;

            if (currentVersionSupportBigNotification) {
                notification.bigContentView = bigViews;
            }
            setListeners(contentView, MyAppContext.getAppContext());
            setListeners(bigViews, MyAppContext.getAppContext());


        } else {
            notification = new Notification.Builder(MyAppContext.getAppContext())
                    .setSmallIcon(R.drawable.icon_nf)
                    .setContentTitle("Track title")
                    .setContentText("Artist - Album")
                    .setContentIntent(intent)
                    .build();
            setListeners(contentView, MyAppContext.getAppContext());
            setListeners(bigViews, MyAppContext.getAppContext());
            notification.contentView = contentView;
            if (currentVersionSupportBigNotification) {
                notification.bigContentView = bigViews;
            }
        }
        // Runs after both branches, so the listeners and views are applied again whichever branch
        // was taken.
        setListeners(contentView, MyAppContext.getAppContext());
        setListeners(bigViews, MyAppContext.getAppContext());
        notification.contentView = contentView;
        if (currentVersionSupportBigNotification) {
            notification.bigContentView = bigViews;
        }
        // Efir_Player true means playback is not running, so the play button is shown and the
        // pause button hidden; while playing, it is the reverse.
        if (PlayerConstants.Efir_Player == true) {
            notification.contentView.setViewVisibility(R.id.btnPause_plist_efir, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay_plist_efir, View.VISIBLE);
            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setViewVisibility(R.id.btnPause_plist_efir, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay_plist_efir, View.VISIBLE);
            }
        } else {
            notification.contentView.setViewVisibility(R.id.btnPause_plist_efir, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay_plist_efir, View.GONE);
            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setViewVisibility(R.id.btnPause_plist_efir, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay_plist_efir, View.GONE);

            }
        }
        notification.contentView.setTextViewText(R.id.textSongName_plist_efir, PlayerConstants.Efir_plist_treck);
        notification.contentView.setTextViewText(R.id.textAlbumName_plist_efir, PlayerConstants.Efir_plist_artist);
        if (currentVersionSupportBigNotification) {
            notification.bigContentView.setTextViewText(R.id.textSongName_plist_efir, PlayerConstants.Efir_plist_treck);
            notification.bigContentView.setTextViewText(R.id.textAlbumName_plist_efir, PlayerConstants.Efir_plist_artist);

            // The third line reads the playlist name plus " PlayList" when the flag is set, and
            // "Easy Grooves" otherwise.
            if (PlayerConstants.EASY_GRooVES) {
                notification.bigContentView.setTextViewText(R.id.textView3_plist_efir, PlayerConstants.nameRadio + " PlayList");
            } else {
                notification.bigContentView.setTextViewText(R.id.textView3_plist_efir, "Easy Grooves");

            }
        }

        // The ongoing flag keeps the notification from being swiped away. startForeground here
        // runs whenever a notification is built, including from the paused path.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        startForeground(NOTIFICATION_ID, notification);
        return notification;
    }

    /**
     * The three intents share request code 1 but carry different actions, so the system keeps them
     * as separate PendingIntents; each delivers its action to onStartCommand.
     */
    private static void setListeners(RemoteViews view, Context context) {
        Intent delete = new Intent(context, PlayerService_Efir_Plist.class);
        delete.setAction(NOTIFY_DELETE);
        PendingIntent pstop = PendingIntent.getService(context, 1, delete, 0);
        view.setOnClickPendingIntent(R.id.btnDelete_plist_efir, pstop);

        Intent pause = new Intent(context, PlayerService_Efir_Plist.class);
        pause.setAction(MUSIC_PAUSE);
        PendingIntent ppause = PendingIntent.getService(context, 1, pause, 0);
        view.setOnClickPendingIntent(R.id.btnPause_plist_efir, ppause);

        Intent play = new Intent(context, PlayerService_Efir_Plist.class);
        play.setAction(MUSIC_PLAY);
        PendingIntent pplay = PendingIntent.getService(context, 1, play, 0);
        view.setOnClickPendingIntent(R.id.btnPlay_plist_efir, pplay);

    }

    /**
     * Releases the static session and player from outside the service instance, without stopping
     * the service itself.
     */
    public static void off_strim() {
        mediaSession.release();
        exoPlayer.release();
        Log.d("gfgdfgdg", "34532");

    }

    /**
     * Releases the session and player, sets Efir_Player to true so a running timer task cancels
     * itself and the UI sees playback as stopped, and removes the notification.
     */
    public void onDestroy() {
        mediaSession.release();
        exoPlayer.release();
        // The cache's folder lock is given up, so a new instance of the service can open it.
        if (simpleCache != null) {
            simpleCache.release();
        }
        Log.d("gfgdfgdg", "34532");
        loadAnime();
        PlayerConstants.Efir_Player = true;
        stopForeground(true);
        super.onDestroy();
    }
}
