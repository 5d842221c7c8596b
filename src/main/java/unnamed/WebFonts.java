/*
 * Supplies a fixed set of font families: each entry pairs a list of family names in priority order
 * with a Java Font decoded from the first name, plain at 12 points. loadFonts rebuilds the whole
 * array on every call, and getDefaultFont takes its first entry. applyFont, setFontSize and
 * deriveStyledFont produce new Font objects with other sizes or styles, since Font instances are
 * immutable.
 */
package unnamed;

import ab3.common.WebFont;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;


/**
 * A list of web fonts.  Common fonts are represented as an array of font names
 * in order of priority.
 */
public class WebFonts {

	/**
	 * A fresh array is built on every call; entry 0 is the Arial list, because that list is added
	 * first and every list yields an entry.
	 */
	public static WebFont getDefaultFont() {
		WebFont[] fonts = loadFonts();
		assert fonts != null;
		assert fonts.length > 0;
		return fonts[0];
	}
	
	/**
	 * Loads the web fonts.
	 */
	public static WebFont[] loadFonts() {
		List<String[]> fontNames = new ArrayList<String[]>();
		fontNames.add(new String[]{"Arial", "Helvetica", "sansserif"});
		fontNames.add(new String[]{"Arial Black", "Gadget", "sansserif"});
		fontNames.add(new String[]{"Comic Sans MS", "cursive"});
		fontNames.add(new String[]{"Courier New", "Courier", "monospace"});
		fontNames.add(new String[]{"Georgia", "serif"});
		fontNames.add(new String[]{"Impact", "Charcoal", "sansserif"});
		fontNames.add(new String[]{"Lucida Console", "Monaco", "monospace"});
		fontNames.add(new String[]{"Lucida Sans Unicode", "Lucida Grande", "sansserif"});
		fontNames.add(new String[]{"Palatino Linotype", "Book Antiqua", "Palatino", "serif"});
		fontNames.add(new String[]{"Tahoma", "Geneva", "sans-serif"});
		fontNames.add(new String[]{"Times New Roman", "Times", "serif"});
		fontNames.add(new String[]{"Trebuchet MS", "Helvetica", "sansserif"});
		fontNames.add(new String[]{"Verdana", "Geneva", "sansserif"});
		fontNames.add(new String[]{"MS Sans Serif", "Geneva", "sansserif"});
		fontNames.add(new String[]{"MS Serif", "New York", "serif"});
		List<WebFont> fonts = new ArrayList<WebFont>();
		for (String[] nameList : fontNames) {
			// Get first font name
			Font decodedFont = null;
			// Font.decode never returns null, and an unknown family falls back to Dialog, so each
			// name list here produces exactly one WebFont.
			String firstFontName = nameList.length > 0 ? nameList[0] : null;
			if (firstFontName != null) {
				// The decode string has the form name-PLAIN-12, e.g. "Arial-PLAIN-12";
				// Float.valueOf(12f).intValue() just yields 12.
				Font f = Font.decode(firstFontName + "-" + "PLAIN" + "-" + Float.valueOf(12f).intValue());
				decodedFont = f;
			}
			if (decodedFont != null) {
				Font font = decodedFont.deriveFont(12f);
				fonts.add(new WebFont(nameList, font));
			}
		}
		return fonts.toArray(new WebFont[fonts.size()]);
	}
	
	/**
	 * Apply font size and style from a template font to a web font.
	 */
	public static void applyFont(WebFont webFont, Font font) {
		assert webFont != null;
		assert font != null;
		float fontSize = font.getSize2D();
		int fontStyle = font.getStyle();
		Font javaFont = webFont.getFont();
		assert javaFont != null;
		// Size is set first, then style; fontStyle is an int, so the deriveFont(int) overload
		// changes only the style and keeps the new size. E.g. a 16pt bold template turns 12pt
		// plain Arial into 16pt bold Arial.
		javaFont = javaFont.deriveFont(fontSize);
		javaFont = javaFont.deriveFont(fontStyle);
		webFont.setFont(javaFont);
	}
	
	public static void setFontSize(WebFont webFont, float fontSize) {
		assert webFont != null;
		assert fontSize > 0;
		Font javaFont = webFont.getFont();
		assert javaFont != null;
		webFont.setFont(javaFont.deriveFont(fontSize));
	}
	
	/**
	 * Returns a derived font from the PLAIN style.
	 */
	public static Font deriveStyledFont(boolean isBold, boolean isItalic, Font font) {
		// Resetting to PLAIN first drops any style the incoming font had; e.g. isBold=false,
		// isItalic=true on a bold font gives plain italic, and both true gives BOLD|ITALIC.
		Font derived = font.deriveFont(Font.PLAIN);
		if (isBold) {
			derived = derived.deriveFont(Font.BOLD);
		} 
		if (isItalic) {
			// keep bold when both styles are requested
			derived = derived.deriveFont(derived.getStyle() | Font.ITALIC);
		}
		return derived;
	}

	public static String[] getFontSizes() {
		// Sizes run in ascending order from 8 to 72 as strings, in a new array on each call, so
		// callers may change it freely.
		return new String[]{"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26",
								"28", "36", "48", "72"};
	}
}
