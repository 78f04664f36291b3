/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

/**
 * SEQUENCE: each element declaration in order. CHOICE: exactly one of them.
 */
public enum ContentModelEnum {
	SEQUENCE, CHOICE
}
