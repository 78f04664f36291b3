/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.SdoTypeHandler;

/**
 * The binary (SDO) layouts by spec number. Spec 1 is the one the generated sdo classes read.
 */
public final class SdoSpecRegistry {

	private static final SdoTypeHandler SPEC_1 = new SdoTypeHandler();

	private SdoSpecRegistry() {
	}

	public static SdoTypeHandler getTypeHandler(int spec) {
		if (spec != 1) throw new IllegalArgumentException("No SDO spec " + spec);
		return SPEC_1;
	}
}
