/*
 * Buys an in-game item through the EgamePay SDK and reports the outcome to native code.
 * sendMessage stores the item index, marks the status as pending and builds SMS-priority
 * parameters. Pay hands these to the SDK, whose listener resets the status, calls the matching
 * native callback with the stored index and shows a dialog. sms_value and sms_index are shared
 * static state, so only one purchase at a time is tracked.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 计费代码
 */
public class Billing {

	//支付返回状态值
	public static byte sms_value = Billing.INITIAL;
	/**
	 * Status codes returned by getResult; the listener always resets to INITIAL, so SUCCEED and
	 * FAIL are never set here.
	 */
	public static final byte INITIAL = 0;       // 初始阶段
	public static final byte DEALWITH = 50;        // 正在处理
	public static final byte SUCCEED = 100;     // 短信支付成功
	public static final byte FAIL = -1;      // 短信支付失败

	public static byte getResult()
	{
		return sms_value;
	}

	public static void setResult(byte result) { sms_value = result; }

	//代码位置' 标识
	public static int buyGameForm;
	public static int BUYFORMGAME = 1;//主游戏进入
	public static int BUYFORMLEVEL = 2;//关卡
	public static int BUYFORMGAMEBUTTON = 3;//游戏中的购买按钮按下状态
	public static int BUYSW = 4;//游戏中声音或者音效的设置时弹出框点击了购买button
	public static boolean isBuyAgian;

	//点卡计费代码
	public static String[] smscodes = { "TOOL1","TOOL2","TOOL3","TOOL4","TOOL5",
			"TOOL6","TOOL7","TOOL8","TOOL9","TOOL9","TOOL10","TOOL11"};
	public static int sms_index = 0;
	/**
	 * index picks the alias from smscodes and must lie between 0 and 11.
	 */
	public static void sendMessage(Activity context, int index) {

		sms_index = index;
		setResult(DEALWITH);

		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", smscodes[index]);
		payParams.put("priority", "sms");
		Pay(payParams);
	}

	private static void Pay(HashMap<String, String> payParams) {

		// The builder is made before pay so each callback can reuse it; it uses
		// AppActivity.instance rather than the caller's context.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(AppActivity.instance);
		EgamePay.pay(AppActivity.instance, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {

				setResult(INITIAL);
				// sms_index is read when the callback runs, so a newer sendMessage call would
				// change the reported index.
				callBillingSuccess(sms_index);

				dialog.setMessage("道具" + params.get("toolsAlias") + "支付成功");
				dialog.show();
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				setResult(INITIAL);
				// A failed payment and a cancelled one both report through callBillingfaile.
				callBillingfaile(sms_index);

				dialog.setMessage("道具" + params.get("toolsAlias") + "支付失败 错误代码:" + errorInt);
				dialog.show();
			}

			@Override
			public void payCancel(Map<String, String> params) {

				setResult(INITIAL);
				callBillingfaile(sms_index);

				dialog.setMessage("道具" + params.get("toolsAlias") + "支付取消");
				dialog.show();
			}
		});
	}

	//更多游戏
	public static void showMoreGame() {
		EgamePay.moreGame(AppActivity.instance);
	}

	/**
	 * Implemented in native code, which must be loaded before any payment callback fires.
	 */
	public static native void callBillingSuccess(int nPayNum);
	public static native void callBillingfaile(int nPayNum);
}
