/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api;

import biz.c24.io.api.data.ComplexDataObject;

import java.util.Arrays;
import java.util.Objects;

/**
 * Helpers of the generated data objects.
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * The array without its null items, of the same component type; null when none is left.
	 */
	public static Object[] clearNulls(Object[] values) {
		if (values == null) return null;
		Object[] kept = Arrays.stream(values).filter(Objects::nonNull)
				.toArray(n -> Arrays.copyOf(values, n));
		return kept.length == 0 ? null : kept;
	}

	/**
	 * A deep copy of a value: data objects are deep-cloned and attached to the new parent, arrays
	 * are copied item by item with their component type, and strings are kept, being immutable.
	 */
	public static Object cloneDeep(Object value, ComplexDataObject parent, String name) throws CloneNotSupportedException {
		if (value instanceof Object[]) {
			Object[] copy = ((Object[]) value).clone();
			for (int i = 0; i < copy.length; i++) {
				copy[i] = cloneDeep(copy[i], parent, name);
			}
			return copy;
		}
		if (value instanceof ComplexDataObject) {
			ComplexDataObject copy = ((ComplexDataObject) value).cloneDeep();
			copy.setParent(parent, name);
			return copy;
		}
		return value;
	}
}
