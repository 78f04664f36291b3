/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.transform;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the generated transforms. Inputs and outputs are passed as Object[][]: one row per input
 * or output declaration, holding its objects. A generated transform checks its inputs, builds its
 * outputs with init, fills them through the members here and checks them.
 */
public abstract class Transform {

	protected static final IfExists IFEXISTS = new IfExists();

	private final Element[] inputs;
	private final Element[] outputs;
	private final List<Transform> nested = new ArrayList<Transform>();

	public Transform(DataType[] inputTypes, DataType[] outputTypes) {
		this(inputTypes, outputTypes, null, null);
	}

	/**
	 * The element declarations name the inputs and outputs; without them, each type stands for
	 * itself, required once.
	 */
	public Transform(DataType[] inputTypes, DataType[] outputTypes, Element[] inputElements, Element[] outputElements) {
		this.inputs = inputElements != null ? inputElements : declarations(inputTypes);
		this.outputs = outputElements != null ? outputElements : declarations(outputTypes);
	}

	private static Element[] declarations(DataType[] types) {
		Element[] elements = new Element[types.length];
		for (int i = 0; i < types.length; i++) {
			elements[i] = types[i].getNullDefiningElementDecl();
		}
		return elements;
	}

	public abstract Object[][] transform(Object[][] inArr) throws ValidationException;

	public int getInputCount() {
		return inputs.length;
	}

	public int getOutputCount() {
		return outputs.length;
	}

	public Element getInput(int index) {
		return inputs[index];
	}

	/**
	 * Registers a transform that this one runs inside itself.
	 */
	protected void register(Transform transform) {
		nested.add(transform);
	}

	protected void checkRequiredInputs(Object[][] inArr) throws ValidationException {
		checkRequired(inArr, inputs, "input");
	}

	protected void checkRequiredOutputs(Object[][] outArr) throws ValidationException {
		checkRequired(outArr, outputs, "output");
	}

	private void checkRequired(Object[][] values, Element[] decls, String kind) throws ValidationException {
		for (int i = 0; i < decls.length; i++) {
			if (decls[i].getMinOccurs() > 0 && (values == null || values.length <= i || values[i] == null
					|| values[i].length == 0 || values[i][0] == null)) {
				throw new ValidationException(getClass().getSimpleName() + ": required " + kind + " " + decls[i].getName() + " is missing");
			}
		}
	}

	/**
	 * One new object for each output declaration.
	 */
	protected Object[][] init(Object[][] inArr) {
		Object[][] outArr = new Object[outputs.length][];
		for (int i = 0; i < outputs.length; i++) {
			outArr[i] = new Object[] { outputs[i].createObject() };
		}
		return outArr;
	}

	/**
	 * The values of the named element in the given objects: an array of all of them for a repeated
	 * element or several objects, else the one value or null. The last argument is not used here.
	 */
	protected Object resolveElement(Object[] objects, String name, boolean unused) {
		List<Object> values = new ArrayList<Object>();
		boolean repeated = objects.length > 1;
		for (Object object : objects) {
			ComplexDataObject cdo = (ComplexDataObject) object;
			if (cdo == null) continue;
			repeated |= cdo.getElementDecl(name).getMaxOccurs() != 1;
			for (int i = 0; i < cdo.getElementCount(name); i++) {
				values.add(cdo.getElement(name, i));
			}
		}
		if (repeated) return values.toArray();
		return values.isEmpty() ? null : values.get(0);
	}

	/**
	 * Runs a nested one-input transform once for each object of its input (an array, one object
	 * or null) and gives the outputs at outputIndex, or null for none. The last argument is not
	 * used here.
	 */
	protected Object transform(Transform transform, Object[] inputs, int outputIndex, Object unused) throws ValidationException {
		Object input = inputs[0];
		Object[] items = input == null ? new Object[0] : input instanceof Object[] ? (Object[]) input : new Object[] { input };
		List<Object> results = new ArrayList<Object>();
		for (Object item : items) {
			results.add(transform.transform(new Object[][] { { item } })[outputIndex][0]);
		}
		return results.isEmpty() ? null : results.toArray();
	}

	/**
	 * Adds the value, or each value of an array, to the named element of every target; null adds
	 * nothing. A single element takes the value in place of the one it had.
	 */
	protected void initElement(Object[] targets, String name, Object value) {
		if (value == null) return;
		Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] { value };
		for (Object target : targets) {
			for (Object item : values) {
				((ComplexDataObject) target).addElement(name, item);
			}
		}
	}

	/**
	 * Sets the attribute named "@name" on every target; null sets nothing.
	 */
	protected void initAttribute(Object[] targets, String name, Object value) {
		if (value == null) return;
		for (Object target : targets) {
			((ComplexDataObject) target).setAttr(name.substring(1), value);
		}
	}

	/**
	 * IFEXISTS.f(test, ifTrue, ifFalse, type): ifTrue when test exists (is not null), else ifFalse. The
	 * type, that of the result, is not used here.
	 */
	public static class IfExists {
		public Object f(Object test, Object ifTrue, Object ifFalse, DataType type) {
			return test != null ? ifTrue : ifFalse;
		}
	}
}
