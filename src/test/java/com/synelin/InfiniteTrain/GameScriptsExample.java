/*
 * A single JUnit test plays through the calls the game's scripts make and prints each result
 * instead of asserting it. It shows two message boxes, starts the mail intent, installs a fake app
 * with a launcher activity, and checks and launches that app. It then schedules the AlarmReceiver
 * broadcast with AlarmManager, fires it by hand and prints the notification the receiver posted.
 * Every result is read through Robolectric shadows, so the printout shows what Android was handed.
 */
package com.synelin.InfiniteTrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Stands in for the game's engine scripts, which no registry serves: like them it takes the game's
 * Activity, calls each ApiCollector job with codes as decimal strings and schedules the reminder
 * alarm, and prints what the player would see. Run it with: mvn test -Dtest=GameScriptsExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample
{
	@Test
	public void run()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ApiCollector api = ApiCollector.getInstance();

		// The two overloads are used here: first codes as decimal strings, then a literal message,
		// which the dialog shows unchanged.
		api.showMessageBox(activity, "4", "0");
		System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		api.showMessageBox(activity, "Welcome aboard!");
		System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		api.sendEMail(activity);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		System.out.println("Mail: type " + mail.getType() + ", to " + Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
				+ ", subject " + mail.getStringExtra(Intent.EXTRA_SUBJECT) + ", text " + mail.getStringExtra(Intent.EXTRA_TEXT));

		// The device's part: another app with a launcher activity is installed.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(activity.getPackageManager()).installPackage(other);
		// Installing the package is enough for getIsInstallApplication to find it.
		// executeApplication also needs a launch intent, which only resolves once an activity with
		// a MAIN/LAUNCHER filter is registered.
		ComponentName main = new ComponentName(other.packageName, "com.example.other.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
		System.out.println("Installed com.example.other: " + api.getIsInstallApplication(activity, "com.example.other"));
		System.out.println("Installed com.example.absent: " + api.getIsInstallApplication(activity, "com.example.absent"));
		api.executeApplication(activity, "com.example.other");
		// getNextStartedActivity removes the intent it returns. The mail intent was taken earlier,
		// so this reads the launch intent.
		System.out.println("Launched: " + shadowOf(activity).getNextStartedActivity());

		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// Android 12 and later require an explicit mutability flag when a PendingIntent is
		// created.
		PendingIntent alarm = PendingIntent.getBroadcast(activity, 0, new Intent(activity, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, alarm);
		ShadowAlarmManager alarms = shadowOf(am);
		// fireAlarm delivers the scheduled alarm at once instead of waiting the minute. Idling the
		// main looper then lets AlarmReceiver handle the broadcast before the notification is
		// read.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		System.out.println("Notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT));
	}
}
