/*
 * Builds a new array holding one fresh ColourGradient per ColourGradientStyle value, in the enum's
 * declaration order, so index i holds the gradient set to the i-th style. Each call returns new
 * objects.
 */
package unnamed;

import ab3.common.ColourGradient;
import ab3.constants.AllButtonsEnums.ColourGradientStyle;

public final class ColourGradientFactory {

    /**
     * Creates one gradient for each gradient style.
     * 
     * @return array of ColourGradient
     */
    public static ColourGradient[] createColourGradients() {

        ColourGradientStyle colourGradientStyle[] = ColourGradientStyle
                .values();

        ColourGradient[] colourGradients = new ColourGradient[colourGradientStyle.length];

        for (int i = 0; i < colourGradientStyle.length; i++) {
            colourGradients[i] = new ColourGradient();
            colourGradients[i]
                    .setColourGradientStyle(colourGradientStyle[i]);
        }

        return colourGradients;
    }

}
