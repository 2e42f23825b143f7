/*
 * Holds mutable state shared across the whole process as public static fields. There are no
 * methods and no synchronization, and the values last only as long as the process, because nothing
 * here is persisted. Any class in the package can read or write them. For example, SlipTIMER
 * counts down from timer_NUMBER milliseconds, writes the remaining time into TextTimet on each
 * tick, clears it when stopping, and checks SONG_PAUSED when the countdown ends.
 */
package brabevia.laundg_fm;

import android.os.Handler;

import java.util.ArrayList;

public class PlayerConstants {


    /**
     * SONG_PAUSED starts as true. SlipTIMER calls PlayerService.off_strim at expiry only when it
     * is false.
     */
    public static boolean SONG_PAUSED  = true;
    public static boolean SONG_PAUSED_plist = false;
    public static boolean SONG_PAUSED_list_like = true;
    public static boolean SONG_Next_Plist = true;

    public static String Plist_Stream = "";
    public static String Artist_Play_List = "";
    public static String Trek_Play_List = "";
    public static String Url_Play_List = "";
    public static String radio_stancion;



    public static String FM_name = "";
    public static String FM_url = "";
    public static String FM_image = "";

    public static String Json_String = "";

    public static String Artist_meta = "";
    public static String Treck_meta = "";

    public static String Artist1 = "";
    public static String Treck1 = "";

    /**
     * Holds the timer label plus HH:MM:SS written by SlipTIMER on every tick, and is reset to ""
     * when the timer service is destroyed.
     */
    public static String TextTimet = "";
    /**
     * A length in milliseconds. SlipTIMER reads it once in onCreate, so it must be set before that
     * service starts, and changing it later has no effect on a running countdown.
     */
    public static int timer_NUMBER;

    public static int Namber = 1;
    public static String nameRadio = "Lounge FM";
    public static String nameRadio_loading;

    public static int  Full_List_musik_POSITION;
    public static int  List_musik_POSITION;
    public static int  Full_elements_Plist;
    public static int  Namber_Position;

    public static int  Bydilnik_Hour;
    public static int  Bydilnik_Off_On;
    public static int  Bydilnik_Minute;

    /**
     * Static Handler fields are null until some class assigns them.
     */
    public static Handler PROGRESSBAR_HANDLER;
    public static Handler SONG_CHANGE_HANDLER;
    public static Handler PLAY_PAUSE_HANDLER;
    public static Handler PLAY_PAUSE_HANDLER_list;

    public static int  Position_alarm;
    public static int  Position_reklama;
    public static int  Position_baner_reklama;


    /**
     * Unlike the other lists, these three are package-private, so only classes in
     * brabevia.laundg_fm can reach them.
     */
    static ArrayList<String> array_Reklama_IMG = new ArrayList<>();
    static ArrayList<String> array_Reklama_Title = new ArrayList<>();
    static ArrayList<String> array_Reklama_URL = new ArrayList<>();

    public static ArrayList<String> array_Easy_Title = new ArrayList<>();
    public static ArrayList<String> array_Easy_URL = new ArrayList<>();
    public static ArrayList<String> array_Easy_Image = new ArrayList<>();

    public static int  Easy_Position = 0;
    public static int  Easy_Position_Full = 0;
    public static boolean Efir_Player = true;
    public static boolean EASY_GRooVES = true;

    public static String Efir_plist_stream = "";
    public static String Efir_plist_artist = "";
    public static String Efir_playlist_treck = "";
    public static String Efir_plist_treck ="";
    public static String PlayList_IMG = "";

    public static boolean Mini_Player_VISABLE = false;
    public static boolean Mini_Player_My_plist_VISABLE = false;

    public static int  position_arroy = 0;
    public static int  loungefm = 0;
    public static int  Seek_MAX = 0;
    public static int  Duration_Musik = 0;


    public static int  Night = 0;
    public static boolean Stream_HQ_LQ = true;
    public static boolean Main_On_Off = true;
    public static boolean SONG_CHANGED = false;

    public static String Bitt_MApp_Player = "";


}
