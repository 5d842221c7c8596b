package unnamed;

import ab3.exception.AllButtonsException;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Basic colour utilities to support colour related tasks in the application.
 */
public class ColourUtils {

    private static Logger logger = Logger.getLogger(ColourUtils.class);

    /**
     * Convert a  hex value into a colour.
     *
     * @param hexValue the hex value
     * @return instance of Color, or null if the value can't be decoded
     */
    public static Color fromHex(String hexValue) {
        // Null and blank input both throw, whereas malformed text is only logged and yields null.
        String hexValueTrimmed = StringUtils.trimToEmpty(hexValue);
        if (StringUtils.isEmpty(hexValueTrimmed)) {
            String msg = "Unable to convert hex value to a colour: " + hexValueTrimmed;
            throw new AllButtonsException(msg);
        }

        try {
            // The input must not carry its own '#', which would produce "##..." and fail to
            // decode.
            Color colour = Color.decode("#" + hexValueTrimmed);
            // always return the Color without any defaults!
            return colour;
        } catch (NumberFormatException fe) {
            logger.info("Unable to convert convert: " + hexValueTrimmed + " to a colour", fe);
        }
        return null;
    }


    /**
     * From a Color produce a RGB hex value. The format will be "RRGGBB" only.
     *
     * @param colour the Colour
     * @return the hex representation
     */
    public static String toHex(Color colour) {
        if (colour == null) {
            logger.error("Colour is null, defaulting to black");
            colour = Color.BLACK;
        }

        // The cut below assumes eight digits, which holds when alpha is at least 0x10, e.g. blue
        // gives ff0000ff, then "0000FF".
        String hexValue = Integer.toHexString(colour.getRGB());
        // trim off the leading alpha transparency digits: format RRGGBB
        hexValue = hexValue.substring(2, hexValue.length());
        return hexValue.toUpperCase();
    }


    /**
     * Read a colour hex value from the input field and set the button's background colour to show it.
     *
     * @param textField the field containing a colour hex value
     * @param button    the button whose background will be set to match
     */
    public static Color readColour(JTextField textField, JButton button) {
        Color colour = null;
        String value = textField.getText();

        // Blank text or text shorter than six characters returns null and leaves the button
        // unchanged.
        if (StringUtils.isBlank(value)) {
            return null;
        } else if (value.length() < 6) {
            // there needs six hex digits, anything less will fail
            return null;
        }

        // Undecodable text of six or more characters yields null, and the button background is
        // then set to null.
        colour = ColourUtils.fromHex(value);
        button.setBackground(colour);
        return colour;
    }

    public static String toHashHex(Color colour) {
        if (colour == null) {
            return "";
        } else {
            // Null gives an empty string; otherwise '#' plus six upper-case digits, e.g.
            // "#0000FF".
            return "#" + toHex(colour);
        }
    }

    public static Color normalizeColour(Color colour) {
        if (colour == null) {
            logger.error("Colour is null, defaulting to black");
            return null;
        }
        // The trip through hex drops alpha, so the result is opaque with the same RGB.
        String colourStr = toHex(colour);
        return ColourUtils.fromHex(colourStr);
    }
}
