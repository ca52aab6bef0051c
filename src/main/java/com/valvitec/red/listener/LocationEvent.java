package com.valvitec.red.listener;

/**
 * EventBus event: Posted after the user picked a new location (DDApplication holds it).
 */
public class LocationEvent {
}
