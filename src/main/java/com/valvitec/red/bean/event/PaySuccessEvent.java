package com.valvitec.red.bean.event;

/**
 * Posted on EventBus when a payment has gone through.
 */
public class PaySuccessEvent {
}
