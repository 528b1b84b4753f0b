// Stand-in for a Tapjoy placement (com.tapjoy.TJPlacement): content is ready once requested while connected; shown,
// it reports shown and then dismissed (the user closes it) to the placement's listener, and prints a line for each.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        if (!Tapjoy.isConnected()) {
            listener.onRequestFailure(this, new TJError(-1, "not connected"));
            return;
        }
        contentReady = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Tapjoy.shownPlacements.add(name);
        System.out.println("[Tapjoy] placement " + name + " shown");
        listener.onContentShow(this);
        System.out.println("[Tapjoy] placement " + name + " closed");
        listener.onContentDismiss(this);
    }
}
