package com.valvitec.red.listener;

/**
 * EventBus event: Posted when the user is signed out.
 */
public class LoginOutEvent {
}
