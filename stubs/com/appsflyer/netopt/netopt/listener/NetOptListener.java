// Stand-in for the listener of the closed NetOpt network module (com.appsflyer.netopt.netopt): it is told
// whether the module's network path is in use (the method keeps the module's own name).
package com.appsflyer.netopt.netopt.listener;

public interface NetOptListener {
    void Yc(boolean flag);
}
