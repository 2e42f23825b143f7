/*
 * Turns the extras of the launching intent into playlist player commands and then closes. Each of
 * the keys DO to DO4 is compared case-insensitively with its own word: next, previuo, delete,
 * pause and play. On a match, the matching Controls method runs with the application context and
 * finish() is called. The checks are independent, so an intent that carries several matching
 * extras runs each command in that order.
 */
package brabevia.laundg_fm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationBroadcast_plist extends Activity {
	private String action;
	private String action1;
	private String action2;
	private String action3;
	private String action4;

	boolean enabled = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action =  " ";
		action1 =  " ";
		action2 =  " ";
		action3 =  " ";
		action4 =  " ";

		// The " " defaults are overwritten at once. get() returns null for an absent key, which is
		// why every check below tests for null first.
		Intent notificationIntent = getIntent();
		action = (String) notificationIntent.getExtras().get("DO");
		action1 = (String) notificationIntent.getExtras().get("DO1");
		action2 = (String) notificationIntent.getExtras().get("DO2");
		action3 = (String) notificationIntent.getExtras().get("DO3");
		action4 = (String) notificationIntent.getExtras().get("DO4");

		// finish() only marks the activity to close, so the later checks still run in this same
		// call.
		if (action!=null && action.equalsIgnoreCase( "next")) {
			Controls.nextControl_plist(MyAppContext.getAppContext());
			action = " ";
			finish();
		}
		if (action1!=null && action1.equalsIgnoreCase( "previuo")) {
			Controls.previousControl_plist(MyAppContext.getAppContext());
			action1 = " ";
			finish();
		}
		if (action2!=null && action2.equalsIgnoreCase( "delete")) {
			Controls.stopControl1(MyAppContext.getAppContext());
			action2 = " ";
			finish();
		}
		if (action3!=null && action3.equalsIgnoreCase( "pause")) {
			Controls.pauseControl_plist(MyAppContext.getAppContext());
			action3 = " ";
			finish();
		}
		if (action4!=null && action4.equalsIgnoreCase( "play")) {
			Controls.playControl_plist(MyAppContext.getAppContext());
			action4 = " ";
			finish();
		}
	}
}
