/*
 * Runs one conversion from the command line and prints the resulting screen. JUnitCore creates the
 * test instance itself, so main can only pass its arguments to run through system properties. Run
 * then builds and resumes the activity, selects the base, types the value and converts. It prints
 * the direction label, the four fields and any alert, and finally takes the activity through
 * pause, stop and destroy.
 */
package com.telbedex.numberconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here: main(base, value) checks that base's radio button,
 * types the value into its field, presses Convert and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {

		System.setProperty("base", args[0]);
		// A missing value becomes an empty string, which is then converted like typed input.
		System.setProperty("value", args.length > 1 ? args[1] : "");
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// Robolectric leaves threads running that would keep the JVM alive.
		System.exit(result.wasSuccessful() ? 0 : 1);

	}

	@Test
	public void run() {

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		MainActivity activity = controller.get();
		String base = System.getProperty("base");
		activity.findViewById(id(activity, "choose_" + base)).performClick();
		((TextView) activity.findViewById(id(activity, "input_" + base))).setText(System.getProperty("value"));
		activity.findViewById(R.id.convert).performClick();
		// Without this, anything the click posted to the main looper, such as a dialog, would not
		// exist yet when the screen is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(text(activity, "method"));
		for (String field : new String[] { "dec", "hex", "oct", "bin" })
			System.out.println(field + ": " + text(activity, "input_" + field));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// No alert was shown if the conversion was accepted and no ad appeared.
		if (dialog != null)
			System.out.println("dialog: " + shadowOf(dialog).getMessage());
		controller.pause().stop().destroy();

	}

	private static int id(MainActivity activity, String name) {

		// Returns 0 when no id has that name, so base has to match the suffix of existing choose_
		// and input_ ids.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());

	}

	private static String text(MainActivity activity, String name) {

		return ((TextView) activity.findViewById(id(activity, name))).getText().toString();

	}

}
