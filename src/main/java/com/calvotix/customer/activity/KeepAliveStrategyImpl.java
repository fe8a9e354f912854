/*
 * All behaviour comes from DefaultConnectionKeepAliveStrategy; this class only adds a constructor
 * that takes the report screen.
 */
package com.calvotix.customer.activity;

import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;

/**
 * Keep-alive for the report upload: the time the server names in its Keep-Alive header, else
 * the connection is kept for as long as the client holds it.
 */
class KeepAliveStrategyImpl extends DefaultConnectionKeepAliveStrategy {

    KeepAliveStrategyImpl(ReportActivity activity) {
        super();
    }
}
