package brabevia.laundg_fm;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

	private RelativeLayout Full_img_rel;
	private RelativeLayout Play_rel;
	private RelativeLayout Play_rel_consol;
	private RelativeLayout Full_img_rel_consol;

	private ImageView HQ_Stream;
	private ImageView LQ_Stream;
	private ImageView HQ;
	private ImageView LQ;
	private String radio_stancion;
	private ImageView Img_activ1;
	private ImageView Img_activ2;
	private ImageView Img_activ3;
	private ImageView Img_activ4;
	private ViewPager mPager;

	private static boolean rr = false;
	static MediaControllerCompat mediaController_plist;

	static MediaControllerCompat mediaController;

	private static ImageView My_Player_Play_Button;
	private static ImageView Img_Leading;

	private static TextView Trek_text;
	private static TextView Artist_text;
	private static TextView Timer_text;

	private static RelativeLayout Rel_Player_My_Plist;

	private static ImageView PLAY_Big_Player;

	private static Animation animation;

	private static ImageView play;

	private ImageView Img_start_Budilnik;

	private RelativeLayout Rel_Start_Bydilnik;
	private SwitchCompat mSwitch;

	private int Night_Control;

	private ImageView Full_Image_Fone;
	private ImageView Full_Image_Fone_2;

	private RelativeLayout Slip_timer_rel;
	private RelativeLayout button_night ;
	private RelativeLayout button_alarm;
	private RelativeLayout button_timer ;
	private RelativeLayout Rel_Bydilnik;
	private RelativeLayout Rel_budlnik_start_button ;

	public void Oupen_stancion() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (PlayerConstants.Namber_Position == 0) {
					PlayerConstants.Namber = 1;
					PlayerConstants.nameRadio = "LoungeFm";
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "https://cast.streamhost-a.example/main320";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/main32.aac";
					}
					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.kiev_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.kiev_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.kiev_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.kiev_rotate_n);
						Img_Leading.setImageResource(R.drawable.base_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_bn);
					} else {
						Play_rel.setBackgroundResource(R.drawable.kiev_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.kiev_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.acceptb);
						Full_img_rel.setBackgroundResource(R.drawable.kiev_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.kiev_rotate_big);
						Img_Leading.setImageResource(R.drawable.baseloading);

					}

					Img_activ1.setImageResource(R.drawable.dotactive);
					Img_activ2.setImageResource(R.drawable.dotnoactive);
					Img_activ3.setImageResource(R.drawable.dotnoactive);
					Img_activ4.setImageResource(R.drawable.dotnoactive);
				}


				if (PlayerConstants.Namber_Position == 1) {
					PlayerConstants.Namber = 2;
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "http://cast.streamhost-b.example/terrace128?1410329080738.mp3";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/lfm_terrace32.aac";
					}
					PlayerConstants.nameRadio = "Terrace";
					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.terr_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.terr_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.terr_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.terr_rotate_n);
						Img_Leading.setImageResource(R.drawable.terrace_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_tn);
					} else {
						Full_img_rel.setBackgroundResource(R.drawable.terr_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.terr_rotate_big);
						Img_Leading.setImageResource(R.drawable.terraceloading);
						Play_rel.setBackgroundResource(R.drawable.terr_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.terr_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.acceptt);
					}

					Img_activ1.setImageResource(R.drawable.dotnoactive);
					Img_activ2.setImageResource(R.drawable.dotactive);
					Img_activ3.setImageResource(R.drawable.dotnoactive);
					Img_activ4.setImageResource(R.drawable.dotnoactive);
				}


				if (PlayerConstants.Namber_Position == 2) {
					PlayerConstants.Namber = 3;
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "http://cast.streamhost-b.example/acoustic128?1410329161003.mp3";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/lfm_acoustic32.aac";
					}
					PlayerConstants.nameRadio = "Acoustic";

					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.acc_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.acc_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.acc_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.acc_rotate_n);
						Img_Leading.setImageResource(R.drawable.acc_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_an);
					} else {
						Full_img_rel.setBackgroundResource(R.drawable.acc_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.acc_rotate_big);
						Img_Leading.setImageResource(R.drawable.accloading);

						Play_rel.setBackgroundResource(R.drawable.acc_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.acc_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.accepta);
					}


					Img_activ1.setImageResource(R.drawable.dotnoactive);
					Img_activ2.setImageResource(R.drawable.dotnoactive);
					Img_activ3.setImageResource(R.drawable.dotactive);
					Img_activ4.setImageResource(R.drawable.dotnoactive);
				}

				if (PlayerConstants.Namber_Position == 3) {
					PlayerConstants.Namber = 4;
					if (PlayerConstants.Stream_HQ_LQ) {
						PlayerConstants.radio_stancion = "http://cast.streamhost-b.example/chillout128?1410329190824.mp3";
					} else {
						PlayerConstants.radio_stancion = "http://cast.streamhost-a.example:8000/lfm_chillout32.aac";
					}
					PlayerConstants.nameRadio = "ChillOut";
					if (PlayerConstants.Night == 1) {
						Full_img_rel.setBackgroundResource(R.drawable.chill_rotate_bign);
						Full_img_rel_consol.setBackgroundResource(R.drawable.chill_rotate_bign);
						Play_rel.setBackgroundResource(R.drawable.chill_rotate_n);
						Play_rel_consol.setBackgroundResource(R.drawable.chill_rotate_n);
						Img_Leading.setImageResource(R.drawable.chill_loadingn);
						Img_start_Budilnik.setImageResource(R.drawable.accept_cn);
					} else {

						Full_img_rel.setBackgroundResource(R.drawable.chill_rotate_big);
						Full_img_rel_consol.setBackgroundResource(R.drawable.chill_rotate_big);
						Img_Leading.setImageResource(R.drawable.chillloading);
						Play_rel.setBackgroundResource(R.drawable.chill_rotate);
						Play_rel_consol.setBackgroundResource(R.drawable.chill_rotate);
						Img_start_Budilnik.setImageResource(R.drawable.acceptc);
					}

					Img_activ1.setImageResource(R.drawable.dotnoactive);
					Img_activ2.setImageResource(R.drawable.dotnoactive);
					Img_activ3.setImageResource(R.drawable.dotnoactive);
					Img_activ4.setImageResource(R.drawable.dotactive);
				}
			}
		});
	}


