package com.obraren.tool.utils;

/**
 * Mutable width and height pair; the no-argument constructor leaves both at 0.
 */
public class Size {

    public int width;
    public int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
