/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Type of a data object: its element declarations in order, its attribute declarations and its
 * content model.
 */
public abstract class ComplexDataType extends DataType {

	private static final long serialVersionUID = 1L;

	private final List<Element> elementDecls = new ArrayList<Element>();
	private final List<Attribute> attrDecls = new ArrayList<Attribute>();
	private ContentModelEnum contentModel = ContentModelEnum.SEQUENCE;
	private boolean local;

	public List<Element> getElementDecls() {
		return elementDecls;
	}

	public List<Attribute> getAttrDecls() {
		return attrDecls;
	}

	/**
	 * The declaration of the named element, or null when this type declares none of that name.
	 */
	public Element getElementDecl(String name) {
		for (Element element : elementDecls) {
			if (element.getName().equals(name)) return element;
		}
		return null;
	}

	public ContentModelEnum getContentModel() {
		return contentModel;
	}

	protected void setContentModel(ContentModelEnum contentModel) {
		this.contentModel = contentModel;
	}

	protected void addElementDecl(Element element) {
		elementDecls.add(element);
	}

	protected void addAttrDecl(Attribute attribute) {
		attrDecls.add(attribute);
	}

	protected void setLocal(boolean local) {
		this.local = local;
	}
}
