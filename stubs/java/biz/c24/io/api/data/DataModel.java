/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * Base of a generated data model: the shared object that every type and declaration of one model
 * names.
 */
public abstract class DataModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
