package com.valvitec.red.listener;

/**
 * EventBus event: Posted when the user leaves the sign-in screen without signing in.
 */
public class CancelLoginEvent {
}
