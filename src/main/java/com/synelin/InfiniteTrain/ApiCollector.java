/*
 * Gives the game one shared helper for native dialogs, a support email draft, and checking for and
 * launching other installed apps. The three-argument showMessageBox turns numeric type and
 * language codes, passed as strings, into one fixed message. It does this through a switch on type
 * with a nested switch on language, then hands the text to the two-argument overload, which shows
 * it on the UI thread. The first six message types have texts for ten languages plus an English
 * default. The save and load types have only a Korean text and the English default.
 */
package com.synelin.InfiniteTrain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;
import java.util.UUID;

public class ApiCollector
{
	/**
	 * Stays null until the first getInstance call creates it; later calls return that same object,
	 * though the public constructor still allows separate instances.
	 */
	private static ApiCollector _apiCollector = null;

	public ApiCollector()
	{

	}

	public static ApiCollector getInstance()
	{
		if (_apiCollector == null) _apiCollector = new ApiCollector();
		return _apiCollector;
	}

	// BOX GROUP
	private final int TRANSLATE_MESSAGE_NETERROR = 0;
	/**
	 * Message type codes start at 0 for the network error and are matched against the parsed
	 * typeNum. A value outside 0 to 9 matches no case and leaves the message empty.
	 */
	private final int TRANSLATE_MESSAGE_EXITUSER = 1;
	private final int TRANSLATE_MESSAGE_DISCONNECT = 2;
	private final int TRANSLATE_MESSAGE_INPUTERROR = 3;
	private final int TRANSLATE_MESSAGE_PURCHASECOMPLETE = 4;
	private final int TRANSLATE_MESSAGE_PURCHASEFAILED = 5;
	private final int TRANSLATE_MESSAGE_SAVE_COMPLETE = 6;
	private final int TRANSLATE_MESSAGE_SAVE_FAILED = 7;
	private final int TRANSLATE_MESSAGE_EMPTY_DATA = 8;
	private final int TRANSLATE_MESSAGE_LOAD_FAILED = 9;
	// LANGUAGE CODE GROUP
	private final int LANGUAGE_KOREAN = 0;
	/**
	 * Language codes start at 0 for Korean and are matched against the parsed language argument.
	 * ENGLISH_US and ENGLISH_UK have no case of their own, so they reach each switch's English
	 * default, as does any unlisted number.
	 */
	private final int LANGUAGE_JAPANESE = 1;
	private final int LANGUAGE_CHINESE_SCH = 2;
	private final int LANGUAGE_CHINESE_TCH = 3;
	private final int LANGUAGE_ENGLISH_US = 4;
	private final int LANGUAGE_ENGLISH_UK = 5;
	private final int LANGUAGE_FRENCH = 6;
	private final int LANGUAGE_ITALIAN = 7;
	private final int LANGUAGE_RUSSIAN = 8;
	private final int LANGUAGE_GERMAN = 9;
	private final int LANGUAGE_SPANISH = 10;
	private final int LANGUAGE_PORTUGAL = 11;

