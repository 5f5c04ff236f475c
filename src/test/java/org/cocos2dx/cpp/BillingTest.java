/*
 * Checks Billing's purchase flow under Robolectric, reading results through GameExample's buy
 * helper and its recorded callbacks. The SDK stub answers every payment with a failure; one test
 * swaps in AnsweringPay to answer success or cancel.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameExample.buy;
import static org.junit.Assert.*;

import android.app.Activity;
import cn.egame.terminal.paysdk.*;
import com.fenretec.wucaipaopaoniao.egame.R;
import java.util.HashMap;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameExample.NativeGame.class)
public class BillingTest {

	@Implements(EgamePay.class)
	public static class AnsweringPay {
		static boolean paid;
		static byte status;

		@Implementation
		protected static void pay(Activity a, HashMap<String, String> params, EgamePayListener listener) {
			// Captured during pay; the test expects DEALWITH here, while buy reports status 0 once
			// the purchase has finished.
			status = Billing.getResult();
			if (paid) listener.paySuccess(params); else listener.payCancel(params);
		}
	}

	AppActivity activity;

	@Before
	public void start() {
		// Runs onCreate, which sets AppActivity.instance for buy.
		activity = Robolectric.setupActivity(AppActivity.class);
	}

	@Test
	public void startsWithTitleFromResources() {
		assertSame(activity, AppActivity.instance);
		assertEquals(activity.getString(R.string.app_name), activity.getTitle());
	}

	@Test
	public void unpaidPurchaseFails() {
		// Index 3 names TOOL4 in the dialog, and the stub fails with code -1.
		assertEquals("道具TOOL4支付失败 错误代码:-1 | callBillingfaile(3) | status 0", buy(3));
	}

	@Test
	@Config(shadows = AnsweringPay.class)
	public void paidAndCancelledPurchases() {
		AnsweringPay.paid = true;
		assertEquals("道具TOOL6支付成功 | callBillingSuccess(5) | status 0", buy(5));
		assertEquals(Billing.DEALWITH, AnsweringPay.status);
		AnsweringPay.paid = false;
		// A cancel is reported to the game through callBillingfaile, like a failure.
		assertEquals("道具TOOL1支付取消 | callBillingfaile(0) | status 0", buy(0));
	}

	@Test
	public void moreGamesGetsTheRunningActivity() {
		Billing.showMoreGame();
		assertTrue(ShadowLog.getLogsForTag("EgamePay").get(0).msg.contains(activity.toString()));
	}
}
