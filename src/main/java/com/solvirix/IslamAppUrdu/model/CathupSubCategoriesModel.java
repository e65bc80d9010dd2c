/*
 * Holds one subcategory's id, name, secondary name, colour and logo as plain strings, and prints
 * them for debugging. It is stored inside CathupCategoriesModel's list, which is why it has to be
 * Serializable: writing a category also writes each of its subcategories. It has no validation, so
 * any field can be null or empty.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;

public class CathupSubCategoriesModel implements Serializable {

    /**
     * Every field is a String, including the colour and the logo, and none is parsed or checked
     * here.
     */
    String catchupSubCategoryId, catchupSubCategoryName, catchupSubCategorySubName, catchupSubCategoryColor, catchupSubCategoryLogo;

    /**
     * Leaves all five fields null until the setters fill them.
     */
    public CathupSubCategoriesModel() {
    }

    /**
     * All five parameters are Strings, so arguments given in the wrong order compile and end up in
     * the wrong fields.
     */
    public CathupSubCategoriesModel(String catchupSubCategoryId, String catchupSubCategoryName, String catchupSubCategorySubName, String catchupSubCategoryColor, String catchupSubCategoryLogo) {
        this.catchupSubCategoryId = catchupSubCategoryId;
        this.catchupSubCategoryName = catchupSubCategoryName;
        this.catchupSubCategorySubName = catchupSubCategorySubName;
        this.catchupSubCategoryColor = catchupSubCategoryColor;
        this.catchupSubCategoryLogo = catchupSubCategoryLogo;
    }

    public String getCatchupSubCategoryId() {
        return catchupSubCategoryId;
    }

    public void setCatchupSubCategoryId(String catchupSubCategoryId) {
        this.catchupSubCategoryId = catchupSubCategoryId;
    }

    public String getCatchupSubCategoryName() {
        return catchupSubCategoryName;
    }

    public void setCatchupSubCategoryName(String catchupSubCategoryName) {
        this.catchupSubCategoryName = catchupSubCategoryName;
    }

    public String getCatchupSubCategorySubName() {
        return catchupSubCategorySubName;
    }

    public void setCatchupSubCategorySubName(String catchupSubCategorySubName) {
        this.catchupSubCategorySubName = catchupSubCategorySubName;
    }

    public String getCatchupSubCategoryColor() {
        return catchupSubCategoryColor;
    }

    public void setCatchupSubCategoryColor(String catchupSubCategoryColor) {
        this.catchupSubCategoryColor = catchupSubCategoryColor;
    }

    public String getCatchupSubCategoryLogo() {
        return catchupSubCategoryLogo;
    }

    public void setCatchupSubCategoryLogo(String catchupSubCategoryLogo) {
        this.catchupSubCategoryLogo = catchupSubCategoryLogo;
    }

    /**
     * Null fields print as 'null' inside the quotes, so an unset field and a field holding the
     * text null look the same in the output.
     */
    @Override
    public String toString() {
        return "CathupSubCategoriesModel{" +
                "catchupSubCategoryId='" + catchupSubCategoryId + '\'' +
                ", catchupSubCategoryName='" + catchupSubCategoryName + '\'' +
                ", catchupSubCategorySubName='" + catchupSubCategorySubName + '\'' +
                ", catchupSubCategoryColor='" + catchupSubCategoryColor + '\'' +
                ", catchupSubCategoryLogo='" + catchupSubCategoryLogo + '\'' +
                '}';
    }
}
