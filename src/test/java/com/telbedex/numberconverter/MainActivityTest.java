/*
 * Drives the number converter's screen through Robolectric and checks what a user would see. Each
 * test starts a fresh resumed activity, types into the four base fields, presses buttons and then
 * reads the fields, the direction label or the latest alert. The helpers wrap view lookups, and
 * press also runs the main looper so that work a click posts is finished before anything is read.
 */
package com.telbedex.numberconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {

		// Going through create, start and resume gives every test a new, visible activity, so
		// state such as the convert count starts over each time.
		activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();

	}

	private void type(int id, String value) {

		((TextView) activity.findViewById(id)).setText(value);

	}

	private String text(int id) {

		return ((TextView) activity.findViewById(id)).getText().toString();

	}

	private void press(int id) {

		activity.findViewById(id).performClick();
		// Runs the work the click queued on the main looper, including dialogs and posted loading,
		// so assertions see a settled screen.
		shadowOf(Looper.getMainLooper()).idle();

	}

	private String dialogMessage() {

		// Reads only the most recently shown alert, so it reports whatever the last press opened.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();

	}

	@Test
	public void convertsFromDecimalByDefault() {

		type(R.id.input_dec, "255");
		press(R.id.convert);
		assertEquals("ff", text(R.id.input_hex));
		assertEquals("377", text(R.id.input_oct));
		assertEquals("11111111", text(R.id.input_bin));

	}

	@Test
	public void choosingABaseUnchecksTheOthersAndShowsTheDirection() {

		press(R.id.choose_oct);
		assertTrue(((RadioButton) activity.findViewById(R.id.choose_oct)).isChecked());
		for (int id : new int[] { R.id.choose_dec, R.id.choose_hex, R.id.choose_bin })
			assertFalse(((RadioButton) activity.findViewById(id)).isChecked());
		// The label names the chosen base first, then the other three.
		assertEquals("OCT -> BIN, DEC, HEX", text(R.id.method));

	}

	@Test
	public void convertsFromHexOctAndBin() {

		press(R.id.choose_hex);
		// Spaces and upper case are accepted: F F is read as ff, which is 15*16+15 = 255, octal
		// 377 and binary 11111111, and the hex field is rewritten as ff.
		type(R.id.input_hex, " F F");
		press(R.id.convert);
		assertEquals("ff 255 377 11111111", text(R.id.input_hex) + " " + text(R.id.input_dec) + " " + text(R.id.input_oct) + " " + text(R.id.input_bin));

		press(R.id.choose_oct);
		// Octal 17 is 1*8+7 = 15, so hex f and binary 1111.
		type(R.id.input_oct, "17");
		press(R.id.convert);
		assertEquals("15 f 1111", text(R.id.input_dec) + " " + text(R.id.input_hex) + " " + text(R.id.input_bin));

		press(R.id.choose_bin);
		// Binary 1010 with a space inside is 8+2 = 10, so hex a and octal 12.
		type(R.id.input_bin, "1 010");
		press(R.id.convert);
		assertEquals("10 a 12", text(R.id.input_dec) + " " + text(R.id.input_hex) + " " + text(R.id.input_oct));

	}

	@Test
	public void refusedInputShowsTheBaseMessageAndChangesNothing() {

		type(R.id.input_dec, "12a");
		type(R.id.input_hex, "1");
		press(R.id.convert);
		// With the default decimal base, 12a is refused with error_4 and the other fields keep
		// their text.
		assertEquals(activity.getString(R.string.error_4), dialogMessage());
		assertEquals("1", text(R.id.input_hex));

		press(R.id.choose_bin);
		press(R.id.convert);
		// With binary chosen, the message changes to error_3, and the decimal text is still not
		// touched.
		assertEquals(activity.getString(R.string.error_3), dialogMessage());
		assertEquals("12a", text(R.id.input_dec));

	}

	@Test
	public void clearOthersKeepsTheSourceAndClearAllEmptiesAll() {

		type(R.id.input_dec, "8");
		press(R.id.convert);
		press(R.id.choose_hex);
		press(R.id.clear_others);
		// The 8 that the first convert wrote into hex survives, because hex is now the chosen
		// base.
		assertEquals("8", text(R.id.input_hex));
		assertEquals("", text(R.id.input_dec) + text(R.id.input_oct) + text(R.id.input_bin));

		press(R.id.clear_all);
		assertEquals("", text(R.id.input_hex));

	}

	@Test
	public void interstitialShowsOnceAtTheSixthConvert() {

		for (int i = 0; i < 5; i++)
			press(R.id.convert);
		type(R.id.input_dec, "1");
		press(R.id.convert);
		assertEquals("Ad", dialogMessage());
		// Six dialogs in all after six presses, the last of them the ad.
		assertEquals(6, ShadowDialog.getShownDialogs().size());

		for (int i = 0; i < 6; i++)
			press(R.id.convert);
		// Six more converts open no new dialog, so the ad appears only once.
		assertEquals(6, ShadowDialog.getShownDialogs().size());

	}

}
