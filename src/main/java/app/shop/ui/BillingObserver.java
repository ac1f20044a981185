/*
 * Turns billing callbacks into game state: a purchased "activation" item unlocks play through the
 * settings screen, and any other purchased item adds the coin amount that ShopScreen.buyGold
 * stored in pendingGold, then saves the item store. Request responses, restore responses and the
 * billing-support check are only logged.
 */
package app.shop.ui;

import android.os.Handler;
import android.util.Log;

import com.android.billing.BillingService.RequestPurchase;
import com.android.billing.BillingService.RestoreTransactions;
import com.android.billing.Consts.PurchaseState;
import com.android.billing.Consts.ResponseCode;
import com.android.billing.PurchaseObserver;

import app.game.ItemStore;
import app.util.GameUtils;

import cyvidex.main.CyvidexAndroid;

public class BillingObserver extends PurchaseObserver {

	final ShopScreen screen;
	
	/**
	 * The shop screen is kept so purchase callbacks can read its pending amount and reach the
	 * settings screen through its parent panel.
	 */
	public BillingObserver(ShopScreen shopScreen, Handler handler) {
		super(CyvidexAndroid.activity, handler);
		screen = shopScreen;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		GameUtils.log("Dungeons", "supported: " + supported);
	}

	@Override
	public void onPurchaseStateChange(PurchaseState purchaseState,
			String itemId, int quantity, long purchaseTime,
			String developerPayload) {
		GameUtils.log("Dungeons", "onPurchaseStateChange() itemId: " + itemId
				+ " " + purchaseState);

		// credits the pack that was last requested
		if (purchaseState == PurchaseState.PURCHASED) {
			// Calling equals on the literal means a null itemId simply fails the match and falls
			// through to the coin credit.
			if ("activation".equals(itemId)) {
				// 激活已付费：解锁并继续游戏，不加金币
				screen.parentPanel.screenManager.settingsScreen.startGame();
				return;
			}
			// pendingGold is static, so this adds whatever the most recent buyGold call stored;
			// for example, it adds 25 after the 25-coin pack was tapped.
			ItemStore.coinCount += screen.pendingGold;
			ItemStore.saveItems();
			GameUtils.debugLog("11111111111111111111111111111111111111111111");
		}
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request,
			ResponseCode responseCode) {
		Log.d("Dungeons", request.mProductId + ": " + responseCode);
		// Only the result code is examined here; RESULT_OK means the request reached the server,
		// and coins are granted later in onPurchaseStateChange.
		if (responseCode == ResponseCode.RESULT_OK) {
			GameUtils.log("Dungeons", "purchase was successfully sent to server");
		} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
			GameUtils.log("Dungeons", "user canceled purchase");
		} else {
			GameUtils.log("Dungeons", "purchase failed");
		}
	}

	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request,
			ResponseCode responseCode) {
		if (responseCode == ResponseCode.RESULT_OK) {
			Log.d("Dungeons", "completed RestoreTransactions request");
		} else {
			Log.d("Dungeons", "RestoreTransactions error: " + responseCode);
		}
	}

}
