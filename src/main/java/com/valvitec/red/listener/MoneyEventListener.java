package com.valvitec.red.listener;

/**
 * EventBus event: Posted after a balance changed, so the wallet screens reload.
 */
public class MoneyEventListener {
}
