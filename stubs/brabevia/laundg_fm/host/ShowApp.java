/*
 * Starts the station server on stubs/station and launches Start, waiting (limit 5000) for
 * MainActivity and then running 3000 more. It then prints the visible non-empty texts, saves the
 * decor view as a PNG and prints the recorded requests.
 */
package brabevia.laundg_fm.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import brabevia.laundg_fm.MainActivity;
import brabevia.laundg_fm.Start;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's body (README): starts the station stand-in on stubs/station, runs the app
 * from its launcher activity on a phone-sized screen, prints the main screen's visible texts and
 * writes it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

    @Test
    public void show() throws Exception {
        try (StationServer station = Host.station(Paths.get("stubs/station").toAbsolutePath())) {
            Host.launch(Start.class);
            Host.runUntil(() -> Host.current(MainActivity.class) != null, 5000);
            Host.run(3000);
            View screen = Host.current(MainActivity.class).getWindow().getDecorView();

            System.out.println("== main screen: visible texts ==");
            print(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            Path png = Paths.get("target/main-screen.png").toAbsolutePath();
            try (OutputStream out = new FileOutputStream(png.toFile())) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture of the main screen: " + png + " ==");
            System.out.println("== station requests: " + station.requests() + " ==");
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
