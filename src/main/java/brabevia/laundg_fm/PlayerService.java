/*
 * Runs internet radio playback as an Android service: ExoPlayer streams the station URL held in
 * PlayerConstants through a disk cache, a MediaSessionCompat publishes the play, pause and stop
 * states, and a foreground notification carries Play, Pause and close buttons. Commands reach the
 * one session callback by three paths: intents through onStartCommand and handleIntent, media
 * buttons through MediaButtonReceiver, and string messages through the Handler stored in
 * PlayerConstants.PLAY_PAUSE_HANDLER. onPlay requests audio focus, prepares the source, registers
 * the unplug receiver and starts playback; onPause stops the player, and onStop also gives focus
 * up. The focus listener and the unplug receiver call the same callback. Once the player is ready,
 * a 5-second timer reads artist and title from the stream headers and pushes changes to the
 * session, the notification and MainActivity, sharing static state such as SONG_PAUSED between the
 * timer thread and the main thread.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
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
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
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
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.iharder.Base64;

/**
 * The player, session, timer and flag fields are static, so the static off_strim can reach them;
 * each onCreate replaces them.
 */
public final class PlayerService extends Service {

    /**
     * Inner and not static, so createDataSource can replace the service's simpleCache field. Reads
     * go through a disk cache in the app cache folder lounge_stream: data comes from the network
     * through the default factory, is written into cache files of at most maxFileSize bytes, and
     * the whole cache is trimmed least-recently-used first once it passes maxCacheSize bytes.
     */
    class CacheDataSourceFactory implements DataSource.Factory {

        private final Context context;

        private final long maxCacheSize;

        private final long maxFileSize;

        private final DefaultDataSourceFactory defaultDatasourceFactory;

        /**
         * One bandwidth meter feeds both the default factory and its HTTP factory, and HTTP
         * requests carry a user agent built from the app context and the name LoungeFM.
         */
        CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
            super();
            this.context = context;
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;
            String userAgent = Util.getUserAgent(context, "LoungeFM");
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                    bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }

