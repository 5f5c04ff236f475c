/*
 * Drives Billing as the game would, recording its callbacks through a shadow, and runs a sample
 * session of purchases.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

// The start: plays the native game's part.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameExample.NativeGame.class)
public class GameExample {

	@Implements(Billing.class)
	public static class NativeGame {
		/**
		 * Holds only the latest callback, so each buy overwrites it.
		 */
		static String called;

		@Implementation
		protected static void callBillingSuccess(int n) { called = "callBillingSuccess(" + n + ")"; }

		@Implementation
		protected static void callBillingfaile(int n) { called = "callBillingfaile(" + n + ")"; }
	}

	static String buy(int index) {
		Billing.sendMessage(AppActivity.instance, index);
		// Expects sendMessage to have shown an alert dialog, and needs AppActivity.instance set by
		// setupActivity first.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + " | " + NativeGame.called + " | status " + Billing.getResult();
	}

	@Test
	public void play() {
		Robolectric.setupActivity(AppActivity.class);
		// Item indices come from the items system property, for example -Ditems=2,4.
		for (String item : System.getProperty("items", "0,3,11").split(","))
			System.out.println(buy(Integer.parseInt(item)));
		// Routes the stub's moreGame log line to standard output.
		ShadowLog.stream = System.out;
		Billing.showMoreGame();
	}
}
