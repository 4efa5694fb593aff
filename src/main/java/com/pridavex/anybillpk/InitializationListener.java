/*
 * Single shared callback whose a method accepts the status object and ignores it.
 */
package com.pridavex.anybillpk;

import e.c.b.b.a.v.b_2;
import e.c.b.b.a.v.c_2;

public final class InitializationListener implements c_2 {
	public static final InitializationListener INSTANCE = new InitializationListener();

	@Override
	public final void a(b_2 initializationStatus) {
	}
}
