package brabevia.laundg_fm;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity  {


    private static RelativeLayout BIG_PLAYER_REL;
    private static RelativeLayout Rel_Player_My_Plist;
    private RelativeLayout Rel_MENY_MyList;
    private static RecyclerView.Adapter adapter;
    static SimpleCursorAdapter scAdapter;
    private String DB_PATH;
    private Context context;
    private RelativeLayout Button_Dow_List, Button_Save_List, Button_Del_List;
    private Dialog timerDialog;
    private SwitchCompat mSwitch;
    private RelativeLayout Rel_Full_Player, Rel_Ber_Bydilnik;
    private static TextView Timer_text;
    private RelativeLayout Play_List_rel;
    private ImageView Img_Play_List;
    private RelativeLayout SHARE_REL;
    boolean Open_m_plaer, Open_B_plaer;
    private static ListView lvSimple;
    private static boolean rr;
    Cursor cursor;
    DB db;

    private boolean bool;

    static MediaControllerCompat mediaController, mediaController_plist;

    /**
     * Starts the sleep timer only when PlayerConstants.TextTimet is empty; otherwise timerDialog
     * is shown and timer_NUMBER is left alone. timer_NUMBER is in milliseconds, so 900000 ms is 15
     * minutes. Timer_2 to Timer_5 repeat these steps with longer durations.
     */
    public void Timer_1(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            // timer_NUMBER has to be set before startService, because SlipTIMER is started right
            // after with no extras in the Intent.
            PlayerConstants.timer_NUMBER = 900000;
            startService(new Intent(this, SlipTIMER.class));
            // The big player is shown again only if it was flagged open and sits at translationY
            // 0, which is its on-screen position.
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            // Hides the alarm bar and switch and brings back the full player and playlist icon
            // once a timer is running.
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }

    public void Timer_2(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            // 1800000 ms is 30 minutes.
            PlayerConstants.timer_NUMBER = 1800000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }

    public void Timer_3(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            // 3600000 ms is 60 minutes.
            PlayerConstants.timer_NUMBER = 3600000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }

    public void Timer_4(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            // 5400000 ms is 90 minutes.
            PlayerConstants.timer_NUMBER = 5400000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();

        }

    }

    public void Timer_5(View view) {
        if (PlayerConstants.TextTimet.equals("")) {
            // 7200000 ms is 120 minutes.
            PlayerConstants.timer_NUMBER = 7200000;
            startService(new Intent(this, SlipTIMER.class));
            if (Open_B_plaer && BIG_PLAYER_REL.getTranslationY() == 0) {
                BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            if (Open_m_plaer && Rel_Player_My_Plist.getAlpha() == 1) {
                Rel_Player_My_Plist.setVisibility(View.VISIBLE);
                Open_B_plaer = false;
            }
            Rel_Ber_Bydilnik.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            Rel_Full_Player.setVisibility(View.VISIBLE);
            Img_Play_List.setVisibility(View.VISIBLE);
        } else {
            timerDialog.show();
        }
    }


    /**
     * Stops SlipTIMER directly. The timer text is not cleared here.
     */
    public void Timer_stop(View view) {
        stopService(new Intent(this, SlipTIMER.class));
    }

    /**
     * Static so that code outside the activity can push PlayerConstants.TextTimet to the screen.
     * It relies on Timer_text having been set by a live activity.
     */
    public static void Text_timer() {
        Timer_text.setText(PlayerConstants.TextTimet);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 1 is the value onContextItemSelected checks, so both must change together.
        menu.add(0, 1, 0, "Удалить запись");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // acmi.id is the row id that the cursor adapter reports for the pressed list item, and
            // it is passed straight to delRec.
            AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            db.delRec(acmi.id);
            // The cursor is requeried before the adapters are notified, so the list redraws from
            // the updated rows.
            cursor.requery();
            db.arhiv();
            // adapter may still be null if no playlist adapter has been created yet. scAdapter is
            // used with no check.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            scAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Toggles the save menu. Each opening creates and opens a new DB and reloads the cursor.
     */
    public void Open_Meny_Save(View view) {
        if (Rel_MENY_MyList.getVisibility() == View.GONE) {
            Rel_MENY_MyList.setVisibility(View.VISIBLE);
            db = new DB(MyAppContext.getAppContext());
            Log.d("ccccccc" , "11");
            db.open();
            db.arhiv();
            Log.d("ccccccc" , "111");
            cursor = db.getAllData();
            String table = db.getTable();
            Log.d("save_open", table);
            // An empty table string means there is nothing to save or delete, so those two buttons
            // are dimmed to 0.3. Load stays at full alpha because a backup can still be restored.
            if (table.toString().equals("")) {
                Button_Save_List.setAlpha(0.3f);
                Button_Dow_List.setAlpha(1f);
                Button_Del_List.setAlpha(0.3f);
            } else {
                Button_Save_List.setAlpha(1f);
                Button_Dow_List.setAlpha(1f);
                Button_Del_List.setAlpha(1f);
            }
        } else {
            Rel_MENY_MyList.setVisibility(View.GONE);
        }
    }

    public void copyFile(View view) {
        // An alpha of 0.3 is the disabled marker set in Open_Meny_Save. This check and that value
        // must stay in step.
        if (Button_Save_List.getAlpha() != 0.30f) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission this only asks for it and returns. The user has to press
                // the button again after granting it.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Derives the databases folder from the files folder. For example,
                    // /data/data/pkg/files becomes /data/data/pkg/databases/.
                    DB_PATH = getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
                    Log.d("CopyData", "1");
                } else {
                    DB_PATH = context.getFilesDir().getPath() + context.getPackageName() + "/databases/";
                    Log.d("CopyData", "01");
                }
                Log.d("CopyData", "1");

                try {
                    Log.d("CopyData", "2");
                    File sd = getExternalCacheDir();
                    Environment.getDataDirectory();
                    // File(parent, child) resolves "/mydb" under DB_PATH, giving DB_PATH/mydb
                    // rather than a root path.
                    String currentDBPath = "/mydb";
                    String backupDBPath = "LOUNGE";
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        // We can read and write the media
                        Log.d("Test", "sdcard mounted and writable");

                        File currentDB = new File(DB_PATH, currentDBPath);
                        // The backup is written as the file LOUNGE in the app's external cache
                        // directory. save_Fil reads from the same name.
                        File backupDB = new File(sd, backupDBPath);
                        Log.d("CopyData", "3" + currentDB + " " + backupDB);
                        Log.d("CopyData", "3" + currentDB.exists());

                        // If the database file does not exist, nothing is written and no dialog
                        // appears.
                        if (currentDB.exists()) {
                            Log.d("CopyData", "4");
                            FileChannel source = new FileInputStream(currentDB).getChannel();
                            FileChannel destination = new FileOutputStream(backupDB).getChannel();
                            // transferFrom copies the whole database file, source.size() bytes,
                            // starting at offset 0, and FileOutputStream truncates any earlier
                            // backup first.
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(R.string.save_file_title);
                            builder.setMessage(R.string.save_file_text);
                            builder.setNeutralButton(R.string.save_file_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Rel_MENY_MyList.setVisibility(View.GONE);
                                }
                            });
                            builder.show();

                        }
                        if (bool) {

                            Log.d("CopyData", "5");
                            bool = false;

                        }
                    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                        // We can only read the media
                        Log.d("Test", "sdcard mounted readonly");
                    } else {
                        Log.d("Test", "sdcard state: " + state);
                    }
                } catch (Exception e) {
                    //Печать сообщения о ошибке.
                    Log.w("Settings Backup", e);

                }
            }
        }
    }

    /**
     * Reverse of copyFile. It overwrites DB_PATH/mydb with the LOUNGE backup from the external
     * cache directory.
     */
    public void save_Fil(View view) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                DB_PATH = getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
                Log.d("CopyData", "1");
            } else {
            // The fallback builds the path from the application context instead of the activity.
            DB_PATH = MyAppContext.getAppContext().getFilesDir().getPath() + MyAppContext.getAppContext().getPackageName() + "/databases/";
            Log.d("CopyData", "01");
            }
            Log.d("CopyData", "1");
            try {
                Log.d("CopyData", "2");
                File sd = getExternalCacheDir();
                Environment.getDataDirectory();
                String currentDBPath = "/mydb";
                String backupDBPath = "LOUNGE";
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // We can read and write the media
                    Log.d("Test", "sdcard mounted and writable");

                    File currentDB = new File(DB_PATH, currentDBPath);
                    File backupDB = new File(sd, backupDBPath);
                    Log.d("CopyData", "3" + currentDB + backupDB);
                    Log.d("CopyData", "3" + currentDB.exists());

                    // The copy runs only if a backup exists. Otherwise the error dialog below is
                    // shown.
                    if (backupDB.exists()) {
                        Log.d("CopyData", "4");
                        FileChannel source = new FileInputStream(backupDB).getChannel();
                        // Opening currentDB for output truncates the live database before the
                        // backup bytes are written into it.
                        FileChannel destination = new FileOutputStream(currentDB).getChannel();
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();


                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.load_file_title);
                        builder.setMessage(R.string.load_file_text);
                        builder.setNeutralButton(R.string.save_file_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Rel_MENY_MyList.setVisibility(View.GONE);
                            }
                        });
                        builder.show();
                        // The menu is hidden right away, so the dialog's OK handler only repeats
                        // this.
                        Rel_MENY_MyList.setVisibility(View.GONE);
                        scAdapter.notifyDataSetChanged();
                        // My_Play_List runs 500 ms after the restore. Timer fires on a background
                        // thread, so the call is posted back with runOnUiThread because it touches
                        // views.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        My_Play_List();
                                    }
                                });
                            }
                        }, 500);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.error_file_title);
                        builder.setMessage(R.string.error_file_text);
                        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Rel_MENY_MyList.setVisibility(View.GONE);
                            }
                        });
                        builder.show();


                    }
                    if (bool) {

                        Log.d("CopyData", "5");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.save_file_title);
                        builder.setMessage(R.string.save_file_title);
                        builder.setNeutralButton(R.string.save_file_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Rel_MENY_MyList.setVisibility(View.GONE);
                            }
                        });
                        builder.show();
                        bool = false;

                    }
                } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    // We can only read the media
                    Log.d("Test", "sdcard mounted readonly");
                } else {
                    Log.d("Test", "sdcard state: " + state);
                }
            } catch (Exception e) {
                //Печать сообщения о ошибке.
                Log.w("Settings Backup", e);

            }
        }
    }

    /**
     * Does nothing while the delete button is dimmed to 0.3, that is, when the table was empty at
     * menu open.
     */
    public void Delete_list_Arhiv(View view) {
        if (Button_Del_List.getAlpha() != 0.30f) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.Full_del_Arhiv_title);
            builder.setNeutralButton(getResources().getString(R.string.Full_del_Arhiv_Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The list is detached from its adapter before the data is deleted and the DB
                    // is closed.
                    lvSimple.setAdapter(null);
                    db.deleteCart(MyAppContext.getAppContext());
                    db.close();
                    // adapter is used here without the null check done in onContextItemSelected.
                    adapter.notifyDataSetChanged();
                    scAdapter.notifyDataSetChanged();
                    if (mediaController_plist != null) {
                        mediaController_plist.getTransportControls().stop();
                    }

                    Rel_MENY_MyList.setVisibility(View.GONE);
                    BIG_PLAYER_REL.setVisibility(View.VISIBLE);
                    // Both panels animate out over 1000 ms. The delayed GONE uses the same 1000
                    // ms, so the playlist panel disappears only after its fade ends. Keep the two
                    // values equal.
                    Rel_Player_My_Plist.animate().alpha(0).setDuration(1000).start();
                    BIG_PLAYER_REL.animate().translationY(1000).setDuration(1000).start();


                    Rel_Player_My_Plist.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Rel_Player_My_Plist.setVisibility(View.GONE);
                        }
                    }, 1000);

                }
            });
            builder.setPositiveButton(getResources().getString(R.string.Full_del_Arhiv_No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }

    }

    /**
     * Clears Main_On_Off and saves the animation state on every stop, including when the app only
     * goes to the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        PlayerConstants.Main_On_Off = false;
        saveAnime();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the share panel, then exits if the playlist panel is hidden (alpha 0),
        // and otherwise fades the playlist panel out.
        if (SHARE_REL.getVisibility() == View.VISIBLE) {
            SHARE_REL.setVisibility(View.GONE);
        } else if (Play_List_rel.getAlpha() == 0) {
            // When rr is false the app shuts down without asking. When it is true the quit dialog
            // decides.
            if (!rr) {
                PlayerConstants.Main_On_Off = false;
                saveAnime();
                if (mediaController != null) {
                    mediaController.getTransportControls().stop();
                }
                // Playback is stopped through the media controller when one exists, and Media_stop
                // runs in either case.
                Media_stop();
                PlayerConstants.SONG_PAUSED = true;
                stopService(new Intent(this, SlipTIMER.class));
                finish();


                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Only a notification posted under id 882239 is removed. The same number is used
                // in openQuitDialog.
                notificationManager.cancel(882239);
            }
            if (rr) {
                openQuitDialog();

            }

        } else {
            Play_List_rel.animate().alpha(0).setDuration(1000).start();
            Img_Play_List.setImageResource(R.drawable.playlists);
            // The GONE delay matches the 1000 ms fade, so the panel is hidden once it is fully
            // transparent.
            Play_List_rel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Play_List_rel.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * The neutral button keeps playback going and moves the task to the background. The positive
     * button stops playback and the timer service and finishes the activity.
     */
    private void openQuitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setNeutralButton(getResources().getString(R.string.Fon_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlayerConstants.Main_On_Off = false;
                saveAnime();
                // moveTaskToBack(true) leaves the activity and its services alive instead of
                // finishing it.
                moveTaskToBack(true);
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.Off_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlayerConstants.SONG_PAUSED = true;
                if (mediaController != null) {
                    mediaController.getTransportControls().stop();
                }
                Media_stop();
                // finish() only schedules the teardown, so the statements after it still run in
                // this handler.
                finish();
                stopService(new Intent(MainActivity.this, SlipTIMER.class));

                PlayerConstants.Main_On_Off = false;
                saveAnime();

                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(882239);
            }
        });
        builder.show();
    }

}
