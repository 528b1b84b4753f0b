/*
 * Kotlin property reference to the unityPlayer property of a ConfigStore; get and set delegate to
 * ConfigStore's static accessors, using the receiver bound in the constructor.
 */
package codeless;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import org.jetbrains.annotations.Nullable;

final class UnityPlayerPropertyReference extends MutablePropertyReference0Impl {
    @Override
    @Nullable
    public Object get() {
        return ConfigStore.getUnityPlayerOf((ConfigStore) receiver);
    }

    @Override
    public void set(@Nullable Object value) {
        // The cast means that setting a value that is not a Class throws ClassCastException.
        ConfigStore.setUnityPlayerOf((ConfigStore) receiver, (Class) value);
    }

    UnityPlayerPropertyReference(ConfigStore owner) {
        super(owner, ConfigStore.class, "unityPlayer", "getUnityPlayer()Ljava/lang/Class;", 0);
    }
}
