package model;

/**
 * An invite the game hands to AppConfig.dispatchDataToUi as JSON: the text that is copied and shared.
 */
public class InviteInfo {
    public String content;
}
