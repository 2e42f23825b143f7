/*
 * Forwards media commands as text. Each method looks up a string resource (play, pause, back,
 * next, previous) and posts it as the obj of a what-0 message to one of two handlers in
 * PlayerConstants. The plain methods go to PLAY_PAUSE_HANDLER, while the _plist ones and
 * stopControl1 go to PLAY_PAUSE_HANDLER_list, so receivers must compare against the same resource
 * strings.
 */
package brabevia.laundg_fm;

import android.content.Context;

public class Controls {
    static String LOG_CLASS = "Controls";
    public Controls() {
    }

    public static void playControl(Context context) {
        String msg = context.getResources().getString(R.string.play);
        sendMessage(msg);

    }

    public static void pauseControl(Context context) {
        String msg = context.getResources().getString(R.string.pause);
        sendMessage(msg);
    }

    public static void playControl_plist(Context context) {
        String msg = context.getResources().getString(R.string.play);
        sendMessage1(msg);
    }

    public static void backControl1(Context context) {
        String msg = context.getResources().getString(R.string.back);
        sendMessage(msg);
    }

    public static void pauseControl_plist(Context context) {
        String msg = context.getResources().getString(R.string.pause);
        sendMessage1(msg);
    }

    public static void nextControl_plist(Context context) {
        String msg = context.getResources().getString(R.string.next);
        sendMessage1(msg);
    }

    public static void previousControl_plist(Context context) {
        String msg = context.getResources().getString(R.string.previous);
        sendMessage1(msg);
    }

    /**
     * Sends the back string, not a separate stop string, to the list handler.
     */
    public static void stopControl1(Context context) {
        String msg = context.getResources().getString(R.string.back);
        sendMessage1(msg);
    }

    /**
     * Any exception, including one from a null handler field, is swallowed, so a command sent
     * before a handler is set is dropped silently.
     */
    private static void sendMessage(String msg) {
        try {
        PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, msg));
        } catch (Exception e){
        }
    }

    private static void sendMessage1(String msg) {
        try {
            PlayerConstants.PLAY_PAUSE_HANDLER_list.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER_list.obtainMessage(0, msg));
        } catch (Exception e){
        }

    }
}
