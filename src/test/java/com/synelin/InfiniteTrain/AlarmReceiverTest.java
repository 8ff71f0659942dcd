/*
 * Robolectric tests check the notification posted when the alarm broadcast reaches AlarmReceiver:
 * its title, body, small icon and time, and how the default locale picks the text. Each test sets
 * the JVM default locale, sends the broadcast through alarmIn, runs the main looper so the
 * receiver handles it, then reads notification id 0 from the shadow NotificationManager.
 * restoreLocale puts the default back after each test so the locale one test sets never leaks into
 * the next.
 */
package com.synelin.InfiniteTrain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest
{
	/**
	 * Captured when the test instance is built, before the test body changes the default, so
	 * restoreLocale can put the starting locale back.
	 */
	private final Locale original = Locale.getDefault();

	@After
	public void restoreLocale()
	{
		Locale.setDefault(original);
	}

	/** Sends the alarm broadcast through the application, as Android delivers it, and returns notification 0. */
	private Notification alarmIn(Locale locale)
	{
		Locale.setDefault(locale);
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, AlarmReceiver.class));
		// Robolectric queues broadcast delivery on the main looper; without idling it, the
		// receiver has not run yet and getNotification(0) finds nothing.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(0);
	}

	@Test
	public void alarmPostsReminderForTomorrowEvening()
	{
		Notification n = alarmIn(Locale.US);
		assertEquals("Infinite Train", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Choo\u2014 Choo\u2014 Set another new record!", n.extras.getString(Notification.EXTRA_TEXT));
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("icon_push_small", app.getResources().getResourceEntryName(n.getSmallIcon().getResId()));

		// The expected date is now plus one day, and the time must be exactly 19:20:00; for
		// example, a run at 10:00 on day 100 expects day 101 at 19:20:00. Comparing YEAR as well
		// covers a run on the last day of a year.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(n.when);
		assertEquals(tomorrow.get(Calendar.YEAR), when.get(Calendar.YEAR));
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
		assertEquals(19, when.get(Calendar.HOUR_OF_DAY));
		assertEquals(20, when.get(Calendar.MINUTE));
		assertEquals(0, when.get(Calendar.SECOND));
	}

	@Test
	public void countryPicksTitleAndBody()
	{
		// The country, not the language, picks the text. "en" with KR gets the localized title and
		// body, Germany gets a German body under the English title, and "pt" with BR gets the
		// English text. Each alarmIn call posts id 0 again, so each check reads the newest
		// notification.
		Notification kr = alarmIn(new Locale("en", "KR"));
		assertEquals("\uBB34\uD55C\uC758 \uAE30\uCC28", kr.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("\uCE59\uCE59\uD3ED\uD3ED~ \uB2E4\uC2DC \uD55C\uBC88 \uC2E0\uAE30\uB85D\uC5D0 \uB3C4\uC804\uD574\uBCF4\uC138\uC694!", kr.extras.getString(Notification.EXTRA_TEXT));

		Notification de = alarmIn(Locale.GERMANY);
		assertEquals("Infinite Train", de.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tuff, tuff, setze einen neuen Rekord!", de.extras.getString(Notification.EXTRA_TEXT));

		Notification br = alarmIn(new Locale("pt", "BR"));
		assertEquals("Infinite Train", br.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Choo\u2014 Choo\u2014 Set another new record!", br.extras.getString(Notification.EXTRA_TEXT));
	}
}
