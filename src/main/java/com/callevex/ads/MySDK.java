/*
 * One shared instance gives the game its dialogs, store, share and analytics hooks. Every dialog
 * goes through show, which makes the activity its owner and records it as the current dialog, so
 * destroy can dismiss it when that activity ends. Exit and pop dialogs each embed a new
 * MyLinearLayout, so each starts on the first network name.
 */
package com.callevex.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hm.game.runner.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public final class MySDK {

	private static final MySDK sdk = new MySDK();
	/**
	 * Holds only the most recently shown dialog; an earlier one still on screen is no longer
	 * tracked.
	 */
	private Dialog dialog;

	public static MySDK getSDK() {
		return sdk;
	}

	public void onResume(Activity activity, boolean flag) {
		MobclickAgent.onResume(activity);
	}

	public void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	public void onStart(Activity activity) {
		// A hook: nothing here needs work when the activity starts.
	}

	public void onStop(Activity activity) {
		// A hook: nothing here needs work when the activity stops.
	}

	public void onBackPressed(Activity activity) {
		exitAd(activity, true);
	}

	/**
	 * The positive button finishes the activity; the negative one has no listener, so it only
	 * closes the dialog.
	 */
	public void exitAd(final Activity activity, boolean flag) {
		show(activity, new AlertDialog.Builder(activity).setView(new MyLinearLayout(activity))
				.setMessage(R.string.exit_message)
				.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						activity.finish();
					}
				}).setNegativeButton(android.R.string.cancel, null).create());
	}

	public void showPopGamePause(Activity activity) {
		showPop(activity);
	}

	public void showPopGameResult(Activity activity) {
		showPop(activity);
	}

	public void showRate(final Activity activity) {
		show(activity, new AlertDialog.Builder(activity).setMessage(R.string.rate_message)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						toRate(activity, true);
					}
				}).setNegativeButton(android.R.string.no, null).create());
	}

	public void toRate(Activity activity, boolean flag) {
		view(activity, "market://details?id=" + activity.getPackageName());
	}

	public void toMore(Activity activity) {
		// Uri.encode turns a space into %20, so a publisher string "Game Publisher" gives
		// q=pub:Game%20Publisher.
		view(activity, "market://search?q=pub:" + Uri.encode(activity.getString(R.string.publisher)));
	}

	/** Where the share image is kept: a folder that other apps may read. */
	public String getSharePath(Context context) {
		// toShare reads this same path, so whatever image is stored there is what gets shared.
		return new File(context.getExternalFilesDir(null), "share.jpg").getPath();
	}

	public void toShare(Activity activity) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// Sends a file URI; nothing in this class writes the image, so it must already exist.
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getSharePath(activity))));
		activity.startActivity(Intent.createChooser(send, null));
	}

	public void destroy(Activity activity) {
		// The ownership check keeps destroying one activity from closing a dialog shown for
		// another.
		if (dialog != null && dialog.getOwnerActivity() == activity) {
			dialog.dismiss();
			dialog = null;
		}
	}

	private void showPop(Activity activity) {
		// Pause and result popups share this: a banner plus a close button that only dismisses.
		show(activity, new AlertDialog.Builder(activity).setView(new MyLinearLayout(activity))
				.setPositiveButton(R.string.close, null).create());
	}

	private void view(Activity activity, String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	private void show(Activity activity, Dialog d) {
		// Set before showing so destroy can match the dialog to its activity.
		d.setOwnerActivity(activity);
		d.show();
		dialog = d;
	}
}
