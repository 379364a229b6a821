package com.telvara.bumped.adapters;

/**
 * The row is already gone locally, so a failed delete changes nothing on screen.
 */
class DeleteErrorListener implements com.a.a.v {
	final DeleteConfirmListener parent;

	DeleteErrorListener(DeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(com.a.a.ab error) {
		// Errors on deletion are ignored
	}
}
