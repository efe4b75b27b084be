/*
 * Loads and plays a rewarded video on request and passes the reward on to the Unity side. showAd
 * records the target id and builds a fresh ad on the UI thread, destroying any earlier one. Once
 * the ad loads, it plays at once, or after the player confirms in a dialog when
 * PayConstants.adStatus is 0. On reward, reward sends one of two Unity messages chosen by the id,
 * and the ad is then destroyed. Closing the player, a play error or a load failure also destroys
 * the ad, and the last two show a toast.
 */
package com.zenbevio.www;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;

public class RewardVideoActivity {
	private static final String TAG = "test video:";
	private static RewardVideoAd mRewardVideoAd;
	/**
	 * Tip texts that onAdSuccess picks by reward scene and shows in the confirm dialog.
	 */
	private static String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以";
    private static String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以";
    private static String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以";
    private static String REWARD_TOAST_TEXT = "完成任务、恭喜成功";
    private static String mRewardTips;
	/**
	 * Reward target: 0 sends to GameController, and any other value sends to SubShopController.
	 */
	private static int nID;
	
	/**
	 * nID is stored right away; each ad keeps the nID it was loaded with, so its reward goes to its
	 * own target even after a later showAd.
	 */
	public static void showAd(int id) {
		nID = id;
				
		MainActivity.activity.runOnUiThread(new Runnable() {
            public void run() {
            	initData();
            }
        });
	}
	
	/**
	 * Example: after showAd(0), reward sends buySuccess to GameController; after showAd(2), it
	 * sends getReward to SubShopController. Both messages carry an empty string.
	 */
	public static void reward() {
		if (nID == 0) {
			UnityPlayer.UnitySendMessage("GameController", "buySuccess", "");
		} else {
			UnityPlayer.UnitySendMessage("SubShopController", "getReward", "");
		}
	}

	private static void initData() {
		// A new showAd replaces the earlier ad, so that one is destroyed first and its callbacks
		// don't reach the new one through mRewardVideoAd.
		if (mRewardVideoAd != null) {
			mRewardVideoAd.destroyAd();
		}
		final int id = nID;
        mRewardVideoAd = new RewardVideoAd(
                MainActivity.activity,
                PayConstants.videoID,
                new IRewardVideoAdListener() {

                    @Override
                    public void onReward(Object... objects) {
                		// With adStatus 0 the player must press the confirm button before the
                		// reward is sent and the ad destroyed; otherwise both happen at once.
                		if (PayConstants.adStatus == 0) {
               		 		new AlertDialog.Builder(MainActivity.activity)
       								.setCancelable(false)
       								.setTitle("获取奖励提示")
       								.setMessage(REWARD_TOAST_TEXT)
       								.setPositiveButton("确定", new DialogInterface.OnClickListener() { // sets the positive button to launch some action
       									public void onClick(DialogInterface dialog, int which) { // define the action to be taken when the user clicks the yes button
       										dialog.dismiss();
       										nID = id;
       										reward();
       										destroyVideo();
       									}
       								})
       								.create()
       								.show();
                		} else {
                			nID = id;
                			reward();
                			destroyVideo();
                		}
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onVideoPlayClose(long playTime) {
                    	// Closing the player destroys the ad whether or not a reward was given,
                    	// and the next showAd builds a new one.
                    	destroyVideo();
                    }

                    @Override
                    public void onAdClick(long fromType) {
                    }

                    @Override
                    public void onVideoPlayError(String msg) {
                    	destroyVideo();
                    	Toast.makeText(MainActivity.activity, "广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    @Deprecated
                    public void onAdFailed(String msg) {
                    }

                    @Override
                    public void onAdSuccess() {
                        // A scene other than 1, 2 or 3 leaves mRewardTips unchanged, so the dialog
                        // shows the previous tip, or null on the first load.
                        switch (mRewardVideoAd.getRewardScene()) {
                            case 1:
                            	mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
                            	break;
                            case 2:
                            	mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
                                break;
                            case 3:
                            	mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
                                break;
                        }
                        // With adStatus 0 the player chooses to play or cancel, and cancel
                        // destroys the ad with no reward. With any other value the video plays at
                        // once.
                        if (PayConstants.adStatus == 0) {
                        	new AlertDialog.Builder(MainActivity.activity)
                        	.setCancelable(false)
							.setTitle("获取奖励提示")
							.setMessage(mRewardTips)
							.setPositiveButton("播放", new DialogInterface.OnClickListener() { // sets the positive button to launch some action
								public void onClick(DialogInterface dialog, int which) { // define the action to be taken when the user clicks the yes button
									playVideo();
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									destroyVideo();
								}
							})
							.create()
							.show();
                        } else {
                        	playVideo();
                        }
                    }

                    @Override
                    public void onLandingPageOpen() {
                    }

                    @Override
                    public void onLandingPageClose() {
                    }

                    @Override
                    public void onAdFailed(int errCode, String msg) {
                        // A load failure sends no Unity message, so the game gets nothing. The ad
                        // is destroyed and a toast is shown.
                        Log.e(TAG, "onAdFailed:code=" + errCode + ", msg:" + msg);
                        destroyVideo();
                    	Toast.makeText(MainActivity.activity, "广告加载失败,请稍后重试", Toast.LENGTH_LONG).show();
                    }
                }
        );
        loadVideo();
    }

    private static void loadVideo() {
        // The fetch timeout is 3000 ms, and the result arrives through onAdSuccess or onAdFailed.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(params);
    }

    private static void playVideo() {
        // If the ad is not ready, nothing is shown and the ad stays loaded until a later destroy.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
    }

    /**
     * Acts on whichever ad mRewardVideoAd holds now. Every caller is an ad callback or dialog
     * button, which run only after initData has set it.
     */
    private static void destroyVideo() {
       	mRewardVideoAd.destroyAd();
    }
}
