package codeless;

import com.unity3d.player.UnityPlayer;

/** Holds the Unity player class that codeless events are sent to. */
final class ConfigStore {
    private Class<?> unityPlayer;

    Class<?> getUnityPlayer() {
        if (unityPlayer == null) {
            unityPlayer = UnityPlayer.class;
        }
        return unityPlayer;
    }

    static Class getUnityPlayerOf(ConfigStore store) {
        return store.getUnityPlayer();
    }

    static void setUnityPlayerOf(ConfigStore store, Class unityPlayer) {
        store.unityPlayer = unityPlayer;
    }
}
