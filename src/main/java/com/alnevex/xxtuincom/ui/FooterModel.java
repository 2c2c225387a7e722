/*
 * Carries one public, mutable title string, set directly or at construction.
 */
package com.alnevex.xxtuincom.ui;

public class FooterModel {
   public String title;

    /**
     * Leaves title null until assigned.
     */
    public FooterModel() {

    }

    public FooterModel(String title) {
        this.title = title;
    }
}
