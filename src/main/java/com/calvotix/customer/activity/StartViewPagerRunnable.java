/*
 * Runnable that calls goToMain on the guide pager screen when it runs.
 */
package com.calvotix.customer.activity;

class StartViewPagerRunnable implements Runnable {
    final StartViewPagerActivity owner;

    StartViewPagerRunnable(StartViewPagerActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        this.owner.goToMain();
    }
}
