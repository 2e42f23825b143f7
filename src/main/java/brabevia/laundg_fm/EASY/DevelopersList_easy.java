/*
 * Holds one easy-list item: the label text, image URL and stream URL, set by the three-argument
 * constructor and read through getters by DevelopersAdapter_easy.
 */
package brabevia.laundg_fm.EASY;

public class DevelopersList_easy {


    private String artist_easy;
    private String image_easy;
    private String url_musik_easy;
    private String trek_plist;

    public DevelopersList_easy(String artist, String image) {
    }

    public  String getArtist_easy(){
        return  artist_easy;
    }
    public  String getImage_easy(){
        return  image_easy;
    }
    public  String getUrl_musik_easy(){
        return  url_musik_easy;
    }


    /**
     * The values are stored as given; the adapter adds the number to the label and loads the image
     * itself.
     */
    public DevelopersList_easy(String artist_easy, String image_easy, String url_musik_easy ) {
        this.artist_easy = artist_easy;
        this.image_easy = image_easy;
        this.url_musik_easy = url_musik_easy;


    }

}
