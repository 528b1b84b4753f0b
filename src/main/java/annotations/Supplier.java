/*
 * Generic single-method interface that yields a value of type T on each get call.
 */
package annotations;

public interface Supplier<T> {
	T get();
}
