package ab3.constants;

public interface AllButtonsEnums {

    public enum MouseState {
        DEFAULT,
        ROLLOVER
    }

    /**
     * Text alignments
     */
    public enum TextAlignment {
        LEFT("left"), CENTRE("center"), RIGHT("right");
        private final String cssValue;

        /**
         * Private to prevent external instantiation
         */
        private TextAlignment(String cssValue) {
            this.cssValue = cssValue;
        }

        /**
         * Accessor for the CSS value
         */
        public final String getCssValue() {
            return cssValue;
        }
    }

    /**
     * The style of the menu
     */
    public enum MenuStyle {
        HORIZONTAL("HORIZONTAL"),
        VERTICAL("VERTICAL");

        private final String style;

        /**
         * Private to prevent external instantiation
         */
        private MenuStyle(String style) {
            this.style = style;
        }

        /**
         * Accessor for the style value
         */
        public final String getStyle() {
            return style;
        }
    }

    /**
     * Text input formats
     */
    public enum TextFormat {
        INTEGER
        ;
    }

    public enum ColourGradientStyle {
        NONE("", "colour.gradient.none"),
        TOP_FADE("fade_top", "colour.gradient.fade.top"),
        BOTTOM_FADE("fade_bottom", "colour.gradient.fade.bottom");

        private final String imageName;
        private final String messageKey;

        private ColourGradientStyle(String imageName, String messageKey) {
            this.imageName = imageName;
            this.messageKey = messageKey;
        }

        public final String getImageName() {
            return imageName;
        }

        public final String getMessageKey() {
            return messageKey;
        }
    }
    /**
     * How to deal with determining the width of a button
     */

    public enum ButtonDimensions {
        AUTOMATIC,
        CUSTOM
    }

}
