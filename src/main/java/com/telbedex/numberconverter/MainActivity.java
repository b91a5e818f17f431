/*
 * Hosts a single screen that converts a non-negative whole number between decimal, hexadecimal,
 * octal and binary text fields. A radio-button choice sets start, which picks the source field;
 * convert() strips whitespace from every field, validates the source text, then parses it with
 * BigInteger and writes the other three fields, going through decimal when the source is not
 * decimal. Invalid input or a thrown exception opens a modal error dialog. A banner ad follows the
 * activity lifecycle, and an interstitial ad is loaded on one particular conversion count.
 */
package com.telbedex.numberconverter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigInteger;

public class MainActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Source base selector: 0 decimal, 1 hex, 2 octal, 3 binary; it stays 0, so decimal is the
	 * source, until a radio button is checked.
	 */
	private int start;
	private String textDec;
	private String textHex;
	private String textBin;
	private String textOct;
	/**
	 * Counts every convert() call, including ones whose input then fails validation.
	 */
	private int convertTime;
	/**
	 * Because convertTime only grows, it equals this value once, on the sixth convert() call.
	 */
	private int convertTimeAd = 6;
	private Resources res;
	private RadioButton chooseDec;
	private RadioButton chooseHex;
	private RadioButton chooseOct;
	private RadioButton chooseBin;
	private EditText inputDec;
	private EditText inputHex;
	private EditText inputOct;
	private EditText inputBin;
	private Button convert;
	private Button clearAll;
	private Button clearOthers;
	private TextView method;
	private AdView ad;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();

	}

	private void init() {

		res = getResources();
		ad = findViewById(R.id.ad);
		ad.setVisibility(View.VISIBLE);
		ad.loadAd(new AdRequest.Builder().build());
		chooseDec = findViewById(R.id.choose_dec);
		chooseHex = findViewById(R.id.choose_hex);
		chooseOct = findViewById(R.id.choose_oct);
		chooseBin = findViewById(R.id.choose_bin);
		inputDec = findViewById(R.id.input_dec);
		inputHex = findViewById(R.id.input_hex);
		inputOct = findViewById(R.id.input_oct);
		inputBin = findViewById(R.id.input_bin);
		convert = findViewById(R.id.convert);
		clearAll = findViewById(R.id.clear_all);
		clearOthers = findViewById(R.id.clear_others);
		method = findViewById(R.id.method);
		chooseDec.setOnCheckedChangeListener(this);
		chooseHex.setOnCheckedChangeListener(this);
		chooseOct.setOnCheckedChangeListener(this);
		chooseBin.setOnCheckedChangeListener(this);
		convert.setOnClickListener(this);
		clearAll.setOnClickListener(this);
		clearOthers.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.convert:
			convert();
			break;

		case R.id.clear_all:
			clearAll();
			break;
			
		case R.id.clear_others:
			clearOthers();
			break;
		}

	}

	private void convert() {

		// The cleanup runs first because the texts read below must already be free of spaces and,
		// for hex, lowercase, or validation would reject them.
		optimizeDec();
		optimizeHex();
		optimizeOct();
		optimizeBin();
		convertTime++;
		
		// Show an interstitial ad once, when the conversion count reaches convertTimeAd
		if (convertTime == convertTimeAd) {
			interstitial = new InterstitialAd(MainActivity.this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.loadAd(new AdRequest.Builder().build());
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial is shown only after its load callback fires, so show() is
					// not called on an ad that is still loading.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

			});
		}
		
		textDec = inputDec.getText().toString();
		textHex = inputHex.getText().toString();
		textBin = inputBin.getText().toString();
		textOct = inputOct.getText().toString();

		// Each branch converts only when validation passed; a failed check has already shown its
		// own dialog.
		switch (start) {
		case 0:
			if (!invalidDec())
				try {
					convertFromDec();
				} catch (Exception e) {
					error(R.string.error_7, e.toString());
				}
			break;

		case 1:
			if (!invalidHex())
				try {
					convertFromHex();
				} catch (Exception e) {
					error(R.string.error_8, e.toString());
				}
			break;

		case 2:
			if (!invalidOct())
				try {
					convertFromOct();
				} catch (Exception e) {
					error(R.string.error_8_5, e.toString());
				}
			break;

		case 3:
			if (!invalidBin())
				try {
					convertFromBin();
				} catch (Exception e) {
					error(R.string.error_9, e.toString());
				}
			break;
		}

	}

	private void convertFromDec() {

		inputHex.setText(decToHex(textDec));
		inputOct.setText(decToOct(textDec));
		inputBin.setText(decToBin(textDec));

	}

	private void convertFromHex() {

		// Hex, octal and binary sources are first turned into decimal, and that decimal string
		// feeds the decTo* helpers; for example "ff" gives "255", then "377" and "11111111".
		String dec = hexToDec(textHex);
		inputOct.setText(decToOct(dec));
		inputBin.setText(decToBin(dec));
		inputDec.setText(dec);

	}

	private void convertFromOct() {

		String dec = octToDec(textOct);
		inputDec.setText(dec);
		inputHex.setText(decToHex(dec));
		inputBin.setText(decToBin(dec));

	}

	private void convertFromBin() {

		String dec = binToDec(textBin);
		inputDec.setText(dec);
		inputHex.setText(decToHex(dec));
		inputOct.setText(decToOct(dec));

	}

	private String decToHex(final String dec) {

		// BigInteger has no size limit, so long inputs convert exactly; leading zeros parse fine
		// but are not kept, so "007" gives "7"; radix 16 output uses lowercase letters.
		return new BigInteger(dec).toString(16);

	}

	private String decToOct(final String dec) {

		return new BigInteger(dec).toString(8);

	}

	private String decToBin(final String dec) {

		return new BigInteger(dec).toString(2);

	}

	private String hexToDec(final String hex) {

		return new BigInteger(hex, 16).toString();

	}

	private String octToDec(final String oct) {

		return new BigInteger(oct, 8).toString();

	}

	private String binToDec(final String bin) {

		return new BigInteger(bin, 2).toString();

	}

	private boolean invalidDec() {

		boolean invalid = true;

		// The empty case is checked first, so although the pattern also allows an empty string,
		// this method accepts only one or more digits; a leading minus sign is rejected.
		if (textDec.equals(""))
			error(R.string.error_1);
		else if (!textDec.matches("^[0-9]*$"))
			error(R.string.error_4);
		else
			invalid = false;

		return invalid;

	}

	private boolean invalidHex() {

		boolean invalid = true;

		if (textHex.equals(""))
			error(R.string.error_2);
		else if (!textHex.matches("^[0-9a-f]+$"))
			error(R.string.error_5);
		else
			invalid = false;

		return invalid;

	}

	private boolean invalidOct() {

		boolean invalid = true;

		if (textOct.equals(""))
			error(R.string.error_2_5);
		else if (!textOct.matches("^[0-7]*$"))
			error(R.string.error_5_5);
		else
			invalid = false;

		return invalid;

	}

	private boolean invalidBin() {

		boolean invalid = true;

		if (textBin.equals(""))
			error(R.string.error_3);
		else if (!textBin.matches("[01]+"))
			error(R.string.error_6);
		else
			invalid = false;

		return invalid;

	}

	private void optimizeDec() {

		inputDec.setText(inputDec.getText().toString().replaceAll("\\s", ""));

	}

	@SuppressLint("DefaultLocale")
	private void optimizeHex() {

		// Whitespace anywhere is removed, not just at the ends, so "de ad" becomes "dead"; the
		// result is written back, so the user sees the cleaned text.
		inputHex.setText(inputHex.getText().toString().replaceAll("\\s", "").toLowerCase());

	}

	private void optimizeOct() {

		inputOct.setText(inputOct.getText().toString().replaceAll("\\s", ""));

	}

	private void optimizeBin() {

		inputBin.setText(inputBin.getText().toString().replaceAll("\\s", ""));

	}

	private String getStringById(final int id) {

		return res.getString(id);

	}

	private void error(final int id) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled by back or an outside tap; only the Close button
		// dismisses it.
		builder.setTitle("Error").setMessage(getStringById(id)).setCancelable(false).setPositiveButton("Close", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * Same dialog as error(int), but the detail text is added after the resource message,
	 * separated by one space.
	 */
	private void error(final int id, final String exc) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error").setMessage(getStringById(id) + " " + exc).setCancelable(false).setPositiveButton("Close", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
			}
		});
		builder.create().show();

	}

	private void clearAll() {

		inputDec.setText("");
		inputHex.setText("");
		inputOct.setText("");
		inputBin.setText("");

	}
	
	private void clearOthers(){
		
		// Keeps the field that start marks as the source and empties the other three; with start
		// 1, hex stays and octal, binary and decimal are cleared.
		switch (start) {
		case 0:
			inputHex.setText("");
			inputOct.setText("");
			inputBin.setText("");
			break;
			
		case 1:
			inputOct.setText("");
			inputBin.setText("");
			inputDec.setText("");
			break;
			
		case 2:
			inputBin.setText("");
			inputDec.setText("");
			inputHex.setText("");
			break;
			
		case 3:
			inputDec.setText("");
			inputHex.setText("");
			inputOct.setText("");
			break;
		}
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {

		// The newly checked button unchecks the other three by hand so that only one source stays
		// selected; those unchecks call back here with checked false and are skipped by this test.
		if (checked) {
			switch (buttonView.getId()) {
			case R.id.choose_dec:
				chooseHex.setChecked(false);
				chooseOct.setChecked(false);
				chooseBin.setChecked(false);
				start = 0;
				// The label shows the chosen source base and the three bases it will be converted
				// to.
				method.setText("DEC -> HEX, OCT, BIN");
				break;

			case R.id.choose_hex:
				chooseOct.setChecked(false);
				chooseBin.setChecked(false);
				chooseDec.setChecked(false);
				start = 1;
				method.setText("HEX -> OCT, BIN, DEC");
				break;

			case R.id.choose_oct:
				chooseBin.setChecked(false);
				chooseDec.setChecked(false);
				chooseHex.setChecked(false);
				start = 2;
				method.setText("OCT -> BIN, DEC, HEX");
				break;
			case R.id.choose_bin:
				chooseDec.setChecked(false);
				chooseHex.setChecked(false);
				chooseOct.setChecked(false);
				start = 3;
				method.setText("BIN -> DEC, HEX, OCT");
			}
		}

	}

	@Override
	public void onPause() {

		// The banner is paused before the activity itself is paused, and in onResume it is resumed
		// only after the activity has resumed.
		ad.pause();
		super.onPause();

	}

	@Override
	public void onResume() {

		super.onResume();
		ad.resume();

	}

	@Override
	public void onDestroy() {

		// The banner is destroyed before the activity is torn down, so it does not outlive the
		// screen it belongs to.
		ad.destroy();
		super.onDestroy();

	}

}
