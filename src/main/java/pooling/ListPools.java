package pooling;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

import me.StringDecoder;

/**
 * Builds androidx object pools that create an instance when empty and clean it on return. Every
 * pool returned is a ResettingPool wrapping a SynchronizedPool or SimplePool. acquire takes a
 * pooled instance or asks the factory for one; release runs the resetter before handing it back.
 * List pools clear each list on release. Poolable pools use the no-op resetter but flip each
 * object's ReleaseGuard, so use after release fails in checkNotReleased.
 */
public final class ListPools {
	private static final String TAG = StringDecoder.decode(new byte[] {}, "");
	/**
	 * Caps how many idle lists are kept, not how many can be acquired, since acquire creates new
	 * ones when empty.
	 */
	private static final int DEFAULT_POOL_SIZE = 20;
	private static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

	private ListPools() {
	}

	/**
	 * One shared instance serves every type; the unchecked cast holds because reset ignores its
	 * argument.
	 */
	@NonNull
	private static <T> Resetter<T> noOpResetter() {
		return (Resetter<T>) NO_OP_RESETTER;
	}

	@NonNull
	public static <T> Pools.Pool<List<T>> createListPool(int size) {
		// SynchronizedPool lets lists be acquired and released from several threads.
		return createResettingPool(new Pools.SynchronizedPool(size), new ListFactory(), new ListResetter());
	}

	@NonNull
	public static <T> Pools.Pool<List<T>> createDefaultListPool() {
		return createListPool(DEFAULT_POOL_SIZE);
	}

	@NonNull
	public static <T extends Poolable> Pools.Pool<T> createPool(int size, @NonNull Factory<T> factory) {
		return wrapPool(new Pools.SynchronizedPool(size), factory);
	}

	@NonNull
	public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, @NonNull Factory<T> factory) {
		// SimplePool has no locking, so a pool built here must stay on one thread.
		return wrapPool(new Pools.SimplePool(size), factory);
	}

	@NonNull
	private static <T extends Poolable> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
		return createResettingPool(pool, factory, noOpResetter());
	}

	@NonNull
	private static <T> Pools.Pool<T> createResettingPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
		return new ResettingPool<>(pool, factory, resetter);
	}

	/** Creates instances on demand and resets them before they go back into the pool. */
	private static final class ResettingPool<T> implements Pools.Pool<T> {
		private final Pools.Pool<T> delegate;
		private final Factory<T> factory;
		private final Resetter<T> resetter;

		ResettingPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
			this.delegate = pool;
			this.factory = factory;
			this.resetter = resetter;
		}

		@Override
		public T acquire() {
			// An empty delegate returns null, and then the factory makes a new instance; its class
			// is logged only when verbose logging is on for the tag.
			T result = this.delegate.acquire();
			if (result == null) {
				result = this.factory.create();
				if (Log.isLoggable(StringDecoder.decode(new byte[] {}, ""), Log.VERBOSE)) {
					Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + result.getClass());
				}
			}
			// Clearing the released mark lets checkNotReleased pass again for a reused object.
			if (result instanceof Poolable) {
				((Poolable) result).getGuard().setReleased(false);
			}
			return result;
		}

		@Override
		public boolean release(@NonNull T instance) {
			// Marking before reset means any use during or after the reset is caught.
			if (instance instanceof Poolable) {
				((Poolable) instance).getGuard().setReleased(true);
			}
			this.resetter.reset(instance);
			// A full delegate returns false and drops the instance, which is still marked released
			// and reset.
			return this.delegate.release(instance);
		}
	}

	public interface Factory<T> {
		T create();
	}

	/**
	 * Pooled objects expose a guard so ResettingPool can mark them released or in use.
	 */
	public interface Poolable {
		@NonNull
		ReleaseGuard getGuard();
	}

	public interface Resetter<T> {
		void reset(@NonNull T value);
	}
}
