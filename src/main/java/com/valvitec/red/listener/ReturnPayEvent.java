/*
 * Holds one mutable message string. The no-argument constructor leaves it null until setMsg is
 * called.
 */
package com.valvitec.red.listener;

public class ReturnPayEvent {

    private String msg;

    public ReturnPayEvent(String msg){
        this.msg = msg;
    }

    public ReturnPayEvent(){

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
