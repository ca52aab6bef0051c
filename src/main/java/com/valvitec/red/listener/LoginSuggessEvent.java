package com.valvitec.red.listener;

/**
 * EventBus event: Posted after a sign-in or registration has stored the user.
 */
public class LoginSuggessEvent {
}
