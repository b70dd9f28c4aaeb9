/*
 * Holds a category's name, image reference and count, all as strings fixed at construction; the
 * count is shown as text without being parsed.
 */
package com.syvinor.ios15wallpaper.model;

/**
 * One category with its image and its wallpaper count.
 */
public class CategoryModel {

    private final String category;
    private final String categoryImg;
    private final String count;

    public CategoryModel(String category, String categoryImg, String count) {
        this.category = category;
        this.categoryImg = categoryImg;
        this.count = count;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryImg() {
        return this.categoryImg;
    }

    public String getCount() {
        return this.count;
    }
}
