/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.SimpleDataObject;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.presentation.SdoSpecRegistry;
import biz.c24.io.api.transform.Transform;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Entry points: parse a document into a data object, validate it, transform it, write it, and
 * convert between a CDO and its binary view (SDO). Documents are XML (the default) or JSON; JSON
 * is written, not read. The XML root element is the object's element, its children the elements
 * by name in declaration order, and attributes are XML attributes. JSON has element names as keys,
 * a repeated element as an array, and attributes as members.
 */
public final class C24 {

	public enum Format {
		XML, JSON
	}

	private C24() {
	}

	/**
	 * A reader of documents into the given CDO class, or into an SDO class through its CDO.
	 */
	public static <T> C24Reader<T> parse(Class<T> type) {
		return new C24Reader<T>(type);
	}

	public static void validate(ComplexDataObject object) throws ValidationException {
		new ValidationManager().validateByException(object);
	}

	/**
	 * Runs a one-input transform on the object and gives its first output.
	 */
	public static Object transform(Object object, Transform transform) throws ValidationException {
		return transform.transform(new Object[][] { { object } })[0][0];
	}

	public static C24Writer write(Object object) {
		return new C24Writer(object);
	}

	/**
	 * A writer with no object yet, for a chain to fill.
	 */
	public static C24Writer write() {
		return new C24Writer(null);
	}

	@SuppressWarnings("unchecked")
	public static <T extends SimpleDataObject> T toSdo(ComplexDataObject object) {
		return (T) SdoSpecRegistry.getTypeHandler(1).toSdo(object);
	}

	@SuppressWarnings("unchecked")
	public static <T extends ComplexDataObject> T toCdo(SimpleDataObject object) {
		return (T) SdoSpecRegistry.getTypeHandler(1).toCdo(object);
	}

	public static class C24Reader<T> {

		private final Class<T> type;
		private Format format = Format.XML;
		private String encoding;

		C24Reader(Class<T> type) {
			this.type = type;
		}

		public C24Reader<T> as(Format format) {
			this.format = format;
			return this;
		}

		/**
		 * The character encoding of the byte streams read from now on.
		 */
		public C24Reader<T> using(String encoding) {
			this.encoding = encoding;
			return this;
		}

		public T from(File file) throws IOException {
			try (InputStream in = new FileInputStream(file)) {
				return from(in);
			}
		}

		public T from(InputStream in) throws IOException {
			InputSource source = new InputSource(in);
			source.setEncoding(encoding);
			return read(source);
		}

		public T from(Reader reader) throws IOException {
			return read(new InputSource(reader));
		}

		/**
		 * Parses the document that the string holds.
		 */
		public T from(String document) throws IOException {
			return from(new StringReader(document));
		}

		private T read(InputSource source) throws IOException {
			if (format != Format.XML) throw new IOException("Only XML documents can be parsed");
			try {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				// Errors surface as the exception alone, not also as a line on System.err.
				builder.setErrorHandler(new DefaultHandler());
				org.w3c.dom.Element root = builder.parse(source).getDocumentElement();
				boolean sdo = SimpleDataObject.class.isAssignableFrom(type);
				Class<?> cdoClass = sdo ? Class.forName(((SimpleDataObject) type.getConstructor().newInstance()).getComplexDataObjectName()) : type;
				ComplexDataObject object = (ComplexDataObject) cdoClass.getConstructor().newInstance();
				String name = object.getDefiningElementDecl().getName();
				if (!root.getTagName().equals(name)) throw new IOException("Expected " + name + " but found " + root.getTagName());
				fill(root, object);
				return type.cast(sdo ? toSdo(object) : object);
			} catch (SAXException | ParserConfigurationException e) {
				throw new IOException(e.getMessage(), e);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot parse into " + type.getName(), e);
			}
		}

