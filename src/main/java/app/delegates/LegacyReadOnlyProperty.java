/*
 * Read-only delegate contract: a single getter taking the owner and property.
 */
package app.delegates;

import kotlin.reflect.KProperty;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface LegacyReadOnlyProperty<T, D> {

    D getValue(T thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property);
}
