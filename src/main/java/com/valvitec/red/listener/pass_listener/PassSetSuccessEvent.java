package com.valvitec.red.listener.pass_listener;

/**
 * EventBus event: posted after the pay password was set.
 */
public class PassSetSuccessEvent {
}
