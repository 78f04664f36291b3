/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

/**
 * Declaration of an attribute: a name, occurrence bounds (minOccurs 1: required) and a simple type.
 */
public class Attribute extends Element {

	private static final long serialVersionUID = 1L;

	public Attribute(String name, int minOccurs, int maxOccurs, Class typeClass, DataModel model) {
		super(name, minOccurs, maxOccurs, typeClass, model);
	}
}
