package com.xm.ark.common;

/** The interactive ad that the server answers: its label and image, and the launch parameter that its click opens. */
public class HdAdBean {
    private String jumpProtocol;
    private String label;
    private String image;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
