// Stand-in for the EGame billing SDK: no carrier, no SMS. A pay answers unpaid (payFailed with
// NOT_PAID and the caller's params) unless a test sets payResult. Exit asks in a plain dialog.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EGameStandIn";
	public static final int PAID = 0;
	public static final int CANCELLED = 1;
	public static final int NOT_PAID = -1;
	/** PAID, CANCELLED, or else the error code that payFailed gets; only a test sets it. */
	public static int payResult = NOT_PAID;

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params + " -> " + payResult);
		if (payResult == PAID) {
			listener.paySuccess(params);
		} else if (payResult == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, payResult);
		}
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
		new AlertDialog.Builder(activity).setMessage("More games").setPositiveButton("OK", null).show();
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		Log.i(TAG, "exit");
		new AlertDialog.Builder(activity)
			.setMessage("Exit the game?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.exit();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.cancel();
				}
			})
			.show();
	}
}
