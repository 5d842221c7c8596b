package unnamed;

public class AlphaConverter {

	/**
	 * transparency is an alpha value, 0.0 to 1.0 of the controls in the tool bar components but when the slider is initialised from this value, we want 100 to 0 in the usual direction i.e. increasing
	 * transparency reduces value.
	 * 
	 * @param opacity
	 *            [0.00,1.00]
	 * @return [100-0] corresponding to [0.0-1.0]
	 */
	public static int toTransparencyPercent(Double opacity) {
		// Example: an opacity of 0.25 gives 75. An opacity of 0.333 gives 66, because the fraction
		// is truncated.
		assert (opacity <= 100);
		Double result = new Double( (100 - opacity * 100) );
		return result.intValue();
	}

}
