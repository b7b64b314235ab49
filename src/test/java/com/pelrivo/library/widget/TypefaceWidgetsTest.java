/*
 * Tests the library's typeface-aware text widgets on Robolectric. A TextView and a KEditText load
 * a font from an assets path given as an attribute. FontFitTextView sets its text size from the
 * width it is measured with. Fonts are identified by the family name that Robolectric's legacy
 * typeface shadow keeps, and sizes are read with getTextSize after an explicit measure call.
 */
package com.pelrivo.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import com.pelrivo.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TypefaceWidgetsTest {

	private static final String FONT = "fonts/CarroisGothicSC-Regular.ttf";

	/**
	 * Robolectric's legacy Typeface shadow keeps a description of each typeface, and its family
	 * name is what these tests compare with the asset path. The cast fails with a
	 * ClassCastException wherever another Typeface shadow is in use.
	 */
	private static String fontOf(Typeface typeface) {
		return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	@Test
	public void textViewTakesTheTypefaceOfItsAttribute() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		com.pelrivo.android.library.widget.TextView text = new com.pelrivo.android.library.widget.TextView(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.typefacePath, FONT).build());
		assertEquals(FONT, fontOf(text.getTypeface()));
	}

	@Test
	public void textViewWithAFontMissingFromTheAssetsKeepsItsDefaultTypeface() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		com.pelrivo.android.library.widget.TextView text = new com.pelrivo.android.library.widget.TextView(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.typefacePath, "fonts/Fehlt.ttf").build());
		// A path with no matching asset must leave the same typeface as a TextView built with no
		// attributes at all.
		assertEquals(new com.pelrivo.android.library.widget.TextView(activity).getTypeface(), text.getTypeface());
	}

	@Test
	public void editTextKeepsTheTypefaceOfItsAttribute() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		KEditText editText = new KEditText(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.editTextTypefacePath, FONT).build());
		assertEquals(FONT, fontOf(editText.getTypeface()));

		// A later setTypeface call with another family and style must not replace the attribute's
		// font, so the family is checked again afterwards.
		editText.setTypeface(Typeface.SERIF, Typeface.BOLD);
		assertEquals(FONT, fontOf(editText.getTypeface()));
	}

	/**
	 * Measures a single-line view exactly at the given width and exactly 100 pixels high, so the
	 * fitted size depends on the width alone. For example, 2000 pixels keeps the full size, while
	 * 30 pixels forces the floor.
	 */
	private static FontFitTextView fitted(Activity activity, int width) {
		FontFitTextView fit = new FontFitTextView(activity);
		fit.setSingleLine();
		fit.setText("Rinderrouladen mit Rotkohl und Klößen");
		fit.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		return fit;
	}

	@Test
	public void fontFitTextViewShrinksTextToItsWidth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FontFitTextView wide = fitted(activity, 2000);
		FontFitTextView narrow = fitted(activity, 30);
		assertTrue(narrow.getTextSize() < wide.getTextSize());
		// never below 8sp
		assertEquals(8f, narrow.getTextSize(), 0.5f);
		// each new text is fitted anew: a short one grows back
		narrow.setText("Tee");
		assertEquals(wide.getTextSize(), narrow.getTextSize(), 0f);
	}

	@Test
	public void fontFitTextViewKeepsItsSizeForTextWithALineBreak() {
		FontFitTextView fit = new FontFitTextView(Robolectric.buildActivity(Activity.class).setup().get());
		fit.setText("Kaffee\noder Tee");
		fit.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		// This view is not made single-line. Its size stays above the 8 that the narrow fit
		// reaches, even at 2000 pixels of width.
		assertTrue(fit.getTextSize() > 8f);
	}
}
