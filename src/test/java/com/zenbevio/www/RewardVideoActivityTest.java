/*
 * Tests the rewarded video: how the reward reaches the game as a UnitySendMessage call, read back
 * from the log under tag Unity. Also tests how adStatus 0 puts one dialog before playing and
 * another before the reward.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class RewardVideoActivityTest extends PluginTest {
	private static List<String> unityMessages() {
		// Only the message texts are kept; UnitySendMessage logs them as object.method(message),
		// so an empty message gives "()".
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static void answer(String button, int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checking the label first makes sure the test presses the intended dialog's button.
		assertEquals(button, dialog.getButton(which).getText().toString());
		dialog.getButton(which).performClick();
		idle();
	}

	@Test
	public void rewardGoesToGameControllerForId0AndElseToSubShopController() {
		PayConstants.adStatus = 1;
		RewardVideoAd.serve(PayConstants.videoID, 1);
		RewardVideoActivity.showAd(0);
		idle();
		// Any id other than 0, here 7, is expected to reward through SubShopController.
		RewardVideoActivity.showAd(7);
		idle();
		assertEquals(List.of("GameController.buySuccess()", "SubShopController.getReward()"), unityMessages());
	}

	@Test
	public void withAdStatus0PlayIsAskedFirstAndTheRewardWaitsForConfirm() {
		RewardVideoAd.serve(PayConstants.videoID, 2);
		RewardVideoActivity.showAd(0);
		idle();
		assertEquals("应用安装完成可以", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer("播放", AlertDialog.BUTTON_POSITIVE);
		// Playing alone sends nothing; the reward waits for the second dialog.
		assertTrue(unityMessages().isEmpty());
		answer("确定", AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("GameController.buySuccess()"), unityMessages());
	}

	@Test
	public void cancelGivesNoReward() {
		RewardVideoAd.serve(PayConstants.videoID, 1);
		RewardVideoActivity.showAd(0);
		idle();
		answer("取消", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(unityMessages().isEmpty());
	}

	@Test
	public void failedLoadShowsTheToast() {
		// A null scene makes the load fail with code 10003, which is expected to show the toast
		// and send nothing to the game.
		RewardVideoAd.serve(PayConstants.videoID, null);
		RewardVideoActivity.showAd(0);
		idle();
		assertEquals("广告加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(unityMessages().isEmpty());
	}
}
