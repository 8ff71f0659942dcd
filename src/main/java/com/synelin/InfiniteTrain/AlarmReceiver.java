/*
 * Builds and posts a system notification whenever this receiver gets a broadcast, choosing its
 * title and text from the default locale's country. Only the KR branch replaces the title. The
 * other listed countries replace just the body, and any other country keeps the English defaults.
 * The notification reuses the received intent as its tap action and is always posted under id 0,
 * so a newer one replaces the last instead of adding a second.
 */
package com.synelin.InfiniteTrain;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synelin.InfiniteTrain.resources.R;

import java.util.Calendar;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// These defaults stay in place for any country that none of the branches below matches.
		String subject = "Infinite Train";
		String body = "Choo\u2014 Choo\u2014 Set another new record!";
		// This is the country code of the default locale, not its language, so the text follows the
		// region setting: a device set to English with region KR still gets the Korean strings.
		String country = Locale.getDefault().getCountry();
		if (country.equals("KR"))
		{
			subject = "\uBB34\uD55C\uC758 \uAE30\uCC28";
			body = "\uCE59\uCE59\uD3ED\uD3ED~ \uB2E4\uC2DC \uD55C\uBC88 \uC2E0\uAE30\uB85D\uC5D0 \uB3C4\uC804\uD574\uBCF4\uC138\uC694!";
		}
		else if (country.equals("CN"))
		{
			body = "\u8F70\u9686\u8F70\u9686~ \u8BF7\u518D\u6311\u6218\u4E00\u6B21\u65B0\u7EAA\u5F55\u5427\uFF01";
		}
		else if (country.equals("TW"))
		{
			body = "\u561F\u561F~\u50BE\u93D8\u50BE\u93D8~\u518D\u6B21\u6311\u6230\u65B0\u7D00\u9304\u5427\uFF01";
		}
		else if (country.equals("JP"))
		{
			body = "\u30B7\u30E5\u30C3\u30B7\u30E5\u30C3\u30DD\u30C3\u30DD\uFF01\u3082\u3046\u4E00\u5EA6\u65B0\u8A18\u9332\u306B\u6311\u6226\u3057\u3066\u304F\u3060\u3055\u3044\uFF01";
		}
		else if (country.equals("FR"))
		{
			body = "Tchou, tchou, \u00E9tablissez un nouveau record !";
		}
		else if (country.equals("IT"))
		{
			body = "Ciuu - Ciuu - Realizzato un altro nuovo record!";
		}
		else if (country.equals("RU"))
		{
			body = "\u0422\u0443-\u0442\u0443! \u041F\u043E\u0441\u0442\u0430\u0432\u044C\u0442\u0435 \u0435\u0449\u0435 \u043E\u0434\u0438\u043D \u0440\u0435\u043A\u043E\u0440\u0434\u0021";
		}
		else if (country.equals("DE"))
		{
			body = "Tuff, tuff, setze einen neuen Rekord!";
		}
		else if (country.equals("ES"))
		{
			body = "Chu, chu... \u00A1Establece un nuevo r\u00E9cord!";
		}
		else if (country.equals("PT"))
		{
			body = "Choo\u2014 Choo\u2014 Estabele\u00E7a outro novo recorde!";
		}

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The same intent that triggered this receiver is what the notification starts when
		// tapped, wrapped with request code 0.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

		Notification.Builder builder = new Notification.Builder(context);
		
		builder.setSmallIcon(R.drawable.icon_push_small);

		// The shown time is tomorrow at 19:20:00, not the moment of posting. If the broadcast
		// arrives at 23:50, the date moves one day ahead and then the clock fields are
		// overwritten. Adding to DAY_OF_YEAR carries into the next year at year end. Milliseconds
		// keep the current time's value.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY,19);
		cal.set(Calendar.MINUTE, 20);
		cal.set(Calendar.SECOND, 0);

		builder.setTicker(body);
		builder.setContentTitle(subject);
		builder.setContentText(body);
		builder.setWhen(cal.getTimeInMillis());
		builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
		builder.setContentIntent(pi);
		// Tapping removes the notification as well as firing the content intent.
		builder.setAutoCancel(true);

		Notification noty = builder.build();
		nm.notify(0, noty);
	}
}
