/*
 * Holds one side-menu entry's id, name, service string and image string, and prints them for
 * debugging. It is Serializable and does not check any field.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class LeftMenuModel implements Serializable {
    /**
     * The field lefyMenuName and its getter and setter keep that exact spelling, so callers have
     * to use it as written.
     */
    String leftMenuId, lefyMenuName, leftMenuService, left_image;

    /**
     * Leaves all four fields null.
     */
    public LeftMenuModel() {
    }

    public LeftMenuModel(String leftMenuId, String lefyMenuName, String leftMenuService, String left_image) {
        this.leftMenuId = leftMenuId;
        this.lefyMenuName = lefyMenuName;
        this.leftMenuService = leftMenuService;
        this.left_image = left_image;
    }

    public String getLeftMenuId() {
        return leftMenuId;
    }

    public void setLeftMenuId(String leftMenuId) {
        this.leftMenuId = leftMenuId;
    }

    public String getLefyMenuName() {
        return lefyMenuName;
    }

    public void setLefyMenuName(String lefyMenuName) {
        this.lefyMenuName = lefyMenuName;
    }

    public String getLeftMenuService() {
        return leftMenuService;
    }

    public void setLeftMenuService(String leftMenuService) {
        this.leftMenuService = leftMenuService;
    }

    public String getLeft_image() {
        return left_image;
    }

    public void setLeft_image(String left_image) {
        this.left_image = left_image;
    }

    /**
     * An unset field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LeftMenuModel{" +
                "leftMenuId='" + leftMenuId + '\'' +
                ", lefyMenuName='" + lefyMenuName + '\'' +
                ", leftMenuService='" + leftMenuService + '\'' +
                ", left_image='" + left_image + '\'' +
                '}';
    }
}
