/*
 * Resetter that leaves values untouched, used by pools of Poolable objects.
 */
package pooling;

import androidx.annotation.NonNull;

final class NoOpResetter implements ListPools.Resetter<Object> {
	NoOpResetter() {
	}

	@Override
	public void reset(@NonNull Object obj) {
	}
}