public static void Meta_player() {
			if (PlayerConstants.Treck_meta.toString().equals("Lounge FM")) {

				PlayerConstants.Bitt_MApp_Player = "R.drawable.placeholderimage";

				Artist_text.setText("Lounge FM");
				Trek_text.setText("YOUR EVERYDAY VACATION");
			} else {
				Artist_text.setText(PlayerConstants.Artist_meta);
				Trek_text.setText(PlayerConstants.Treck_meta);
			}
}

		public  void HQ(View V)  {
			PlayerConstants.Stream_HQ_LQ =  true;
			HQ_Stream.setImageResource(R.drawable.hqbuttonpushe);
			LQ_Stream.setImageResource(R.drawable.lqbutto);

			if (mediaController_plist != null) {
				mediaController_plist.getTransportControls().stop();
			}
			NotificationManager notificationManager = (NotificationManager) MyAppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(889900);
			My_Player_Play_Button.setImageResource(R.drawable.playplist);
			PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
			Rel_Player_My_Plist.animate().alpha(0.0f).setDuration(1000).start();
			Rel_Player_My_Plist.postDelayed(new Runnable() {
				@Override
				public void run() {
					Rel_Player_My_Plist.setVisibility(View.GONE);
				}
			}, 1000);
			if (rr) {
				PlayerConstants.SONG_PAUSED = true;
				if (mediaController != null) {
					mediaController.getTransportControls().stop();
				}

				Media_stop();

				rr = false;
				Log.d("fdsssssss" ,"1");

			}
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mediaController != null) {
								mediaController.getTransportControls().prepare();
							}
							mediaController.getTransportControls().play();
							rr = true;
						}
					});
				}
			}, 500);

			Meta_player();
			Log.d("fdsssssss" ,"2");
		}

	public void LQ(View V) {
		PlayerConstants.Stream_HQ_LQ = false;
		HQ_Stream.setImageResource(R.drawable.hqbutto);
		LQ_Stream.setImageResource(R.drawable.lqbuttonpushe);

		if (mediaController_plist != null) {
			mediaController_plist.getTransportControls().stop();
		}
		NotificationManager notificationManager = (NotificationManager) MyAppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(889900);
		My_Player_Play_Button.setImageResource(R.drawable.playplist);
		PLAY_Big_Player.setImageResource(R.drawable.big_player_play);
		Rel_Player_My_Plist.animate().alpha(0.0f).setDuration(1000).start();
		Rel_Player_My_Plist.postDelayed(new Runnable() {
			@Override
			public void run() {
				Rel_Player_My_Plist.setVisibility(View.GONE);

			}
		}, 1000);
		if (rr) {
			PlayerConstants.SONG_PAUSED = true;
			if (mediaController != null) {
				mediaController.getTransportControls().stop();
			}
			Media_stop();
			rr = false;
			Log.d("fdsssssss" ,"1");

		}
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mediaController != null) {
							mediaController.getTransportControls().prepare();
						}
						mediaController.getTransportControls().play();

						rr = true;
					}
				});
			}
		}, 500);

		Meta_player();
		Log.d("fdsssssss" ,"2");
	}


	public void Slipin_Open(View V) {
		Slip_timer_rel.setVisibility(View.VISIBLE);
		Rel_Bydilnik.setVisibility(View.GONE);
		mSwitch.setVisibility(View.GONE);
		Rel_budlnik_start_button.setVisibility(View.GONE);
		button_alarm.setBackgroundResource(R.drawable.rotate_consol_button);
		button_timer.setBackgroundResource(R.drawable.rotate_consol_button_push);
	}

	public void  Night_Open(View V) {

	   if (PlayerConstants.Night == 0) {
		   PlayerConstants.Night = 1;
		   Night_Control = 1;
		   button_night.setBackgroundResource(R.drawable.rotate_consol_button_push);
		   mPager.setCurrentItem(PlayerConstants.Namber_Position);
		   Timer_text.setTextColor(getResources().getColor(R.color.list));
		   Img_Leading.startAnimation(animation);
		   saveText();


	   } else {
		   PlayerConstants.Night = 0;
		   Night_Control = 1;
		   button_night.setBackgroundResource(R.drawable.rotate_consol_button);
		   mPager.setCurrentItem(PlayerConstants.Namber_Position);
		   Timer_text.setTextColor(getResources().getColor(R.color.colorAccent));
		   Img_Leading.startAnimation(animation);
		   saveText();

	   }

		if (PlayerConstants.Namber_Position == 0) {
			PlayerConstants.Namber = 1;
			if (PlayerConstants.SONG_CHANGED) {
				new ParseTasReklama().onPostExecute(PlayerConstants.Json_String);
			}
			if (Night_Control == 1)Night_Control = 0;
			Log.d("fdsdssssss" ,"1");
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.lounge_gradient_fon_n);
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
					else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.lounge_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
				}
			}, 1200);
			if (rr == true) {

				Media_play();
			} else {
				Media_stop();
			}
			Oupen_stancion();
		}


		if (PlayerConstants.Namber_Position == 1) {
			PlayerConstants.Namber = 2;
			if (PlayerConstants.SONG_CHANGED) {
				new ParseTasReklama().onPostExecute(PlayerConstants.Json_String);
			}
			if (Night_Control == 1)Night_Control = 0;
			Log.d("fdsdssssss" ,"2");
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.terr_gradient_fon_n);
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);

							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.terr_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});

					}

				}
			}, 1200);
			if (rr == true) {
				Media_play();
			} else {
				Media_stop();
			}
			Oupen_stancion();
		}




		if (PlayerConstants.Namber_Position == 2) {
			PlayerConstants.Namber = 3;
			if (Night_Control == 1)Night_Control = 0;
			Log.d("fdsdssssss" ,"3");
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.acustik_gradient_fon_n);
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.acustik_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
				}
			}, 1200);
			if (rr == true) {
				Media_play();
			} else {
				Media_stop();
			}
			Oupen_stancion();

		}

		if (PlayerConstants.Namber_Position == 3) {
			PlayerConstants.Namber = 4;
			if (Night_Control == 1)Night_Control = 0;
			Full_Image_Fone.animate().alpha(0.0f).setDuration(1000).start();
			if (PlayerConstants.Night == 0)
				Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon);
			else
				Full_Image_Fone_2.setImageResource(R.drawable.chill_gradient_fon_n);
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					if (PlayerConstants.Night == 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Full_Image_Fone.setImageResource(R.drawable.chill_gradient_fon_n);
								Full_Image_Fone.setAlpha(1.0f);
							}
						});
					}
				}
			}, 1200);
			if (rr == true) {
				Media_play();

			} else {
				Media_stop();
			}

			Oupen_stancion();
		}
	}


	public void Budilnik_Open(View V) {
		Rel_budlnik_start_button.setVisibility(View.VISIBLE);
		Rel_Bydilnik.setVisibility(View.VISIBLE);
		Slip_timer_rel.setVisibility(View.GONE);
		Rel_Start_Bydilnik.setVisibility(View.VISIBLE);
	    mSwitch.setVisibility(View.VISIBLE);
	    button_alarm.setBackgroundResource(R.drawable.rotate_consol_button_push);
		button_timer.setBackgroundResource(R.drawable.rotate_consol_button);

	}




}// end MainActivity
