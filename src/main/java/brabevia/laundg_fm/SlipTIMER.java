/*
 * Runs a sleep-timer countdown as a started service. On creation it counts down from
 * PlayerConstants.timer_NUMBER milliseconds. Once per second it writes the timer label and the
 * remaining HH:MM:SS into PlayerConstants.TextTimet and has MainActivity refresh its display. When
 * time runs out it stops the stream if playback is not paused. Destroying the service cancels the
 * countdown and clears the shown text.
 */
package brabevia.laundg_fm;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class SlipTIMER extends Service {



    private CountDownTimer counttimer;
    private static final String Timer = "%02d:%02d:%02d";
    private String slip_info;

    int seconds;
    int minutes;
    @Override
    public void onCreate() {

        slip_info = getResources().getString(R.string.timer_text);
        // The tick interval is 1000 ms, and the length is captured here once.
        counttimer = new CountDownTimer(PlayerConstants.timer_NUMBER, 1000) {

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Each field is the remainder after the larger unit. For example, 3,725,000 ms
                // gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so the result is
                // "01:02:05".
                String HMS = slip_info + " " + String.format(Timer,
                        TimeUnit.MILLISECONDS.toHours(leftTimeInMilliseconds),
                        TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(leftTimeInMilliseconds)),
                        TimeUnit.MILLISECONDS.toSeconds(leftTimeInMilliseconds) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds))
                );
                    PlayerConstants.TextTimet = HMS;
                    MainActivity.Text_timer();
                    Log.d("timer_ddddd" , PlayerConstants.TextTimet);


            }

            @Override
            public void onFinish() {
                if (PlayerConstants.SONG_PAUSED == false) {
                    PlayerService.off_strim();
                }
                // Calling onDestroy directly clears the display text, and its stopSelf asks the
                // system to stop the service.
                onDestroy();
            }

        };
        counttimer.start();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so the service cannot be bound and is only started.
        return null;
    }


    @Override
    public void onDestroy() {
        // Cancelling first means no later tick can write TextTimet again after it has been cleared
        // below.
        counttimer.cancel();
        PlayerConstants.TextTimet = "";
        MainActivity.Text_timer();
        super.onDestroy();
        stopSelf();
    }
}
