package com.appsflyer.ad.newbyear.icon;

class IconAdListener implements H5PageHolder.Listener {
    final IconController controller;

    IconAdListener(IconController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        controller.adView.setListener(null);
    }

    @Override
    public void onClose() {
        controller.unregister();
    }

    @Override
    public void onReward() {
        controller.register();
    }
}
