/*
 * Shows playlist tracks with artist, title and time, and lets the user play a track or save it to
 * the local DB. Each bind closes the previous DB and cursor and opens new ones held in shared
 * fields. It highlights the row whose title equals PlayerConstants.Efir_playlist_treck and shows
 * one of three icons: liked when the DB table holds the title, news for rows with the marker URL,
 * or add otherwise. Tapping a row without the marker URL stops playback, fills PlayerConstants
 * with the track and calls MainActivity. Tapping add writes a DB record and restarts the list.
 */
package brabevia.laundg_fm.Plist;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import brabevia.laundg_fm.DB;
import brabevia.laundg_fm.MainActivity;
import brabevia.laundg_fm.MyAppContext;
import brabevia.laundg_fm.PlayerConstants;
import brabevia.laundg_fm.R;

import java.util.List;

public class DevelopersAdapter_plist extends RecyclerView.Adapter<DevelopersAdapter_plist.ViewHolder> {

    DB db;
    Cursor cursor;
    private String artist_name_podkast,trek_name_podkast,I_LISTEN,LISTEN_VIA,shar,clasif;
    private Context context;

    public static final String KEY_NAME = "name";
    public static final String KEY_SURNAME = "surname";
    public static final String KEY_IMAGE = "img_url";
    public static final String KEY_JsonURL = "jsontrek_url";
    public static final String KEY_NameC = "namec_url";
    private String name;
    private String surname;
    /**
     * Static, so constructing a new adapter replaces the list read by every instance.
     */
    private static List<DevelopersList_plist> developersLists_podkastu;


    public DevelopersAdapter_plist(List<DevelopersList_plist> developersLists_podkastu, Context context ) {
        this.developersLists_podkastu = developersLists_podkastu;
        this.context = context;

    }

    @Override
    public DevelopersAdapter_plist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates lv_layout without attaching it; RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_layout, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final DevelopersAdapter_plist.ViewHolder holder,  int position) {

        // position is not captured by the listeners, so it need not be final here.
        final DevelopersList_plist developersList = developersLists_podkastu.get(position);

        // A DB is opened again on every bind, after the last bind's cursor and connection are
        // closed. The add_like listener uses this db and cursor.
        if (db != null) {
            // db and cursor are set together, so a non-null db also means this cursor exists; on
            // the first bind both are null and nothing is closed.
            cursor.close();
            db.close();
        }
        // Listeners read the db and cursor fields when clicked, so they use whatever DB the latest
        // bind opened.
        db = new DB(MyAppContext.getAppContext());
        Log.d("ccccccc","11");
        db.open();
        // arhiv runs between open and getAllData, and again after each add.
        db.arhiv();
        Log.d("ccccccc","111");
        cursor = db.getAllData();

        // The artist and title must be non-null, or toUpperCase throws.
        holder.Artisk.setText( developersList.getArtist_plist().toUpperCase());
        holder.Treck.setText( developersList.getTrek_plist().toUpperCase());
        holder.time.setText( developersList.getTime_plist());

        // Hidden only on the first row; the else branch restores it on recycled views.
        if(position==0) {
            holder.R2.setVisibility(View.GONE);
        }else{
                holder.R2.setVisibility(View.VISIBLE);

        }
        //Highlight the track that is currently playing
        if (PlayerConstants.Efir_playlist_treck.equals(developersList.getTrek_plist())  ) {

            // Only the title is compared, so rows with the same title are all highlighted.
            holder.fon_image.setVisibility(View.VISIBLE);
            Log.d("ffffff","play");

        } else {
            holder.fon_image.setVisibility(View.GONE);

        }

        //Add like
        if (db.getTable().contains(developersList.getTrek_plist())) {
            // The liked state: the add button is hidden and the liked icon shown.
            holder.add_like.setVisibility(View.GONE);
            holder.like.setVisibility(View.VISIBLE);
            holder.news.setVisibility(View.GONE);
        }else
        {
            holder.add_like.setVisibility(View.VISIBLE);
            holder.like.setVisibility(View.GONE);
            holder.news.setVisibility(View.GONE);

            // Rows with the marker URL get the news icon instead of add or liked; the click
            // handler skips the same URL.
            if(developersList.getUrl_musik_plist().equals("https://radiostation.examplenull")){
                holder.add_like.setVisibility(View.GONE);
                holder.like.setVisibility(View.GONE);
                holder.news.setVisibility(View.VISIBLE);

            }else{
                // The visibilities are set again because recycled views may still show another
                // row's icons.
                holder.add_like.setVisibility(View.VISIBLE);
                holder.news.setVisibility(View.GONE);
            }

        }


        holder.Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Play Streem MUsik
                if(!developersList.getUrl_musik_plist().equals("https://radiostation.examplenull")) {

                    MainActivity.Stop_Plist_and_Easy();
                    // Set to true here, while the easy adapter sets it to false.
                    PlayerConstants.EASY_GRooVES = true;
                    PlayerConstants.Efir_plist_stream = developersList.getUrl_musik_plist();
                    PlayerConstants.Url_Play_List = "";
                    PlayerConstants.Efir_plist_artist = developersList.getArtist_plist();
                    PlayerConstants.Efir_playlist_treck = developersList.getTrek_plist();
                    // Both highlight fields hold this title; the easy adapter compares its own
                    // labels against Efir_plist_treck.
                    PlayerConstants.Efir_plist_treck = PlayerConstants.Efir_playlist_treck;
                    PlayerConstants.PlayList_IMG = developersList.getUrl_Image_plist();

                    // Duration is reset to zero for the new track.
                    PlayerConstants.Duration_Musik = 0;

                    // Called only after every PlayerConstants field above has been written.
                    MainActivity.Play_list_EFIR();
                    MainActivity.Efir_Player_list();

                }
            }
        });


        holder.add_like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The icons switch at once, before the record is written.
                holder.add_like.setVisibility(View.GONE);
                holder.like.setVisibility(View.VISIBLE);
                db.addRec(developersList.getArtist_plist(),developersList.getTrek_plist(), developersList.getUrl_musik_plist(),developersList.getUrl_Image_plist());
                // The order is write, requery the cursor, arhiv, then restart the list in
                // MainActivity.
                cursor.requery();
                db.arhiv();
                MainActivity.Restart_Plist();
                Log.d("gggggg",developersList.getArtist_plist() );

            }
        });



    }

    @Override
    public int getItemCount() {
        return developersLists_podkastu.size();
    }


    /**
     * Caches the row's text views, icons, highlight image and the two layouts used during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Artisk,html_url_artist,url_avatar,Treck,time;
        public ImageView fon_image,add_like,like,news, image_button;
        public RelativeLayout Layout,R2;

        public ViewHolder(View view) {
            super(view);
            Artisk = view.findViewById(R.id.list_artist);
            add_like = view.findViewById(R.id.add_trek_list);
            news = view.findViewById(R.id.add_trek_list2);
            like = view.findViewById(R.id.image_ok_add);
            Treck = view.findViewById(R.id.list_trek);
            fon_image = view.findViewById(R.id.R1_on);
            time = view.findViewById(R.id.time);
            Layout = view.findViewById(R.id.l1);
            R2 = view.findViewById(R.id.l2);


        }
    }




}
