package bridge;

/**
 * Sends a message to the game (UnityMessageCallback).
 */
public interface MessageSender {
    void send(String message);
}
