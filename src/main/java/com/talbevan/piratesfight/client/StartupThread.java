/*
 * A thread whose only work is UdpClientFactory.init(), so that call runs off the thread that
 * starts it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.transport.UdpClientFactory;

class StartupThread extends Thread {

    final StartActivity activity;

    StartupThread(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        UdpClientFactory.init();
    }
}
