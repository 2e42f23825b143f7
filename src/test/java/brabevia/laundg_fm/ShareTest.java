/*
 * Covers the main screen's share panel, the ad banner and its dialog, the contact form and the
 * back button, all through clicks and the intents the app sends. click runs 100 ms of app time
 * after each tap, so the handlers have run before the next step. lastExternal reads the newest
 * intent that Host kept for another app, and throws on an empty list. Each test launches its own
 * MainActivity on the Station rule's data.
 */
package brabevia.laundg_fm;

import static brabevia.laundg_fm.LiveRadioTest.launchApp;
import static brabevia.laundg_fm.LiveRadioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import brabevia.laundg_fm.host.Host;
import java.io.File;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareTest {
    @Rule public Station station = new Station();
    private MainActivity main;

    private void click(int id) {
        main.findViewById(id).performClick();
        Host.run(100);
    }

    private Intent lastExternal() {
        List<Intent> sent = Host.external();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void doubleTapOnTheCoverSharesTheTrack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Empty advertisement and technique objects keep the sample banner away. The cover stays
        // visible for the double tap, since the banner test shows a banner hides it.
        station.write("station-two.example/acp/dbService.json", "{\"advertisement\":{},\"technique\":{}}");
        main = launchApp();
        click(R.id.play_button);
        // The panel's artist and title are checked against stream metadata, so the test first
        // waits until PlayerConstants.Artist_meta holds it.
        Host.runUntil(() -> "NORA VALE".equals(PlayerConstants.Artist_meta), 30000);

        click(R.id.image_full);
        click(R.id.image_full);
        View panel = main.findViewById(R.id.Rel_FULL_Share);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("NORA VALE", text(panel, R.id.textView8));
        assertEquals("MORNING HARBOUR", text(panel, R.id.textView10));

        main.share_text(null);
        Host.run(100);
        Intent chooser = lastExternal();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("NORA VALE"));

        main.share_image(null);
        // The count of 2 includes the text share's chooser, so only a second chooser, seen
        // together with the cover image request, ends the wait.
        Host.runUntil(() -> station.asked("GET /station.example/img/nora_vale.png")
                && Host.external().stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).count() == 2, 10000);
        Intent image = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri saved = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(saved.getPath()).isFile());

        main.VK(null);
        Host.run(50);
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());
        main.Youtob_Share(null);
        Host.run(50);
        assertEquals("NORA VALE MORNING HARBOUR", lastExternal().getStringExtra(android.app.SearchManager.QUERY));

        assertEquals(View.GONE, panel.getVisibility());
        main.SHARE_OPEN(null);
        main.share_beak(null);
        // Closing straight after opening must not leave the panel visible; after 300 ms, a new
        // double tap opens it again.
        assertTrue(panel.getVisibility() != View.VISIBLE);
        Host.run(300);
        click(R.id.image_full);
        click(R.id.image_full);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void bannerReplacesTheCoverAndItsDialogReportsAndOpensTheLink() {
        main = launchApp();
        // Once the banner image has been requested from the ad host, it is shown in place of the
        // cover.
        Host.runUntil(() -> station.asked("GET /ads.example/banner/sea_days.png"), 10000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_full_reklama).getVisibility());
        assertTrue(main.findViewById(R.id.image_full).getVisibility() != View.VISIBLE);

        click(R.id.image_full_reklama);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog logs a statistic naming the station and the ad, with spaces
        // encoded as +. It also sends a view intent for the ad's link.
        Host.runUntil(() -> station.asked("GET /radio-stats.example/acp/functions/postStatistic.php?station=LoungeFm&namePub=Sea+Days+Festival_Android"), 5000);
        assertEquals("https://ads.example/sea-days", lastExternal().getDataString());
    }

    @Test
    public void contactFormChecksItsFieldsSendsAndRemembersTheSender() throws Exception {
        main = launchApp();
        click(R.id.contact_button);
        Mail_FM mail = Host.current(Mail_FM.class);
        EditText name = mail.findViewById(R.id.editText3);
        EditText email = mail.findViewById(R.id.editText);
        EditText message = mail.findViewById(R.id.editText2);

        name.setText("A");
        // With only a one-letter name and both other fields empty, the form refuses with the
        // Tast_conected message.
        mail.start_zapis(null);
        assertEquals(mail.getString(R.string.Tast_conected), ShadowToast.getTextOfLatestToast());
        name.setText("Ann Lee");
        // An e-mail with no dot after its @ gets Tast_conected1 even though the message field is
        // still empty, so the address is checked before the message.
        email.setText("ann@mail");
        mail.start_zapis(null);
        assertEquals(mail.getString(R.string.Tast_conected1), ShadowToast.getTextOfLatestToast());
        email.setText("Ann.Lee@Mail-2.station.example");
        message.setText("");
        mail.start_zapis(null);
        assertEquals(mail.getString(R.string.Tast_conected), ShadowToast.getTextOfLatestToast());

        message.setText("Hello station");
        mail.start_zapis(null);
        // The form goes out as a GET with URL-encoded fields: spaces become + and @ becomes %40.
        Host.runUntil(() -> station.asked("GET /radio-support.example/acp/functions/postSupport.php?nameString=Ann+Lee&emailQuestion=Ann.Lee%40Mail-2.station.example&signature=Hello+station"), 5000);
        assertEquals(mail.getString(R.string.BUTTON_REQUEST_SENT), ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isFinishing());

        click(R.id.contact_button);
        Mail_FM again = Host.current(Mail_FM.class);
        // A newly opened form is filled with the name and e-mail of the last form sent.
        assertEquals("Ann Lee", ((EditText) again.findViewById(R.id.editText3)).getText().toString());
        assertEquals("Ann.Lee@Mail-2.station.example", ((EditText) again.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void backClosesPanelsThenQuitsWhenNothingPlays() {
        main = launchApp();
        click(R.id.imageView3);
        Host.run(600);
        // The first back closes the open playlist panel; 1200 ms lets the closing finish, and the
        // activity stays.
        main.onBackPressed();
        Host.run(1200);
        assertEquals(View.GONE, main.findViewById(R.id.play_list_rell).getVisibility());
        assertTrue(!main.isFinishing());
        // With the panel closed and nothing playing, a second back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
