package brabevia.laundg_fm;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private ImageView Full_img_reklama;

    /**
     * These views are static so the static ParseTask can reach them without an activity instance.
     * They must be assigned before that task finishes, or Picasso is given a null target.
     */
    private static ImageView Full_img;
    private static ImageView Img_Plist;

    private Target mTarget;

    /**
     * This holds the last banner response so it is available after onPostExecute returns.
     * Json_String keeps the raw text as well.
     */
    private JSONObject dataJsonObj1;
    private int list1_int = 0;
    private int list2_int = 0;
    private int list3_int = 0;
    private int list4_int = 0;
    /**
     * This holds the last artist image path across task runs. It is empty until a response has
     * been parsed.
     */
    private static String soundIMG = "";

    /******************Реклама онлайн*******************/
    private Timer Timer_Reklama_ON;
    private Timer Timer_Reklama_Off;

    /**************** Проверка есть ли реклама*****************/

    private class ParseTasReklama extends AsyncTask<Void, Void, String> {
        /**
         * These fields live on the task instance, so each execute needs a new task; an AsyncTask
         * can run only once.
         */
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";
        private int i;
        private String secondName1;
        private int tem;


        @Override
        protected String doInBackground(Void... params) {
            // получаем данные с внешнего ресурса
            try {
                // strUrl_rek must be set before the task runs. A null or bad URL is caught here,
                // "" is returned, and new JSONObject("") then throws in onPostExecute, so no
                // banners are shown.
                URL url = new URL(strUrl_rek);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();


            } catch (Exception e) {
                e.printStackTrace();
            }
            // On any network error this returns whatever was read so far, often the empty string
            // from the field initializer.
            return resultJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // Counters are zeroed and the three lists cleared before parsing. Otherwise a second
            // run would append to the previous banners and position_arroy would keep counting from
            // the old total.
            PlayerConstants.position_arroy = 0;
            PlayerConstants.Position_baner_reklama = 0;

            // The three lists are filled in step, so index i in IMG, Title and URL describes the
            // same banner. position_arroy is incremented once per banner and matches their size.
            PlayerConstants.array_Reklama_IMG.clear();
            PlayerConstants.array_Reklama_Title.clear();
            PlayerConstants.array_Reklama_URL.clear();

            // выводим целиком полученную json-строку
            Log.d("fffffff", strJson);

            // The raw text is stored before parsing, so it is kept even when the JSON below fails
            // to parse.
            PlayerConstants.Json_String = strJson;

            /*--------------json--разбиваем-->*/
            try {
                dataJsonObj1 = new JSONObject(strJson);
                // получаем рекламу
                JSONObject jsonObject = dataJsonObj1.getJSONObject("advertisement");
                // The result is discarded, but getJSONObject throws when "technique" is missing.
                // Parsing then jumps to the catch with the lists still empty and Position_reklama
                // unchanged, although SONG_CHANGED and Baner_Reklama below still run.
                dataJsonObj1.getJSONObject("technique");

                Log.d("reklama1", String.valueOf(jsonObject));

                // Namber_Position selects the banner key: 0 is LoungeFm, 1 is Terrace, 2 is
                // Acoustic and 3 is ChillOut. Any other value leaves the lists empty and
                // Position_reklama unchanged.
                if (PlayerConstants.Namber_Position == 0) {

                    if (jsonObject.has("LoungeFm")) {
                        String energy = jsonObject.getString("LoungeFm");

                        Log.d("reklama1", energy);

                        // The station entry is first read as a string, which for an object gives
                        // its JSON text. Only text longer than 100 characters is treated as a real
                        // list of banners; an empty object "{}" or a short value sets
                        // Position_reklama to 0 and adds nothing.
                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("LoungeFm");

                            Iterator iterator = energyFM_object.keys();


                            // The log call is only the loop initializer, so this behaves the same
                            // as the while loops in the other branches.
                            for (Log.d("reklama1", String.valueOf(iterator)); iterator.hasNext(); ) {
                                String keyValue = (String) iterator.next();
                                Log.d("reklama1", String.valueOf(keyValue));

                                // Only values that are JSON objects count as banners. Strings,
                                // numbers or arrays under a key are skipped and do not advance
                                // position_arroy.
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    // The entry is rebuilt from its text, so the banner lists hold
                                    // strings from this copy. Each entry needs img, link and
                                    // title, or a JSONException ends the whole parse.
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());


                                    Log.d("reklama1", String.valueOf(energyFM_object_2));

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;

                                }
                            }

                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        // A cancelled java.util.Timer cannot be scheduled again, so the field is
                        // set to null. Code that starts the next banner cycle can then create a
                        // fresh one.
                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }
                    } else {

                        PlayerConstants.Position_reklama = 0;

                    }

                }


                if (PlayerConstants.Namber_Position == 1) {

                    if (jsonObject.has("Terrace")) {
                        String energy = jsonObject.getString("Terrace");

                        Log.d("reklama1", energy);

                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("Terrace");

                            Iterator iterator = energyFM_object.keys();

                            while (iterator.hasNext()) {
                                String keyValue = (String) iterator.next();
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;

                                }
                            }

                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }
                    } else {

                        PlayerConstants.Position_reklama = 0;

                    }

                }


                if (PlayerConstants.Namber_Position == 2) {

                    if (jsonObject.has("Acoustic")) {
                        String energy = jsonObject.getString("Acoustic");

                        Log.d("reklama1", energy);

                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("Acoustic");

                            Iterator iterator = energyFM_object.keys();

                            while (iterator.hasNext()) {
                                String keyValue = (String) iterator.next();
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;

                                }
                            }
                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }
                    } else {

                        PlayerConstants.Position_reklama = 0;

                    }

                }


                if (PlayerConstants.Namber_Position == 3) {

                    if (jsonObject.has("ChillOut")) {
                        String energy = jsonObject.getString("ChillOut");

                        Log.d("reklama12", energy);

                        if (energy.length() > 100) {
                            JSONObject energyFM_object = jsonObject.getJSONObject("ChillOut");

                            Iterator iterator = energyFM_object.keys();

                            while (iterator.hasNext()) {
                                String keyValue = (String) iterator.next();
                                if (energyFM_object.get(keyValue) instanceof JSONObject) {
                                    JSONObject energyFM_object_2;
                                    energyFM_object_2 = new JSONObject(energyFM_object.get(keyValue).toString());

                                    String res1 = energyFM_object_2.getString("img");
                                    String res2 = energyFM_object_2.getString("link");

                                    Log.d("res1", res1);
                                    Log.d("res2", res2);
                                    PlayerConstants.array_Reklama_IMG.add(energyFM_object_2.getString("img"));
                                    PlayerConstants.array_Reklama_Title.add(energyFM_object_2.getString("title"));
                                    PlayerConstants.array_Reklama_URL.add(energyFM_object_2.getString("link"));

                                    PlayerConstants.position_arroy++;


                                }
                            }
                            PlayerConstants.Position_reklama = 1;
                        } else {

                            PlayerConstants.Position_reklama = 0;
                        }

                        if (Timer_Reklama_Off != null) {
                            Timer_Reklama_Off.cancel();
                            Timer_Reklama_Off = null;
                        }

                        if (Timer_Reklama_ON != null) {
                            Timer_Reklama_ON.cancel();
                            Timer_Reklama_ON = null;
                        }

                    } else {
                        PlayerConstants.Position_reklama = 0;

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The Target is kept in a field because Picasso holds targets weakly. A local
            // anonymous Target could be collected before the bitmap arrives, and onBitmapLoaded
            // would never run.
            mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap Full_img_reklama_Bitmap, Picasso.LoadedFrom from) {
                    // This runs on the main thread, so the banner view can be updated directly. A
                    // failed load leaves the previous image in place.
                    Full_img_reklama.setImageDrawable(new BitmapDrawable(getApplicationContext().getResources(), Full_img_reklama_Bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };


            // Both timers are stopped again, even after a parse failure, so that Baner_Reklama
            // always starts from a state with no running banner timers.
            PlayerConstants.SONG_CHANGED = true;
            if (Timer_Reklama_Off != null) {
                Timer_Reklama_Off.cancel();
                Timer_Reklama_Off = null;
            }

            if (Timer_Reklama_ON != null) {
                Timer_Reklama_ON.cancel();
                Timer_Reklama_ON = null;
            }
            // This runs last, after the lists and Position_reklama are final for this response.
            Baner_Reklama();

            Log.d("reklama2", String.valueOf(PlayerConstants.position_arroy));


        }


    }


    private String strUrl_rek;



    private class ParseTas extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";

        private JSONArray proverka = null;
        private JSONObject list_8 = null;
        private JSONObject list_9 = null;
        private JSONObject list_10 = null;
        private JSONObject list_11 = null;


        @Override
        protected String doInBackground(Void... params) {
            // получаем данные с внешнего ресурса
            try {
                // strUrl must be assigned before this task is executed; a failure leads to the
                // same empty-string path as the banner task.
                URL url = new URL(strUrl);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();


            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // выводим целиком полученную json-строку
            Log.d("fffffff", strJson);


            try {

                JSONObject dataJsonObj = new JSONObject(strJson);
                proverka = dataJsonObj.getJSONArray("list");


                // The list array is read by fixed positions 8 to 11. A shorter array throws at the
                // first missing index, and the flags for that index and later ones are not set.
                list_8 = proverka.getJSONObject(8);
                if (list_8.isNull("playlist")) {

                    Log.d("ffffffff", "1");

                    // The flags are only ever raised to 1 here and never reset, so a later
                    // response with a playlist does not clear them.
                    list1_int = 1;
                } else {
                    Log.d("ffffffff", "01");
                }


                list_9 = proverka.getJSONObject(9);
                if (list_9.isNull("playlist")) {

                    Log.d("ffffffff", "2");

                    list2_int = 1;
                } else {
                    Log.d("ffffffff", "02");
                }


                list_10 = proverka.getJSONObject(10);
                if (list_10.isNull("playlist")) {

                    Log.d("ffffffff", "3");
                    list3_int = 1;
                } else {
                    Log.d("ffffffff", "03");
                }


                list_11 = proverka.getJSONObject(11);
                if (list_11.isNull("playlist")) {

                    Log.d("ffffffff", "4");
                    list4_int = 1;
                } else {
                    Log.d("ffffffff", "04");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }



    }



    private String strUrl;

    /**
     * Being static, this task holds no reference to the activity and touches only static views and
     * PlayerConstants.
     */
    public static class ParseTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";
        private Target mTarget1;
        private JSONObject secondFriend;

        @Override
        protected String doInBackground(Void... params) {
            // получаем данные с внешнего ресурса
            try {
                URL url = new URL("https://radio-station.example/json/playlist.json");

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultJson = buffer.toString();


            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // выводим целиком полученную json-строку
            Log.d("fffffff1", strJson);


            try {

                JSONObject dataJsonObj = new JSONObject(strJson);
                JSONArray secondName = dataJsonObj.getJSONArray("list");
                Log.d("ffffff2", String.valueOf(secondName));

                if (PlayerConstants.Namber_Position == 0) {
                    // The order here differs from the flag order in ParseTas. Position 0 reads
                    // index 8, 1 reads 10, 2 reads 11 and 3 reads 9. For any other position
                    // secondFriend keeps its previous value, which starts as null.
                    secondFriend = secondName.getJSONObject(8);
                }

                if (PlayerConstants.Namber_Position == 1) {
                    secondFriend = secondName.getJSONObject(10);
                }

                if (PlayerConstants.Namber_Position == 2) {
                    secondFriend = secondName.getJSONObject(11);
                }

                if (PlayerConstants.Namber_Position == 3) {
                    secondFriend = secondName.getJSONObject(9);
                }

                Log.d("ffffff3", String.valueOf(secondFriend));

                // Only the first playlist item and its first artist are used. An empty playlist or
                // artists array throws JSONException, which is caught, and the images are left
                // unchanged.
                JSONObject artist = secondFriend.getJSONArray("playlist").getJSONObject(0);

                JSONArray arr_artist = artist.getJSONArray("artists");

                JSONObject jsonObject_IMG = arr_artist.getJSONObject(0);

                soundIMG = jsonObject_IMG.getString("image");

                Log.d("affffff", soundIMG);

                // An empty image path shows a local placeholder chosen by Namber 1 to 4. For any
                // other Namber no image is loaded, but Bitt_MApp_Player is still set to the
                // placeholder marker.
                if (soundIMG.toString().equals("")) {

                    if(PlayerConstants.Namber == 1){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();

                        // Picasso.with takes the application context, so the request is not tied
                        // to any one activity.
                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder1).fit().transform(transformation).into(Full_img);

                    }

                    if(PlayerConstants.Namber == 2){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();
                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder2).fit().transform(transformation).into(Full_img);
                    }

                    if(PlayerConstants.Namber == 3){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();

                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder3).fit().transform(transformation).into(Full_img);
                    }

                    if(PlayerConstants.Namber == 4){

                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();

                        Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder4).fit().transform(transformation).into(Full_img);

                    }


                    // This is a marker string compared elsewhere, not a resource id; R.drawable is
                    // not resolved from it.
                    PlayerConstants.Bitt_MApp_Player = "R.drawable.placeholderimage";

                } else {

                    // This exact image URL is handled the same way as an empty one and gets the
                    // local placeholder rather than being loaded.
                    if (soundIMG.toString().equals("http://is1.mzstatic.com/image/thumb/Music/v4/d4/21/be/d421be77-06fe-4e55-ca80-b567c6732c77/source/500x500bb.jpg")) {

                        if(PlayerConstants.Namber == 1){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();

                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder1).fit().transform(transformation).into(Full_img);

                        }

                        if(PlayerConstants.Namber == 2){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();
                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder2).fit().transform(transformation).into(Full_img);
                        }

                        if(PlayerConstants.Namber == 3){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();

                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder3).fit().transform(transformation).into(Full_img);
                        }

                        if(PlayerConstants.Namber == 4){

                            Transformation transformation = new RoundedTransformationBuilder()
                                    .borderColor(Color.BLACK)
                                    .borderWidthDp(0)
                                    .cornerRadiusDp(150)
                                    .oval(false)
                                    .build();

                            Picasso.with(MyAppContext.getAppContext()).load(R.drawable.placeholder4).fit().transform(transformation).into(Full_img);

                        }


                        PlayerConstants.Bitt_MApp_Player = "R.drawable.placeholderimage";

                    } else {

                        // The large corner radius rounds the main artwork. The player thumbnail
                        // below uses radius 0 and center-crops instead.
                        Transformation transformation = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(350)
                                .oval(false)
                                .build();
                        Picasso.with(MyAppContext.getAppContext())
                                .load("https://radio-station.example" + soundIMG)
                                .fit()
                                .transform(transformation)
                                .into(Full_img);

                        Log.d("img_ful_json", "https://radio-station.example" + soundIMG);

                        /*--------Изоброжение в плаере-----------*/
                        Transformation transformation_1 = new RoundedTransformationBuilder()
                                .borderColor(Color.BLACK)
                                .borderWidthDp(0)
                                .cornerRadiusDp(0)
                                .oval(false)
                                .build();
                        Picasso.with(MyAppContext.getAppContext())
                                .load("https://radio-station.example" + soundIMG)
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .fit()
                                .transform(transformation_1)
                                .centerCrop()
                                .into(Img_Plist);

                        // The player reads the same URL that was loaded into both views.
                        PlayerConstants.Bitt_MApp_Player =  "https://radio-station.example" + soundIMG;

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }


    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
            Log.d("aaaaaaaa12", String.valueOf(fm));
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment is built from its position alone, and positions run from 0 to 3
            // as set by getCount.
            return ScreenSlidePageFragment.create(position);
        }

        // количество страниц
        @Override
        public int getCount() {
            // The pager always shows exactly four pages.
            return 4;
        }

    }



}
