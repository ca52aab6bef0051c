/*
 * Carries paging state: has_next through accessors, and total_num as a public String field.
 */
package com.valvitec.red.bean;

public class Page {
    private boolean has_next;
    public String total_num;

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }
}
