/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.valvitec.red.bean;

public class LiveNumBean {
}
