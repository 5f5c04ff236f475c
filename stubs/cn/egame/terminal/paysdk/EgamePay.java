// Stand-in for the payment SDK: it answers unpaid and opens nothing.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class EgamePay {

	public static void pay(Activity activity, HashMap<String, String> payParams, EgamePayListener listener) {
		listener.payFailed(payParams, -1);
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "more games asked for by " + activity);
	}
}
