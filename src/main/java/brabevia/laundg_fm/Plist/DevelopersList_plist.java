/*
 * Holds one playlist track: artist, title, time text, stream URL and image URL. The five-argument
 * constructor fills these, and DevelopersAdapter_plist reads them to display the row, check the
 * marker URL, save likes and fill PlayerConstants.
 */
package brabevia.laundg_fm.Plist;

public class DevelopersList_plist {


    private String artist_plist;
    private String trek_plist;
    private String time_plist;
    private String url_image_plist;
    private String url_musik_plist;

    public DevelopersList_plist(String artist, String trek) {
    }

    public  String getArtist_plist(){
        return  artist_plist;
    }
    public  String getTrek_plist(){
        return  trek_plist;
    }
    public  String getTime_plist(){
        return  time_plist;
    }
    public  String getUrl_musik_plist(){
        return  url_musik_plist;
    }
    public  String getUrl_Image_plist(){
        return  url_image_plist;
    }


    /**
     * Callers must pass the stream URL before the image URL, in this order.
     */
    public DevelopersList_plist(String artist_plist, String trek_plist, String time_plist, String url_musik_plist, String url_image_plist ) {
        this.artist_plist = artist_plist;
        this.trek_plist = trek_plist;
        this.time_plist = time_plist;
        this.url_musik_plist = url_musik_plist;
        this.url_image_plist = url_image_plist;


    }

}