		private static void fill(org.w3c.dom.Element node, ComplexDataObject object) throws IOException {
			for (Element attr : object.getType().getAttrDecls()) {
				if (node.hasAttribute(attr.getName())) object.setAttr(attr.getName(), node.getAttribute(attr.getName()));
			}
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.ELEMENT_NODE) continue;
				Element decl = object.getElementDecl(child.getNodeName());
				if (decl == null) throw new IOException("Unexpected element " + child.getNodeName() + " in " + node.getTagName());
				if (decl.getMaxOccurs() == 1 && object.getElementCount(decl.getName()) > 0) throw new IOException("Repeated element " + child.getNodeName() + " in " + node.getTagName());
				if (decl.getType() instanceof ComplexDataType) {
					ComplexDataObject value = decl.createObject();
					fill((org.w3c.dom.Element) child, value);
					object.addElement(decl.getName(), value);
				} else {
					object.addElement(decl.getName(), child.getTextContent());
				}
			}
		}
	}

	public static class C24Writer {

		private final Object object;
		private Format format = Format.XML;

		C24Writer(Object object) {
			this.object = object;
		}

		public C24Writer as(Format format) {
			this.format = format;
			return this;
		}

		public Format getFormat() {
			return format;
		}

		/**
		 * Writes the object as one document that ends with a line break.
		 */
		public void to(Writer out) throws IOException {
			ComplexDataObject cdo = object instanceof SimpleDataObject ? toCdo((SimpleDataObject) object) : (ComplexDataObject) object;
			String name = cdo.getDefiningElementDecl().getName();
			if (format == Format.JSON) {
				JsonGenerator json = new JsonFactory().createGenerator(out).useDefaultPrettyPrinter();
				json.writeStartObject();
				json.writeFieldName(name);
				writeJson(json, cdo);
				json.writeEndObject();
				json.flush();
				out.write(System.lineSeparator());
			} else {
				try {
					Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
					document.appendChild(toXml(document, name, cdo));
					Transformer transformer = TransformerFactory.newInstance().newTransformer();
					transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
					transformer.setOutputProperty(OutputKeys.INDENT, "yes");
					transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
					transformer.transform(new DOMSource(document), new StreamResult(out));
				} catch (ParserConfigurationException | TransformerException e) {
					throw new IOException(e.getMessage(), e);
				}
			}
			out.flush();
		}

		/**
		 * Writes the document in UTF-8, leaving the stream open.
		 */
		public void to(OutputStream out) throws IOException {
			to(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		}

		private static org.w3c.dom.Element toXml(Document document, String name, ComplexDataObject object) {
			org.w3c.dom.Element node = document.createElement(name);
			for (Element attr : object.getType().getAttrDecls()) {
				if (object.isAttrPresent(attr.getName())) node.setAttribute(attr.getName(), String.valueOf(object.getAttr(attr.getName())));
			}
			for (Element decl : object.getType().getElementDecls()) {
				for (int i = 0; i < object.getElementCount(decl.getName()); i++) {
					Object value = object.getElement(decl.getName(), i);
					if (value instanceof ComplexDataObject) {
						node.appendChild(toXml(document, decl.getName(), (ComplexDataObject) value));
					} else {
						org.w3c.dom.Element child = document.createElement(decl.getName());
						child.setTextContent(String.valueOf(value));
						node.appendChild(child);
					}
				}
			}
			return node;
		}

		private static void writeJson(JsonGenerator json, ComplexDataObject object) throws IOException {
			json.writeStartObject();
			for (Element attr : object.getType().getAttrDecls()) {
				if (object.isAttrPresent(attr.getName())) json.writeStringField(attr.getName(), String.valueOf(object.getAttr(attr.getName())));
			}
			for (Element decl : object.getType().getElementDecls()) {
				int count = object.getElementCount(decl.getName());
				if (count == 0) continue;
				json.writeFieldName(decl.getName());
				boolean repeated = decl.getMaxOccurs() != 1;
				if (repeated) json.writeStartArray();
				for (int i = 0; i < count; i++) {
					Object value = object.getElement(decl.getName(), i);
					if (value instanceof ComplexDataObject) {
						writeJson(json, (ComplexDataObject) value);
					} else {
						json.writeString(String.valueOf(value));
					}
				}
				if (repeated) json.writeEndArray();
			}
			json.writeEndObject();
		}
	}
}
