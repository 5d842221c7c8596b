/*
 * Converts MouseDisplayPreferences to and from XStream streams. Writing reuses
 * MenuItemConverter.writeElements, so a property that is null is left out. Reading fills a new
 * object by child element name: it parses the flags from text and hands the three colours to the
 * context's Color converter.
 */
package unnamed;

import ab3.common.MouseDisplayPreferences;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.awt.Color;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public final class MouseDisplayPreferencesConverter implements Converter {
    public final boolean canConvert(Class c) {
        return MouseDisplayPreferences.class.isAssignableFrom(c);
    }

    public final void marshal(Object object, HierarchicalStreamWriter w, MarshallingContext mc) {
        MouseDisplayPreferences mdp = (MouseDisplayPreferences) object;
        // These names must match the ones unmarshal tests, or the value is dropped on reload.
        MenuItemConverter.writeElements(w, mc, new Object[] {"bold", mdp.isBold(), "italic", mdp.isItalic(),
                "textColour", mdp.getTextColour(), "iconColour", mdp.getIconColour(), "background", mdp.getBackground(),
                "textColourDisabled", mdp.isTextColourDisabled()});
    }

    public final Object unmarshal(HierarchicalStreamReader r, UnmarshallingContext mc) {
        MouseDisplayPreferences mdp = new MouseDisplayPreferences();
        while (r.hasMoreChildren()) {
            r.moveDown();

            String nodeName = StringUtils.trimToEmpty(r.getNodeName());
            if (nodeName.equals("bold")) {
                // BooleanUtils.toBoolean gives true only for "true", "on" or "yes" in any case, so
                // "1" or an empty value reads as false.
                mdp.setBold(BooleanUtils.toBoolean(r.getValue()));
            } else if (nodeName.equals("italic")) {
                mdp.setItalic(BooleanUtils.toBoolean(r.getValue()));
            } else if (nodeName.equals("textColour")) {
                mdp.setTextColour((Color) mc.convertAnother(mdp, Color.class));
            } else if (nodeName.equals("iconColour")) {
                mdp.setIconColour((Color) mc.convertAnother(mdp, Color.class));
            } else if (nodeName.equals("background")) {
                mdp.setBackground((Color) mc.convertAnother(mdp, Color.class));
            } else if (nodeName.equals("textColourDisabled")) {
                mdp.setTextColourDisabled(BooleanUtils.toBoolean(r.getValue()));
            }
            // Unknown elements are skipped, and moveUp runs for every child so the reader goes
            // back to this node's level.
            r.moveUp();
        }
        return mdp;
    }
}
