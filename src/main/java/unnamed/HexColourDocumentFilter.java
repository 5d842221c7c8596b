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
	 * @param bypass
	 *            DocumentFilter's FilterBypass
	 * @param offset
	 *            the offset to insert the string
	 * @param str
	 *            the string to insert
	 * @param attr
	 *            the attributes to associate with the inserted content
	 */

	public final void insertString(DocumentFilter.FilterBypass bypass, int offset, String str, AttributeSet attr) {
		// An insert is a replace of zero characters, so both paths share the same checks.
		replace(bypass, offset, 0, str, attr);
	}

	/**
	 * accept only hexadecimal digits, throwing a warning for any other character, and keep the document within the maximum length.
	 */
	public final void replace(DocumentFilter.FilterBypass bypass, int offset, int length, String str, AttributeSet attr) {
		try {
			// The input is trimmed and upper-cased, so lower-case digits are accepted.
			str = StringUtils.trimToEmpty(str);

			str = str.toUpperCase();

			char srcArray[] = str.toCharArray();
			char[] destArray = new char[srcArray.length];

			int count = 0;
			for (int j = 0; j < destArray.length; j++) {
				int hexIndex = hexChars.indexOf(srcArray[j]);
				// One bad character rejects the whole input. Nothing is inserted.
				if (hexIndex == -1) {
					// there was some character in the input that was not hexadecimal
					throw new AllButtonsWarning("warning.format.hex");
				}
				destArray[count++] = srcArray[j];
			}
			int currentLength = bypass.getDocument().getLength();
			// Example: with "0A0B0C" full, typing "F" at offset 2 overwrites one digit instead of
			// growing past 6.
			if (currentLength == maxLength && length == 0) {
				// the document is full and nothing is selected: overwrite the digits after the offset
				length = Math.min(count, maxLength - offset);
			}
			// Whatever the document holds, the result keeps within maxLength characters.
			if (currentLength - length + count > maxLength) {
				// the digits that do not fit are dropped
				count = maxLength - currentLength + length;
			}
			str = new String(destArray, 0, count);
			bypass.replace(offset, length, str, attr);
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
