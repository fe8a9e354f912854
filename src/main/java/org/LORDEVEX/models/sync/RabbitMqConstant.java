/*
 * Names of the RabbitMQ exchanges and the response queue, shared as String constants for sending
 * system messages and receiving replies.
 */
package org.LORDEVEX.models.sync;

/**
 * rabbitmq 常量
 */
public class RabbitMqConstant {
    public static final String SEND_EXHANGE_NAME = "systemSend";
    public static final String RESP_QUEUE_NAME = "sendRespQueue";
    public static final String RESP_EXCHANGE_NAME = "systemSendResp";

    public RabbitMqConstant(){}
}
