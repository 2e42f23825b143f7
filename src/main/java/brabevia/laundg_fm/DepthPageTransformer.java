/*
 * Fades ViewPager pages by offset: pages more than one page away are hidden, the current page and
 * its left neighbour stay opaque, and the page coming in from the right fades in.
 */
package brabevia.laundg_fm;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static float MIN_SCALE = 0.75f;

    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();
        if (position < -1) { // [-Infinity,-1)

            view.setAlpha(0);
            Log.d("anim_slide", "1");
        } else if (position <= 0) { // [-1,0]

            view.setAlpha(1);
            Log.d("anim_slide", "2");

        } else if (position <= 1) { // (0,1]
            Log.d("anim_slide", "3");

            // Linear fade: position 0.25 gives alpha 0.75.
            view.setAlpha(1 - position);
        } else { // (1,+Infinity]

            view.setAlpha(0);
            Log.d("anim_slide", "4");
        }
    }

}
