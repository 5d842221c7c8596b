package unnamed;

import java.awt.Color;

/**
 * Constants for commonly used Colours in the application.
 * 
 */
public interface ColourConstants {
	/** The colour white. */
    final Color WHITE = ColourUtils.fromHex("FFFFFF");
    /** The colour black. */
    final Color BLACK = ColourUtils.fromHex("000000");
    /** A second instance of white. */
    final Color WHITE_ALT = ColourUtils.fromHex("FFFFFF");

}
