/*
 * Holds one category as strings together with its list of subcategory records, and prints
 * everything for debugging. It is Serializable, and serializing it also writes each
 * CathupSubCategoriesModel in the list, so that class has to stay Serializable as well.
 */
package com.solvirix.IslamAppUrdu.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CathupCategoriesModel implements Serializable {

    String catchupCategoryId, catchupCategoryName, catchupCategoryBanner, catchupCategoryColor;

    /**
     * Starts as an empty list, so an object built with the no-argument constructor returns a
     * non-null list. The full constructor and the setter replace it with whatever reference they
     * are given, including null.
     */
    ArrayList<CathupSubCategoriesModel>mSubcatList=new ArrayList<>();


    public CathupCategoriesModel() {
    }

    /**
     * All four leading arguments are Strings, so passing them in the wrong order still compiles
     * and silently swaps the fields.
     */
    public CathupCategoriesModel(String catchupCategoryId, String catchupCategoryName, String catchupCategoryBanner, String catchupCategoryColor, ArrayList<CathupSubCategoriesModel> mSubcatList) {
        this.catchupCategoryId = catchupCategoryId;
        this.catchupCategoryName = catchupCategoryName;
        this.catchupCategoryBanner = catchupCategoryBanner;
        this.catchupCategoryColor = catchupCategoryColor;
        this.mSubcatList = mSubcatList;
    }

    public String getCatchupCategoryId() {
        return catchupCategoryId;
    }

    public void setCatchupCategoryId(String catchupCategoryId) {
        this.catchupCategoryId = catchupCategoryId;
    }

    public String getCatchupCategoryName() {
        return catchupCategoryName;
    }

    public void setCatchupCategoryName(String catchupCategoryName) {
        this.catchupCategoryName = catchupCategoryName;
    }

    public String getCatchupCategoryBanner() {
        return catchupCategoryBanner;
    }

    public void setCatchupCategoryBanner(String catchupCategoryBanner) {
        this.catchupCategoryBanner = catchupCategoryBanner;
    }

    public String getCatchupCategoryColor() {
        return catchupCategoryColor;
    }

    public void setCatchupCategoryColor(String catchupCategoryColor) {
        this.catchupCategoryColor = catchupCategoryColor;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * category.
     */
    public ArrayList<CathupSubCategoriesModel> getmSubcatList() {
        return mSubcatList;
    }

    public void setmSubcatList(ArrayList<CathupSubCategoriesModel> mSubcatList) {
        this.mSubcatList = mSubcatList;
    }

    /**
     * Appends the list through ArrayList.toString, which nests each subcategory's own toString in
     * square brackets. A null list prints as null.
     */
    @Override
    public String toString() {
        return "CathupCategoriesModel{" +
                "catchupCategoryId='" + catchupCategoryId + '\'' +
                ", catchupCategoryName='" + catchupCategoryName + '\'' +
                ", catchupCategoryBanner='" + catchupCategoryBanner + '\'' +
                ", catchupCategoryColor='" + catchupCategoryColor + '\'' +
                ", mSubcatList=" + mSubcatList +
                '}';
    }
}
