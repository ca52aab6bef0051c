package com.valvitec.red.listener;

/**
 * EventBus event: Posted after the bank cards changed.
 */
public class RefreshCardEvent {
}
