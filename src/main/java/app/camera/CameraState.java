/*
 * Immutable value that pairs a nonzero state type code with an optional error. Equality compares
 * the type through IntEnums and the error by equals, with two null errors counting as equal.
 */
package app.camera;

import compat.IntEnums;

public final class CameraState {

	// Enum ordinal of the state; 0 means no type was given.
	public final int type;
	public final StateError error;

	public CameraState(int type, StateError error) {
		// Zero stands for a missing type and is rejected as a null argument.
		if (type == 0) {
			throw new NullPointerException("Null type");
		}
		this.type = type;
		this.error = error;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof CameraState) {
			CameraState other = (CameraState) o;
			if (IntEnums.equal(this.type, other.type)) {
				return this.error == null ? other.error == null : this.error.equals(other.error);
			}
			return false;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Mixes the type ordinal with a fixed constant and multiplier, then XORs in the error
		// hash, using 0 when the error is null.
		int h = (IntEnums.ordinal(type) ^ 0xf4243) * 1000003;
		return h ^ (error == null ? 0 : error.hashCode());
	}

	@Override
	public final String toString() {
		return "CameraState{type=" + CameraStateTypes.nameOf(type) + ", error=" + error + "}";
	}
}
