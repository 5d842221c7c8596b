/*
 * Converts WebFont objects to and from XStream as two child elements, familyNames and font, each
 * handed to the marshalling context. Reading accepts the children in any order and ignores
 * elements with other names. If the stored font cannot be converted, the default web font's Font
 * is used so loading continues.
 */
package unnamed;

import ab3.common.WebFont;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public final class WebFontConverter implements Converter {
	@SuppressWarnings("rawtypes")
	public final boolean canConvert(Class clazz) {
		// True for WebFont and its subclasses.
		return WebFont.class.isAssignableFrom(clazz);
	}

	public final void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		WebFont webFont = (WebFont) value;
		writer.startNode("familyNames");
		context.convertAnother(webFont.getFamilyNames());
		writer.endNode();
		writer.startNode("font");
		context.convertAnother(webFont.getFont());
		writer.endNode();
	}

	public final Object unmarshal(HierarchicalStreamReader reader, final UnmarshallingContext context) {
		final WebFont webFont = new WebFont();
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			String nodeName = reader.getNodeName();
			if (nodeName.equals("familyNames")) {
				// familyNames
				List familyNames = new ArrayList();
				// Each nested element supplies one family name from its text, kept in document
				// order; an empty familyNames element gives an empty array.
				while (reader.hasMoreChildren()) {
					reader.moveDown();
					familyNames.add(reader.getValue());
					reader.moveUp();
				}
				webFont.setFamilyNames((String[]) familyNames.toArray(new String[familyNames.size()]));
			} else if (nodeName.equals("font")) {
				// font
				Font font = null;

				try {
					// Only a ConversionException falls back to the default font; any other
					// exception reaches the caller.
					font = (Font) context.convertAnother(webFont, Font.class);
				} catch (ConversionException e) {
					logger.info("Exception converting font in project file. Using default font");
					Font defaultFont = WebFonts.getDefaultFont().getFont();
					font = defaultFont;
				}
				webFont.setFont(font);
			}
			// Each moveDown needs a matching moveUp so the next loop test sees the next sibling.
			reader.moveUp();
		}
		return webFont;
	}

	private Logger logger = Logger.getLogger(getClass());
}