        @Override
        public DataSource createDataSource() {
            // SimpleCache locks its folder, so a second instance on lounge_stream would throw
            // while the first is open; the previous cache is therefore released before a new one
            // is built. An exception from release is swallowed and the field is then overwritten
            // anyway.
            if (simpleCache != null) {
                try {
                    simpleCache.release();
                    simpleCache = null;
                } catch (Exception e) { }
            }
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "lounge_stream"), evictor);
            // Arguments in order: the cache, the network source for misses, a file source for
            // cache hits, a sink that writes fetched bytes into the cache, the flags, and no event
            // listener. With FLAG_BLOCK_ON_CACHE a read waits when its cache key is locked instead
            // of going to the network; with FLAG_IGNORE_CACHE_ON_ERROR the cache is bypassed after
            // a cache error.
            return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                    new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        }
    }

    /**
     * Action strings carried by start intents. handleIntent matches them exactly, and setListeners
     * puts STOP, PAUSE and PLAY on the notification buttons. CREATE is accepted but does nothing,
     * so it only starts the service.
     */
    public static final String NOTIFY_DELETE = "STOP";
    public static final String MUSIC_PLAY = "PLAY";
    public static final String MUSIC_PAUSE = "PAUSE";
    public static final String MUSIC_CREATE = "CREATE";
    public static final String MUSIC_CHANGE = "CHANGE";
    public static final String MUSIC_PREV = "PREV";
    public static final String MUSIC_NEXT = "NEXT";

    /**
     * Used by the notify and startForeground calls in this service, so each of those calls
     * replaces the same notification.
     */
    private static int NOTIFICATION_ID = 888839;
    /**
     * Must equal the channel id created in onCreate; on Android O and later a notification posted
     * to a channel that does not exist is not shown.
     */
    private final String NOTIFICATION_DEFAULT_CHANNEL_ID = "lounge_notifu";

    private static NotificationManager nm;
    private MediaSessionCompat mediaSessionCompat;
    private AudioManager audioManager;
    private NotificationManager notificationManager;
    private Notification notification;
    private AudioFocusRequest audioFocusRequest;
    /**
     * Static so the static off_strim can reach it.
     */
    private static SimpleExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    /**
     * Most callbacks only log; the work is done in onPlayerStateChanged and onPlayerError.
     */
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
            // STATE_READY starts metadata polling. With the flag on, MainActivity is told to show
            // play or stop according to SONG_PAUSED, and polling starts after 500 ms only when not
            // paused; with the flag off it starts at once. getMeta cancels any earlier polling
            // timer, so repeated READY states do not stack timers.
            if (playbackState == ExoPlayer.STATE_READY) {
                if (Anime_On_Off) {
                    Log.d("vvvvvvvvv", "1tru");
                    if (PlayerConstants.SONG_PAUSED) {
                        MainActivity.Media_stop();
                        Log.d("player", "stop");
                    } else {
                        MainActivity.Media_play();
                        Log.d("player", "play");
                        // Start polling stream metadata shortly after playback begins
                        final Timer start = new Timer();
                        // One-shot timer on its own thread; it cancels itself inside the task, so
                        // its thread ends after this single run.
                        start.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                start.cancel();
                                PlayerConstants.nameRadio_loading = "";
                                getMeta();
                            }
                        }, 500);
                    }
                } else {
                    PlayerConstants.nameRadio_loading = "";
                    getMeta();
                    Log.d("vvvvvvvvv", "1fels");
                    Log.d("vvvvvvvvv", "1fels");
                }
            }
            // A live stream that reaches STATE_ENDED while playWhenReady is still true is rebuilt
            // through onPlay, which prepares it again only when playWhenReady is false.
            if (playWhenReady && playbackState == ExoPlayer.STATE_ENDED) {
                // Restart the stream if it ended while playback is wanted
                exoPlayer.setPlayWhenReady(false);
                // The full onPlay path registers this receiver again, so it is unregistered here
                // to keep one unregister for each register.
                unregisterReceiver(becomingNoisyReceiver);
                mediaSessionCallback.onPlay();
            }
            Log.d("vvvvvv", "vvv4");
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        // On any playback error the connection is checked and the preference is re-read. Only when
        // no connection is found is the same source stopped and prepared again, and play resumes
        // only if the user has not paused; with a connection present the player is left as the
        // error put it.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.d("vvvvvv", "vvv5");
            Log.d("fdds", "onCompletion");
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.ConnectingToInternet();
            loadAnime();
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
        }
    };
    /**
     * Built by prepareToPlay when the station URL changes, then prepared again by onPlay and
     * onPlayerError.
     */
    private ProgressiveMediaSource mediaSource;
    /**
     * Current disk cache; replaced in CacheDataSourceFactory.createDataSource and released in
     * onDestroy.
     */
    private SimpleCache simpleCache;
    private RemoteControlClient remoteControlClient;
    private PhoneStateListener phoneStateListener;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private AudioManager am;
    /**
     * Cleared when a transient focus loss pauses playback, so the next AUDIOFOCUS_GAIN can tell
     * that pause apart from one the user made.
     */
    boolean wantsMusic = true;
    private boolean ongoingCall = false;
    private IntentFilter filter;
    private boolean isPlauing = true;

    SharedPreferences sPref;
    final String SAVED_On_Off = "animation_off_on";

    private IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
    /**
     * Reused builder: each setState call overwrites the state, and the action mask set here is
     * published with every state.
     */
    private final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_STOP);

    // Whether audio focus is currently held
    private boolean audioFocusRequested = false;

    /**
     * Single command target for the session, the notification intents, the Handler messages, the
     * focus listener and the unplug receiver. currentState mirrors the last state published to the
     * session.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        // Last URL given to prepareToPlay; it is null until the first play, so the first call
        // always builds a source.
        private Uri currentUri;

        int currentState = PlaybackStateCompat.STATE_STOPPED;

        @Override
        public void onPlay() {
            // The shared flags are updated before playback starts, so polling and getNotification
            // already see a playing state.
            PlayerConstants.Mini_Player_VISABLE = false;
            PlayerConstants.SONG_PAUSED = false;
            if (Anime_On_Off) {
                MainActivity.Start_play();
            }

            // The full start runs only when the player is not already set to play; otherwise only
            // the PLAYING state and the notification are published again, so a repeated play does
            // not prepare or register twice.
            if (!exoPlayer.getPlayWhenReady()) {
                // From Android O a service started this way must call startForeground soon after;
                // refreshNotificationAndForegroundStatus does this on success, and the refusal
                // branch below does it before returning.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    MyAppContext.getAppContext().startForegroundService(new Intent(getApplicationContext(), PlayerService.class));
                else
                    startService(new Intent(getApplicationContext(), PlayerService.class));

                updateMetadataFromTrack();

                // Builds a new source only when the URL differs from the last one; with the same
                // URL the previous source is reused by the prepare below.
                prepareToPlay(Uri.parse(PlayerConstants.radio_stancion));

                // Focus is requested once per play session. After a refusal the flag is cleared,
                // so the next onPlay asks again.
                if (!audioFocusRequested) {
                    // While this is true, later plays skip the request; onStop clears it and gives
                    // focus up.
                    audioFocusRequested = true;

                    int audioFocusResult;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioFocusResult = audioManager.requestAudioFocus(audioFocusRequest);
                    } else {
                        audioFocusResult = audioManager.requestAudioFocus(audioFocusChangeListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
                    }
                    // If focus is refused the method returns early, so the session is not
                    // activated and the playing state is not published. The foreground start
                    // asked for above is still answered, and ended at once.
                    if (audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        audioFocusRequested = false;
                        startForeground(NOTIFICATION_ID, getNotification());
                        stopForeground(true);
                        return;
                    }
                }

                // An active session receives media buttons and transport controls.
                mediaSession.setActive(true);

                // onPause and onStop call stop(), which puts ExoPlayer into the idle state, so the
                // source must be prepared again before each resume.
                exoPlayer.prepare(mediaSource);
                Log.d("vvvvv","vvvvvvplay");
                // Registered only on this path; onPause, onStop and the STATE_ENDED handler
                // unregister it only while playWhenReady is true, which keeps one unregister for
                // each register.
                registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

                exoPlayer.setPlayWhenReady(true);
            }

            // An unknown position suits a live stream; a speed of 1 is normal playback.
            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1)
                            .build());
            currentState = PlaybackStateCompat.STATE_PLAYING;
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onPause() {
            // Guarded by playWhenReady, so a second pause neither unregisters twice nor stops
            // again. SONG_PAUSED is set in every case, which the polling timer reads on its next
            // tick.
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
                unregisterReceiver(becomingNoisyReceiver);
                exoPlayer.stop();
            }
            Log.d("vvvvv","vvvvvvpause");
            PlayerConstants.SONG_PAUSED = true;

            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1)
                            .build());
            // PAUSED keeps the notification but takes the service out of the foreground.
            currentState = PlaybackStateCompat.STATE_PAUSED;
            refreshNotificationAndForegroundStatus(currentState);
        }

        @Override
        public void onStop() {
            PlayerConstants.SONG_PAUSED = true;

            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
                unregisterReceiver(becomingNoisyReceiver);
            }
            Log.d("vvvvv","vvvvvvstop");
            // Focus is abandoned, and the player stopped, only while focus is held; after a
            // refused request or an earlier stop this block is skipped.
            if (audioFocusRequested) {
                audioFocusRequested = false;
                exoPlayer.stop();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                } else {
                    audioManager.abandonAudioFocus(audioFocusChangeListener);
                }
            }
            // The preference is re-read before the flag is used below.
            loadAnime();
            PlayerConstants.SONG_PAUSED = true;
            if (Anime_On_Off) {
                MainActivity.Media_stop();
            }
            // Ends polling at once rather than on the timer's next tick; the field keeps the
            // cancelled timer, which getMeta cancels again, without effect, and replaces.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // An inactive session stops receiving media buttons until onPlay activates it again.
            mediaSession.setActive(false);


            mediaSession.setPlaybackState(
                    stateBuilder.setState(PlaybackStateCompat.STATE_STOPPED,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1)
                            .build());
            // STOPPED falls to the default branch, which ends the foreground and removes the
            // notification.
            currentState = PlaybackStateCompat.STATE_STOPPED;
            refreshNotificationAndForegroundStatus(currentState);
        }

        // The limits are 100 * 1024 * 1024 = 104,857,600 bytes for the whole cache and 5 * 1024 *
        // 1024 = 5,242,880 bytes per cache file. Each new source gets a new factory, and the data
        // sources it creates release the cache made before them.
        private void prepareToPlay(Uri uri) {
            if (!uri.equals(currentUri)) {
                currentUri = uri;
                mediaSource = new ProgressiveMediaSource.Factory(
                        new CacheDataSourceFactory(MyAppContext.getAppContext(), 100 * 1024 * 1024, 5 * 1024 * 1024), new DefaultExtractorsFactory()).createMediaSource(uri);
                // Prepared here as well, so a changed station starts loading before focus is
                // requested.
                exoPlayer.prepare(mediaSource);
            }
        }
    };

    /**
     * Example: while playing, for instance during a call, AUDIOFOCUS_LOSS_TRANSIENT sets
     * wantsMusic false and onPause sets SONG_PAUSED. When AUDIOFOCUS_GAIN follows, SONG_PAUSED is
     * true and wantsMusic false, so onPlay resumes and wantsMusic returns to true. Had the user
     * paused first, wantsMusic would still be true and the gain leaves playback paused.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        // onPause keeps audioFocusRequested true, so onPlay resumes here without a
                        // new focus request; it takes its full path only if the player is not
                        // already set to play.
                        case AudioManager.AUDIOFOCUS_GAIN:
                            // resume playback
                            if (PlayerConstants.SONG_PAUSED) {
                                if (wantsMusic) {
                                    Log.d("vvvvv","vvvvvv21");
                                } else {
                                    mediaSessionCallback.onPlay();
                                    wantsMusic = true;
                                    Log.d("vvvvv","vvvvvv23");
                                }
                            } else {
                                Log.d("vvvvv","vvvvvv24");
                                mediaSessionCallback.onPlay();
                            }
                            Log.d("vvvvv","vvvvvv3");
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS:
                            // Lost focus for an unbounded amount of time: stop playback
                            mediaSessionCallback.onStop();
                            Log.d("vvvvv","vvvvvv");
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // Lost focus for a short time: pause if we were playing
                            Log.d("vvvvv","vvvvvv1");
                            if (!PlayerConstants.SONG_PAUSED) {
                                wantsMusic = false;
                                mediaSessionCallback.onPause();
                            }
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Lost focus for a short time with ducking allowed: pause anyway
                            if (!PlayerConstants.SONG_PAUSED) {
                                wantsMusic = false;
                                mediaSessionCallback.onPause();
                            }
                            break;
                    }
                }
            };

    /**
     * ACTION_AUDIO_BECOMING_NOISY is broadcast when audio is about to move to the speaker, for
     * example when headphones are unplugged; playback is stopped, not paused, so focus is given up
     * too.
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
     * Static, set by each onCreate; the binder hands out its token.
     */
    private static MediaSessionCompat mediaSession;

    /**
     * Metadata polling timer used from both the timer thread and the main thread; getMeta replaces
     * it, and onStop, off_strim, onDestroy and the task itself cancel it.
     */
    private static Timer timer;



    private static String metadata1;
    private String streamTitle;
    private String inf_inet;
    private String inf;
    private static String metadata;
    private static boolean meta;
    private String art;
    private Intent intent;
    private Bitmap bit;

    /**
     * Both are set once in onCreate from UtilFunctions; getNotification attaches the big layout
     * only when the first one is true.
     */
    private static boolean currentVersionSupportBigNotification = false;
    private static boolean currentVersionSupportLockScreenControls = false;
    /**
     * Filled by loadAnime from the preference animation_off_on, true when unset; it gates several
     * MainActivity calls made here.
     */
    private static boolean Anime_On_Off = false;


    /**
     * The channel and the focus request are built only on Android O and later, where they are
     * used; below O, notificationManager and audioFocusRequest stay null and are read only in
     * O-only branches. The session and the player must exist before onStartCommand runs, since it
     * can reach onPlay at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // INIT FLAGS
        currentVersionSupportBigNotification = UtilFunctions.currentVersionSupportBigNotification();
        currentVersionSupportLockScreenControls = UtilFunctions.currentVersionSupportLockScreenControls();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Lounge_fm";
            // IMPORTANCE_MIN posts the notification without sound.
            NotificationChannel mChannel = new NotificationChannel("lounge_notifu", name, NotificationManager.IMPORTANCE_MIN);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // Without delayed gain the request is either granted or refused, which is all onPlay
            // checks.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(true)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mediaSession = new MediaSessionCompat(this, "brabevia.laundg_fm.PlayerService");
        // With these flags the session takes media buttons and transport controls.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(mediaSessionCallback);

        Context appContext = getApplicationContext();

        Intent activityIntent = new Intent(appContext, MainActivity.class);
        mediaSession.setSessionActivity(PendingIntent.getActivity(appContext,
                0, activityIntent, 0));

        // Media-button intents go to MediaButtonReceiver; intents that reach onStartCommand are
        // passed to MediaButtonReceiver.handleIntent for the session.
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON,
                null, appContext, MediaButtonReceiver.class);
        mediaSession.setMediaButtonReceiver(
                PendingIntent.getBroadcast(appContext,
                        0, mediaButtonIntent, 0));

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        // The timers read and set the player from their own threads, which ExoPlayer 2.14 refuses by default.
        exoPlayer.setThrowsWhenUsingWrongThread(false);


        exoPlayer.addListener(exoPlayerListener);
        loadAnime();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only ACTION_MEDIA_BUTTON intents with a key event are dispatched to the session
        // callback; the intent is also passed to handleIntent below.
        MediaButtonReceiver.handleIntent(mediaSession, intent);

        try {
            handleIntent(intent, (intent != null) ? intent.getAction() : null);
            // The Handler is replaced on every start command and, built without a Looper, runs on
            // the calling thread's looper, which for onStartCommand is the main thread. Senders
            // put a String in msg.obj, matched ignoring case against the play, pause and back
            // labels in the string resources.
            PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    String result = (String) msg.obj;
                    //Play button handler

                    if (exoPlayer == null) {
                        // Messages that arrive before a player exists are ignored.
                        return false;
                    }
                    if (result.equalsIgnoreCase(getResources().getString(R.string.play))) {

                            PlayerConstants.SONG_PAUSED = false;
                        Log.d("qqqqqqqddsff", "19");
                            PlayerConstants.nameRadio_loading="";
                            mediaSessionCallback.onPlay();
                        Controls.stopControl1(MyAppContext.getAppContext());
                        }
                    //Pause button handler
                    else if (result.equalsIgnoreCase(getResources().getString(R.string.pause))) {
                        PlayerConstants.SONG_PAUSED = true;
                        Log.d("qqqqqqqddsff", "199");
                        PlayerConstants.nameRadio_loading="";
                        mediaSessionCallback.onPause();
                        }
                    //Stop button handler
                    else if (result.equalsIgnoreCase(getResources().getString(R.string.back))) {
                        // Back stops playback, cancels the notification with id 88239 and ends the
                        // service.
                        mediaSessionCallback.onStop();
                        NotificationManager nm = (NotificationManager) MyAppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(88239);
                        stopSelf();
                    }
                    Log.d("TAG", "TAG Pressed: " + result);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void updateMetadataFromTrack() {
        // Rebuilds the session metadata from the shared title and artist, with fixed artwork, an
        // empty album and a fixed duration. Keys not set here keep earlier values, because the
        // builder is reused.
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(),
                R.drawable.lounge_kievn));
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerConstants.Treck_meta);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "");
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerConstants.Artist_meta);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 276447232);
        mediaSession.setMetadata(metadataBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind gets a new binder whose one method exposes the session token, so clients can
        // control playback through the session.
        return new PlayerServiceBinder();
    }

    void loadAnime() {
        // Called in onCreate, onStop, onPlayerError and onDestroy, so a changed preference is
        // picked up there; a missing value reads as true.
        sPref = getSharedPreferences("anime", MODE_PRIVATE);
       Anime_On_Off = sPref.getBoolean(SAVED_On_Off, true);
    }

    /**
     * Every 5000 ms, starting at once, this reads the artist and title from the stream headers at
     * the station URL. The timer cancels itself once SONG_PAUSED is set. Each call cancels the
     * old static timer before it replaces it.
     */
    public void getMeta() {
        meta = true;
        Log.w("metadata", "dssgdsgdgsddgsgdsgsdgsgdsgsgsgds" + meta);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (PlayerConstants.SONG_PAUSED == true) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }else {
                    try {
                        // Each tick opens the station URL again to read its header data. A failure
                        // anywhere in the tick is caught below, so the exception does not end the
                        // timer and polling goes on.
                        URL meta = new URL(PlayerConstants.radio_stancion);
                        ParsingHeaderData meta_helper = new ParsingHeaderData();
                        ParsingHeaderData.TrackData packet = meta_helper.getTrackDetails(meta);
                        streamTitle = packet.artist + "-" + packet.title;

                        Log.e("Song Artist Name ", packet.artist);
                        Log.e("Song Artist Title", packet.title);

                        // Encoding to Base64 and decoding back returns the same bytes, so each
                        // step just re-reads the bytes as UTF-8. Example: if the UTF-8 bytes C3 A9
                        // were read as Latin-1 into the two characters Ã and ©, getBytes in latin1
                        // gives C3 A9 again and the UTF-8 decode gives é. The combined title uses
                        // latin2 bytes and is only logged.
                        String data = Base64.encodeBytes(streamTitle.getBytes("latin2"));
                        byte[] data_img = Base64.decode(data);
                        String meto_data = new String(data_img, "utf-8");
                        Log.d("meto_data", meto_data);

                        String data1 = Base64.encodeBytes(packet.artist.getBytes("latin1"));
                        byte[] data_img1 = Base64.decode(data1);
                        String inf_inet_1 = new String(data_img1, "utf-8");

                        String data2 = Base64.encodeBytes(packet.title.getBytes("latin1"));
                        byte[] data_img2 = Base64.decode(data2);
                        String inf_inet_2 = new String(data_img2, "utf-8");

                        // Spaces become %20 and backticks become %60; for example Blue Sky`s
                        // becomes Blue%20Sky%60s.
                        Pattern p = Pattern.compile(" ");
                        Matcher m = p.matcher(inf_inet_1);
                        String inf_inet = m.replaceAll("%20");

                        Pattern p_1 = Pattern.compile("`");
                        Matcher m_1 = p_1.matcher(inf_inet);
                        inf_inet = m_1.replaceAll("%60");

                        Pattern p1 = Pattern.compile(" ");
                        final Matcher m1 = p1.matcher(inf_inet_2);
                        String inf = m1.replaceAll("%20");

                        Pattern p_2 = Pattern.compile("`");
                        Matcher m_2 = p_2.matcher(inf);
                        inf = m_2.replaceAll("%60");

                        Log.w("metadata", "sss" + streamTitle);

                        // Work on MainActivity, the session and notifications is posted to the
                        // main looper; the posted code reads the decoded artist and title from
                        // this tick.
                        final Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        // Both are upper-cased before comparing, so the stored values are upper
                        // case. Example: artist Blue Sky and title Night give BLUE SKY and NIGHT;
                        // if these equal the stored pair nothing happens, otherwise the stored
                        // pair, MainActivity, the session metadata and, while playing, the
                        // notification are updated.
                        art = inf_inet_1.toUpperCase();
                        String trck = inf_inet_2.toUpperCase();

                        // An empty artist means nothing has been shown yet, so placeholder text is
                        // shown first; the real values then replace it unless they match the
                        // placeholders.
                        if (PlayerConstants.Artist_meta.equals("")){
                            PlayerConstants.Artist_meta = "Lounge FM";
                            PlayerConstants.Treck_meta = "YOUR EVERYDAY VACATION";
                            MainActivity.Meta_player();
                        }
                        // A new artist or a new title counts as a new track.
                        if (PlayerConstants.Artist_meta.equals(art) && PlayerConstants.Treck_meta.equals(trck)) {
                            Log.w("metadata", "dss1");
                        } else {
                            PlayerConstants.Artist_meta = art;
                            PlayerConstants.Treck_meta = trck;
                            MainActivity.Meta_player();
                            new MainActivity.ParseTask().execute();
                            Log.w("metadata", "dss1");
                            updateMetadataFromTrack();
                            // Updated only while the player is set to play; getNotification itself
                            // also calls startForeground.
                            if(exoPlayer.getPlayWhenReady()) {
                                NotificationManagerCompat.from(PlayerService.this).notify(NOTIFICATION_ID, getNotification());
                                startForeground(NOTIFICATION_ID, getNotification());
                            }
                        }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 5000);
    }

    /**
     * PLAYING puts the service in the foreground with the current notification. PAUSED posts the
     * notification, during which getNotification also enters the foreground, then leaves the
     * foreground while keeping the notification shown. Any other state leaves the foreground and
     * removes the notification.
     */
    private void refreshNotificationAndForegroundStatus(int playbackState) {

        switch (playbackState) {
            case PlaybackStateCompat.STATE_PLAYING: {
                startForeground(NOTIFICATION_ID, getNotification());
                break;
            }
            case PlaybackStateCompat.STATE_PAUSED: {
                NotificationManagerCompat.from(PlayerService.this).notify(NOTIFICATION_ID, getNotification());
                stopForeground(false);
                break;
            }
            default: {
                stopForeground(true);
                break;
            }
        }
    }

    private void handleIntent(Intent intent, String stringExtra) {
        // A null intent or action is only logged. Play, pause and change need a player; previous
        // and next go through the session's transport controls to the callback, and STOP stops
        // playback and ends the service.
        if (stringExtra == null) {
            Log.e("hgnbvG", "No command sent, bundle empty.");
            return;
        }
        if (stringExtra.equals(MUSIC_PLAY) && exoPlayer != null) {
            mediaSessionCallback.onPlay();
            if (Anime_On_Off) {
                MainActivity.Meta_player();
            }
        } else if (stringExtra.equals(MUSIC_PAUSE) && exoPlayer != null) {
            mediaSessionCallback.onPause();
            if (Anime_On_Off) {
                MainActivity.Media_stop();
            }
        } else if (stringExtra.equals(MUSIC_CHANGE) && exoPlayer != null) {
            // The intent must carry extras; the int under the key CHANGE is passed as the seek
            // position, and a missing key reads as 0.
            int buttonId = intent.getExtras().getInt(MUSIC_CHANGE);
            mediaSession.getController().getTransportControls().seekTo(buttonId);
        } else if (stringExtra.equals(MUSIC_PREV)) {
            mediaSession.getController().getTransportControls().skipToPrevious();
        } else if (stringExtra.equals(MUSIC_NEXT)) {
            mediaSession.getController().getTransportControls().skipToNext();
        } else if (stringExtra.equals(NOTIFY_DELETE)) {
            mediaSessionCallback.onStop();
            stopSelf();
        } else if (!stringExtra.equals(MUSIC_CREATE)) {
            Log.e("hgnbvG", "No command sent, bundle empty.");
        }
    }

    /**
     * Builds the notification from the shared title, artist and SONG_PAUSED, and puts the service
     * in the foreground with it on every call, including from the PAUSED branch of
     * refreshNotificationAndForegroundStatus.
     */
    private Notification getNotification() {

        Log.d("notifu","NOTIFu" + PlayerConstants.Bitt_MApp_Player);
        RemoteViews views = new RemoteViews(MyAppContext.getAppContext().getPackageName(), R.layout.custom_notification);
        RemoteViews bigViews = new RemoteViews(MyAppContext.getAppContext().getPackageName(), R.layout.big_notification);

    Intent intent = new Intent(MyAppContext.getAppContext(), MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Used only below Android O; FLAG_IMMUTABLE keeps its intent from being changed by whoever
    // fires it.
    PendingIntent notificationIntent = PendingIntent.getActivities(MyAppContext.getAppContext(), 0,
                new Intent[]{intent}, PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.intent = new Intent(this, MainActivity.class);
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MainActivity.pendingIntent = PendingIntent.getActivity(this, 0,
                    this.intent, 0);

            notification = new Notification.Builder(MyAppContext.getAppContext())
                    .setSmallIcon(R.drawable.icon_nf)
                    .setContentTitle(PlayerConstants.Treck_meta)
                    .setContentText(PlayerConstants.Artist_meta)
                    .setChannelId(NOTIFICATION_DEFAULT_CHANNEL_ID)
                    .setContentIntent(MainActivity.pendingIntent)
                    .build();
            // Posted with only the builder content; the custom layouts attached afterwards appear
            // when the object is posted again by startForeground at the end.
            notificationManager.notify(NOTIFICATION_ID, notification);
            Log.d("aaaaaaaaaa","12321");
            notification.contentView = views;
            if (currentVersionSupportBigNotification) {
                notification.bigContentView = bigViews;
            }
            setListeners(views, MyAppContext.getAppContext());
            setListeners(bigViews, MyAppContext.getAppContext());
        }else {
            notification = new Notification.Builder(MyAppContext.getAppContext())
                    .setSmallIcon(R.drawable.icon_nf)
                    .setContentTitle(PlayerConstants.Treck_meta)
                    .setContentText(PlayerConstants.Artist_meta)
                    .setContentIntent(notificationIntent)
                    .build();

            setListeners(views, MyAppContext.getAppContext());
            setListeners(bigViews, MyAppContext.getAppContext());
            notification.contentView = views;
            if (currentVersionSupportBigNotification) {
                notification.bigContentView = bigViews;
            }
        }
            setListeners(views, MyAppContext.getAppContext());
            setListeners(bigViews, MyAppContext.getAppContext());
            notification.contentView = views;
            if (currentVersionSupportBigNotification) {
                notification.bigContentView = bigViews;
            }

            // Paused shows Play and hides Pause, and playing does the opposite; the big layout is
            // changed only when it was attached.
            if (PlayerConstants.SONG_PAUSED) {
                notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
                notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
                if (currentVersionSupportBigNotification) {
                    notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                    notification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
                }
            } else {
                notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
                if (currentVersionSupportBigNotification) {
                    notification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                    notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
                }
            }
            notification.contentView.setTextViewText(R.id.textSongName, PlayerConstants.Treck_meta);
            notification.contentView.setTextViewText(R.id.textAlbumName, PlayerConstants.Artist_meta);
            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setTextViewText(R.id.textSongName, PlayerConstants.Treck_meta);
                notification.bigContentView.setTextViewText(R.id.textAlbumName, PlayerConstants.Artist_meta);
            }
            // An ongoing notification cannot be swiped away, so the paused notification stays in
            // place.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

        startForeground(NOTIFICATION_ID, notification);

        return notification;
    }

    private static void setListeners(RemoteViews view, Context context) {
        // All three PendingIntents use request code 1 and differ only by action; because the
        // action is part of intent matching, they stay separate instead of replacing each other. A
        // tap starts this service, and onStartCommand routes the action through handleIntent.
        Intent delete = new Intent(context, PlayerService.class);
        delete.setAction(NOTIFY_DELETE);
        view.setOnClickPendingIntent(R.id.btnDelete, PendingIntent.getService(context, 1, delete, 0));

        Intent pause = new Intent(context, PlayerService.class);
        pause.setAction(MUSIC_PAUSE);
        view.setOnClickPendingIntent(R.id.btnPause, PendingIntent.getService(context, 1, pause, 0));

        Intent play = new Intent(context, PlayerService.class);
        play.setAction(MUSIC_PLAY);
        view.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getService(context, 1, play, 0));
    }

    /**
     * Static stop that needs no service instance: it halts and rewinds the player, cancels polling
     * and marks playback paused. It changes neither the session state, audio focus nor the
     * notification.
     */
    public static void off_strim(){
        if(exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.stop();
            exoPlayer.seekTo(0);
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Log.d("gfgdfgdg", "34532");
        PlayerConstants.SONG_PAUSED = true;
        if (Anime_On_Off) {
            MainActivity.Media_stop();
        }
    }

    @Override
    public void onDestroy() {
        // Gives up the noisy receiver, audio focus and the session as a stop does.
        mediaSessionCallback.onStop();
        // The player and session are released only after onStop, which still uses them.
        exoPlayer.stop();
        mediaSession.release();
        exoPlayer.release();
        // The cache's folder lock is given up, so a new instance of the service can open it.
        if (simpleCache != null) {
            simpleCache.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Log.d("gfgdfgdg", "34532");

        loadAnime();
        PlayerConstants.SONG_PAUSED = true;
        if (Anime_On_Off) {
            MainActivity.Media_stop();
        }


    }

    /**
     * Handed out by onBind; the token belongs to the session created in the latest onCreate.
     */
    public class PlayerServiceBinder extends Binder {
        public MediaSessionCompat.Token getMediaSessionToken() {
            return mediaSession.getSessionToken();
        }
    }
}
