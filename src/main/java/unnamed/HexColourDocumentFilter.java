package unnamed;

import ab3.exception.AllButtonsWarning;

import javax.swing.text.AttributeSet;
import javax.swing.text.DocumentFilter;

import org.apache.commons.lang.StringUtils;

/**
 * Confine input to the Hexadecimal alphabet.
 * 
 */
public final class HexColourDocumentFilter extends DocumentFilter {

	/**
	 * hexadecimal digits are only legal characters
	 */
	private String hexChars = "ABCDEF0123456789";

	/**
	 * the maximum size of the string
	 */
	private int maxLength = 6; // capped in number of hex digits

	/**
	 * insert the string by replacing nothing at the offset
	 * 
	 * @param ww
	 *            DocumentFilter's FilterBypass
	 * @param i
	 *            the offset to insert the string
	 * @param str
	 *            the string to insert
	 * @param attr
	 *            the attributes to associate with the inserted content
	 */

	public final void insertString(DocumentFilter.FilterBypass ww, int i, String str, AttributeSet attr) {
		// An insert is a replace of zero characters, so both paths share the same checks.
		replace(ww, i, 0, str, attr);
	}

	/**
	 * accept only hexadecimal digits, throwing a warning for any other character, and keep the document within the maximum length.
	 */
	public final void replace(DocumentFilter.FilterBypass ww, int i, int length0, String str, AttributeSet attr) {
		try {
			// The input is trimmed and upper-cased, so lower-case digits are accepted.
			str = StringUtils.trimToEmpty(str);

			str = str.toUpperCase();

			char srcArray[] = str.toCharArray();
			char[] destArray = new char[srcArray.length];

			int q = 0;
			for (int j = 0; j < destArray.length; j++) {
				int k = hexChars.indexOf(srcArray[j]);
				// One bad character rejects the whole input. Nothing is inserted.
				if (k == -1) {
					// there was some character in the input that was not hexadecimal
					throw new AllButtonsWarning("warning.format.hex");
				}
				destArray[q++] = srcArray[j];
			}
			int currentLength = ww.getDocument().getLength();
			// Example: with "0A0B0C" full, typing "F" at offset 2 overwrites one digit instead of
			// growing past 6.
			if (currentLength == maxLength && length0 == 0) {
				// the document is full and nothing is selected: overwrite the digits after the offset
				length0 = Math.min(q, maxLength - i);
			}
			// Whatever the document holds, the result keeps within maxLength characters.
			if (currentLength - length0 + q > maxLength) {
				// the digits that do not fit are dropped
				q = maxLength - currentLength + length0;
			}
			str = new String(destArray, 0, q);
			ww.replace(i, length0, str, attr);
		} catch (Exception e) {
			throw HexColourDocumentFilter.<RuntimeException> sneakyThrow(e);
		}
	}

	/**
	 * rethrow the exception unchanged without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
