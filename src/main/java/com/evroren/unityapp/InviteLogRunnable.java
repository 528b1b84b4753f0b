/*
 * Runnable that records a user invite with the ads bridge, copies the invite's content to the
 * clipboard, then opens a text share for that content.
 */
package com.evroren.unityapp;

import core.AppContext;

import codec.StringDecoder;

import ads.AdsBridge;

import model.InviteInfo;

final class InviteLogRunnable implements Runnable {

    final InviteInfo invite;

    InviteLogRunnable(InviteInfo invite) {
        this.invite = invite;
    }

    @Override
    public void run() {
        try {
            // Logging runs first; if it throws, the clipboard and share steps are skipped.
            AdsBridge.getInstance().logUserInvite(StringDecoder.decode(new byte[]{
            }, ""), StringDecoder.decode(new byte[]{
            }, ""));
            ShareHelper.copyToClipboard(
                    AppContext.context, invite.content,
                    StringDecoder.decode(new byte[]{
                    }, ""));
            ShareHelper.shareText(AppContext.context, null, invite.content);
        } catch (Exception e) {
            // An exception from any step stops the remaining steps and is only printed.
            e.printStackTrace();
        }
    }
}
