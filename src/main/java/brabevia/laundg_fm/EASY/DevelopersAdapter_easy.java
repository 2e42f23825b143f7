/*
 * Shows a numbered list of easy items in a RecyclerView and starts playback of a tapped item. Each
 * row's label is the artist text plus a number that counts down from
 * PlayerConstants.Easy_Position_Full as the position grows. Picasso loads a rounded image into
 * each row. During binding, the label is compared with PlayerConstants.Efir_plist_treck to show or
 * hide the R1 playing marker. A click stops current playback through MainActivity, writes the
 * item's stream URL, label, position and image into static PlayerConstants fields, and then asks
 * MainActivity to play and to open the big player.
 */
package brabevia.laundg_fm.EASY;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import brabevia.laundg_fm.DB;
import brabevia.laundg_fm.MainActivity;
import brabevia.laundg_fm.MyAppContext;
import brabevia.laundg_fm.PlayerConstants;
import brabevia.laundg_fm.R;

import java.util.List;

public class DevelopersAdapter_easy extends RecyclerView.Adapter<DevelopersAdapter_easy.ViewHolder> {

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
     * Static, yet assigned in the constructor, so each new adapter replaces the list that every
     * instance of this class reads.
     */
    private static List<DevelopersList_easy> developersLists_podkastu;


    /**
     * Keeps the caller's list reference, so the caller's later changes show up here once the
     * adapter is notified.
     */
    public DevelopersAdapter_easy(List<DevelopersList_easy> developersLists_podkastu, Context context ) {
        this.developersLists_podkastu = developersLists_podkastu;
        this.context = context;

    }

    @Override
    public DevelopersAdapter_easy.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.easy_list, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final DevelopersAdapter_easy.ViewHolder holder, final int position) {

        final DevelopersList_easy developersList = developersLists_podkastu.get(position);

     // The number counts down from the top row; for example, with Easy_Position_Full = 10,
     // position 0 reads "Artist №10" and position 3 reads "Artist №7".
     holder.Artisk.setText(developersList.getArtist_easy() + " \u2116"+String.valueOf(PlayerConstants.Easy_Position_Full-position));

        // A 150dp corner radius with oval(false) rounds the corners, and a zero border width
        // leaves no visible border.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(0)
                .cornerRadiusDp(150)
                .oval(false)
                .build();

        // The application context keeps the load from being tied to an activity, and the same
        // placeholder shows while loading and on failure.
        Picasso.with(MyAppContext.getAppContext())
                .load(developersList.getImage_easy())
                .placeholder(R.drawable.placeholderimage)
                .error(R.drawable.placeholderimage)
                .fit()
                .transform(transformation)
                .into(holder.Image_e);





        //Highlight the item that is currently playing

        if (PlayerConstants.Efir_plist_treck.equals(developersList.getArtist_easy() + " \u2116"+String.valueOf(PlayerConstants.Easy_Position_Full-position))  ) {

            // This matches only while Easy_Position_Full still has the value it had when the label
            // was stored at click time.
            holder.R1.setVisibility(View.VISIBLE);

            Log.d("ffffff","play");

        } else {
            // Recycled holders can carry the marker from an earlier row, so it must be hidden
            // explicitly.
            holder.R1.setVisibility(View.GONE);

        }

        // The listener is set again on every bind and captures this bind's item and position.
        holder.Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MainActivity.Stop_Plist_and_Easy();
                // This path sets the flag to false, while the plist adapter sets it to true.
                PlayerConstants.EASY_GRooVES = false;

                PlayerConstants.Efir_plist_stream =  "";
                PlayerConstants.Efir_plist_stream = developersList.getUrl_musik_easy();

                // Clearing the playlist track means no row in the plist adapter, which compares
                // against this field, stays highlighted.
                PlayerConstants.Efir_playlist_treck = "";
                PlayerConstants.Url_Play_List = "";
                PlayerConstants.Easy_Position = position;
                PlayerConstants.Efir_plist_artist = "";
                // This must be built exactly like the label on the bind line, or the highlight
                // check will never match this row.
                PlayerConstants.Efir_plist_treck = developersList.getArtist_easy() + " \u2116"+String.valueOf(PlayerConstants.Easy_Position_Full-position);
                PlayerConstants.PlayList_IMG = developersList.getImage_easy();


                PlayerConstants.Duration_Musik = 0;

                // The tapped row shows the marker at once instead of waiting for a rebind.
                holder.R1.setVisibility(View.VISIBLE);


                // Called only after all the PlayerConstants fields above have been written.
                MainActivity.Play_list_EFIR();
                MainActivity.Open_BIG_Player_easy();
            }
        });

    }

    @Override
    public int getItemCount() {
        return developersLists_podkastu.size();
    }





    /**
     * Looks up the row's text, image, marker and clickable layout once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Artisk, html_url_artist,url_avatar,Treck,time;
        public ImageView  Image_e, image_button,fon_image,add_like,R1;
        public RelativeLayout Layout;

        public ViewHolder(View view) {
            super(view);
            Artisk = view.findViewById(R.id.textView2);
            Image_e = view.findViewById(R.id.imageView11);
            R1 = view.findViewById(R.id.r1_on_es);
            Layout = view.findViewById(R.id.Rel1);



        }
    }




}
