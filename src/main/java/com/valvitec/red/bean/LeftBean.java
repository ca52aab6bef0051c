/*
 * Serializable holder for a name and a select flag, with accessors only for select.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class LeftBean implements Serializable {
    private String name;
    private boolean select;

    public LeftBean(String name) {
        this.name = name;
    }
    /**
     * name stays null here; the other constructors leave select false.
     */
    public LeftBean(boolean select) {
        this.select = select;
    }
    public LeftBean() {
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
