/*
 * Robolectric tests drive the ApiCollector singleton against a freshly set-up Activity and check
 * what it hands to Android. They cover the AlertDialog it shows, the send intent it starts for
 * mail, its installed-package lookup and the launch intent it starts for another app. Results are
 * read back through Robolectric shadows: the latest alert dialog, the activity's next started
 * intent, and a shadow package manager that is seeded with fake packages before each lookup.
 */
package com.synelin.InfiniteTrain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ApiCollectorTest
{
	/**
	 * JUnit builds a new test instance for each test, so each test gets its own set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ApiCollector api = ApiCollector.getInstance();

	/**
	 * Shows the box for language and type codes given as decimal strings, then returns the message
	 * of the dialog just produced, found as the latest alert dialog.
	 */
	private String dialogMessage(String language, String typeNum)
	{
		api.showMessageBox(activity, language, typeNum);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void messageBoxShowsLocalizedTextWithOkButton()
	{
		assertEquals("\u5BFE\u6226\u76F8\u624B\u306F\u30B2\u30FC\u30E0\u3092\u3084\u3081\u307E\u3057\u305F\u3002", dialogMessage("1", "1"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		api.showMessageBox(activity, "Plain words");
		assertEquals("Plain words", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void messageBoxFallbacks()
	{
		// These cases pin down the fallbacks. Language "4" with type "2" gives English text, type
		// "7" gives a different text for language "0" than for "1", and type "10" gives an empty
		// message while the dialog is still shown.
		assertEquals("You were disconnected.", dialogMessage("4", "2"));
		assertEquals("저장 실패", dialogMessage("0", "7"));
		assertEquals("Save Failed", dialogMessage("1", "7"));
		assertEquals("", dialogMessage("0", "10"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void sendEMailStartsSendIntent()
	{
		api.sendEMail(activity);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] { "contact@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Only the end of the subject is fixed. The body must hold a model line and an OS release
		// line, each ending in a newline.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("ver1.0"));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Model : " + Build.MODEL + "\n"));
		assertTrue(text.contains("OsVersion : " + Build.VERSION.RELEASE + "\n"));
	}

	@Test
	public void installCheckIgnoresCase()
	{
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(activity.getPackageManager()).installPackage(other);
		// The lookup ignores case, so an upper-case query still finds the lower-case installed
		// package, while an absent name gives false.
		assertTrue(api.getIsInstallApplication(activity, "COM.Example.Other"));
		assertFalse(api.getIsInstallApplication(activity, "com.example.absent"));
	}

	@Test
	public void executeApplicationStartsLaunchIntentInNewTask()
	{
		// The activity needs a MAIN/LAUNCHER filter, or getLaunchIntentForPackage has nothing to
		// resolve for this package.
		ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

		api.executeApplication(activity, "com.example.other");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(main, started.getComponent());
		// filterEquals compares action, data, type, component and categories but not flags, so the
		// NEW_TASK bit is checked separately.
		assertTrue(started.filterEquals(activity.getPackageManager().getLaunchIntentForPackage("com.example.other")));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
