package com.valvitec.red.listener;

/**
 * EventBus event: Posted after a red envelope was dug, so the envelope lists reload.
 */
public class RefreshRedEvent {
}
