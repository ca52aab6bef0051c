/*
 * Plain holder for a picture's name and path, set directly through public fields.
 */
package com.valvitec.red.bean;

public class PictureBean {
    public String name;
    public String path;
}
