/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

/**
 * Base of a generated document root: the object that holds a document's top element.
 */
public abstract class DocumentRoot extends ComplexDataObject {

	private static final long serialVersionUID = 1L;

	protected DocumentRoot(Element definingElementDecl) {
		super(definingElementDecl);
	}

	protected DocumentRoot(DocumentRoot clone) {
		super(clone);
	}
}