	/**
	 * Posts the dialog to the activity's UI thread, so callers on any thread can use it. The OK
	 * button has no listener and only closes the dialog.
	 */
	public void showMessageBox(final Activity activity, final String message)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				alert.setMessage(message);
				alert.setPositiveButton("OK", null);
				alert.show();
			}
		});
	}

	/**
	 * Both codes arrive as decimal strings and are parsed first, so a null or non-numeric argument
	 * throws NumberFormatException before any dialog appears. For example, language "1" with
	 * typeNum "3" selects the input error case and its Japanese text.
	 */
	public void showMessageBox(final Activity activity, final String language, final String typeNum)
	{
		String message = "";

		int type = Integer.parseInt(typeNum);
		int languageCode = Integer.parseInt(language);

		switch (type)
		{
			// 서버 연결 끊김
			case TRANSLATE_MESSAGE_NETERROR:
				// Each type case nests its own switch on language, and that switch's default
				// supplies the English text.
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "서버와의 연결이 원활하지 않습니다.\n다시 시도해 주세요.";
						break;
					case LANGUAGE_JAPANESE:
						message = "サーバーとの接続が円滑でありません。\nもう一度お試しください。";
						break;
					case LANGUAGE_CHINESE_SCH:
						message = "与服务器连接不流畅。\n请重试。";
						break;
					case LANGUAGE_CHINESE_TCH:
						message = "與伺服器連接不流暢。\n請重試。";
						break;
					case LANGUAGE_FRENCH:
						message = "Connexion au serveur impossible.\nVeuillez réessayer.";
						break;
					case LANGUAGE_ITALIAN:
						message = "Non puoi connetterti al server.\nRiprova.";
						break;
					case LANGUAGE_RUSSIAN:
						message = "Невозможно подключиться к серверу.\nПовторите попытку.";
						break;
					case LANGUAGE_GERMAN:
						message = "Verbindung zum Server nicht möglich.\nBitte erneut versuchen.";
						break;
					case LANGUAGE_SPANISH:
						message = "No se puede conectar al servidor.\nPor favor, vuelva a intentarlo más tarde.";
						break;
					case LANGUAGE_PORTUGAL:
						message = "Não foi possivel conectar-se ao servidor.\nPor favor, tente novamente mais tarde.";
						break;
					default:
						message = "Cannot connect to the server.\nPlease try again.";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_EXITUSER:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "상대방이 게임을 나갔습니다.";
						break;
					case LANGUAGE_JAPANESE:
						message = "対戦相手はゲ\u30FCムをやめました。";
						break;
					case LANGUAGE_CHINESE_SCH:
						message = "对方已退出游戏";
						break;
					case LANGUAGE_CHINESE_TCH:
						message = "對方已退出游戲";
						break;
					case LANGUAGE_FRENCH:
						message = "Votre adversaire a quitté le jeu.";
						break;
					case LANGUAGE_ITALIAN:
						message = "L'avversario ha abbandonato la partita.";
						break;
					case LANGUAGE_RUSSIAN:
						message = "Соперник вышел из игры.";
						break;
					case LANGUAGE_GERMAN:
						message = "Der Gegner hat das Spiel verlassen.";
						break;
					case LANGUAGE_SPANISH:
						message = "El oponente ha dejado el juego.";
						break;
					case LANGUAGE_PORTUGAL:
						message = "O oponente deixou o jogo.";
						break;
					default:
						message = "Opponent has left the game.";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_DISCONNECT:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "연결이 끊어졌습니다.";
						break;
					case LANGUAGE_JAPANESE:
						message = "通信が切断されました。";
						break;
					case LANGUAGE_CHINESE_SCH:
						message = "你\u5DF2经断开连接";
						break;
					case LANGUAGE_CHINESE_TCH:
						message = "你的連線\u5DF2經中斷";
						break;
					case LANGUAGE_FRENCH:
						message = "Vous avez été déconnecté.";
						break;
					case LANGUAGE_ITALIAN:
						message = "Sei stato disconnesso.";
						break;
					case LANGUAGE_RUSSIAN:
						message = "\u0421\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0431\u044B\u043B\u043E \u0440\u0430\u0437\u043E\u0440\u0432\u0430\u043D\u043E.";
						break;
					case LANGUAGE_GERMAN:
						message = "Ihre Verbindung wurde unterbrochen.";
						break;
					case LANGUAGE_SPANISH:
						message = "Se te ha desconectado.";
						break;
					case LANGUAGE_PORTUGAL:
						message = "Você foi desconectado.";
						break;
					default:
						message = "You were disconnected.";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_INPUTERROR:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "20자 이내로 입력해 주세요.";
						break;
					case LANGUAGE_JAPANESE:
						message = "20字以内で入力してください。";
						break;
					case LANGUAGE_CHINESE_SCH:
						message = "可设置20字。";
						break;
					case LANGUAGE_CHINESE_TCH:
						message = "可設置20字。";
						break;
					case LANGUAGE_FRENCH:
						message = "Doivent contenir 20 lettres maximum.";
						break;
					case LANGUAGE_ITALIAN:
						message = "Possono essere lunghi 20 lettere.";
						break;
					case LANGUAGE_RUSSIAN:
						message = "могут включать не более 20 букв.";
						break;
					case LANGUAGE_GERMAN:
						message = "Bestehen aus bis zu 20 Buchstaben.";
						break;
					case LANGUAGE_SPANISH:
						message = "Constan de hasta 20 caracteres.";
						break;
					case LANGUAGE_PORTUGAL:
						message = "Consistir em até 20 caracteres.";
						break;
					default:
						message = "Consist of up to 20 letters.";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_PURCHASECOMPLETE:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "구매가 완료되었습니다.";
						break;
					case LANGUAGE_JAPANESE:
						message = "購入に成功しました。";
						break;
					case LANGUAGE_CHINESE_SCH:
						message = "成功购买了";
						break;
					case LANGUAGE_CHINESE_TCH:
						message = "成功購買了";
						break;
					case LANGUAGE_FRENCH:
						message = "Compléter l'achat.";
						break;
					case LANGUAGE_ITALIAN:
						message = "Completare l'acquisto.";
						break;
					case LANGUAGE_RUSSIAN:
						message = "Завершить покупку.";
						break;
					case LANGUAGE_GERMAN:
						message = "Füllen Sie den Kauf.";
						break;
					case LANGUAGE_SPANISH:
						message = "Completa para comprar.";
						break;
					case LANGUAGE_PORTUGAL:
						message = "Complete a compra.";
						break;
					default:
						message = "Complete the purchase.";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_PURCHASEFAILED:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "결제가 실패하였거나, 취소되었습니다.";
						break;
					case LANGUAGE_JAPANESE:
						message = "決済に失敗、もしくは取消されました。";
						break;
					case LANGUAGE_CHINESE_SCH:
						message = "付费失败或者被取消。";
						break;
					case LANGUAGE_CHINESE_TCH:
						message = "付費失敗或者被取消。";
						break;
					case LANGUAGE_FRENCH:
						message = "La transaction a échoué ou a été annulée.";
						break;
					case LANGUAGE_ITALIAN:
						message = "La transazione è fallita o è stata cancellata";
						break;
					case LANGUAGE_RUSSIAN:
						message = "Транзакция не удалась или была отменена.";
						break;
					case LANGUAGE_GERMAN:
						message = "Die Transaktion ist fehlgeschlagen oder wurde abgebrochen.";
						break;
					case LANGUAGE_SPANISH:
						message = "La operación ha fallado o se ha cancelado.";
						break;
					case LANGUAGE_PORTUGAL:
						message = "A transação falhou ou foi cancelada.";
						break;
					default:
						message = "The transaction has failed or has been cancelled.";
						break;
				}
				break;
			// From this type on, only Korean has its own text. Every other language code, Japanese
			// included, gets the English default.
			case TRANSLATE_MESSAGE_SAVE_COMPLETE:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "저장 완료";
						break;
					default:
						message = "Save Complete";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_SAVE_FAILED:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "저장 실패";
						break;
					default:
						message = "Save Failed";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_EMPTY_DATA:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "저장 데이터가 없습니다.";
						break;
					default:
						message = "Empty Data";
						break;
				}
				break;
			case TRANSLATE_MESSAGE_LOAD_FAILED:
				switch (languageCode)
				{
					case LANGUAGE_KOREAN:
						message = "불러오기 실패";
						break;
					default:
						message = "Load Failed";
						break;
				}
				break;
		}
		// Runs for every type, matched or not, so an unknown type still shows a dialog, with empty
		// text.
		showMessageBox(activity, message);
	}

	/**
	 * Starts an ACTION_SEND for plain text addressed to one fixed support recipient. The subject
	 * carries the app's version name, and the body carries the device model and Android release.
	 */
	public void sendEMail(final Activity activity)
	{
		StringBuilder deviceUniqueIdentifier = new StringBuilder(Long.toString(System.currentTimeMillis()));
		deviceUniqueIdentifier.append("_").append(UUID.randomUUID().toString().replaceAll("-", ""));

		String subject;
		String content = "";
		String modelName = Build.MODEL;
		String androidVersion = Build.VERSION.RELEASE;
		String[] recipients = { "contact@mail.example" };

		// Stays empty if the package lookup fails, so the subject then ends in "ver" with no
		// number. The exception is only printed.
		String versionName = "";
		try
		{
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		subject = "무한의 기차 문의 ver" + versionName;

		Intent intent = new Intent(Intent.ACTION_SEND);

		// Two blank lines come first so the user's own text can go above the device details.
		content += "\n\n";
		content += "Model : " + modelName + "\n";
		content += "OsVersion : " + androidVersion + "\n";

		// A plain-text type lets any app that accepts shared text answer, not only mail apps.
		// EXTRA_EMAIL takes the recipients as a String array.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// If no installed app handles the intent, startActivity throws ActivityNotFoundException,
		// which is not caught here.
		activity.startActivity(intent);
	}

	/**
	 * Walks every package the package manager returns, comparing names without regard to case, and
	 * returns on the first match. A null ID matches nothing, because equalsIgnoreCase returns
	 * false for null, so the result is false.
	 */
	public boolean getIsInstallApplication(Activity activity, String bundlePackageID)
	{
		PackageManager pm = activity.getPackageManager();
		List<PackageInfo> app_list = pm.getInstalledPackages(0);

		for (int i = 0; i < app_list.size(); i++)
		{
			if (app_list.get(i).packageName.equalsIgnoreCase(bundlePackageID))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Launches another app's entry activity in a new task. The package must be installed and have
	 * a launch activity, because otherwise getLaunchIntentForPackage returns null instead of an
	 * intent. getIsInstallApplication can confirm the first condition beforehand.
	 */
	public void executeApplication(Activity activity, String bundlePackageID)
	{
	    PackageManager pm = activity.getPackageManager();
	    Intent intent = pm.getLaunchIntentForPackage(bundlePackageID);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    activity.startActivity(intent);
	}

}
