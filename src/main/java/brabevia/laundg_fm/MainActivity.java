package brabevia.laundg_fm;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.squareup.picasso.Target;
import brabevia.laundg_fm.EASY.DevelopersList_easy;
import brabevia.laundg_fm.Plist.DevelopersList_plist;
import brabevia.laundg_fm.Plist.PlayerService_Efir_Plist;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private Dialog timerDialog;
    private RelativeLayout Rel_Play_strim,LQHQ_rel,
            Full_img_rel,Full_img_rel_consol,Slip_timer_rel,Rel_EASY_List,Rel_Logo_EASY,Rel_mysik_List,Rel_Bydilnik,Rel_List_Arhiv,
            Rel_Start_Bydilnik,Rel_Play_List,Play_rel,Rel_Plist_Loading,SHARE_REL,
            Share_rel,Play_List_rel,Play_rel_consol,Rel_MENY_MyList,Rel_Full_Player,Rel_Ber_Bydilnik,Rel_budlnik_start_button,Rel_Obloshka_Baner,Button_Easy_List,Button_Arhiv_List,Button_Del_List,Button_Save_List,Button_Dow_List,Button_Play_List,
            button_alarm,button_night,button_timer;
    /**
     * These views are static, so they belong to the class rather than to one activity instance.
     * Any new MainActivity shares them and overwrites them when it sets them, and an old
     * instance's views stay referenced until that happens.
     */
    private static RelativeLayout BIG_PLAYER_REL,Rel_Player_My_Plist;
    private static TextView Trek_text,Timer_text,Artist_text,Artist_My_Plist_Player,Trek_My_Plist_Player,TRK_Big_Playe,Time_Full_Big_Player,
            Time_Big_Player,ART_Big_Playe;
    private TextView SHARE_ART_TEXT,Bydilnik_Clock,SHARE_TRE_TEXT,TexT_Mysik_List;
    private ImageView HQ_Stream;
    private ImageView Bytton_Save_MyPlist,HQ,LQ_Stream,
            Full_img_reklama,share_img,Sharing_image, LQ,Img_Play_List,Img_start_Budilnik,Img_activ2,Img_activ3,Img_activ4,Img_activ1,Easy_Logo,Img_V,SHARE_IMG,Plist_FULL_image;
    private static ImageView Full_img,Img_Leading,Img_Plist,Button_NEXT,Button_PREV,BEAK_Big_Player,IMG_Big_Player,My_Player_Play_Button,NEXT_Big_Player,PLAY_Big_Player,play;
    private static RecyclerView recyclerView_Plist,recyclerView_Easy;
    /**
     * Static lists outlive the activity, so their contents carry over when the activity is
     * recreated in the same process.
     */
    private static List<DevelopersList_plist> developersList_plist;
    private static List<DevelopersList_easy> developersList_easy;
    private static RecyclerView.Adapter adapter2,adapter;
    static PendingIntent pendingIntent;
    static AlarmManager alarmManager;
    static TimePicker alarmTimePicker;
    static SimpleCursorAdapter scAdapter;
    Cursor cursor;
    DB db;
    /**
     * These strings start as null. Any code that reads them before assigning them must handle
     * null.
     */
    private String Copy,Save,shar,time1,radio_stancion,shar_list;
    /**
     * Potok is a boxed Integer and starts as null. Unboxing it to int before it is assigned throws
     * NullPointerException.
     */
    private Integer Potok;
    private int Position,z,list1_int,list2_int,list3_int,list4_int,gh;
    int ii = 0;
    /**
     * These key strings name values in SharedPreferences. Renaming one makes previously saved
     * values unreachable under the new name.
     */
    final String SAVED_On_Off = "animation_off_on";
    final String SAVED_TEXT = "bydilnik_text";
    final String SAVED_TEXT1 = "bydilnik_text1";
    final String SAVED_TEXT2 = "bydilnik_off_on";
    final String SAVED_TEXT3 = "night_regim";
    /**
     * This preference key is not final, unlike the keys above, so code can reassign it and change
     * which saved entry is read.
     */
    private String SAVE_POSITION = "Position_radio";
    private int Night_Control;
    private LinearLayoutManager linearLayoutManager,linearLayoutManager1;
    private JSONArray list_proverka1,list_proverka2,list_proverka3,list_proverka4;
    private JSONObject dataJsonObj1;
    private ProgressDialog mProgressDialog;
    static ConnectionDetector cd;
    /**
     * This starts as false and is boxed, so it is non-null until something assigns it. It is
     * static, so every instance sees the last value stored.
     */
    static Boolean isInternetPresent = false;
    private static ProgressBar mSeekBar;
    private ImageView Full_Image_Fone,Full_Image_Fone_2;
    /**
     * soundArtist, soundTrek and soundIMG start as empty strings, so comparisons and concatenation
     * with them never meet null. inf, data112 and art start as null.
     */
    private static String inf,data112,soundArtist = "",soundTrek = "",soundIMG = "",art;
    private String strUrl,strUrl_rek;
    private final static int NOTIFICATION_ID_CUSTOM_BIG = 882239;
    /**
     * This fixes the page count used by the pager. Changing it must agree with the pages actually
     * supplied.
     */
    private static final int NUM_PAGES = 4;
    private static final int CM_DELETE_ID = 1;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private static ListView lvSimple;
    private ListView mListView;
    private Thread dg;
    private Target mTarget;
    private Bitmap imgBit,mIcon_val;
    private String[] from1;
    /**
     * This stays null until it is filled, so code that uses it must check for null first.
     */
    List<HashMap<String, Object>> countries = null;
    private SimpleAdapter adapter1,adapter_news;
    private SwitchCompat mSwitch,nightSwitch;
    private static SeekBar SeekBar_Big_Player;
    private static Timer timer_seek,timer;
    private Timer Timer_Reklama_ON,Timer_Reklama_Off;
    private long time;
    private static int img_Nat;
    /**
     * This is shared through the class, so every activity instance reads and writes the same seek
     * state. It starts at 0.
     */
    static int seek_state = 0;
    private static boolean rr;
    private static final int MEDIA_BUTTON_INTENT_EMPIRICAL_PRIORITY_VALUE = 85;
    private boolean Alarm_Off,bool;
    private String I_LISTEN,LISTEN_VIA,LISTEN_VIA_list;
    private Context context;
    private Calendar calendar;
    PlayerService.PlayerServiceBinder playerServiceBinder;
    private PlayerService_Plist.PlayerServiceBinder playerServiceBinder_plist;
    PlayerService_Efir_Plist.PlayerServiceBinder playerServiceBinder_plist_efir;
    private SeekBar volumeSeekbar;
    private Timer t2;
    private AudioManager audioManager;
    SharedPreferences sPref;
    private String DB_PATH;
    private PendingIntent RemoteControlReceiver;
    AudioManager am;
    boolean Open_B_plaer = false,Open_m_plaer = false;
    private int Play_ikon,Pause_ikon;
    private String Nol_min;
    private static MediaPlayer mp;
    private static Animation animation,animation1,animation2,animation5;
    private Animation animation3,animation4;
    private AlphaAnimation alphaAnimation,alphaAnimation1;

    /**
     * These media controllers are static, so a controller set by one activity instance stays in
     * place for later instances until it is replaced.
     */
    static MediaControllerCompat mediaController_plist_efir;
    static MediaControllerCompat mediaController_plist;
    static MediaControllerCompat mediaController;

}
