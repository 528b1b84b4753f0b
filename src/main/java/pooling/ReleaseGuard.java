/*
 * Tracks whether a pooled object has been released so that code using it can fail fast.
 * ResettingPool calls setReleased on acquire and on release. Holders call checkNotReleased, which
 * throws IllegalStateException while the object sits in the pool. create always returns the
 * flag-based guard, and the private constructor limits subclasses to the nested ones.
 */
package pooling;

import androidx.annotation.NonNull;

import me.StringDecoder;

public abstract class ReleaseGuard {
	private static final boolean DEBUG = false;

	@NonNull
	public static ReleaseGuard create() {
		return new FlagReleaseGuard();
	}

	private ReleaseGuard() {
	}

	public abstract void checkNotReleased();

	abstract void setReleased(boolean released);

	/** Remembers where the object was released so a later misuse can report it. */
	private static class ThrowingReleaseGuard extends ReleaseGuard {
		/**
		 * Holds an exception made at release time, so the releasing call's stack is attached as
		 * the cause when a later check fails.
		 */
		private volatile RuntimeException releaseFailure;

		ThrowingReleaseGuard() {
			super();
		}

		@Override
		public void checkNotReleased() {
			if (this.releaseFailure != null) {
				throw new IllegalStateException(StringDecoder.decode(new byte[] {}, ""), this.releaseFailure);
			}
		}

		@Override
		void setReleased(boolean released) {
			if (released) {
				this.releaseFailure = new RuntimeException(StringDecoder.decode(new byte[] {}, ""));
			} else {
				this.releaseFailure = null;
			}
		}
	}

	private static class FlagReleaseGuard extends ReleaseGuard {
		/**
		 * volatile so that a release on one thread is seen by checks on another.
		 */
		private volatile boolean released;

		FlagReleaseGuard() {
			super();
		}

		@Override
		public void checkNotReleased() {
			if (this.released) {
				throw new IllegalStateException(StringDecoder.decode(new byte[] {}, ""));
			}
		}

		@Override
		public void setReleased(boolean released) {
			this.released = released;
		}
	}
}
