package codeless;

/** Holds the Unity player class that codeless events are sent to; it is looked up by name when first asked for. */
final class ConfigStore {
    private Class<?> unityPlayer;

    Class<?> getUnityPlayer() {
        if (unityPlayer == null) {
            try {
                unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            } catch (ClassNotFoundException e) {
                return null;
            }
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
