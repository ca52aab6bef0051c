package com.valvitec.red.listener;

/**
 * EventBus event: an order's state changed; type says how ("pay", "close_order", "cancel_order",
 * "hexiao").
 */
public class OrderStatusEvent {
    private final String type;

    public OrderStatusEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
