/*
 * Converts MenuItem objects to and from XStream's hierarchical streams, writing one child element
 * per property. marshal writes through writeElements, which MouseDisplayPreferencesConverter also
 * uses. unmarshal walks the children of the current node and fills a new MenuItem by element name.
 * Plain values are read as text, while fonts, display preferences, icons and the submenu list go
 * back to the context, so their own registered converters do the work. The element names in
 * marshal and unmarshal must match, or the property is lost on reload.
 */
package unnamed;

import ab3.common.MenuIcon;
import ab3.common.MenuItem;
import ab3.common.MouseDisplayPreferences;
import ab3.common.WebFont;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public final class MenuItemConverter implements Converter {
    /**
     * Accepts MenuItem and any subclass, but unmarshal always builds a plain MenuItem, so a
     * subclass is read back as a MenuItem.
     */
    public final boolean canConvert(Class c) {
        return MenuItem.class.isAssignableFrom(c);
    }

    public final void marshal(Object object, HierarchicalStreamWriter w, MarshallingContext mc) {
        MenuItem item = (MenuItem) object;
        writeElements(w, mc, new Object[] {"name", item.getName(), "url", item.getUrl(), "target", item.getTarget(),
                "webFont", item.getWebFont(), "mouseDefaultDisplayPreferences", item.getMouseDefaultDisplayPreferences(),
                "mouseRollOverDisplayPreferences", item.getMouseRollOverDisplayPreferences(),
                "menuItems", item.getMenuItems(), "menuIcon", item.getMenuIcon(), "identifier", item.getIdentifier(),
                "width", item.getWidth(), "height", item.getHeight(), "customWidth", item.isCustomWidth()});
    }

    /**
     * Writes each value that is not null as a child element of the given name, the names and
     * values taken in pairs; the values go through the context, so unmarshal can read them back.
     */
    static void writeElements(HierarchicalStreamWriter w, MarshallingContext mc, Object[] namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // A null value writes no element, so on reading its setter is never called and the
            // field keeps whatever a new MenuItem holds.
            if (namesAndValues[i + 1] != null) {
                w.startNode((String) namesAndValues[i]);
                mc.convertAnother(namesAndValues[i + 1]);
                w.endNode();
            }
        }
    }

    public final Object unmarshal(HierarchicalStreamReader r, UnmarshallingContext mc) {
        MenuItem item = new MenuItem();
        while (r.hasMoreChildren()) {
            r.moveDown();

            // Names are trimmed and a null name becomes empty. A name that matches no branch is
            // stepped over, so an unknown element does not stop the read.
            String nodeName = StringUtils.trimToEmpty(r.getNodeName());
            if (nodeName.equals("name")) {
                item.setName(r.getValue());
            } else if (nodeName.equals("url")) {
                item.setUrl(r.getValue());
            } else if (nodeName.equals("target")) {
                item.setTarget(r.getValue());
            } else if (nodeName.equals("webFont")) {
                item.setWebFont((WebFont) mc.convertAnother(item, WebFont.class));
            } else if (nodeName.equals("mouseDefaultDisplayPreferences")) {
                item.setMouseDefaultDisplayPreferences((MouseDisplayPreferences) mc.convertAnother(item,
                        MouseDisplayPreferences.class));
            } else if (nodeName.equals("mouseRollOverDisplayPreferences")) {
                item.setMouseRollOverDisplayPreferences((MouseDisplayPreferences) mc.convertAnother(item,
                        MouseDisplayPreferences.class));
            } else if (nodeName.equals("menuItems")) {
                item.setMenuItems((List) mc.convertAnother(item, List.class));
            } else if (nodeName.equals("menuIcon")) {
                item.setMenuIcon((MenuIcon) mc.convertAnother(item, MenuIcon.class));
            }else if (nodeName.equals("identifier")) {
                item.setIdentifier(r.getValue());
            } else if (nodeName.equals("width")) {
                // NumberUtils.toInt gives 0 for text that is not a whole number, so "12px" or an
                // empty element yields a width of 0.
                item.setWidth(NumberUtils.toInt(r.getValue()));
            } else if (nodeName.equals("height")) {
                item.setHeight(NumberUtils.toInt(r.getValue()));
            } else if (nodeName.equals("customWidth")) {
                // Only "true", "on" or "yes", in any case, give true.
                item.setCustomWidth(BooleanUtils.toBoolean(r.getValue()));
            }
            // moveUp must pair with moveDown on every pass, whether or not the name matched, or
            // the reader would stay inside the child.
            r.moveUp();
        }

        return item;
    }
}
