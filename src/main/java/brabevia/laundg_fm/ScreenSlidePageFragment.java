package brabevia.laundg_fm;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass. Use the {@link ScreenSlidePageFragment#create} factory method to
 * create an instance of this fragment.
 */

public class ScreenSlidePageFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";

    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
     */
    private int mPageNumber;

   int namb = 0;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static ScreenSlidePageFragment create(int pageNumber) {

        // Uses arguments instead of constructor parameters so the page number survives the
        // fragment being recreated; the public no-arg constructor is needed for that.
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ScreenSlidePageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without create(), because getArguments() is then
        // null.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the page layout holding the logo image.
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);
        ImageView iv1 = rootView.findViewById(R.id.image_logotip_slesh);

        // Page numbers are zero-based, so page 0 shows the first logo. Pages 4 and above keep the
        // layout's default image.
        switch (mPageNumber+1){
            case 1:
                Log.d("aaaaaaaaa" , String.valueOf(mPageNumber));
                iv1.setImageResource(R.drawable.lounge_kievn);
                break;
            case 2:
                Log.d("aaaaaaaaa" , String.valueOf(mPageNumber));
                iv1.setImageResource(R.drawable.lounge_terracen);
                break;
            case 3:
                iv1.setImageResource(R.drawable.lounge_acousticn);
                break;
            case 4:
                iv1.setImageResource(R.drawable.lounge_chillsn);
                break;
            default:
            break;
        }


        return rootView;
    }


    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {

        return mPageNumber;
    }

}
